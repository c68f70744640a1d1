package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.oblarel.NewCloudApp.appbywta.R;
import com.sun.net.httpserver.HttpServer;
import com.zf.myzxing.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** QR codes from a picked image, a web image and the camera scanner, back to the page's callbacks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanTest {

    /** A PNG holding text as a QR code (made with zxing core), or a blank one when text is null. */
    private static File png(String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            for (int y = 0; y < 240; y++) {
                for (int x = 0; x < 240; x++) {
                    if (matrix.get(x, y)) {
                        bitmap.setPixel(x, y, Color.BLACK);
                    }
                }
            }
        }
        File file = File.createTempFile("code", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The page picks the image in the chooser ScanLocalImg opens, and gets the callback the container loads. */
    private static String scanPicked(File image) {
        ActivityController<ZitianNewsActivity> main = Pages.startProgram();
        ((AboutActivity.Javascript) Pages.bridge(AboutActivity.webView)).ScanLocalImg("onLocal");
        Intent chooser = Pages.answer(main, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return Pages.lastLoaded(AboutActivity.webView);
    }

    /** The page asks ScanWebImg for the image served from this machine and waits (bounded) for its callback. */
    private static String scanServed(File image) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/code.png", exchange -> {
            byte[] body = Files.readAllBytes(image.toPath());
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Pages.startProgram();
            ((AboutActivity.Javascript) Pages.bridge(AboutActivity.webView)).ScanWebImg(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/code.png", "onWeb");
            long end = System.currentTimeMillis() + 20000;
            String loaded = Pages.lastLoaded(AboutActivity.webView);
            while (!loaded.startsWith("javascript:onWeb") && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                loaded = Pages.lastLoaded(AboutActivity.webView);
            }
            return loaded;
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pickedImageGivesThePageItsCodeText() throws Exception {
        assertEquals("javascript:onLocal(\"pay 7 \");", scanPicked(png("pay 7")));
    }

    @Test
    public void imageServedFromThisMachineGivesThePageItsCodeText() throws Exception {
        assertEquals("javascript:onWeb( 'pay 8 ');", scanServed(png("pay 8")));
    }

    @Test
    public void imageWithoutCodeGivesThePageTheNotRecognisedAnswer() throws Exception {
        String notRecognised = RuntimeEnvironment.getApplication().getString(R.string.zxingerror);
        assertEquals("javascript:onLocal(\"" + notRecognised + " \");", scanPicked(png(null)));
        assertEquals("javascript:onWeb( '" + notRecognised + " ');", scanServed(png(null)));
    }

    @Test
    public void cameraScanResultReachesThePageCallback() {
        ActivityController<ZitianNewsActivity> main = Pages.startProgram();
        ((AboutActivity.Javascript) Pages.bridge(AboutActivity.webView)).GetScan("onScan");
        Intent scan = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // the stand-in scanner takes what its camera would read from the extra "result"
        Robolectric.buildActivity(CaptureActivity.class, scan.putExtra("result", "pay 9")).setup();
        main.pause().resume();
        assertEquals("javascript:onScan(\"pay 9\");", Pages.lastLoaded(AboutActivity.webView));
    }

    @Test
    public void halfScreenScanResultReachesItsCallbackUntilTheScanIsClosed() {
        ActivityController<ZitianNewsActivity> main = Pages.startProgram();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AboutActivity.Javascript page = (AboutActivity.Javascript) Pages.bridge(AboutActivity.webView);
        page.GetHalfScan("onHalf", "40", "200");
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        Robolectric.buildActivity(CaptureActivity.class, scan.putExtra("result", "pay 10")).setup();
        main.pause().resume();
        assertEquals("javascript:onHalf(\"pay 10\");", Pages.lastLoaded(AboutActivity.webView));

        page.GetHalfScan("onHalf", "0", "0");
        page.CloseScan();
        shadowOf(Looper.getMainLooper()).idle();
        scan = shadowOf(main.get()).getNextStartedActivity();
        Robolectric.buildActivity(CaptureActivity.class, scan.putExtra("result", "pay 11")).setup();
        main.pause().resume(); // as above, a scan callback would be the last thing loaded
        assertNotEquals("javascript:onHalf(\"pay 11\");", Pages.lastLoaded(AboutActivity.webView));
    }
}
