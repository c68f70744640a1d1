package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.oblarel.NewCloudApp.appbywta.R;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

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

/** The rest of the bridge of AboutActivity, the tab page inside the main screen, as the program starts it. */
@RunWith(RobolectricTestRunner.class)
public class AboutBridgeRestTest extends BridgeRestCases {

    private ActivityController<ZitianNewsActivity> program;

    @Before
    public void start() {
        program = Pages.startProgram();
        container = Pages.tabPage(program);
        page = new PageBridge(AboutActivity.webView);
    }

    @After
    public void stop() {
        page.quit();
    }

    @Override
    Intent answer(int resultCode, Intent data) {
        return Pages.answer(program, resultCode, data);
    }

    @Test
    public void openGpsPostsTheLocationToGpsPostUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AtomicReference<String> posted = new AtomicReference<>();
        CountDownLatch arrived = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                posted.set(exchange.getRequestURI() + " " + new String(in.readAllBytes(), "UTF-8"));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            arrived.countDown();
        });
        server.start();
        // R.string.GpsPostUrl names localhost:8080; the JVM's proxy settings send it to this server
        Properties saved = (Properties) System.getProperties().clone();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
        try {
            page.call("OpenGPS", "user7");
            List<Intent> started = Shadows.shadowOf(app).getAllStartedServices();
            Robolectric.buildService(MyService.class, started.get(started.size() - 1)).create().startCommand(0, 1);
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(31.5);
            here.setLongitude(120.25);
            Shadows.shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
            ShadowLooper.idleMainLooper();
            assertTrue(arrived.await(10, TimeUnit.SECONDS));
            assertEquals(app.getString(R.string.GpsPostUrl) + " userid=user7&longitude=120.25&latitude=31.5", posted.get());
        } finally {
            System.setProperties(saved);
            server.stop(0);
        }
    }

    @Test
    public void pageControlsTheScreen() throws Exception {
        page.call("SetHeadBar", "0");
        assertEquals(View.GONE, ZitianNewsActivity.layout_top.getVisibility());
        page.call("SetHeadBar", "1");
        assertEquals(View.VISIBLE, ZitianNewsActivity.layout_top.getVisibility());
        page.call("SetTitleColor", "#ff0000");
        page.call("getTitleContent", "Orders");
        assertEquals(Color.RED, BaseActivity.maintitle.getCurrentTextColor());
        assertEquals("Orders", BaseActivity.maintitle.getText().toString());
        page.call("PopUp", "0,2", "5,12"); // badges on the bottom menu's first and third buttons
        assertEquals("5 12", BaseActivity.textviews.get(0).getText() + " " + BaseActivity.textviews.get(2).getText());
        assertEquals(View.VISIBLE, BaseActivity.releatives.get(0).getVisibility());
        page.call("SetMenuBar", "0");
        assertEquals(View.GONE, ZitianNewsActivity.layout_bottom.getVisibility());
        page.call("screenOrientation", "2");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, program.get().getRequestedOrientation());
    }
}
