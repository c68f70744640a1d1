// Stand-in for myzxing's CameraManager (camera scanner, a device, not rebuilt): type only.
package com.zf.myzxing.camera;

public class CameraManager {
}
