/*
 * The media picker's image engine for this app: loads a picture into a view through Glide 4.
 */
package com.oblarel.NewCloudApp.utility;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import me.bzcoder.mediapicker.engine.ImageEngine;

public class Glide4Engine implements ImageEngine {

    @Override
    public void loadImage(Context context, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).into(imageView);
    }
}
