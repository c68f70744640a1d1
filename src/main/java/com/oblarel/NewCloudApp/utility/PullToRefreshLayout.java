package com.oblarel.NewCloudApp.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.PullableWebView;

/**
 * A RelativeLayout around the page's PullableWebView that refreshes the page when it is pulled
 * down from its top: a head view (built here) comes into sight above the content, and when the
 * user lets go after pulling it fully out, the listener's onRefresh is called and the head stays
 * until refreshFinish. Pulling is off while there is no listener or the page turned drag refresh
 * off (AboutActivity.isrefresh).
 */
public class PullToRefreshLayout extends RelativeLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int INIT = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    private static final int DONE = 4;

    /** The content moves this many times slower than the finger. */
    private static final float RESISTANCE = 2f;

    private MyListener mListener;
    private int state = INIT;
    private LinearLayout headView;
    private ProgressBar headProgress;
    private TextView headText;
    private float refreshDist;
    private int touchSlop;
    private float pullDownY;
    private float downY;
    private float lastY;
    private boolean isPulling;
    private ValueAnimator animator;

    public PullToRefreshLayout(Context context) {
        super(context);
        initView(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDist = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        headView = new LinearLayout(context);
        headView.setOrientation(LinearLayout.HORIZONTAL);
        headView.setGravity(Gravity.CENTER);
        int progressSize = (int) (refreshDist / 3);
        headProgress = new ProgressBar(context);
        headProgress.setVisibility(View.GONE);
        headView.addView(headProgress, new LinearLayout.LayoutParams(progressSize, progressSize));
        headText = new TextView(context);
        headText.setPadding(progressSize / 2, 0, 0, 0);
        headView.addView(headText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // added first, so the children of the layout file come after it and cover it
        addView(headView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) refreshDist));
        applyPull();
    }

    public void setOnRefreshListener(MyListener listener) {
        mListener = listener;
    }

    /**
     * Ends a refresh: shows its result (SUCCEED or FAIL) for a moment, then hides the head.
     * Does nothing when no refresh is running.
     */
    public void refreshFinish(int refreshResult) {
        if (state != REFRESHING) {
            return;
        }
        state = DONE;
        headProgress.setVisibility(View.GONE);
        headText.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == DONE) {
                    animateTo(0);
                }
            }
        }, 500);
    }

    /** Whether a pull may start now. */
    protected boolean canRefresh() {
        return mListener != null && !AboutActivity.isrefresh;
    }

    /** Tells the listener that the user asked for a refresh. */
    protected void onRefresh() {
        mListener.onRefresh(this);
    }

    /** Whether a pull gesture is under way. */
    protected boolean isPulling() {
        return isPulling;
    }

    private boolean canPullDown() {
        PullableWebView pullable = findPullable(this);
        return pullable != null && pullable.canPullDown();
    }

    private PullableWebView findPullable(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof PullableWebView) {
                return (PullableWebView) child;
            }
            if (child instanceof ViewGroup && child != headView) {
                PullableWebView found = findPullable((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                isPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                if (!isPulling) {
                    lastY = y;
                    if (state == INIT && y - downY > touchSlop && canRefresh() && canPullDown()) {
                        isPulling = true;
                        // the content stops following this gesture
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                    break;
                }
                pullDownY = Math.max(0, pullDownY + (y - lastY) / RESISTANCE);
                lastY = y;
                if (pullDownY == 0) {
                    // pushed back to the top: the content takes the gesture again
                    isPulling = false;
                    state = INIT;
                    applyPull();
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    super.dispatchTouchEvent(down);
                    down.recycle();
                    return true;
                }
                state = pullDownY >= refreshDist ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                applyPull();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isPulling) {
                    isPulling = false;
                    if (state == RELEASE_TO_REFRESH) {
                        state = REFRESHING;
                        applyPull();
                        animateTo(refreshDist);
                        onRefresh();
                    } else {
                        animateTo(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(pullDownY, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pullDownY = (Float) animation.getAnimatedValue();
                applyPull();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (pullDownY == 0 && state != REFRESHING) {
                    state = INIT;
                    applyPull();
                }
            }
        });
        animator.start();
    }

    /** Moves the head and the content to the current pull distance and labels the head. */
    private void applyPull() {
        headView.setTranslationY(pullDownY - refreshDist);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headView) {
                child.setTranslationY(pullDownY);
            }
        }
        switch (state) {
            case INIT:
            case PULL_TO_REFRESH:
                headProgress.setVisibility(View.GONE);
                headText.setText("下拉刷新");
                break;
            case RELEASE_TO_REFRESH:
                headProgress.setVisibility(View.GONE);
                headText.setText("释放立即刷新");
                break;
            case REFRESHING:
                headProgress.setVisibility(View.VISIBLE);
                headText.setText("正在刷新...");
                break;
        }
    }
}
