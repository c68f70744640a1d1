package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** TakephotoActivity hands the photo the camera took back to its caller. */
@RunWith(RobolectricTestRunner.class)
public class TakephotoActivityTest {

    @Test
    public void returnsTheCapturedPathWithCodeTen() throws Exception {
        // FileProvider keeps its roots in a static map, from an earlier test's storage folders here
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Activity take = Robolectric.buildActivity(TakephotoActivity.class).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(take);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera app writes the photo where it was asked to, then answers OK
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shared = new File(take.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(shared)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);

        assertTrue(take.isFinishing());
        assertEquals(10, shadow.getResultCode());
        assertEquals(shared.getAbsolutePath(), shadow.getResultIntent().getStringExtra("result"));
    }
}
