package com.oblarel.NewCloudApp.activity;

import android.app.Activity;

/**
 * Image loader of the image viewer; the viewer only creates it (its pictures come through AsyncImage).
 */
public class ImageLoder1 {
    private Activity activity;

    public ImageLoder1(Activity activity) {
        this.activity = activity;
    }
}
