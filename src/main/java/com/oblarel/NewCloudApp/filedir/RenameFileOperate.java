package com.oblarel.NewCloudApp.filedir;

import java.io.File;

/**
 * Renames files and folders.
 */
public class RenameFileOperate {

    /** Renames the folder from to to; true on success. */
    public static boolean renameDirectory(String from, String to) {
        File dir = new File(from);
        return dir.isDirectory() && dir.renameTo(new File(to));
    }

    /** Renames the file from to to; true on success. */
    public static boolean renameFile(String from, String to) {
        File file = new File(from);
        return file.isFile() && file.renameTo(new File(to));
    }
}
