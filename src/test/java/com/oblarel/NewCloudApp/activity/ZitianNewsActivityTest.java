package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.oblarel.NewCloudApp.appbywta.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Pages.PageLoads.class)
public class ZitianNewsActivityTest {

    static List<String> shownTabs(ZitianNewsActivity main) {
        List<String> names = new ArrayList<>();
        for (int id : new int[]{R.id.radio_first, R.id.radio_news, R.id.radio_produce, R.id.radio_about, R.id.radio_more}) {
            RadioButton tab = main.findViewById(id);
            if (tab.isShown()) {
                names.add(tab.getText().toString());
            }
        }
        return names;
    }

    private static void assertShowsPage(ZitianNewsActivity main, String id, String url) {
        assertEquals(id, main.getLocalActivityManager().getCurrentId());
        AboutActivity page = (AboutActivity) main.getLocalActivityManager().getCurrentActivity();
        assertSame(page.getWindow().getDecorView(), ((ViewGroup) main.findViewById(R.id.layout_news_main)).getChildAt(0));
        assertEquals(url, AboutActivity.webView.getUrl());
    }

    @Test
    public void startShowsPrivacyDialogThenTheMenuAndTabsOpenTheirPages() {
        ZitianNewsActivity main = Pages.launch().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.releativereagree).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertFalse(privacy.isShowing());
        assertEquals(Arrays.asList("首页", "分类", "消息", "我的"), shownTabs(main));
        assertShowsPage(main, "首页0", "http://localhost:8080/index.html");
        main.findViewById(R.id.radio_news).performClick();
        assertShowsPage(main, "分类1", "http://localhost:8080/category.html");
        AboutActivity.webView.loadUrl("http://localhost:8080/detail.html"); // a link in the tab's page
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.radio_news).performClick(); // the shown tab again: its RefreshMenu 0 goes back
        assertShowsPage(main, "分类1", "http://localhost:8080/category.html");
    }

    @Test
    public void refusingPrivacyEndsTheProgram() {
        ZitianNewsActivity main = Pages.launch().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.releativerecancel).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // Robolectric's Process.killProcess only notes the pid
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(main.isFinishing());
        assertNull(main.findViewById(R.id.layout_news_main));
        assertTrue(main.getSharedPreferences("first", Context.MODE_PRIVATE).getBoolean("isfrist", false));
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsEveryTime() throws Exception {
        ZitianNewsActivity main = Pages.startAccepted();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        for (int press = 0; press < 3; press++) {
            Thread.sleep(press == 0 ? 0 : 2300);
            ShadowToast.reset();
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
        }
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backBeforeTheFirstTabPageIsUpEndsTheMainScreen() {
        AboutActivity.webView = null;  // as in a new process: no tab page yet
        RuntimeEnvironment.getApplication().getSharedPreferences("first", Context.MODE_PRIVATE).edit()
                .putBoolean("isfrist", false).commit();
        ZitianNewsActivity main = Pages.launch().get();  // within the start's 1 s wait
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
