package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.oblarel.NewCloudApp.appbywta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The about screen, opened from the main screen's side menu. */
@RunWith(RobolectricTestRunner.class)
public class GuanyuActivityTest {

    @Test
    public void showsThePackageVersionAndOpensTheAgreementLink() throws Exception {
        ZitianNewsActivity main = Pages.startProgram().get();
        main.findViewById(R.id.releativeivset).performClick();
        ShadowLooper.idleMainLooper();
        ZitianNewsActivity.right_listview.performItemClick(null, 0, 0); // row 0: "关于我们", type 1
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(GuanyuActivity.class.getName(), opened.getComponent().getClassName());

        GuanyuActivity about = Robolectric.buildActivity(GuanyuActivity.class, opened).setup().get();
        assertEquals(about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName,
                about.info_version.getText().toString());
        assertEquals(View.VISIBLE, about.xieyitext.getVisibility());
        about.xieyitext.performClick();
        Intent link = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(NewAboutActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://localhost:8080/agreement.html", link.getStringExtra("weburl"));
    }
}
