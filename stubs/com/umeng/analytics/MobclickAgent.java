// Stand-in for Umeng's MobclickAgent (analytics service, not rebuilt): there is no analytics service in this build, so nothing is recorded.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** Start of a page view; not recorded without an analytics service. */
    public static void onResume(Context context) {
    }

    /** End of a page view; not recorded without an analytics service. */
    public static void onPause(Context context) {
    }
}
