package com.oblarel.NewCloudApp.ansyimageutil;

import android.os.Environment;

/**
 * Where camera photos and cropped images are saved.
 */
public class FileManager {

    /**
     * Directory (no trailing slash) for camera photos and cropped images. It lies in shared
     * storage, which the camera_photos FileProvider (xml/file_paths, external-path ".") covers.
     */
    public static String getSaveFilePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
    }
}
