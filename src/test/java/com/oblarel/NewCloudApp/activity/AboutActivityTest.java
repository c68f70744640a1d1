package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Pages.PageLoads.class)
public class AboutActivityTest {

    @Test
    public void tabPageLoadsItsUrlGivesTheBridgeAndGoesBack() {
        ZitianNewsActivity main = Pages.startAccepted();
        AboutActivity page = (AboutActivity) main.getLocalActivityManager().getCurrentActivity();
        String url = page.getIntent().getStringExtra("weburl");
        assertEquals("http://localhost:8080/index.html", url);
        assertEquals(url, AboutActivity.webView.getUrl());
        ShadowWebView web = Shadows.shadowOf((WebView) AboutActivity.webView.getView());
        for (String name : new String[]{"weixinjs", "imagelistner", "App9vCom", "YdbOpenJs"}) {
            assertTrue(name, web.getJavascriptInterface(name) instanceof AboutActivity.Javascript);
        }

        AboutActivity.webView.loadUrl("http://localhost:8080/detail.html"); // a link in the page
        ShadowLooper.idleMainLooper();
        ((AboutActivity.Javascript) web.getJavascriptInterface("App9vCom")).GoBack();
        ShadowLooper.idleMainLooper();
        assertEquals(url, AboutActivity.webView.getUrl());
    }

    @Test
    public void aLongPressedPictureGetsThePageCookieOnlyFromThePageHost() throws Exception {
        java.util.Map<String, String> cookies = NewAboutActivityTest.cookiesForPictures(() -> Pages.tabPage(Pages.startProgram()));
        assertEquals("sid=7", cookies.get("shop.example.org"));
        assertEquals("none", cookies.get("pics.example.net"));
    }

    @Test
    public void aPopUpSettingWithoutItsCountLeavesTheOtherSettingsOfTheUrl() {
        Pages.startProgram();
        AboutActivity.webView.loadUrl("http://localhost:8080/list.html?YDBSetHeadBar=1&YDBPopUp=2&YDBSetTitle=Orders"); // a link in the page
        ShadowLooper.idleMainLooper();
        assertEquals("Orders", BaseActivity.maintitle.getText().toString());
    }

    @Test
    public void aPageWithAnExpiredCertificateIsCancelledWhenNoPromptIsConfigured() {
        Pages.startProgram(); // newstring.xml: IsSsl 0
        WebView web = (WebView) AboutActivity.webView.getView();
        boolean[] cancelled = {false};
        Shadows.shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, new SslError(SslError.SSL_EXPIRED, new SslCertificate("localhost", "localhost", new Date(0), new Date(1)), "https://localhost/"));
        assertTrue(cancelled[0]);
    }
}
