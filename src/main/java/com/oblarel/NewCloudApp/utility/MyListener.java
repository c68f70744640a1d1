package com.oblarel.NewCloudApp.utility;

/**
 * Refresh listener of PullToRefreshLayout. The pages subclass it and reload themselves in
 * onRefresh; they call refreshFinish on the layout when the page has loaded.
 */
public class MyListener {

    /**
     * Called on the UI thread when the user has pulled the page down far enough and let go.
     */
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    }
}
