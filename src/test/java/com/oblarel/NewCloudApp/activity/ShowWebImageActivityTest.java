package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblarel.NewCloudApp.appbywta.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * The image viewer as a page opens it, through the bridge's openImage on the started
 * AboutActivity, with the page's pictures served on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowWebImageActivityTest {

    private HttpServer server;
    private final byte[][] pictures = new byte[3][];
    private ZitianNewsActivity main;
    private String[] urls = new String[3];

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (int i = 0; i < 3; i++) {
            // pictures of 10, 20 and 30 pixels wide, to tell them apart
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(10 * (i + 1), 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            final byte[] bytes = pictures[i] = png.toByteArray();
            urls[i] = "http://127.0.0.1:" + server.getAddress().getPort() + "/p" + i + ".png";
            server.createContext("/p" + i + ".png", exchange -> {
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
        }
        server.start();
        main = Pages.startProgram().get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** The page's picture click, as the injected listener makes it: window.imagelistner.openImage(list, src). */
    private ShowWebImageActivity openImage(String clicked) throws Exception {
        String list = "{root:[{title:'one',url:\"" + urls[0] + "\"},{title:'two',url:\"" + urls[1]
                + "\"},{title:'three',url:\"" + urls[2] + "\"}]}";
        Object listener = Shadows.shadowOf((android.webkit.WebView) AboutActivity.webView.getView())
                .getJavascriptInterface("imagelistner");
        listener.getClass().getMethod("openImage", String.class, String.class).invoke(listener, list, clicked);
        Intent viewer = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ShowWebImageActivity.class.getName(), viewer.getComponent().getClassName());
        return Robolectric.buildActivity(ShowWebImageActivity.class, viewer).setup().get();
    }

    /** Waits for the viewer's page to show its picture; gives the picture's width. */
    private int shownWidth(ShowWebImageActivity viewer, int page) throws Exception {
        assertEquals(page, viewer.viewPager.getCurrentItem());
        ImageView image = viewer.arrayList.get(page).findViewById(R.id.iv);
        long end = System.currentTimeMillis() + 10000;
        while (image.getDrawable() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals((page + 1) + "/3", ((TextView) viewer.findViewById(R.id.tv_count)).getText().toString());
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void opensOnTheClickedPictureAndSwipesToTheNext() throws Exception {
        ShowWebImageActivity viewer = openImage(urls[1]);
        assertEquals(20, shownWidth(viewer, 1));
        viewer.viewPager.setCurrentItem(2);
        assertEquals(30, shownWidth(viewer, 2));
    }

    @Test
    public void aClickedUrlNotInTheListOpensOnTheFirstPicture() throws Exception {
        ShowWebImageActivity viewer = openImage("http://127.0.0.1:1/elsewhere.png");
        assertEquals(10, shownWidth(viewer, 0));
    }

    /**
     * The viewer itself has no save; the program saves a page's picture from the page: a long
     * press on it opens the save sheet, "save" asks, and confirming writes the picture's file
     * into the gallery folder (then handed to MediaStore).
     */
    @Test
    public void aLongPressedPagePictureIsSavedToTheGallery() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AboutActivity about = (AboutActivity) main.getLocalActivityManager().getCurrentActivity();
        android.webkit.WebView web = (android.webkit.WebView) AboutActivity.webView.getView();
        Shadows.shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(
                android.webkit.WebView.HitTestResult.IMAGE_TYPE, urls[2]));
        // a long press: WebView's provider (none under Robolectric) hands it to the long-click listener
        View.OnLongClickListener press = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(View.class, web, "getListenerInfo"), "mOnLongClickListener");
        press.onLongClick(web);
        ShadowLooper.idleMainLooper();
        about.findViewById(R.id.save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogconfirm).performClick();
        File gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                about.getString(R.string.appname) + "Photo");
        File[] saved = {};
        long end = System.currentTimeMillis() + 10000;
        while ((saved.length == 0 || saved[0].length() < pictures[2].length) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            saved = gallery.listFiles() == null ? saved : gallery.listFiles();
        }
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().endsWith(".png"));
        assertArrayEquals(pictures[2], Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void aPictureThatComesAfterASwipeStaysOffTheShownPage() throws Exception {
        // the first picture comes half a second after the swipe to the second, the second half a second later
        for (int i = 0; i < 2; i++) {
            server.removeContext("/p" + i + ".png");
            PageBridge.answerLate(server, "/p" + i + ".png", 500 * (i + 1), pictures[i]);
        }
        ShowWebImageActivity viewer = openImage(urls[0]);
        viewer.viewPager.setCurrentItem(1);
        assertEquals(20, shownWidth(viewer, 1));
    }
}
