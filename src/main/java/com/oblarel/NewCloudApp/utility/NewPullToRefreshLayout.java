package com.oblarel.NewCloudApp.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.oblarel.NewCloudApp.activity.NewAboutActivity;

/**
 * The pull-to-refresh layout of NewAboutActivity, which can also be swiped away: a swipe to the
 * right that starts at the left edge of the touch view drags the layout along; let go past a
 * third of its width, it slides out and the OnSildingFinishListener is told (the page closes),
 * otherwise it slides back. Drag refresh follows NewAboutActivity.isrefresh and a NewMyListener.
 */
public class NewPullToRefreshLayout extends PullToRefreshLayout {

    public interface OnSildingFinishListener {
        void onSildingFinish();
    }

    private NewMyListener mNewListener;
    private OnSildingFinishListener onSildingFinishListener;
    private View touchView;
    private int slideTouchSlop;
    private float edgeSize;
    private float downX;
    private float downRawY;
    private boolean canSlide;
    private boolean isSliding;

    public NewPullToRefreshLayout(Context context) {
        super(context);
        initSlide(context);
    }

    public NewPullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSlide(context);
    }

    public NewPullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSlide(context);
    }

    private void initSlide(Context context) {
        slideTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                getResources().getDisplayMetrics());
    }

    public void setOnRefreshListener(NewMyListener listener) {
        mNewListener = listener;
    }

    public void setOnSildingFinishListener(OnSildingFinishListener onSildingFinishListener) {
        this.onSildingFinishListener = onSildingFinishListener;
    }

    /**
     * The view whose left edge starts the swipe that closes the page.
     */
    public void setTouchView(View touchView) {
        this.touchView = touchView;
    }

    @Override
    protected boolean canRefresh() {
        return mNewListener != null && !NewAboutActivity.isrefresh;
    }

    @Override
    protected void onRefresh() {
        mNewListener.onRefresh(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downRawY = ev.getRawY();
                isSliding = false;
                canSlide = false;
                if (touchView != null && onSildingFinishListener != null) {
                    int[] location = new int[2];
                    touchView.getLocationOnScreen(location);
                    canSlide = downX >= location[0] && downX - location[0] < edgeSize
                            && downRawY >= location[1] && downRawY < location[1] + touchView.getHeight();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                if (!isSliding && canSlide && !isPulling()
                        && dx > slideTouchSlop && dx > Math.abs(ev.getRawY() - downRawY)) {
                    isSliding = true;
                    // the content stops following this gesture
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (isSliding) {
                    setTranslationX(Math.max(0, dx));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isSliding) {
                    isSliding = false;
                    if (getTranslationX() > getWidth() / 3f) {
                        animate().translationX(getWidth()).setDuration(200).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animate().setListener(null);
                                onSildingFinishListener.onSildingFinish();
                            }
                        }).start();
                    } else {
                        animate().translationX(0).setDuration(200).setListener(null).start();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
