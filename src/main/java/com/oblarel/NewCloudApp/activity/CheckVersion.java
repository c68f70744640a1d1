package com.oblarel.NewCloudApp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.oblarel.NewCloudApp.appbywta.R;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Version check of NewAboutActivity: compares the installed version with the versions its
 * GetVersionTask read from the server and offers the upgrade, downloaded by DownloadManager
 * (DownLoadBroadcastReceiver installs it from the id and name kept in prefs "downloadapk").
 */
public class CheckVersion {
    private Context context;
    private Activity activity;

    public CheckVersion(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void checkVersion(String title, String apkname) {
        float local_version = getCurrentVersion();
        if (local_version < NewAboutActivity.low_version) {
            showUpdateDialog(NewAboutActivity.upgraderemindinfos, apkname);
        } else if (local_version < NewAboutActivity.app_version) {
            showUpdateDialog(context.getResources().getString(R.string.newversion), apkname);
        } else if (title != null) {
            Toast.makeText(context, R.string.isnewversion, Toast.LENGTH_LONG).show();
        }
    }

    private void showUpdateDialog(String message, final String apkname) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.appupgrade)
                .setMessage(message)
                .setPositiveButton(R.string.upgrade, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String fileName;
                        if (apkname != null && apkname.length() != 0) {
                            fileName = apkname + ".apk";
                        } else {
                            String packageName = context.getPackageName();
                            fileName = packageName.substring(packageName.lastIndexOf(".") + 1) + ".apk";
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            if (EasyPermissions.hasPermissions(context, perms)) {
                                initDownloadManager(Uri.parse(NewAboutActivity.app_update_url), fileName);
                            } else {
                                new AppSettingsDialog.Builder(activity).setTitle("申请权限").setRationale("更新软件，需要用到读写权限，请前往后台设置").build().show();
                            }
                        } else {
                            initDownloadManager(Uri.parse(NewAboutActivity.app_update_url), fileName);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.remind, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void initDownloadManager(Uri uri, String fileName) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setDescription("新版本下载");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setMimeType("application/vnd.android.package-archive");
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        long downloadId = downloadManager.enqueue(request);
        SharedPreferences sharedPreferences = context.getSharedPreferences("downloadapk", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("apkname", fileName).putLong("apk", downloadId).commit();
    }

    /**
     * 当前版本：R.string.versionname，为"0"时取安装包的versionName
     */
    private float getCurrentVersion() {
        try {
            String local_version_name = context.getResources().getString(R.string.versionname);
            if (local_version_name.equalsIgnoreCase("0")) {
                local_version_name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
            return ToVersion(local_version_name);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private float ToVersion(String v) {
        String vs = "0";
        String[] versions = v.split("\\.");
        for (int i = 0; i < versions.length; i++) {
            vs = vs + Integer.parseInt(versions[i]);
        }
        float version = Float.parseFloat(vs);
        if (versions.length == 3) {
            version = version * 10;
        }
        return version;
    }
}
