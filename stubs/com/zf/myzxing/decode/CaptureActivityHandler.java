// Stand-in for myzxing's CaptureActivityHandler (camera scanner, a device, not rebuilt): the scanner's Handler type.
package com.zf.myzxing.decode;

import android.os.Handler;

public class CaptureActivityHandler extends Handler {
}
