package com.oblarel.NewCloudApp.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** Starts the program's pages as a device does, and reads what they send back to the page. */
final class Pages {

    /** ZitianNewsActivity past its privacy dialog and its 1 s wait, with tab 0's AboutActivity hosted. */
    static ActivityController<ZitianNewsActivity> startProgram() {
        // Android 15 asks the system context whether a hosted activity is an SDK sandbox one; Robolectric
        // has no such context (null), and a device answers "no" for the app's own activity: turn the ask off
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        RuntimeEnvironment.getApplication().getSharedPreferences("first", Context.MODE_PRIVATE).edit()
                .putBoolean("isfrist", false).commit();
        ActivityController<ZitianNewsActivity> main = Robolectric.buildActivity(ZitianNewsActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        return main;
    }

    static AboutActivity tabPage(ActivityController<ZitianNewsActivity> main) {
        return (AboutActivity) main.get().getLocalActivityManager().getCurrentActivity();
    }

    /** A NewAboutActivity window on url, opened from the started program (it reads the program's config). */
    static ActivityController<NewAboutActivity> window(String url) {
        startProgram();
        return Robolectric.buildActivity(NewAboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewAboutActivity.class).putExtra("weburl", url)).setup();
    }

    /** The bridge object a page calls, as the WebView holds it. */
    static Object bridge(com.tencent.smtt.sdk.WebView webView) {
        return shadowOf((android.webkit.WebView) webView.getView()).getJavascriptInterface("App9vCom");
    }

    /** The last URL the container loaded (a "javascript:" callback to the page), after the main looper ran. */
    static String lastLoaded(com.tencent.smtt.sdk.WebView webView) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl();
    }

    private Pages() {
    }
}
