// Stand-in for myzxing's ResultActivity (scanner library, not rebuilt): shows the scanned text given as extra "saveresult".
package com.zf.myzxing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("saveresult"));
        setContentView(text);
    }
}
