// Stand-in for afinal's FinalHttp (HTTP library, not rebuilt): downloads a URL to a file over HttpURLConnection on a background thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Saves url to target. With isResume and a non-empty target, only the rest is asked for (Range);
     * a server that sends the whole file instead, or refuses the range, gets a full download.
     * The callbacks come on the main thread; onLoading at most once a second, and once at the end.
     */
    public HttpHandler<File> download(final String url, final String target, final boolean isResume,
                                      final AjaxCallBack<File> callBack) {
        final HttpHandler<File> handler = new HttpHandler<File>();
        new Thread() {
            @Override
            public void run() {
                load(handler, url, new File(target), isResume, callBack);
            }
        }.start();
        return handler;
    }

    private void load(final HttpHandler<File> handler, String url, final File file, boolean isResume,
                      final AjaxCallBack<File> callBack) {
        post(handler, new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        HttpURLConnection connection = null;
        int status = 0;
        try {
            long existing = isResume && file.exists() ? file.length() : 0;
            connection = open(url, existing);
            status = connection.getResponseCode();
            if (status == 416 && existing > 0) {
                connection.disconnect();
                existing = 0;
                connection = open(url, 0);
                status = connection.getResponseCode();
            }
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL) {
                final int errorNo = status;
                final String message = connection.getResponseMessage();
                post(handler, new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(new IOException("HTTP " + errorNo + " " + message), errorNo, message);
                    }
                });
                return;
            }
            boolean append = existing > 0 && status == HttpURLConnection.HTTP_PARTIAL;
            long done = append ? existing : 0;
            int length = connection.getContentLength();
            final long count = length < 0 ? -1 : done + length;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                long reported = SystemClock.uptimeMillis();
                int n;
                while (!handler.isStopped() && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = SystemClock.uptimeMillis();
                    if (count > 0 && now - reported >= 1000) {
                        reported = now;
                        final long current = done;
                        post(handler, new Runnable() {
                            @Override
                            public void run() {
                                callBack.onLoading(count, current);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            final long total = done;
            post(handler, new Runnable() {
                @Override
                public void run() {
                    callBack.onLoading(total, total);
                    callBack.onSuccess(file);
                }
            });
        } catch (final IOException e) {
            final int errorNo = status;
            post(handler, new Runnable() {
                @Override
                public void run() {
                    callBack.onFailure(e, errorNo, e.getMessage());
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url, long from) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        if (from > 0) {
            connection.setRequestProperty("Range", "bytes=" + from + "-");
        }
        return connection;
    }

    /** Runs r on the main thread unless the request was stopped. */
    private static void post(final HttpHandler<File> handler, final Runnable r) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!handler.isStopped()) {
                    r.run();
                }
            }
        });
    }
}
