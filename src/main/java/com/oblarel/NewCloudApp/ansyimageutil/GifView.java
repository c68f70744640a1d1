package com.oblarel.NewCloudApp.ansyimageutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * A view that plays an animated GIF resource in a loop (the loading spinner of the web pages).
 */
@SuppressWarnings("deprecation")
public class GifView extends View {

    private Movie movie;
    private long movieStart;
    private boolean animating;
    private int showWidth = -1;
    private int showHeight = -1;

    public GifView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws reliably only on a software canvas
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /** Size in pixels at which the GIF is drawn. */
    public void setShowDimension(int width, int height) {
        if (width > 0 && height > 0) {
            showWidth = width;
            showHeight = height;
            requestLayout();
        }
    }

    /** Loads the GIF from a drawable or raw resource. */
    public void setGifImage(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            movie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    /** Starts playing the GIF. */
    public void showAnimation() {
        animating = true;
        movieStart = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int w = showWidth > 0 ? showWidth : movie.width();
        int h = showHeight > 0 ? showHeight : movie.height();
        w += getPaddingLeft() + getPaddingRight();
        h += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        int duration = movie.duration();
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        movie.setTime(animating && duration > 0 ? (int) ((now - movieStart) % duration) : 0);
        int w = showWidth > 0 ? showWidth : movie.width();
        int h = showHeight > 0 ? showHeight : movie.height();
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        if (movie.width() > 0 && movie.height() > 0) {
            canvas.scale((float) w / movie.width(), (float) h / movie.height());
        }
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (animating && getVisibility() == VISIBLE) {
            invalidate();
        }
    }
}
