package com.luck.picture.lib.tools;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for PictureSelector 2.2.x PictureFileUtils (com.luck.picture.lib, not served in this
 * API): picked content is copied into a folder of the app cache, which deleteCacheDirFile empties.
 */
public class PictureFileUtils {
    private static final String CACHE_DIR = "PictureSelector";

    /** 删除选图时复制到缓存目录的文件。 */
    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(context.getCacheDir(), CACHE_DIR).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** 把 content:// 的内容复制成缓存目录里的文件，返回其路径。 */
    public static String copyToCache(Context context, Uri uri, String suffix) throws IOException {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = File.createTempFile("media_", suffix, dir);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file.getAbsolutePath();
    }
}
