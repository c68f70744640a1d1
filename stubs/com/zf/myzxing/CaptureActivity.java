// Stand-in for myzxing's CaptureActivity (camera scanner, a device, not rebuilt): takes the scan result from the extra "result", as no camera is driven.
package com.zf.myzxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    /** Set when a scan started with the extra "DoWithScan" has a result. */
    public static boolean flag;
    /** Set when a scan started with the extra "NewDoWithScan" has a result. */
    public static boolean newflag;
    /** The text of the last scan. */
    public static String results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String result = intent.getStringExtra("result");
        if (result != null) {
            results = result;
            if (intent.hasExtra("DoWithScan")) {
                flag = true;
            } else if (intent.hasExtra("NewDoWithScan")) {
                newflag = true;
            } else {
                // no page waits for it: show the text
                Intent show = new Intent(this, ResultActivity.class);
                show.putExtra("saveresult", result);
                startActivity(show);
            }
            finish();
            return;
        }
        TextView text = new TextView(this);
        text.setText("No camera scanner in this build.");
        setContentView(text);
    }
}
