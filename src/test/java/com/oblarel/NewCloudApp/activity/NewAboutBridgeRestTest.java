package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.oblarel.NewCloudApp.appbywta.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

/** The rest of the bridge of NewAboutActivity, the page container in a window of its own, opened in the started program. */
@RunWith(RobolectricTestRunner.class)
public class NewAboutBridgeRestTest {

    private NewAboutActivity window;
    private PageBridge page;

    @Before
    public void start() {
        Pages.startProgram().get();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewAboutActivity.class)
                .putExtra("weburl", "http://127.0.0.1:9/page.html");
        window = Robolectric.buildActivity(NewAboutActivity.class, open).setup().get();
        page = new PageBridge(NewAboutActivity.webView);
    }

    @After
    public void stop() {
        page.quit();
    }

    @Test
    public void deviceAndAppInfoCacheAndBrightness() throws Exception {
        Shadows.shadowOf(window.getSystemService(TelephonyManager.class))
                .setReadPhoneStatePermission(false); // no app gets the IMEI now
        assertTrue(page.call("GetDeviceInformation", "onDevice").matches("javascript:onDevice\\( '\\S+ '\\);"));
        String app = page.call("GetAppInfo", "onApp");
        JSONObject info = new JSONObject(app.substring(app.indexOf('(') + 1, app.lastIndexOf(')')));
        assertEquals(Integer.parseInt(window.getString(R.string.appsid)), info.getInt("appid"));

        try (FileOutputStream out = new FileOutputStream(new File(window.getCacheDir(), "page.cache"))) {
            out.write(new byte[64 * 1024]);
        }
        long before = PageBridge.cacheBytes(page.call("GetCacheSize", "onSize"));
        page.call("ClearCache");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogconfirms).performClick();
        long after = PageBridge.cacheBytes(page.call("GetCacheSize", "onSize"));
        assertTrue(before + " -> " + after, before >= 64 * 1024 && after < before);

        page.call("SetBrightness", "0.4");
        assertEquals(102 / 255f, window.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void otherAppsAndTheBrowser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName other = new ComponentName("org.example.other", "org.example.other.Main");
        ShadowPackageManager pm = Shadows.shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(other, launcher);

        assertEquals("javascript:onCheck( 'true ');", page.call("checkapp", "org.example.other", "onCheck"));
        page.call("openapp", "org.example.other");
        assertEquals(other, Shadows.shadowOf(app).getNextStartedActivity().getComponent());
        page.call("OpenWithSafari", "http://example.org/a");
        Intent view = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://example.org/a", view.getAction() + " " + view.getData());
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
            File saved = new File(Environment.getExternalStorageDirectory(), window.getPackageName() + "/zip/"
                    + window.getString(R.string.appsid) + "/docs/f.json");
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
    public void pushConfigIsPostedAndTheAnswerGoesToThePage() throws Exception {
        AtomicReference<String> posted = new AtomicReference<>();
        // the answer goes into a single-quoted script string: its quote and line break come escaped
        HttpServer server = PageBridge.pushServer(posted, "{\"state\":\"it's ok\"}\n");
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/push?tags=news";
            assertEquals("javascript:onPush( '{\"state\":\"it\\'s ok\"}\\n ');", page.call("PushMsgConfig", url, "onPush"));
            assertEquals("POST tags=news", posted.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pageControlsTheScreen() throws Exception {
        View titleBar = window.findViewById(R.id.layout_top);
        TextView title = window.findViewById(R.id.iv_title);
        page.call("SetHeadBar", "0");
        assertEquals(View.GONE, titleBar.getVisibility());
        page.call("SetHeadBar", "1");
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        page.call("SetTitleColor", "#ff0000");
        page.call("getTitleContent", "Orders");
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals("Orders", title.getText().toString());
        page.call("screenOrientation", "2");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, window.getRequestedOrientation());
    }
}
