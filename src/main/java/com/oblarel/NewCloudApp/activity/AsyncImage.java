package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Loads the pictures of the image viewer: a bitmap already loaded comes back at once, otherwise
 * it is downloaded on a thread and handed to the callback on the UI thread (null on failure).
 */
public class AsyncImage {
    private Activity activity;
    private HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

    public AsyncImage(Activity activity) {
        this.activity = activity;
    }

    public Bitmap loaDrawable(final String imageUrl, final ImageCallBack imageCallBack) {
        SoftReference<Bitmap> softReference = imageCache.get(imageUrl);
        if (softReference != null && softReference.get() != null) {
            return softReference.get();
        }
        new Thread() {
            @Override
            public void run() {
                final Bitmap bitmap = loadImageFromUrl(imageUrl);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
                        }
                        imageCallBack.imageLoaded(bitmap);
                    }
                });
            }
        }.start();
        return null;
    }

    private Bitmap loadImageFromUrl(String imageUrl) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(imageUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public interface ImageCallBack {
        void imageLoaded(Bitmap bitmap);
    }
}
