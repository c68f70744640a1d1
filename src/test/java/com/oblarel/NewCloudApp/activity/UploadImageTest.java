package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.king.photo.activity.AlbumActivity;
import com.king.photo.util.Bimp;
import com.king.photo.util.ImageItem;
import com.oblarel.NewCloudApp.appbywta.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A page's UploadImage, with pictures picked in the album, in each container as the
 * program starts it (AboutActivity as tab 0 inside ZitianNewsActivity, NewAboutActivity as its own
 * window). The album is driven as the program drives it: it fills Bimp.tempSelectBitmap, sets
 * ischoosed and finishes, and the container picks the choice up when it resumes.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class UploadImageTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> containers() {
        return Arrays.asList(new Object[][]{{"AboutActivity"}, {"NewAboutActivity"}});
    }

    private final String container;
    private HttpServer server;
    private final List<String> posted = new CopyOnWriteArrayList<String>();
    private ActivityController<? extends Activity> window;
    private Activity page;
    private WebView web;

    public UploadImageTest(String container) {
        this.container = container;
    }

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            posted.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] answer = "{\"saved\":2}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();

        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        if (container.equals("AboutActivity")) {
            ActivityController<ZitianNewsActivity> main = Pages.startProgram();
            window = main;
            page = main.get().getLocalActivityManager().getCurrentActivity();
            web = (WebView) AboutActivity.webView.getView();
        } else {
            window = Robolectric.buildActivity(NewAboutActivity.class,
                    new Intent(app, NewAboutActivity.class).putExtra("weburl", "http://localhost:8080/news.html")).setup();
            page = window.get();
            web = (WebView) NewAboutActivity.webView.getView();
        }
    }

    @After
    public void stop() {
        server.stop(0);
        Bimp.tempSelectBitmap.clear();
        AlbumActivity.ischoosed = false;
    }

    private void uploadImage(String istouploads) throws Exception {
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("App9vCom");
        String[] args = {"http://127.0.0.1:" + server.getAddress().getPort() + "/upload", "done",
                "uid:7", "token:abc", "0", "100", "100", "2", istouploads};
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        bridge.getClass().getMethod("UploadImage", types).invoke(bridge, (Object[]) args);
        ShadowLooper.idleMainLooper();
    }

    /** Taps "album" on the container's chooser sheet, then picks the named pictures (none = backs out). */
    private String[] pickFromAlbum(String... names) throws Exception {
        page.findViewById(R.id.btn_pick_photo).performClick();
        Intent album = Shadows.shadowOf(window.get()).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            File picture = new File(page.getFilesDir(), names[i]);
            try (OutputStream out = new FileOutputStream(picture)) {
                out.write(("picture " + names[i]).getBytes("UTF-8"));
            }
            ImageItem item = new ImageItem();
            item.imagePath = paths[i] = picture.getAbsolutePath();
            Bimp.tempSelectBitmap.add(item);
        }
        AlbumActivity.ischoosed = names.length > 0;
        window.pause().resume();
        return paths;
    }

    private String lastLoadedUrl() {
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void twoAlbumPicturesArePostedWithTheFieldsAndThePageGetsTheAnswer() throws Exception {
        uploadImage("1");
        pickFromAlbum("one.jpg", "two.jpg");
        long end = System.currentTimeMillis() + 10000;
        while (!lastLoadedUrl().contains("saved") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("javascript:done( '{\"saved\":2} ');", lastLoadedUrl());
        assertEquals(1, posted.size());
        String body = posted.get(0);
        assertTrue(body, body.contains("filename=\"one.jpg\"") && body.contains("picture one.jpg"));
        assertTrue(body, body.contains("filename=\"two.jpg\"") && body.contains("picture two.jpg"));
        assertTrue(body, body.contains("name=\"uid\"") && body.contains("\r\n\r\n7\r\n"));
        assertTrue(body, body.contains("name=\"token\"") && body.contains("\r\n\r\nabc\r\n"));
    }

    @Test
    public void withIsToUploadsZeroThePageGetsThePathsAndNothingIsPosted() throws Exception {
        uploadImage("0");
        String[] paths = pickFromAlbum("one.jpg", "two.jpg");
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        String url = lastLoadedUrl().replace("\\/", "/");
        assertTrue(url, url.startsWith("javascript:done(") && url.contains(paths[1] + " "));
        assertTrue(posted.isEmpty());
    }

    /** The page's <input type=file accept=image/*>: the WebView asks its chrome client for files; returns what it gets. */
    private Uri[][] showFileChooser() {
        final Uri[][] chosen = {{Uri.EMPTY}};
        ValueCallback<Uri[]> callback = uris -> chosen[0] = uris;
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
        Shadows.shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, params);
        ShadowLooper.idleMainLooper();
        return chosen;
    }

    @Test
    public void aCancelledPickGivesThePageChooserNothing() throws Exception {
        Uri[][] chosen = showFileChooser();
        pickFromAlbum();
        assertNull(chosen[0]);
    }

    @Test
    public void aFileInputAfterAnUploadGivesThePageTheFileAndPostsNothing() throws Exception {
        uploadImage("1");
        Uri[][] chosen = showFileChooser();
        page.findViewById(R.id.btn_file).performClick();
        Uri picked = Uri.fromFile(new File(page.getFilesDir(), "three.jpg"));
        Pages.answer(window, Activity.RESULT_OK, new Intent().setData(picked));
        Thread.sleep(300);
        // the page gets the picture (NewAboutActivity hands on a scaled copy of it)
        assertTrue(Arrays.toString(chosen[0]), chosen[0] != null && chosen[0].length == 1
                && String.valueOf(chosen[0][0].getPath()).endsWith(".jpg"));
        assertTrue(posted.isEmpty());
    }

    @Test
    public void aFileInputWithoutStoragePermissionIsAnsweredSoThePageCanAskAgain() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        assertNull(showFileChooser()[0]);
    }

    @Test
    public void aPhotoForTheFileInputOnAndroid7IsSharedThroughTheFileProvider() {
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // as on a device, Pictures (where the photo goes) lies in external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        showFileChooser();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N);
        try {
            page.findViewById(R.id.btn_take_photo).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
        }
        Intent camera = Shadows.shadowOf(window.get()).getNextStartedActivityForResult().intent;
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
    }
}
