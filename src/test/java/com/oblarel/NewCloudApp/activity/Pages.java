package com.oblarel.NewCloudApp.activity;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ComponentCaller;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import com.android.sdksandbox.flags.CustomFeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.oblarel.NewCloudApp.appbywta.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Starts the program's pages under Robolectric as Android does, and reads what they send back to the page. */
final class Pages {

    /** The launcher intent to ZitianNewsActivity; at a first start it shows the privacy dialog. */
    static ActivityController<ZitianNewsActivity> launch() {
        // Android 15 asks the system context whether an activity that LocalActivityManager (the tab host)
        // starts is an SDK-sandbox one; Robolectric has no such context, a device has and answers "no"
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", new CustomFeatureFlags((name, flag) -> false));
        // utilcodex keeps the application in a static, which outlives a test's application here
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        PageLoads.pages.clear();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), ZitianNewsActivity.class);
        return Robolectric.buildActivity(ZitianNewsActivity.class, launch).setup();
    }

    /** A later start (the privacy terms accepted before), past its 1 s wait: tab 0's page runs in AboutActivity. */
    static ActivityController<ZitianNewsActivity> startProgram() {
        RuntimeEnvironment.getApplication().getSharedPreferences("first", Context.MODE_PRIVATE).edit()
                .putBoolean("isfrist", false).commit();
        ActivityController<ZitianNewsActivity> main = launch();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        return main;
    }

    /** A first start whose privacy dialog is accepted, past the main screen's 1 s wait. */
    static ZitianNewsActivity startAccepted() {
        ZitianNewsActivity main = launch().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.releativereagree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        return main;
    }

    static AboutActivity tabPage(ActivityController<ZitianNewsActivity> main) {
        return (AboutActivity) main.get().getLocalActivityManager().getCurrentActivity();
    }

    /**
     * Answers the activity that the container in window (the main screen's tab page, or a page window) last
     * started for a result, as Android does while the container is paused; returns the intent it was started with.
     */
    static Intent answer(ActivityController<? extends Activity> window, int resultCode, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(window.get()).getNextStartedActivityForResult();
        window.pause();
        if (window.get() instanceof ZitianNewsActivity) {
            // to the group with the tab page's id, as the system gives it (Robolectric's receiveResult gives none)
            ReflectionHelpers.callInstanceMethod(ActivityGroup.class, window.get(), "dispatchActivityResult",
                    from(String.class, ReflectionHelpers.getField(((ActivityGroup) window.get())
                            .getLocalActivityManager().getCurrentActivity(), "mEmbeddedID")),
                    from(int.class, started.requestCode), from(int.class, resultCode), from(Intent.class, data),
                    from(ComponentCaller.class, null), from(String.class, "ACTIVITY_RESULT"));
        } else {
            shadowOf(window.get()).receiveResult(started.intent, resultCode, data);
        }
        window.resume();
        return started.intent;
    }

    /** A NewAboutActivity window on url, opened from the started program (it reads the program's config). */
    static ActivityController<NewAboutActivity> window(String url) {
        startProgram();
        return Robolectric.buildActivity(NewAboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewAboutActivity.class).putExtra("weburl", url)).setup();
    }

    /** The bridge object a page calls, as the WebView holds it. */
    static Object bridge(com.tencent.smtt.sdk.WebView webView) {
        return shadowOf((WebView) webView.getView()).getJavascriptInterface("App9vCom");
    }

    /** The last URL the container loaded (a "javascript:" callback to the page), after the main looper ran. */
    static String lastLoaded(com.tencent.smtt.sdk.WebView webView) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((WebView) webView.getView()).getLastLoadedUrl();
    }

    /**
     * The system WebView inside the X5 one: each page URL loads as an empty page does on a device
     * (client callbacks, history, getUrl); javascript: URLs run nothing and leave the page as it is.
     */
    @Implements(WebView.class)
    public static class PageLoads extends ShadowWebView {
        static final List<String> pages = new ArrayList<>();

        @Implementation
        protected void loadUrl(String url) {
            if (url.startsWith("javascript:")) {
                performNoPageLoadClientCallbacks();
            } else {
                pages.add(url);
                pushEntryToHistory(url);
                performSuccessfulPageLoadClientCallbacks();
            }
            super.loadUrl(url);
        }

        @Implementation
        protected String getUrl() {
            WebHistoryItem page = copyBackForwardList().getCurrentItem();
            return page == null ? null : page.getUrl();
        }
    }

    private Pages() {
    }
}
