/*
 * Offers an app update. showUpdateDialog records the download URL and shows a confirm dialog, and
 * confirming starts downApkFile. downApkFile fetches the APK over HTTP on a new thread into a
 * fixed file in external storage, while a horizontal ProgressDialog tracks kilobytes. Completion
 * or failure is posted through downloadHandler, which cancels the progress dialog and then either
 * shows a failure toast or calls InstallApk. InstallApk launches the system installer only after
 * isSameAppAndSigner confirms the file declares this app's package and carries the same signatures
 * as the installed copy.
 */
package com.lorleria.catstreet.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.ui.activity.newactivity.home.ApkDownDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ApkDownLoadUtil {
    private Activity activity;
    /**
     * Set on every showUpdateDialog call and read later by the download thread, so the URL used is
     * the one from the most recent call before confirming.
     */
    private String downApkFullUrl;
    private ProgressDialog pBar;
    /**
     * Built once, on the first showUpdateDialog call, and reused; the mCabcelable argument of
     * later calls no longer changes its buttons or listeners.
     */
    private ApkDownDialog apkDownDialog;

    public ApkDownLoadUtil(Activity activity) {
        this.activity = activity;
        pBar = new ProgressDialog(this.activity);
        pBar.setCancelable(false);//设置进度条是否可以按退回键取消
        pBar.setCanceledOnTouchOutside(false);//点击屏幕 此 dialog 不消失

    }

    public void showUpdateDialog(String url, String downContent, String mCabcelable) {
        this.downApkFullUrl = url;
        if (apkDownDialog == null) {
            // "1" yields a dialog with cancel and upgrade buttons; any other value uses the
            // single-button form built with false. A null value throws NullPointerException here
            // on the first call.
            if (mCabcelable.equals("1")) {
                apkDownDialog = ApkDownDialog.newInstance("取消", "立即升级");
            } else {
                apkDownDialog = ApkDownDialog.newInstance("立即升级", false);
            }

            apkDownDialog.setCancelListener(v -> {
                // The cancel button closes the dialog only when the dialog itself reports that it
                // is cancelable, so a non-cancelable dialog stays on screen.
                if (apkDownDialog.mCabcelable) {
                    apkDownDialog.dismiss();
                }
            });
            apkDownDialog.setConfirmListener(v -> {
                if (apkDownDialog.mCabcelable) {
                    apkDownDialog.dismiss();
                }
                // The download starts only when external storage is mounted, because the APK is
                // written under its root directory.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    downApkFile();
                } else {
                    Toast.makeText(activity, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT)
                            .show();
                }
            });
        }
        // Skipping show when the fragment is already added keeps the same dialog fragment from
        // being added twice; the cast requires activity to be an AppBaseActivity.
        if (!apkDownDialog.isAdded()) {
            apkDownDialog.show(((AppBaseActivity)activity).getSupportFragmentManager(), "");
        }
    }

    /**
     * A Handler with no arguments binds to the Looper of the thread that constructs this object,
     * so the callbacks posted below run on that thread and not on the download thread.
     */
    private Handler downloadHandler = new Handler();

    /*
     * <handler 方式
     * 把一个Runnable入队到消息队列中，UI线程从消息队列中取出这个对象后，立即执行 >
     * 联网下载代码
     */
    private void downApkFile() {
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置水平进度条
        pBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.load_msg_progress));
        pBar.setTitle("正在下载...");
        pBar.setProgress(0);
        pBar.show();
        // The network transfer runs off the calling thread; results reach the UI only through
        // posts to downloadHandler.
        new Thread() {
            public void run() {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(downApkFullUrl);//访问服务器地址目录
                HttpResponse response;
                FileOutputStream out = null;
                InputStream is = null;
                try {
                    response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    // The content length is -1 when the server does not report it, which makes the
                    // maximum 0. Progress is counted in kilobytes, so 5,242,880 bytes gives a
                    // maximum of 5120.
                    int length = (int) entity.getContentLength();//获取文件大小
                    pBar.setMax(length / 1024);//设置进度条的总长度
                    is = entity.getContent();
                    if (is != null) {
                        File file = new File(Environment.getExternalStorageDirectory(), "com.lorleria.catstreet.apk");//创建文件
                        out = new FileOutputStream(file);
                        // Each read returns at most 10 bytes. count keeps the total bytes written,
                        // and count / 1024 rounds down to whole kilobytes, so the bar moves once
                        // per 1024 bytes.
                        byte[] b = new byte[10];
                        int ch = -1;
                        int count = 0;
                        while ((ch = is.read(b)) != -1) {
                            out.write(b, 0, ch);
                            count += ch;
                            pBar.setProgress(count / 1024);//动态设置当前的进度
                        }
                    }
                    out.flush();
                    if (out != null) {
                        out.close();
                    }
                    // Reached only when the transfer finished without an IOException; installing
                    // is then handed to the handler's thread.
                    DownApk();
                } catch (ClientProtocolException ex) {
                    ex.printStackTrace();
                    downloadFailed();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    downloadFailed();
                } finally {
                    // Runs on every path. The input stream is closed only here, and on the
                    // exception paths so is the output stream.
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException ignored) {
                    }
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
            }
        }.start();
    }

    private void downloadFailed() {
        downloadHandler.post(new Runnable() {
            public void run() {
                pBar.cancel();
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * <下载完成，安装下载的文件>
     */
    private void DownApk() {
        downloadHandler.post(new Runnable() {
            public void run() {
                pBar.cancel();
                InstallApk();
            }
        });
    }

    /**
     * <安装>
     */
    private void InstallApk() {
        // Must name the same path the download wrote to, or the existence check returns early
        // without installing.
        File apkFile = new File(Environment.getExternalStorageDirectory(), "com.lorleria.catstreet.apk");
        if (!apkFile.exists()) {
            return;
        }
        // A file that fails the package or signature match is left uninstalled, with no message.
        if (!isSameAppAndSigner(apkFile)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        // From API 24 a file URI cannot be handed to another app, so a content URI is built with
        // FileProvider. getUriForFile needs a provider registered under packageName +
        // ".fileprovider" whose paths include this file.
        if (Build.VERSION.SDK_INT >= 24) {//.Build.VERSION_CODES.N
            String authority = activity.getPackageName() + ".fileprovider";
            uri = FileProvider.getUriForFile(activity.getApplicationContext(), authority, apkFile);
            // The grant flags let the installer activity read the content URI it receives.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * Returns true only when the archive parses, its package name equals this app's, it has at
     * least one signature, and Arrays.equals finds the same signatures, in the same order and
     * count, as on the installed package.
     */
    private boolean isSameAppAndSigner(File apkFile) {
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !activity.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the installed package cannot be found, the check fails and installing is refused.
            e.printStackTrace();
            return false;
        }
    }

    //获取当前版本名
    public String getVersion() {
        String versionName;
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // When the package lookup fails, a fixed placeholder string is returned instead of
            // null.
            versionName = "版本号未知";
        }
        return versionName;
    }

}
