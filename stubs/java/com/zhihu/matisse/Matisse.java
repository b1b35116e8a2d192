package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Matisse (com.zhihu.matisse, not served): picking is done by Android's own picker,
 * started for a result from the given activity; obtainResult reads the picked Uris back.
 */
public final class Matisse {
    // obtainResult(Intent) 不知道上限，记下最后一次打开时的 maxSelectable
    private static int lastMaxSelectable = Integer.MAX_VALUE;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** ClipData 里的各项，否则 data Uri；无 scheme 的按文件路径处理。 */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            // The system picker does not enforce maxSelectable, so the result is cut to the count
            // given to the last start; real Matisse enforces the limit on its own picking screen.
            for (int i = 0; i < clip.getItemCount() && uris.size() < lastMaxSelectable; i++) {
                ClipData.Item item = clip.getItemAt(i);
                if (item.getUri() != null) {
                    uris.add(fileIfPath(item.getUri()));
                } else if (item.getText() != null) {
                    uris.add(Uri.fromFile(new File(item.getText().toString())));
                }
            }
        } else if (data.getData() != null) {
            uris.add(fileIfPath(data.getData()));
        }
        return uris;
    }

    private static Uri fileIfPath(Uri uri) {
        return uri.getScheme() == null ? Uri.fromFile(new File(uri.getPath())) : uri;
    }

    void start(Intent intent, int requestCode, int maxSelectable) {
        lastMaxSelectable = maxSelectable;
        activity.startActivityForResult(intent, requestCode);
    }
}
