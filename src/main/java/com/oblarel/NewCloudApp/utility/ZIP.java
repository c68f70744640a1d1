package com.oblarel.NewCloudApp.utility;

import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.io.IOException;

/**
 * Unpacks a downloaded zip (the skin pictures) into a folder.
 */
public class ZIP {

    /**
     * Extracts every entry of zipFile into folderPath, keeping the entries' paths.
     */
    public void upZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try (ZipFile zip = new ZipFile(zipFile)) {
            zip.extractAll(folderPath);
        }
    }
}
