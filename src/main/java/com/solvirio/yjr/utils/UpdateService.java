/*
 * onStartCommand returns at once and hands each request to a fresh thread, which downloads first
 * and installs only on success. Each request then stops the service by its own startId.
 */
package com.solvirio.yjr.utils;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK (extra "url") on a background thread to the external storage root, where
 * LoadApkUtils installs it from, opens the installer and stops itself.
 */
public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent == null ? null : intent.getStringExtra("url");
        // A null intent or a blank extra ends the request at once; START_NOT_STICKY means the
        // system does not restart the service for it.
        if (Utility.isEmpty(url)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The name is the text after the last slash, e.g. .../apk/app.apk gives app.apk; a
                // same-named earlier file is overwritten.
                File apk = new File(Environment.getExternalStorageDirectory(), url.substring(url.lastIndexOf("/") + 1));
                try {
                    download(url, apk);
                    // A download exception skips install, so the installer never opens on a failed
                    // download.
                    install(apk);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // stopSelf(startId) stops the service only when no later request has started, so
                // overlapping downloads each finish.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void download(String url, File apk) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = conn.getInputStream();
        OutputStream out = new FileOutputStream(apk);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            out.close();
            in.close();
            conn.disconnect();
        }
    }

    private void install(File apk) {
        Uri uri = MyFileProvider.getUriForFile(this, "com.solvirio.yjr.fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required when a Service starts an activity; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
