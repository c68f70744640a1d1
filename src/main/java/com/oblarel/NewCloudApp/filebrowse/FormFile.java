package com.oblarel.NewCloudApp.filebrowse;

import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * One file part of a multipart/form-data request.
 */
public class FormFile {

    private String fieldName;
    private File file;
    private String fileName;
    private String contentType;

    /**
     * @param fieldName form field name of the part
     * @param file      the file to send
     * @param fileName  file name sent to the server; null = the file's own name
     * @param type      a content type ("image/png") or a file extension ("png"); null = unknown
     */
    public FormFile(String fieldName, File file, String fileName, String type) {
        this.fieldName = fieldName;
        this.file = file;
        this.fileName = fileName != null ? fileName : file.getName();
        if (type != null && !type.contains("/")) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
        }
        this.contentType = type != null ? type : "application/octet-stream";
    }

    public String getFieldName() {
        return fieldName;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getContentType() {
        return contentType;
    }
}
