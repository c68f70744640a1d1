package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.oblarel.NewCloudApp.appbywta.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The main screen's version check and config update, and the page window's menu check, from the
 * program's start (past the first start: the privacy dialog was accepted earlier). The app's server (a fixed outside host) is
 * reached through the JVM http proxy settings pointed at a loopback server.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    private HttpServer server;
    private final Map<String, byte[]> answers = new HashMap<>();
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private Application app;
    private final String[] proxy = {System.getProperty("http.proxyHost"), System.getProperty("http.proxyPort")};

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(exchange.getRequestURI().toString());
            byte[] body = answers.get(path);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        proxyTo(server.getAddress().getPort());
        // past the first start; a validated network, as NetUtil.detect asks
        app.getSharedPreferences("first", Context.MODE_PRIVATE).edit().putBoolean("isfrist", false).commit();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);  // GetVersionTask's request runs in place
    }

    @After
    public void tearDown() {
        restore("http.proxyHost", proxy[0]);
        restore("http.proxyPort", proxy[1]);
        server.stop(0);
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    private static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    private void answerVersion(String version, String xmlVersion, String updateMode) {
        String root = "http://127.0.0.1:" + server.getAddress().getPort() + "/cfg";
        answers.put("/Default.aspx", ("{\"Table\":[{\"version\":\"" + version + "\",\"UpgradeRemindInfo\":\"\","
                + "\"package_id\":\"3\",\"appState\":\"\",\"isTimeOut\":\"0\",\"id\":\"294159\",\"IsWifiUpdate\":\"false\","
                + "\"UpdateMode\":\"" + updateMode + "\",\"AlerText\":\"\",\"XmlVersion\":\"" + xmlVersion + "\","
                + "\"XmlNames\":\"myxml.xml\",\"XmlDataRootUrl\":\"" + root + "\",\"url\":\"yundabao\","
                + "\"ResourceVersion\":\"1\"}]}").getBytes());
    }

    private ActivityController<ZitianNewsActivity> launch() {
        ActivityController<ZitianNewsActivity> main = Pages.launch();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        return main;
    }

    private ZitianNewsActivity start() {
        return launch().get();
    }

    @Test
    public void newerVersionIsOfferedAndAcceptingEnqueuesTheDownload() {
        answerVersion("2.0.35", "1.0", "1");
        start();
        assertTrue(asked.get(0), asked.get(0).startsWith("http://api.appbuilder.example/Default.aspx?type=app&id=294159"));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no upgrade offered", offer);
        assertEquals(app.getString(R.string.appupgrade),
                ((TextView) offer.findViewById(R.id.updatetextview)).getText().toString());

        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        offer.findViewById(R.id.dialogconfirmupdate).performClick();

        long id = app.getSharedPreferences("downloadapk", Context.MODE_PRIVATE).getLong("apk", -1);
        assertEquals("yundabao.apk", app.getSharedPreferences("downloadapk", Context.MODE_PRIVATE).getString("apkname", ""));
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        assertNotNull("nothing enqueued under the saved id", request);
        assertEquals("http://update.appbuilder.example/DownLoad/294159/apk", shadowOf(request).getUri().toString());
    }

    @Test
    public void sameVersionOffersNothingAndTheMenusCheckSaysSo() {
        answerVersion("2.0.34", "1.0", "1");
        ZitianNewsActivity main = start();
        assertEquals(1, asked.size());
        assertEquals("3", app.getSharedPreferences("filename", Context.MODE_PRIVATE).getString("package_id", ""));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // the side menu's 检查更新 row (type 2) asks again on demand
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.releativeivset).performClick();
        ((ListView) main.findViewById(R.id.right_listview)).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, asked.size());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.isnewversion)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void serverDownLeavesTheProgramRunning() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        proxyTo(closed);
        ZitianNewsActivity main = start();
        assertFalse(main.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("首页", ((RadioButton) main.findViewById(R.id.radio_first)).getText().toString());
    }

    @Test
    public void configUpdateLandsWhereTheNextStartReadsIt() throws Exception {
        answerVersion("2.0.34", "2.0", "2");
        answers.put("/cfg/myxml.xml", ("<rows><row name=\"新首页\" imgurl=\"db_1\" weburl=\"http://localhost:8080/a.html\"/>"
                + "<row name=\"新分类\" imgurl=\"db_2\" weburl=\"http://localhost:8080/b.html\"/></rows>").getBytes("UTF-8"));
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String name : new String[]{"db_1.png", "db_1a.png"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(new byte[]{1, 2, 3});
                out.closeEntry();
            }
        }
        answers.put("/cfg/android/294159.zip", zip.toByteArray());

        ActivityController<ZitianNewsActivity> main = launch();
        Intent update = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ProgressDialogActivity.class.getName(), update.getComponent().getClassName());
        main.pause().stop();
        ProgressDialogActivity progress = Robolectric.buildActivity(ProgressDialogActivity.class, update).setup().get();
        for (int i = 0; i < 200 && !progress.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
        assertTrue("the update did not finish", progress.isFinishing());
        main.restart().resume();  // back on the main screen, which reloads the menus
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals("新首页", ((RadioButton) main.get().findViewById(R.id.radio_first)).getText().toString());
        File base = new File(Environment.getExternalStorageDirectory(), app.getPackageName());
        assertTrue(new File(base, "xml/myxml.xml").isFile());
        assertTrue(new File(base, "logo/db_1.png").isFile());
        assertEquals("2.0", app.getSharedPreferences("filename", Context.MODE_PRIVATE).getString("XmlVersions", ""));

        ZitianNewsActivity next = start();
        assertEquals("新首页", ((RadioButton) next.findViewById(R.id.radio_first)).getText().toString());
        assertEquals("新分类", ((RadioButton) next.findViewById(R.id.radio_news)).getText().toString());
    }

    @Test
    public void pageWindowsMenuCheckOffersTheNewerVersionOrSaysThereIsNone() {
        // the server answers once the window is open: the main screen's own check at the start offers nothing
        // (its version statics outlive the test in this JVM, as they would a process)
        NewAboutActivity page = Pages.window("http://localhost:8080/a.html").get();
        answerVersion("2.0.35", "1.0", "1");
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        checkFromMenu(page);
        assertTrue(asked.toString(), asked.get(asked.size() - 1).startsWith("http://apiinfo.example/Default.aspx?type=app&id=294159"));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.appupgrade), shadowOf(offer).getTitle().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long id = app.getSharedPreferences("downloadapk", Context.MODE_PRIVATE).getLong("apk", -1);
        assertEquals("yundabao.apk", app.getSharedPreferences("downloadapk", Context.MODE_PRIVATE).getString("apkname", ""));
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        assertNotNull("nothing enqueued under the saved id", request);
        assertEquals("http://update.example/DownLoad/294159/apk", shadowOf(request).getUri().toString());

        answerVersion("2.0.34", "1.0", "1");
        checkFromMenu(page);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.isnewversion)));
        assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pageWindowsMenuCheckWithTheServerDownLeavesTheWindowRunning() throws Exception {
        NewAboutActivity page = Pages.window("http://localhost:8080/a.html").get();
        try (ServerSocket socket = new ServerSocket(0)) {
            proxyTo(socket.getLocalPort());
        }
        checkFromMenu(page);
        assertFalse(page.isFinishing());
    }

    /** The side menu's 检查更新 row (topmenu.xml's type 2), opened from the title bar. */
    private static void checkFromMenu(NewAboutActivity page) {
        page.findViewById(R.id.image_set).performClick();
        ((ListView) page.findViewById(R.id.right_listview)).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final byte[] MENU = "<rows><row name=\"首页\" imgurl=\"db_1\" weburl=\"http://localhost:8080/index.html\"/></rows>"
            .getBytes(java.nio.charset.StandardCharsets.UTF_8);

    @Test
    public void configUpdateEndsOnceEveryFileIsIn() throws Exception {
        answerVersion("2.0.34", "2.0", "2");
        answers.put("/Default.aspx", new String(answers.get("/Default.aspx")).replace("myxml.xml", "myxml.xml,extra.xml").getBytes());
        answers.put("/cfg/extra.xml", MENU);
        // the first-listed file comes in a second after the last
        PageBridge.answerLate(server, "/cfg/myxml.xml", 1000, MENU);
        ActivityController<ZitianNewsActivity> main = runUpdate();
        assertTrue(new File(Environment.getExternalStorageDirectory(), app.getPackageName() + "/xml/myxml.xml").isFile());
        main.restart().resume();
    }

    @Test
    public void configUpdateWhosePictureZipWillNotUnpackKeepsTheOldVersion() throws Exception {
        answerVersion("2.0.34", "2.0", "2");
        answers.put("/cfg/myxml.xml", MENU);
        answers.put("/cfg/android/294159.zip", "not a zip".getBytes());
        ActivityController<ZitianNewsActivity> main = runUpdate();
        assertEquals(app.getString(R.string.YDBxmlversion),
                app.getSharedPreferences("filename", Context.MODE_PRIVATE).getString("XmlVersions", ""));
        main.restart().resume();
    }

    @Test
    public void silentConfigUpdateWhosePictureZipWillNotUnpackKeepsTheOldVersion() throws Exception {
        answerVersion("2.0.34", "2.0", "3");
        answers.put("/cfg/myxml.xml", MENU);
        answers.put("/cfg/android/294159.zip", "not a zip".getBytes());
        ActivityController<ZitianNewsActivity> main = launch();
        Intent update = shadowOf(main.get()).getNextStartedService();
        assertEquals(MyService.class.getName(), update.getComponent().getClassName());
        ZitianNewsActivity.isResume = false;
        Robolectric.buildService(MyService.class, update).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 10000;
        while (!ZitianNewsActivity.isResume && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(app.getString(R.string.YDBxmlversion),
                app.getSharedPreferences("filename", Context.MODE_PRIVATE).getString("XmlVersions", ""));
        main.pause().resume();
    }

    /** Starts the program and runs the config update that the main screen opens, to its end; gives the stopped main screen. */
    private ActivityController<ZitianNewsActivity> runUpdate() throws Exception {
        ActivityController<ZitianNewsActivity> main = launch();
        Intent update = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop();
        ProgressDialogActivity progress = Robolectric.buildActivity(ProgressDialogActivity.class, update).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (!progress.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
        assertTrue("the update did not finish", progress.isFinishing());
        return main;
    }
}
