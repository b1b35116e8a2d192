package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Stand-in for Matisse's PicassoEngine (com.zhihu.matisse, not served), without Picasso: the
 * system picker used by this Matisse loads no images through an engine.
 */
public class PicassoEngine implements ImageEngine {
}
