package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.oblarel.NewCloudApp.appbywta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The first-run guide that the launcher opens, from its first page to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class TopicProductActivityTest {

    @Test
    public void theGuideLeadsToTheMainScreen() {
        ZitianNewsActivity main = Pages.launch().get();
        // first start: agree to the privacy dialog; 1 s later the main screen opens the guide over tab 0
        ShadowDialog.getLatestDialog().findViewById(R.id.releativereagree).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TopicProductActivity.class.getName(), opened.getComponent().getClassName());

        TopicProductActivity guide = Robolectric.buildActivity(TopicProductActivity.class, opened).setup().get();
        assertEquals(3, guide.viewPager.getAdapter().getCount());
        guide.viewPager.setCurrentItem(2);
        // the last page's button closes the guide onto the main screen
        guide.releativebutton.performClick();
        assertTrue(guide.isFinishing());
        assertFalse(main.isFinishing());
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof AboutActivity);
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsEveryTime() throws Exception {
        TopicProductActivity guide = Robolectric.buildActivity(TopicProductActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        for (int press = 0; press < 3; press++) {
            // a first press, each after the last one's 2 s have run out, only warns
            Thread.sleep(press == 0 ? 0 : 2300);
            guide.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertFalse(guide.isFinishing());
        }
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(guide.isFinishing());
    }
}
