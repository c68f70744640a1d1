package com.oblarel.NewCloudApp.utility;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * In a translucent status bar or full screen window adjustResize does not shrink the page for the
 * soft keyboard (Android issue 5497). This keeps the content's child as tall as the part of the
 * window the keyboard leaves visible. With isNavigationBar (phones whose window reaches under the
 * navigation bar) the child also stops at the navigation bar while the keyboard is hidden.
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(View content, boolean isNavigationBar) {
        new AndroidBug5497Workaround(content, isNavigationBar);
    }

    private final View mContent;
    private final View mChildOfContent;
    private final ViewGroup.LayoutParams mChildParams;
    private final int mOriginalHeight;
    private final boolean mIsNavigationBar;
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(View content, boolean isNavigationBar) {
        mContent = content;
        mIsNavigationBar = isNavigationBar;
        mChildOfContent = ((ViewGroup) content).getChildAt(0);
        mChildParams = mChildOfContent.getLayoutParams();
        mOriginalHeight = mChildParams.height;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        mContent.getLocationOnScreen(location);
        int usableHeightNow = visible.bottom - location[1];
        if (usableHeightNow != usableHeightPrevious) {
            int fullHeight = mContent.getHeight();
            if (fullHeight - usableHeightNow > fullHeight / 4) {
                // the keyboard is showing
                mChildParams.height = usableHeightNow;
            } else if (mIsNavigationBar) {
                mChildParams.height = usableHeightNow;
            } else {
                mChildParams.height = mOriginalHeight;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
