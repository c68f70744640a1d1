// Stand-in for the media picker's image engine type (media picker library, not rebuilt): how the picker loads a picture into a view.
package me.bzcoder.mediapicker.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, ImageView imageView, Uri uri);
}
