/*
 * Helpers for Android external storage: finding its root, checking that it is mounted, reporting
 * total and free space, making directories, writing strings or streams to files, and taking names
 * and suffixes out of URLs and paths. The write methods call createFile first so the target
 * directory exists. They return null when that step or the write fails, so callers must check the
 * result. writeToSDCardFile takes a path relative to the external storage root, while
 * writeToSDCardFromInput uses the directory exactly as given.
 */
package com.lorleria.catstreet.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 类描述：文件操作工具类 
 */
public class FileUtils {
    /**
     * Chunk size in bytes for the stream copy in writeToSDCardFromInput: 1 × 1024 = 1024.
     */
    private static int bufferd = 1 * 1024;

    /**
     * The private constructor keeps the class to static helpers only.
     */
    private FileUtils() { };

    /**
     *
     * 描述：获取SD卡路径.
     *
     * @return String
     */
    public static String getSdCardPath() {
        boolean exist = isSdCardExist();
        // An empty string means no storage is mounted, so callers must check for it before
        // building paths on it.
        String sdPath = "";
        if (exist) {
            sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return sdPath;
    }

    public static String getApkSdCardPath(Context context) {
        boolean exist = isSdCardExist();
        String sdPath = "";
        if (exist) {
            // Gives the app's own cache directory on external storage, not the storage root that
            // getSdCardPath returns.
            sdPath = context.getExternalCacheDir().getPath();
        }
        return sdPath;
    }

    /**
     *
     * 描述：判断SD卡是否存在
     *
     * @return boolean true, 存在; false, 不存在
     */
    public static boolean isSdCardExist() {
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    /**
     *
     * 描述：判断SD卡是否可用，SDCard挂在并且可以进行读写操作返回true,不可用返回false
     *
     * @return boolean true, SD卡可用; false, SD卡不可用
     */
    public static boolean isSdcardAvailable() {
        // The mounted state is the only test, so a read-only mount, which reports
        // MEDIA_MOUNTED_READ_ONLY, counts as unavailable.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     *
     * 描述：获取SD卡的存储空间
     *
     * @return long, 存储空间大小, 单位KB
     */
    public static long getSDAllSizeKB() {
        // 取得SD卡文件路径
        File path = Environment.getExternalStorageDirectory();
        // Block size and count are held in long before multiplying, so the product does not
        // overflow int. For example, 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes,
        // which divide to 4,000,000 KB.
        StatFs sf = new StatFs(path.getPath());
        // 获取单个数据块的大小(Byte)
        long blockSize = sf.getBlockSize();
        // 获取所有数据块数
        long allBlocks = sf.getBlockCount();
        // 返回SD卡大小
        return (allBlocks * blockSize) / 1024; // 单位KB
    }

    /**
     *
     * 描述：获取sd卡的可用空间
     *
     * @return long, 存储空间大小, 单位KB
     */
    public static long getSDAvalibleSizeKB() {
        // 取得SD卡文件路径
        File path = Environment.getExternalStorageDirectory();
        // Available blocks leave out blocks the file system reserves, so this can be less than the
        // raw free space.
        StatFs sf = new StatFs(path.getPath());
        // 获取单个数据块的大小(Byte)
        long blockSize = sf.getBlockSize();
        // 获取可用数据块数
        long availaBlock = sf.getAvailableBlocks();
        // 返回SD卡可用大小
        return (availaBlock * blockSize) / 1024; // 单位KB
    }

    /**
     *
     * 描述：判断一个文件路径是否存在.
     *
     * @param filePath 文件地址
     * @return true 存在; false 不存在
     */
    public static boolean isFileExist(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *
     * 描述：判断一个目录路径是否存在, 如果不存在，则创建.
     *
     * @param path 目录地址
     * @return true 存在或创建成功; false 不存在，创建失败
     */
    public static boolean createFile(String path) {
        // Returns true when anything exists at the path, even a plain file. Otherwise mkdirs
        // creates the directory and every missing parent, so the path is always treated as a
        // directory and never created as a file.
        if (isFileExist(path)) {
            return true;
        }

        File file = new File(path);
        if (file.mkdirs()) {
            return true;
        }

       return false;
    }

    /**
     *
     * 描述：写入数据到SDCard目录下
     *
     * @param append 是否接着原有的写入
     * @return 写入的文件; 创建目录失败返回null
     */
    public static File writeToSDCardFile(String path, String fileName,
                                         String content, boolean append) {
        // Passing an empty charset name makes the full overload use the platform default encoding.
        return writeToSDCardFile(path, fileName, content, "", append);
    }

    /**
     *
     * 描述：写入数据到SDCard目录下
     *
     * @param charsetName 字符集, 为空时使用默认字符集
     * @param append 是否接着原有的写入
     * @return 写入的文件; 创建目录失败返回null
     */
    public static File writeToSDCardFile(String path, String fileName,
            String content, String charsetName, boolean append) {
        OutputStream os = null;

        File file = null;
        try {
            // The directory is built under the external storage root, so path must be relative to
            // it, such as "app/logs".
            if (!createFile(Environment.getExternalStorageDirectory() + File.separator + path)) {
                return null;
            }

            file = new File(Environment.getExternalStorageDirectory() + File.separator + path + File.separator + fileName);
            // With append false, an existing file is truncated; with append true, the new bytes go
            // after the old ones.
            os = new FileOutputStream(file, append);
            if (charsetName.equals("")) {
                os.write(content.getBytes());
            } else {
                // An unknown charset name raises UnsupportedEncodingException, which is an
                // IOException, so it is caught below and null is returned.
                os.write(content.getBytes(charsetName));
            }
            os.flush();
        } catch (IOException e) {
            // The error is logged and null is returned, since the content may not have been written.
            Log.e("FileUtil", "writeToSDCardFile:" + e.getMessage());
            file = null;
        } finally {
            if (null != os) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     *
     * 描述：将输入流的数据写入到指定目录下的文件
     *
     * @return File 写入的文件; 创建目录失败返回null
     */
    public static File writeToSDCardFromInput(String path, String fileName,
            InputStream inputStream) {
        OutputStream os = null;
        File file = null;
        try {
            // Unlike writeToSDCardFile, this path is not prefixed with the storage root and must
            // be complete.
            if (!createFile(path)) {
                return null;
            }
            file = new File(path + File.separator + fileName);
            if (!file.exists())
                file.createNewFile();
            // Opened without append, so any earlier content of the file is overwritten.
            os = new FileOutputStream(file);
            byte[] buffer = new byte[bufferd];
            int lenght = 0;
            // read returns how many bytes it filled, which may be fewer than the buffer size, so
            // only that many are written; -1 marks the end. The input stream is not closed here,
            // so the caller still owns it.
            while ((lenght = inputStream.read(buffer)) != -1) {
                os.write(buffer, 0, lenght);
            }
            os.flush();
        } catch (Exception e) {
            Log.e("FileUtil", e.getMessage() + "");
            e.printStackTrace();
            file = null;
        } finally {
            try {
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     *
     * 描述：根据url获取上传的文件名，或生成的图片名
     *
     * @return String
     */
    public static String getUrlLastString(String url) {
        // split drops trailing empty strings, so "a/b/c.png" gives "c.png" and "a/b/" gives "b"; a
        // URL with no slash comes back whole.
        String[] str = url.split("/");
        return str[str.length - 1];
    }

    /**
     *
     * 描述：根据文件名获取文件的后缀，如name.png,返回.png
     *
     * @return String
     */
    public static String getFileSuffix(String name) {
        // Takes the last dot, so "a.tar.gz" gives ".gz"; a name without a dot after its last "/"
        // has no suffix.
        int index = name.lastIndexOf(".");
        // Example: for "dir.v1/name" the dot is at index 3 and the bound is 6 + 1 = 7, and since 3
        // < 7 the result is "".
        return index < name.lastIndexOf("/") + 1 ? "" : name.substring(index);
    }

    /**
     *
     * 描述：保存数据到sd卡中.
     *
     * @throws IOException
     */
    public static void saveToSDCard(String fileName, String content)
            throws IOException {
        // The file sits directly under the storage root. Its content is overwritten, not appended,
        // using the platform default encoding.
        File file = new File(Environment.getExternalStorageDirectory(),
                fileName);
        // If the name is a directory, createNewFile is skipped and the FileOutputStream below
        // throws FileNotFoundException, an IOException that reaches the caller.
        if(!file.isDirectory()) {
            file.createNewFile();
        }
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            outputStream.write(content.getBytes());
        } finally {
            outputStream.close();
        }
    }

}
