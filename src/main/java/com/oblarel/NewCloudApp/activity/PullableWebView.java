package com.oblarel.NewCloudApp.activity;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view of the pages (layout id pull_refresh_webview). Tells the pull-to-refresh
 * layout whether the page is scrolled to its top (pull down) or to its bottom (pull up).
 * The page scrolls inside X5, so the web scroll position and the scaled content height are used.
 */
public class PullableWebView extends WebView {

    public PullableWebView(Context context) {
        super(context);
    }

    public PullableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean canPullDown() {
        return getWebScrollY() == 0;
    }

    public boolean canPullUp() {
        return getWebScrollY() >= Math.floor(getContentHeight() * getScale()) - getHeight();
    }
}
