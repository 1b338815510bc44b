/*
 * Shows a non-cancelable progress dialog while a background thread streams the file at downloadUrl
 * into the external cache as appName.apk. Progress and completion are posted to a main-looper
 * Handler, because views may only be touched on the UI thread. On success the dialog closes and
 * the package installer opens; on any exception it just closes. setAppName and setDownloadUrl need
 * to be called before show().
 */
package com.bx.hmm.utility.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.bx.hmm.utility.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 软件下载对话框:显示时在线程中下载更新文件并显示进度,下载完成后关闭对话框并打开安装界面。
 */
public class SoftwareDownloadDialog extends BaseDialog {

    private ProgressBar pbarDownload;
    private String appName;
    private String downloadUrl;
    private Handler handler;

    public SoftwareDownloadDialog(Context context) {
        super(context);
        this.layoutRid = R.layout.ui_software_download_dialog;
        this.title = "正在下载";
        // Bound to the main looper so posts from the download thread run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void show() {
        super.show();
        if (dialog != null) {
            // 下载期间不能关闭对话框
            dialog.setCancelable(false);
            pbarDownload = (ProgressBar) dialog.getWindow().findViewById(R.id.pbarDownload);
            pbarDownload.setMax(100);
            pbarDownload.setProgress(0);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download();
                }
            }).start();
        }
    }

    /**
     * 下载文件到外部缓存目录,文件名为 appName.apk;下载失败只关闭对话框
     */
    private void download() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
            // This is -1 when the server sends no length, and then the bar stays at 0.
            int length = conn.getContentLength();
            InputStream input = conn.getInputStream();
            final File file = new File(context.getExternalCacheDir(), appName + ".apk");
            FileOutputStream output = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count = 0;
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
                count += read;
                if (length > 0) {
                    // The 100L makes the product a long, so it cannot overflow int for files above
                    // about 21 million bytes; for example, 4096 of 8192 bytes gives 50.
                    final int progress = (int) (count * 100L / length);
                    // progress is a new final value each iteration, so each posted Runnable sets
                    // the value that was current when it was queued.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            pbarDownload.setProgress(progress);
                        }
                    });
                }
            }
            output.close();
            input.close();
            conn.disconnect();
            // Posted after the streams close, so install() opens a complete file.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    install(file);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
    }

    /**
     * 打开安装界面
     */
    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // Needed because startActivity may be called with a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
