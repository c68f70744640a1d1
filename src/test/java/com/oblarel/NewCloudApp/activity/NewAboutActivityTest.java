package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblarel.NewCloudApp.appbywta.R;
import com.sun.net.httpserver.HttpServer;
import com.oblarel.NewCloudApp.utility.Detail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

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

    @Test
    public void aPopUpSettingWithoutItsCountLeavesTheOtherSettingsOfTheUrl() {
        NewAboutActivity page = Pages.window("http://127.0.0.1:9/page.html?YDBSetTitle=Orders&YDBPopUp=2").get();
        assertEquals("Orders", ((TextView) page.findViewById(R.id.iv_title)).getText().toString());
    }

    @Test
    public void aLongPressedPictureGetsThePageCookieOnlyFromThePageHost() throws Exception {
        Map<String, String> cookies = cookiesForPictures(() -> Pages.window("http://127.0.0.1:9/start.html").get());
        assertEquals("sid=7", cookies.get("shop.example.org"));
        assertEquals("none", cookies.get("pics.example.net"));
    }

    /**
     * Opens a container (the supplier starts it), shows it a page of shop.example.org with a cookie, and
     * long-presses a picture of that host and one of another: gives the Cookie header each host got ("none").
     */
    static Map<String, String> cookiesForPictures(Supplier<Activity> open) throws Exception {
        Map<String, String> cookies = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            cookies.put(exchange.getRequestURI().getHost(), cookie == null ? "none" : cookie);
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        Properties saved = (Properties) System.getProperties().clone();
        try { // both hosts reach this server through the JVM's proxy settings
            System.getProperties().putAll(Map.of("http.proxyHost", "127.0.0.1",
                    "http.proxyPort", String.valueOf(server.getAddress().getPort()), "http.nonProxyHosts", ""));
            Activity container = open.get();
            WebView web = (WebView) (container instanceof AboutActivity ? AboutActivity.webView : NewAboutActivity.webView).getView();
            String url = "http://shop.example.org/page.html";
            android.webkit.CookieManager.getInstance().setCookie(url, "sid=7");
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            View.OnLongClickListener press = ReflectionHelpers.getField(
                    ReflectionHelpers.callInstanceMethod(View.class, web, "getListenerInfo"), "mOnLongClickListener");
            for (String picture : new String[]{"http://shop.example.org/a.png", "http://pics.example.net/b.png"}) {
                shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, picture));
                press.onLongClick(web); // the picture is fetched to look for a QR code in it
                for (long end = System.currentTimeMillis() + 10000; !cookies.containsKey(Uri.parse(picture).getHost())
                        && System.currentTimeMillis() < end; ) Thread.sleep(20);
            }
            return cookies;
        } finally {
            System.setProperties(saved);
            server.stop(0);
        }
    }

    @Test
    public void aConfigWithoutUserAgentTypeGivesThePageTheDefaultAgent() {
        Pages.startProgram();
        Detail.getCache(null).get(0).remove("UserAgentType");
        Robolectric.buildActivity(NewAboutActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewAboutActivity.class).putExtra("weburl", "http://localhost:8080/news.html")).setup();
        String agent = NewAboutActivity.webView.getSettings().getUserAgentString();
        assertTrue(agent, agent.endsWith(" CK 2.0"));
    }
}
