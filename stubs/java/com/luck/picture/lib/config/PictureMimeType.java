package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector 2.2.x PictureMimeType (com.luck.picture.lib, not served in this
 * API): media kinds as ints, 1 image / 2 video / 3 audio.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** 由 "image/jpeg" 这类类型串得出 1 图片 / 2 视频 / 3 音频，其他按图片。 */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return ofVideo();
            }
            if (pictureType.startsWith("audio")) {
                return ofAudio();
            }
        }
        return ofImage();
    }
}
