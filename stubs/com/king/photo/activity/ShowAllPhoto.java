// Stand-in for the king.photo album's ShowAllPhoto screen (album picker library, not rebuilt): only its "chosen" mark; the album here is AlbumActivity alone.
package com.king.photo.activity;

public class ShowAllPhoto {

    public static boolean ischoosed;
}
