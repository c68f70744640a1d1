package com.oblarel.NewCloudApp.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar (max 100) that draws the current percentage after the reached part.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private static final int REACHED_COLOR = 0xFF2F8CEB;
    private static final int UNREACHED_COLOR = 0xFFD3D6DA;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        barHeight = dp(2);
        textOffset = dp(6);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        paint.setStrokeWidth(barHeight);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            float textHeight = paint.descent() - paint.ascent();
            height = (int) (Math.max(barHeight, textHeight) + getPaddingTop() + getPaddingBottom());
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int realWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        canvas.save();
        canvas.translate(getPaddingLeft(), getHeight() / 2f);

        String text = getProgress() + "%";
        float textWidth = paint.measureText(text);
        float progressX = realWidth * (getMax() > 0 ? getProgress() * 1.0f / getMax() : 0);
        boolean reachedEnd = false;
        if (progressX + textWidth > realWidth) {
            progressX = realWidth - textWidth;
            reachedEnd = true;
        }
        float reachedEndX = progressX - textOffset / 2;
        if (reachedEndX > 0) {
            paint.setColor(REACHED_COLOR);
            canvas.drawLine(0, 0, reachedEndX, 0, paint);
        }
        paint.setColor(REACHED_COLOR);
        canvas.drawText(text, progressX, -(paint.descent() + paint.ascent()) / 2, paint);
        if (!reachedEnd) {
            float unreachedStartX = progressX + textWidth + textOffset / 2;
            paint.setColor(UNREACHED_COLOR);
            canvas.drawLine(unreachedStartX, 0, realWidth, 0, paint);
        }
        canvas.restore();
    }
}
