package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.oblarel.NewCloudApp.appbywta.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The rest of the bridge of NewAboutActivity, the page container in a window of its own, opened in the started program. */
@RunWith(RobolectricTestRunner.class)
public class NewAboutBridgeRestTest extends BridgeRestCases {

    private ActivityController<NewAboutActivity> window;

    @Before
    public void start() {
        Pages.startProgram().get();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewAboutActivity.class)
                .putExtra("weburl", "http://127.0.0.1:9/page.html");
        window = Robolectric.buildActivity(NewAboutActivity.class, open).setup();
        container = window.get();
        page = new PageBridge(NewAboutActivity.webView);
    }

    @After
    public void stop() {
        page.quit();
    }

    @Override
    Intent answer(int resultCode, Intent data) {
        return Pages.answer(window, resultCode, data);
    }

    @Test
    public void ajaxAnswerComesOnTheUiThreadAndDownloadSavesTheFile() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"n\":1}".getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String root = "http://127.0.0.1:" + server.getAddress().getPort();
            String before = page.call("Ajax", "{\"url\":\"" + root + "/api\",\"method\":\"get\"}", "7");
            ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
            for (int i = 0; i < 200 && main.isIdle(); i++) Thread.sleep(50); // the request runs in the background
            assertEquals(before, Shadows.shadowOf((WebView) NewAboutActivity.webView.getView()).getLastLoadedUrl());
            main.idle();
            assertEquals("javascript:YdbOpen.resultForCallback(7,[{\"n\":1},{\"msg\":\"null\",\"code\":\"200\","
                    + "\"statusCode\":\"200\"}]);", Shadows.shadowOf((WebView) NewAboutActivity.webView.getView()).getLastLoadedUrl());

            page.call("Download", "{\"url\":\"" + root + "/f.json\",\"trgname\":\"docs/f.json\"}", "onDone");
            File saved = new File(Environment.getExternalStorageDirectory(), container.getPackageName() + "/zip/"
                    + container.getString(R.string.appsid) + "/docs/f.json");
            for (int i = 0; i < 200 && saved.length() < 7; i++) {
                Thread.sleep(50);
                main.idle();
            }
            assertEquals("{\"n\":1}", new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pageControlsTheScreen() throws Exception {
        View titleBar = container.findViewById(R.id.layout_top);
        TextView title = container.findViewById(R.id.iv_title);
        page.call("SetHeadBar", "0");
        assertEquals(View.GONE, titleBar.getVisibility());
        page.call("SetHeadBar", "1");
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        page.call("SetTitleColor", "#ff0000");
        page.call("getTitleContent", "Orders");
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals("Orders", title.getText().toString());
        page.call("screenOrientation", "2");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, container.getRequestedOrientation());
    }

    @Test
    public void callGivesThePageTheResultOfAFileJob() throws Exception {
        NewAboutActivity.Javascript js = (NewAboutActivity.Javascript) Pages.bridge(NewAboutActivity.webView);
        js.Call("writealltext", 4, "{\"filepath\":\"call/a.txt\",\"filecontent\":\"it's \\\"one\\\"\"}");
        assertEquals("javascript:YdbOpen.resultForCallback(4,[{status:true,msg:\"成功\"}]);", page.lastLoaded());
        js.Call("readalltext", 5, "{\"filepath\":\"call/a.txt\"}");
        assertEquals("javascript:YdbOpen.resultForCallback(5,[{status:true,data:\"it's \\\"one\\\"\",msg:\"成功\"}]);",
                page.lastLoaded());
    }

    @Test
    public void ajaxPostsTheDataAndTheNamedFileAndAskingWithoutAMethodGets() throws Exception {
        AtomicReference<String> posted = new AtomicReference<>();
        HttpServer server = PageBridge.pushServer(posted, "ok");
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/push";
            container.findViewById(R.id.btn_file).performClick();
            answer(Activity.RESULT_CANCELED, null); // a file input the user backed out of adds no picture
            File doc = new File(container.getCacheDir(), "note.txt");
            java.nio.file.Files.write(doc.toPath(), "hello".getBytes("UTF-8"));
            page.call("Ajax", new JSONObject().put("url", url).put("method", "post").put("data", new JSONObject()
                    .put("q", "a:b,c")).put("file", new JSONObject().put("doc", doc.getPath())).toString(), "7");
            for (int i = 0; i < 200 && posted.get() == null; i++) Thread.sleep(50);
            String body = String.valueOf(posted.getAndSet(null));
            assertTrue(body, body.contains("name=\"q\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\na:b,c\r\n"));
            assertTrue(body, body.contains("name=\"doc\"; filename=\"note.txt\"") && body.contains("\r\n\r\nhello\r\n"));

            page.call("Ajax", "{\"url\":\"" + url + "\"}", "8");
            for (int i = 0; i < 200 && posted.get() == null; i++) Thread.sleep(50);
            assertEquals("GET ", posted.get());
        } finally {
            server.stop(0);
        }
    }
}
