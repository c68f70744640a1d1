// Stand-in for Umeng's PushAgent (push service, not rebuilt): one agent per process; there is no push service in this build to tell of the start.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Marks the app's start for push statistics; nothing to send without a push service. */
    public void onAppStart() {
    }
}
