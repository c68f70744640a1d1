package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The application object (named in the manifest). Remembers the open activities so that
 * exit() can finish them all before the caller kills the process.
 */
public class SysApplication extends Application {
    private static SysApplication instance;
    private List<WeakReference<Activity>> activityList = new ArrayList<WeakReference<Activity>>();

    public SysApplication() {
        instance = this;
    }

    public static SysApplication getInstance() {
        return instance;
    }

    /**
     * 添加Activity到容器中（同一个只记一次，已销毁的不再保留）
     */
    public void addActivity(Activity activity) {
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity a = activityList.get(i).get();
            if (a == null || a.isFinishing()) {
                activityList.remove(i);
            } else if (a == activity) {
                return;
            }
        }
        activityList.add(new WeakReference<Activity>(activity));
    }

    /**
     * 遍历所有Activity并finish
     */
    public void exit() {
        for (WeakReference<Activity> ref : activityList) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
