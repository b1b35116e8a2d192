package com.zhihu.matisse.engine;

/**
 * Stand-in for Matisse's ImageEngine (com.zhihu.matisse, not served). This Matisse hands picking
 * to the system picker, which draws its own thumbnails, so an engine is only passed along and
 * needs no methods.
 */
public interface ImageEngine {
}
