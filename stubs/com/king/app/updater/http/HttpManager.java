// Stand-in for AppUpdater (com.king.app.updater), which the registry does not serve: only the members this app calls.
package com.king.app.updater.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Downloads a file over HTTP on a background thread; the callback hears on the main thread. */
public class HttpManager implements IHttpManager {
    private static final HttpManager INSTANCE = new HttpManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void download(String url, String path, String filename, Map<String, String> requestProperty, DownloadCallback callback) {
        main.post(() -> callback.onStart(url));
        // This stub offers no way to stop the download thread and never calls onCancel, unlike
        // AppUpdater, whose HttpManager has a cancel() that ends the download and reports
        // onCancel.
        new Thread(() -> {
            File file = new File(path, filename);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (requestProperty != null) {
                    for (Map.Entry<String, String> e : requestProperty.entrySet()) connection.setRequestProperty(e.getKey(), e.getValue());
                }
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                long total = connection.getContentLengthLong();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        long progress = done;
                        main.post(() -> callback.onProgress(progress, total));
                    }
                }
                main.post(() -> callback.onFinish(file));
            } catch (Exception e) {
                file.delete();
                main.post(() -> callback.onError(e));
            }
        }, "app-updater").start();
    }
}
