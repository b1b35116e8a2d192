package com.luck.picture.lib;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Stand-in for PictureSelector 2.2.x PictureSelectionModel (com.luck.picture.lib, not served in
 * this API). forResult opens the system picker (ACTION_GET_CONTENT) for the chosen media kind,
 * offering the camera beside it when isCamera is on. The system picker has no crop, compress,
 * theme, zoom or grid options, so those settings are accepted and have no effect.
 */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = 2;
    private boolean isCamera = true;
    private int recordVideoSecond;
    private int videoQuality = 1;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * The minimum is ignored here, whereas the library does not let the user confirm fewer than
     * minSelectNum items.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /** 1 单选，2 多选 */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    /**
     * Earlier selections are ignored here, so the picker starts empty, whereas the library shows
     * them already checked.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    /** 录像时长上限（秒） */
    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        this.recordVideoSecond = recordVideoSecond;
        return this;
    }

    /** 录像质量 0 低 / 1 高 */
    public PictureSelectionModel videoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }

    public PictureSelectionModel videoMinSecond(int videoMinSecond) {
        return this;
    }

    public void forResult(int requestCode) {
        // The system picker cannot cap the count, so max only decides whether multiple selection
        // is allowed. obtainMultipleResult later keeps just the first max items: with max 3 and 5
        // picked, the last 2 are dropped. The library instead stops selection at the limit in its
        // own grid.
        int max = selectionMode == 1 ? Math.min(1, maxSelectNum) : maxSelectNum;
        String type = mimeType == PictureMimeType.ofVideo() ? "video/*"
                : mimeType == PictureMimeType.ofAudio() ? "audio/*" : "image/*";
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(type);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (max > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        Intent intent = pick;
        Uri captureUri = null;
        Intent capture = null;
        if (isCamera && mimeType == PictureMimeType.ofVideo()) {
            // 录像应用把结果 Uri 放在返回的 data 里
            capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, videoQuality);
            if (recordVideoSecond > 0) {
                capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
            }
        } else if (isCamera && mimeType == PictureMimeType.ofImage()) {
            // 拍照写进一条新的媒体库记录，返回时 data 可能为空，由 obtainMultipleResult 取回
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            try {
                captureUri = selector.context().getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (SecurityException e) {
                // Android 10 以下没有存储写权限时只提供相册
                captureUri = null;
            }
            if (captureUri != null) {
                capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        if (capture != null) {
            intent = Intent.createChooser(pick, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        selector.start(intent, requestCode, mimeType, max, captureUri);
    }
}
