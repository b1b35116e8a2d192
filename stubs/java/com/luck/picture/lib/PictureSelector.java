package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for PictureSelector 2.2.x (com.luck.picture.lib, not served in this API). Picking goes
 * through Android's own picker/camera (see PictureSelectionModel.forResult); obtainMultipleResult
 * turns the returned Uris into LocalMedia whose path is a local file: content is copied into the
 * app cache (PictureFileUtils). Previews open a viewing app with ACTION_VIEW.
 */
public final class PictureSelector {
    // obtainMultipleResult(Intent) has no Context: the last create() leaves the app context here,
    // with what the last opened picker asked for.
    private static Context appContext;
    private static int lastMimeType = PictureMimeType.ofImage();
    private static int lastMaxSelect = Integer.MAX_VALUE;
    private static Uri pendingCapture;
    // 缓存文件路径 -> 原 content Uri，预览时交给其他应用
    private static final Map<String, Uri> SOURCES = new HashMap<>();

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        Context context = activity != null ? activity : fragment.getActivity();
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /**
     * The theme is ignored here; the library applies it to its own picker and preview screens.
     */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /**
     * The library opens its own preview screen, which swipes through every item of medias starting
     * at position. Here only the item at position is handed to an outside viewing app.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        LocalMedia media = medias.get(position);
        view(media.getPath(), media.getPictureType());
    }

    /**
     * The library plays video and audio in its own screen or dialog. Here both go to whatever
     * outside app handles ACTION_VIEW, and nothing opens when no app does.
     */
    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    /**
     * The picked items of a result Intent: its ClipData, else its data Uri, else (camera) the
     * photo the capture wrote. Uris with no scheme or "file" are taken as file paths.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    ClipData.Item item = clip.getItemAt(i);
                    if (item.getUri() != null) {
                        uris.add(item.getUri());
                    } else if (item.getText() != null) {
                        uris.add(Uri.fromFile(new File(item.getText().toString())));
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        Uri capture = pendingCapture;
        pendingCapture = null;
        if (capture != null && appContext != null) {
            if (uris.isEmpty()) {
                uris.add(capture);
            } else {
                appContext.getContentResolver().delete(capture, null, null);
            }
        }

        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            if (result.size() >= lastMaxSelect) {
                break;
            }
            LocalMedia media = toMedia(uri);
            if (media != null) {
                result.add(media);
            } else if (uri.equals(capture)) {
                // 拍照被取消，留下的空记录删掉
                appContext.getContentResolver().delete(capture, null, null);
            }
        }
        return result;
    }

    Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    void start(Intent intent, int requestCode, int mimeType, int maxSelect, Uri captureUri) {
        if (pendingCapture != null && appContext != null) {
            appContext.getContentResolver().delete(pendingCapture, null, null);
        }
        lastMimeType = mimeType;
        lastMaxSelect = maxSelect;
        pendingCapture = captureUri;
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private void view(String path, String type) {
        Uri uri = SOURCES.get(path);
        if (uri == null) {
            uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            if (fragment != null) {
                fragment.startActivity(intent);
            } else {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // 没有能打开的应用时不预览
        }
    }

    private static LocalMedia toMedia(Uri uri) {
        String path;
        String type = null;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else {
            if (appContext == null) {
                return null;
            }
            ContentResolver resolver = appContext.getContentResolver();
            type = resolver.getType(uri);
            String suffix = suffixOf(displayName(resolver, uri));
            if (suffix == null) {
                suffix = suffixOf(uri.getLastPathSegment());
            }
            if (suffix == null && type != null) {
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                suffix = ext != null ? "." + ext : null;
            }
            if (suffix == null) {
                suffix = defaultSuffix(type);
            }
            try {
                // In the library, result paths point at the picked files themselves. Here every
                // content Uri becomes a new copy in the app cache, and an item that cannot be
                // copied, or copies empty, is left out of the result.
                path = PictureFileUtils.copyToCache(appContext, uri, suffix);
            } catch (IOException e) {
                return null;
            }
            if (new File(path).length() == 0) {
                new File(path).delete();
                return null;
            }
            SOURCES.put(path, uri);
        }
        if (type == null) {
            type = typeOfName(path);
        }
        int mimeType = PictureMimeType.pictureToVideo(type);
        long duration = mimeType == PictureMimeType.ofImage() ? 0 : durationOf(path);
        return new LocalMedia(path, duration, mimeType, type);
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // 提供方不支持该列时按类型取后缀
        }
        return null;
    }

    private static String suffixOf(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot >= 0 && dot > name.lastIndexOf('/') ? name.substring(dot) : null;
    }

    private static String defaultSuffix(String type) {
        int kind = type != null ? PictureMimeType.pictureToVideo(type) : lastMimeType;
        return kind == PictureMimeType.ofVideo() ? ".mp4" : kind == PictureMimeType.ofAudio() ? ".mp3" : ".jpg";
    }

    /** 按扩展名推断类型，推断不出时取所开选择器的类型。 */
    private static String typeOfName(String path) {
        String suffix = suffixOf(path);
        String type = null;
        if (suffix != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.substring(1).toLowerCase());
            if (type == null) {
                type = URLConnection.guessContentTypeFromName(path);
            }
        }
        if (type == null) {
            type = lastMimeType == PictureMimeType.ofVideo() ? "video/mp4"
                    : lastMimeType == PictureMimeType.ofAudio() ? "audio/mpeg" : "image/jpeg";
        }
        return type;
    }

    private static long durationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value != null ? Long.parseLong(value) : 0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // release 失败不影响结果
            }
        }
    }
}
