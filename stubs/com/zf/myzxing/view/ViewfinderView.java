// Stand-in for myzxing's ViewfinderView (camera scanner, a device, not rebuilt): a plain View that can be asked to redraw.
package com.zf.myzxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
