// Stand-in for myzxing's InactivityTimer (camera scanner, a device, not rebuilt): type only.
package com.zf.myzxing.decode;

public class InactivityTimer {
}
