package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.telephony.TelephonyManager;
import android.webkit.DownloadListener;
import android.widget.TextView;

import com.oblarel.NewCloudApp.appbywta.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The bridge jobs that both page containers do alike; each subclass starts its container as the program does. */
abstract class BridgeRestCases {

    /** The started container whose bridge the page calls. */
    Activity container;
    PageBridge page;

    /** Answers the activity the container last started for a result, as Android does, and returns its intent. */
    abstract Intent answer(int resultCode, Intent data);

    @Test
    public void getGpsGivesThePageThePosition() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        page.call("GetGPS", "onGps");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.5);
        here.setLongitude(120.25);
        Shadows.shadowOf(container.getSystemService(LocationManager.class)).simulateLocation(here);
        assertEquals("javascript:onGps( '{\"longitude\":120.25,\"latitude\":31.5}');", page.lastLoaded());
    }

    @Test
    public void speechRecognitionGivesThePageTheTextAndACancelNothing() throws Exception {
        String before = page.call("SpeechRecognition", "onSpeech");
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, answer(Activity.RESULT_CANCELED, null).getAction());
        assertEquals(before, page.lastLoaded());

        page.call("SpeechRecognition", "onSpeech");
        answer(Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("it's four", "its four"))));
        assertEquals("javascript:onSpeech( 'it\\'s four');", page.lastLoaded());
    }

    @Test
    public void deviceAndAppInfoCacheAndBrightness() throws Exception {
        Shadows.shadowOf(container.getSystemService(TelephonyManager.class))
                .setReadPhoneStatePermission(false); // no app gets the IMEI now
        assertTrue(page.call("GetDeviceInformation", "onDevice").matches("javascript:onDevice\\( '\\S+ '\\);"));
        String app = page.call("GetAppInfo", "onApp");
        JSONObject info = new JSONObject(app.substring(app.indexOf('(') + 1, app.lastIndexOf(')')));
        assertEquals(Integer.parseInt(container.getString(R.string.appsid)), info.getInt("appid"));

        try (FileOutputStream out = new FileOutputStream(new File(container.getCacheDir(), "page.cache"))) {
            out.write(new byte[64 * 1024]);
        }
        long before = PageBridge.cacheBytes(page.call("GetCacheSize", "onSize"));
        page.call("ClearCache");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogconfirms).performClick();
        long after = PageBridge.cacheBytes(page.call("GetCacheSize", "onSize"));
        assertTrue(before + " -> " + after, before >= 64 * 1024 && after < before);

        page.call("SetBrightness", "0.4");
        assertEquals(102 / 255f, container.getWindow().getAttributes().screenBrightness, 0.001f);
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
    public void documentDownloadSavesTheFileKeepsItOnAFailureAndCancelStopsIt() throws Exception {
        CountDownLatch rest = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().startsWith("/gone/")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, 12);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("report".getBytes("UTF-8"));
                out.flush();
                if (exchange.getRequestURI().getPath().equals("/slow.pdf")) rest.await(10, TimeUnit.SECONDS);
                out.write("report".getBytes("UTF-8"));
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        });
        server.start();
        List<Thread> downloads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            downloads.add(new Thread(task));
            downloads.get(downloads.size() - 1).start();
        });
        com.tencent.smtt.sdk.WebView web = container instanceof AboutActivity ? AboutActivity.webView : NewAboutActivity.webView;
        DownloadListener pageLink = Shadows.shadowOf((android.webkit.WebView) web.getView()).getDownloadListener();
        String root = "http://127.0.0.1:" + server.getAddress().getPort();
        File docs = new File(Environment.getExternalStorageDirectory(), container.getPackageName() + "/doc");
        try {
            pageLink.onDownloadStart(root + "/a.pdf", "", "", "application/pdf", 12);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.dialogconfirms).performClick();
            downloads.get(0).join(10000);
            ShadowLooper.idleMainLooper();
            assertEquals("打开", ((TextView) dialog.findViewById(R.id.downloadtext)).getText().toString());
            assertEquals("reportreport", new String(Files.readAllBytes(new File(docs, "a.pdf").toPath()), "UTF-8"));

            pageLink.onDownloadStart(root + "/gone/a.pdf", "", "", "application/pdf", 12);
            dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.dialogconfirms).performClick();
            downloads.get(1).join(10000);
            ShadowLooper.idleMainLooper();
            assertEquals("重新下载", ((TextView) dialog.findViewById(R.id.downloadtext)).getText().toString());
            assertEquals(12, new File(docs, "a.pdf").length()); // the saved file stays as it was

            pageLink.onDownloadStart(root + "/slow.pdf", "", "", "application/pdf", 12);
            dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.dialogconfirms).performClick();
            for (int i = 0; i < 200 && new File(docs, "slow.pdf").length() < 6; i++) Thread.sleep(50);
            dialog.findViewById(R.id.dialogcancels).performClick(); // while the download runs
            rest.countDown();
            downloads.get(2).join(10000);
            ShadowLooper.idleMainLooper();
            assertEquals("下载中", ((TextView) dialog.findViewById(R.id.downloadtext)).getText().toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a device's BitmapFactory: no picture from a file that holds none
    public void scanOfAPickedFileThatIsNoImageGivesThePageTheNotRecognisedAnswer() throws Exception {
        File text = new File(container.getCacheDir(), "note.txt");
        Files.write(text.toPath(), "no picture".getBytes("UTF-8"));
        page.call("ScanLocalImg", "onLocal");
        answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        String loaded = page.lastLoaded();
        assertTrue(loaded, loaded.startsWith("javascript:onLocal(") && loaded.contains(container.getString(R.string.zxingerror)));
    }

    @Test
    public void aPageGetsTheLocationOnlyWhenTheUserAllowsIt() {
        android.webkit.WebView web = (android.webkit.WebView) (container instanceof AboutActivity
                ? AboutActivity.webView : NewAboutActivity.webView).getView();
        List<String> answers = new ArrayList<>();
        Shadows.shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://example.org/",
                (origin, allow, retain) -> answers.add(origin + " " + allow));
        assertTrue(answers.isEmpty());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("http://example.org/ true"), answers);
    }

    @Test
    public void openByBrowserWithoutThatBrowserOpensTheLinkInAnother() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
        http.addCategory(Intent.CATEGORY_DEFAULT);
        http.addDataScheme("http");
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, http);
        page.call("OpenByBrowser", "uc", "http://example.org/a");
        assertEquals("http://example.org/a", Shadows.shadowOf(app).getNextStartedActivity().getDataString());
    }
}
