// Stand-in for the king.photo album's image item (album picker library, not rebuilt): one chosen picture by its file path.
package com.king.photo.util;

public class ImageItem {

    public String imagePath;
}
