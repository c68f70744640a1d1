package com.oblarel.NewCloudApp.utility;

/**
 * Refresh listener of NewPullToRefreshLayout, the counterpart of MyListener.
 */
public class NewMyListener {

    /**
     * Called on the UI thread when the user has pulled the page down far enough and let go.
     */
    public void onRefresh(NewPullToRefreshLayout pullToRefreshLayout) {
    }
}
