// Stand-in for the king.photo album's Bimp (album picker library, not rebuilt): holds the pictures chosen in the album.
package com.king.photo.util;

import java.util.ArrayList;
import java.util.List;

public class Bimp {

    public static List<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
