package com.oblarel.NewCloudApp.plugin;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness: the system setting and the brightness of an activity's window.
 * Writing the system settings needs the WRITE_SETTINGS grant; without it those writes are skipped.
 */
public class BrightnessTools {

    /** true when the system brightness mode is automatic. */
    public static boolean isAutoBrightness(ContentResolver resolver) {
        try {
            return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /** Switches the system brightness mode to manual. */
    public static void stopAutoBrightness(Activity activity) {
        try {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /** Brightness of the activity's window, 0..255; the system brightness when the window follows it. */
    public static int getScreenBrightness(Activity activity) {
        float value = activity.getWindow().getAttributes().screenBrightness;
        if (value >= 0) {
            return (int) (value * 255);
        }
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /** Sets the brightness (0..255) of the activity's window, on the UI thread. */
    public static void setBrightness(final Activity activity, final int brightness) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    /** Stores the brightness (0..255) as the system brightness. */
    public static void saveBrightness(ContentResolver resolver, int brightness) {
        try {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
            resolver.notifyChange(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), null);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
