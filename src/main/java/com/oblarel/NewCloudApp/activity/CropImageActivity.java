package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.oblarel.NewCloudApp.ansyimageutil.FileManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the picture at extra "path" to the page's crop size (extras "width" x "height", as text):
 * the user moves (drag) and resizes (pinch) a frame of that aspect over the picture. On OK the
 * part is scaled to width x height and saved as a JPEG under FileManager.getSaveFilePath();
 * imagepicPath gets its path (null when it could not be made) and flag (started with extra
 * "about") or newflag ("newabout") is set, which the caller's onResume reads to upload it.
 * Cancel finishes without setting them.
 */
public class CropImageActivity extends Activity {
    public static boolean flag;
    public static boolean newflag;
    public static String imagepicPath;

    private Bitmap bitmap;
    private int width;
    private int height;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        width = Integer.parseInt(getIntent().getStringExtra("width"));
        height = Integer.parseInt(getIntent().getStringExtra("height"));
        bitmap = decode(getIntent().getStringExtra("path"));
        if (bitmap == null) {
            done(null);
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        cropView = new CropView(this);
        root.addView(cropView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done(save());
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /**
     * 读取图片，按屏幕大小缩小采样
     */
    private Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int max = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels) * 2;
        int sample = 1;
        while (options.outWidth / sample > max || options.outHeight / sample > max) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 截取选框内的部分，缩放到width x height后保存，返回文件路径
     */
    private String save() {
        try {
            RectF crop = cropView.getCropInBitmap();
            int x = Math.max(0, Math.round(crop.left));
            int y = Math.max(0, Math.round(crop.top));
            int w = Math.min(bitmap.getWidth() - x, Math.round(crop.width()));
            int h = Math.min(bitmap.getHeight() - y, Math.round(crop.height()));
            Bitmap part = Bitmap.createBitmap(bitmap, x, y, Math.max(1, w), Math.max(1, h));
            Bitmap result = Bitmap.createScaledBitmap(part, width, height, true);
            File dir = new File(FileManager.getSaveFilePath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String path = FileManager.getSaveFilePath() + "/" + System.currentTimeMillis() + ".jpg";
            FileOutputStream fos = new FileOutputStream(path);
            result.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void done(String path) {
        imagepicPath = path;
        if (getIntent().hasExtra("about")) {
            flag = true;
        }
        if (getIntent().hasExtra("newabout")) {
            newflag = true;
        }
        finish();
    }

    /**
     * 显示图片和选框：拖动移动选框，双指缩放选框（保持width:height比例）
     */
    private class CropView extends View {
        private RectF imageRect = new RectF();
        private RectF cropRect = new RectF();
        private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Paint shadePaint = new Paint();
        private ScaleGestureDetector scaleDetector;
        private float lastX;
        private float lastY;

        CropView(Context context) {
            super(context);
            framePaint.setColor(Color.WHITE);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            shadePaint.setColor(0x99000000);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float cx = cropRect.centerX();
                    float cy = cropRect.centerY();
                    float w = cropRect.width() * detector.getScaleFactor();
                    float h = cropRect.height() * detector.getScaleFactor();
                    float fit = Math.min(imageRect.width() / w, imageRect.height() / h);
                    if (fit < 1) {
                        w *= fit;
                        h *= fit;
                    }
                    cropRect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
                    moveInside();
                    invalidate();
                    return true;
                }
            });
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float bw = bitmap.getWidth() * scale;
            float bh = bitmap.getHeight() * scale;
            imageRect.set((w - bw) / 2, (h - bh) / 2, (w + bw) / 2, (h + bh) / 2);
            float fit = Math.min(imageRect.width() / width, imageRect.height() / height);
            float cw = width * fit;
            float ch = height * fit;
            cropRect.set(imageRect.centerX() - cw / 2, imageRect.centerY() - ch / 2,
                    imageRect.centerX() + cw / 2, imageRect.centerY() + ch / 2);
        }

        RectF getCropInBitmap() {
            float scale = bitmap.getWidth() / imageRect.width();
            return new RectF((cropRect.left - imageRect.left) * scale, (cropRect.top - imageRect.top) * scale,
                    (cropRect.right - imageRect.left) * scale, (cropRect.bottom - imageRect.top) * scale);
        }

        private void moveInside() {
            float dx = 0;
            float dy = 0;
            if (cropRect.left < imageRect.left) {
                dx = imageRect.left - cropRect.left;
            } else if (cropRect.right > imageRect.right) {
                dx = imageRect.right - cropRect.right;
            }
            if (cropRect.top < imageRect.top) {
                dy = imageRect.top - cropRect.top;
            } else if (cropRect.bottom > imageRect.bottom) {
                dy = imageRect.bottom - cropRect.bottom;
            }
            cropRect.offset(dx, dy);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, imageRect, null);
            Path shade = new Path();
            shade.setFillType(Path.FillType.EVEN_ODD);
            shade.addRect(imageRect, Path.Direction.CW);
            shade.addRect(cropRect, Path.Direction.CW);
            canvas.drawPath(shade, shadePaint);
            canvas.drawRect(cropRect, framePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            scaleDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_POINTER_DOWN:
                    lastX = -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                        if (lastX >= 0) {
                            cropRect.offset(event.getX() - lastX, event.getY() - lastY);
                            moveInside();
                            invalidate();
                        }
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    break;
            }
            return true;
        }
    }
}
