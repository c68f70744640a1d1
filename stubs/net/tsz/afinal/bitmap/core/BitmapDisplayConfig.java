// Stand-in for afinal's BitmapDisplayConfig (image loading library, not rebuilt): type only.
package net.tsz.afinal.bitmap.core;

public class BitmapDisplayConfig {
}
