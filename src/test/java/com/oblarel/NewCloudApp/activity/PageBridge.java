package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * A page's side of a container's bridge: it calls the object registered as "App9vCom" on a looper thread
 * of its own, as the WebView's JavaBridge thread does, lets the UI thread run, and returns what the
 * container sent back to the page (the last URL loaded, e.g. "javascript:cb( '...');").
 */
final class PageBridge {
    private final HandlerThread javaBridge = new HandlerThread("JavaBridge");
    private final com.tencent.smtt.sdk.WebView webView;

    PageBridge(com.tencent.smtt.sdk.WebView webView) {
        this.webView = webView;
        javaBridge.start();
    }

    String call(String method, String... args) throws Exception {
        Object js = Shadows.shadowOf((WebView) webView.getView()).getJavascriptInterface("App9vCom");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = js.getClass().getMethod(method, types);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        new Handler(javaBridge.getLooper()).post(() -> {
            try {
                m.invoke(js, (Object[]) args);
            } catch (Throwable e) {
                failure.set(e);
            }
            done.countDown();
        });
        assertTrue(method, done.await(20, TimeUnit.SECONDS));
        if (failure.get() != null) throw new AssertionError(method, failure.get());
        return lastLoaded();
    }

    /** What the container last sent to the page, once the UI thread has run. */
    String lastLoaded() {
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf((WebView) webView.getView()).getLastLoadedUrl();
    }

    void quit() {
        javaBridge.quit();
    }

    /** The size in an answer to GetCacheSize, "javascript:cb( '1.50KB ');", in bytes. */
    static long cacheBytes(String answer) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\( '([0-9.]+)(B|KB|MB) '\\);$").matcher(answer);
        assertTrue(answer, m.find());
        return (long) (Double.parseDouble(m.group(1)) * (m.group(2).equals("B") ? 1 : m.group(2).equals("KB") ? 1024 : 1 << 20));
    }

    /** A push server on loopback: records "METHOD body" of the request in posted, answers answer. */
    static HttpServer pushServer(AtomicReference<String> posted, String answer) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/push", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                posted.set(exchange.getRequestMethod() + " " + new String(in.readAllBytes(), "UTF-8"));
            }
            byte[] body = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** Serves body at path on server, each answer millis late; the server answers other requests meanwhile. */
    static void answerLate(HttpServer server, String path, long millis, byte[] body) {
        server.createContext(path, exchange -> new Thread(() -> {
            try {
                Thread.sleep(millis);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } catch (Exception e) {
                e.printStackTrace();
            }
            exchange.close();
        }).start());
    }
}
