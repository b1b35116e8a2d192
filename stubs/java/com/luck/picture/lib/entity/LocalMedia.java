package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector 2.2.x LocalMedia (com.luck.picture.lib, not served in this API): one
 * picked file. This picker neither crops nor compresses, so the cut and compress paths are the
 * file path itself and isCut()/isCompressed() are false.
 */
public class LocalMedia {
    private final String path;
    private final long duration;
    private final int mimeType;
    private final String pictureType;

    /**
     * @param path        a local file path
     * @param duration    milliseconds, 0 for images
     * @param mimeType    PictureMimeType.ofImage()/ofVideo()/ofAudio()
     * @param pictureType content type such as "image/jpeg"
     */
    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }

    public String getCutPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public int getMimeType() {
        return mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isCut() {
        return false;
    }

    public boolean isCompressed() {
        return false;
    }
}
