package com.oblarel.NewCloudApp.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loading gif view type of the web pages (declared as a field there, never drawn in code).
 */
public class TypegifView extends View {

    public TypegifView(Context context) {
        super(context);
    }

    public TypegifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
