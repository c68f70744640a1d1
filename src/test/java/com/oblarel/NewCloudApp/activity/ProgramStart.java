package com.oblarel.NewCloudApp.activity;

import android.content.Context;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** Starts the program from its launcher, as a user does. */
final class ProgramStart {

    /**
     * ZitianNewsActivity with tab 0 open in AboutActivity, 1 s after the start. firstRun: the
     * privacy dialog is still to be accepted (the test does that); else it was accepted before.
     */
    static ActivityController<ZitianNewsActivity> main(boolean firstRun) {
        if (!firstRun) {
            RuntimeEnvironment.getApplication().getSharedPreferences("first", Context.MODE_PRIVATE).edit()
                    .putBoolean("isfrist", false).commit();
        }
        // LocalActivityManager's launch asks sdk 35's sdk-sandbox question, which Robolectric's
        // ActivityThread cannot answer; the feature is off, as on a device without it
        ReflectionHelpers.setStaticField(com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS",
                new com.android.sdksandbox.flags.CustomFeatureFlags((name, flag) -> false));
        ActivityController<ZitianNewsActivity> main = Robolectric.buildActivity(ZitianNewsActivity.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return main;
    }

    private ProgramStart() {
    }
}
