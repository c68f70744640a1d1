package com.oblarel.NewCloudApp.filedir;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Zips and unzips files for the web pages' file bridge (zip4j).
 */
public class CompressUtil {

    /**
     * Adds the listed files (deflate) to the zip file zipFilePath, which is made if needed, encrypted
     * (AES) with password when one is given (null or empty = none).
     * Returns true when done; throws ZipException when a file cannot be added.
     */
    public static boolean AddFilesDeflateComp(ArrayList<String> filePaths, String zipFilePath, String password) throws ZipException {
        List<File> files = new ArrayList<File>();
        for (String path : filePaths) {
            files.add(new File(path));
        }
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(CompressionMethod.DEFLATE);
        parameters.setCompressionLevel(CompressionLevel.NORMAL);
        ZipFile zip = new ZipFile(zipFilePath);
        if (password != null && password.length() > 0) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.AES);
            zip.setPassword(password.toCharArray());
        }
        zip.addFiles(files, parameters);
        return true;
    }

    /**
     * Extracts the zip file into destDir, with password when the zip is encrypted (null or empty
     * = none). Returns the paths of the extracted files.
     */
    public static String[] unzip(String zipFile, String destDir, String password) throws ZipException {
        ZipFile zip = new ZipFile(zipFile);
        if (!zip.isValidZipFile()) {
            throw new ZipException("not a valid zip file: " + zipFile);
        }
        if (zip.isEncrypted() && password != null && password.length() > 0) {
            zip.setPassword(password.toCharArray());
        }
        zip.extractAll(destDir);
        List<String> paths = new ArrayList<String>();
        for (FileHeader header : zip.getFileHeaders()) {
            if (!header.isDirectory()) {
                paths.add(new File(destDir, header.getFileName()).getPath());
            }
        }
        return paths.toArray(new String[0]);
    }
}
