package com.oblarel.NewCloudApp.ansyimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Reads local images and makes resized JPEG copies of picked images for cropping and uploading.
 */
public class GetImage {

    /** Longest side of the copy made by DisplayImage. */
    private static final int MAX_SIDE = 1280;

    private Context context;

    public GetImage(Context context) {
        this.context = context;
    }

    /**
     * Decodes a local image file (skin images); null when it does not exist or cannot be decoded.
     */
    public Bitmap getimage(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Makes a JPEG copy of the image at path whose longest side is at most MAX_SIDE.
     * Returns the copy, or null when the image cannot be read or written.
     */
    public File DisplayImage(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return null;
            }
            File file = save(bitmap);
            bitmap.recycle();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Scales the image at path to fit in width x height (keeping its aspect ratio), turns it by
     * rotate degrees and saves it as a JPEG. Returns the new file's path, or the given path when
     * the image cannot be read or written.
     */
    public String displayImage(String path, int width, int height, String rotate) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (width > 0 && height > 0
                    && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return path;
            }
            Matrix matrix = new Matrix();
            if (width > 0 && height > 0) {
                float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
                if (scale < 1f) {
                    matrix.postScale(scale, scale);
                }
            }
            float degrees = rotate == null ? 0f : Float.parseFloat(rotate);
            if (degrees != 0f) {
                matrix.postRotate(degrees);
            }
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            File file = save(result);
            if (result != bitmap) {
                result.recycle();
            }
            bitmap.recycle();
            return file != null ? file.getPath() : path;
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        } catch (OutOfMemoryError e) {
            return path;
        }
    }

    private File save(Bitmap bitmap) throws Exception {
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
        } finally {
            out.close();
        }
        return file;
    }
}
