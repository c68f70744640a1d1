package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.speech.RecognizerIntent;
import android.telephony.TelephonyManager;

import com.oblarel.NewCloudApp.appbywta.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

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
}
