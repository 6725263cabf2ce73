/*
 * Runs on the service's worker: it streams the response body to the target file while feeding an
 * MD5 digest, may post progress, then checks the digest and posts success or failure through the
 * binder's main handler.
 */
package com.tallatix.android.service;

import android.os.Bundle;

import com.tallatix.android.common.network.ApiManager;
import com.tallatix.android.common.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads file_url_extra to the path file_name_extra, checks file_md5_extra when given, and
 * reports to the callback of download_type_extra.
 */
class FileDownload implements Runnable {

    final DownloadBinder binder;
    final Bundle extras;

    FileDownload(DownloadBinder binder, Bundle extras) {
        this.binder = binder;
        this.extras = extras;
    }

    @Override
    public void run() {
        // A missing type reads as 0.
        int type = extras.getInt("download_type_extra");
        File file = new File(extras.getString("file_name_extra"));
        try {
            Request request = new Request.Builder().url(AppUtils.toFullUrl(extras.getString("file_url_extra"))).build();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // try-with-resources closes the response on every exit, including the exceptions
            // thrown inside.
            try (Response response = ApiManager.getClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("下载失败：" + response.code());
                }
                file.getParentFile().mkdirs();
                // contentLength is -1 when the size is unknown, and then no progress is posted.
                long total = response.body().contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                        // The interrupt flag is checked between chunks, so an interrupt from
                        // shutdownNow ends the download as a failure.
                        if (Thread.interrupted()) {
                            throw new IOException("下载已停止");
                        }
                        out.write(buffer, 0, n);
                        md5.update(buffer, 0, n);
                        // done is a long, so done * 100 can't overflow; 4096 of 8192 bytes gives
                        // 50.
                        done += n;
                        if (extras.getBoolean("has_progress_callback_extra") && total > 0) {
                            report(new DownloadReport(binder, type, (int) (done * 100 / total), null, null));
                        }
                    }
                }
            }
            String expected = extras.getString("file_md5_extra");
            // %032x pads the hex to 32 digits, so a digest that starts with zero bytes still
            // matches; case is ignored, and a missing expected value skips the check.
            if (expected != null && !expected.equalsIgnoreCase(String.format("%032x", new BigInteger(1, md5.digest())))) {
                throw new IOException("文件校验失败");
            }
            report(new DownloadReport(binder, type, 100, file, null));
        } catch (IOException | NoSuchAlgorithmException | RuntimeException e) {
            // A partial or rejected file is removed before the failure is reported.
            file.delete();
            // An exception with no message gets a fixed fallback text.
            report(new DownloadReport(binder, type, 0, null, e.getMessage() == null ? "下载失败" : e.getMessage()));
        }
    }

    private void report(DownloadReport report) {
        binder.mainHandler.post(report);
    }
}
