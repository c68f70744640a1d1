/*
 * Listens for a broadcast carrying a DownloadManager download id and, when that id equals the one
 * saved under "apk" in the "downloadapk" preferences, opens the system package installer on the
 * downloaded APK in the public Downloads folder. The file name comes from "apkname" in the same
 * preferences. On Android N and later the file is handed over as a FileProvider content URI with
 * read permission granted, and on older versions as a plain file URI.
 */
package com.oblarel.NewCloudApp.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public class DownLoadBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // With no extra the id is -1, and with nothing saved the stored id is 0, so neither
        // default alone can produce a match.
        long queryId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        SharedPreferences shapsort = context.getSharedPreferences("downloadapk", Context.MODE_PRIVATE);
        long apk = shapsort.getLong("apk", 0);
        String packagename = context.getPackageName();
        // Default name takes the text after the last dot, so a package name a.b.c gives "c" and
        // the fallback file "c.apk".
        String substring = packagename.substring(packagename.lastIndexOf(".") + 1, packagename.length());
        String downapkname = shapsort.getString("apkname", substring + ".apk");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), downapkname);
        Log.i("initdownload", downapkname + "--" + packagename);
        if (apk == queryId) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // getUriForFile throws if the file lies outside the paths configured for this
                    // authority; that failure is caught below and only logged, so no installer
                    // opens.
                    Uri apkUri = FileProvider.getUriForFile(context, packagename + ".camera_photos.fileprovider", file);
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is needed because the activity is started from a receiver context,
                    // not an activity.
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    context.startActivity(install);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("initdownload", e + "--");
                }
            } else {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            }
        }
    }
}
