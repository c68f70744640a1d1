package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblarel.NewCloudApp.appbywta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NewAboutActivityTest {

    @Test
    public void privacyLinkOpensThePageWindowWithTitleBridgeMenuErrorViewAndBack() {
        // first start: the privacy dialog's link opens the page window with a weburl extra
        ZitianNewsActivity main = Robolectric.buildActivity(ZitianNewsActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.textviewprocy).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        String first = main.getString(R.string.procy), second = "http://localhost:8080/second.html";
        NewAboutActivity page = Robolectric.buildActivity(NewAboutActivity.class, open).setup().get();
        WebView web = (WebView) NewAboutActivity.webView.getView();
        ShadowWebView shadow = shadowOf(web);
        assertEquals(first, shadow.getLastLoadedUrl());
        assertNotNull(shadow.getJavascriptInterface("App9vCom"));

        // the page loads and reports its title, by the chrome client and by the injected listener
        shadow.pushEntryToHistory(first);
        shadow.getWebViewClient().onPageStarted(web, first, null);
        shadow.getWebChromeClient().onReceivedTitle(web, "Privacy");
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = page.findViewById(R.id.iv_title);
        assertEquals("Privacy", title.getText().toString());
        shadow.getWebViewClient().onPageFinished(web, first);
        ((NewAboutActivity.Javascript) shadow.getJavascriptInterface("imagelistner")).getTitleContent("页面标题为空");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", title.getText().toString());

        // the side menu opens from the title bar, and its page row (topmenu.xml's last) opens here
        page.findViewById(R.id.image_set).performClick();
        ((ListView) page.findViewById(R.id.right_listview)).performItemClick(null, 5, 5);
        assertEquals("http://localhost:8080/help.html", shadow.getLastLoadedUrl());

        // a link whose load fails shows the error view
        shadow.pushEntryToHistory(second);
        shadow.getWebViewClient().onPageStarted(web, second, null);
        shadow.getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", second);
        assertEquals(View.VISIBLE, page.findViewById(R.id.releativeview).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.imageView).getVisibility());
        shadow.getWebViewClient().onPageFinished(web, second);

        // back goes back in the history, then closes the window at its start
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadow.getWebViewClient().onPageStarted(web, first, null);
        shadow.getWebViewClient().onPageFinished(web, first);
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(page.isFinishing());
    }
}
