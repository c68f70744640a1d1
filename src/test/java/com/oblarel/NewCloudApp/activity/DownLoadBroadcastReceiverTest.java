package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownLoadBroadcastReceiverTest {

    private Intent completed(Application app, long id) {
        // as on a device, the public Downloads folder lies in external storage
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        app.getSharedPreferences("downloadapk", Context.MODE_PRIVATE).edit()
                .putLong("apk", 42L).putString("apkname", "update.apk").commit();
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        done.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        new DownLoadBroadcastReceiver().onReceive(app, done);
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void savedDownloadStartsTheInstallThroughTheFileProvider() {
        Application app = RuntimeEnvironment.getApplication();
        Intent install = completed(app, 42L);
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.oblarel.NewCloudApp.jiuwei294159.camera_photos.fileprovider",
                install.getData().getAuthority());
        assertEquals("update.apk", install.getData().getLastPathSegment());
    }

    @Test
    public void anotherDownloadStartsNothing() {
        assertNull(completed(RuntimeEnvironment.getApplication(), 7L));
    }
}
