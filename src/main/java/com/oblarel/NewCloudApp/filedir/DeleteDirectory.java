package com.oblarel.NewCloudApp.filedir;

import java.io.File;

/**
 * Deletes files and folders.
 */
public class DeleteDirectory {

    /** Deletes dir and everything in it; true on success. */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!deleteDir(child)) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    /** Deletes the file or empty folder at path; true on success. */
    public static boolean doDeleteEmptyDir(String path) {
        return new File(path).delete();
    }
}
