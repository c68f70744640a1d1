package com.oblarel.NewCloudApp.filedir;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes text files in a given encoding.
 */
public class ReadFromFile {

    /** The whole text of the file at path, decoded with encoding. */
    public static String read(String path, String encoding) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            return bytes.toString(encoding);
        } finally {
            in.close();
        }
    }

    /** Replaces the content of the file at path with text (file and folders made as needed); false on failure. */
    public static boolean write(String path, String text, String encoding) {
        OutputStream out = null;
        try {
            byte[] data = text.getBytes(encoding);
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
