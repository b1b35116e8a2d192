package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector 2.2.x PictureConfig (com.luck.picture.lib, not served in this API):
 * the constants the app uses.
 */
public final class PictureConfig {
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
