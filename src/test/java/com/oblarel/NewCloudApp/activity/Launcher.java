package com.oblarel.NewCloudApp.activity;

import android.content.Intent;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.oblarel.NewCloudApp.appbywta.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** Starts the program under Robolectric as Android does: the launcher intent to ZitianNewsActivity. */
final class Launcher {

    /** Starts the launcher activity; at a first start it shows the privacy dialog. */
    static ZitianNewsActivity start() {
        // Robolectric's ActivityThread has no system context, which sdk 35's sandbox-activity check
        // reads when LocalActivityManager (the tab host) starts an activity: switch that check off.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        PageLoads.pages.clear();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), ZitianNewsActivity.class);
        return Robolectric.buildActivity(ZitianNewsActivity.class, launch).setup().get();
    }

    /** Starts the program and accepts the privacy dialog; the main screen comes 1 s later. */
    static ZitianNewsActivity startAccepted() {
        ZitianNewsActivity main = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.releativereagree).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return main;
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
}
