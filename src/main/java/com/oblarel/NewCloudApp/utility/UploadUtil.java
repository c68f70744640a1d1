package com.oblarel.NewCloudApp.utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads files with text fields as one multipart/form-data POST over HttpURLConnection, on a
 * worker thread. The listener hears the total size (initUpload), the bytes sent so far
 * (onUploadProcess) and then once the result (onUploadDone): the response body on success,
 * "500" when the server answered HTTP 500, otherwise a text starting with "上传失败".
 * Callbacks come from the worker thread.
 */
public class UploadUtil {

    private static UploadUtil uploadUtil;
    private static int requestTime = 0;

    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";
    private static final String CHARSET = "UTF-8";
    private static final int TIME_OUT = 30 * 1000;
    /** Response code reported when no HTTP answer came back. */
    private static final int UPLOAD_FAILED = -1;

    private OnUploadProcessListener onUploadProcessListener;

    private UploadUtil() {
    }

    public static synchronized UploadUtil getInstance() {
        if (uploadUtil == null) {
            uploadUtil = new UploadUtil();
        }
        return uploadUtil;
    }

    /**
     * Seconds the last upload request took.
     */
    public static int getRequestTime() {
        return requestTime;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
        this.onUploadProcessListener = onUploadProcessListener;
    }

    /**
     * Posts every file of filePaths as a part named fileKey, and each param with a name and a
     * value as a text field, to requestURL.
     */
    public void uploadFile(final String[] filePaths, final String fileKey, final String requestURL,
                           final Map<String, String> params) {
        final OnUploadProcessListener listener = onUploadProcessListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                toUploadFile(filePaths, fileKey, requestURL, params, listener);
            }
        }).start();
    }

    private void toUploadFile(String[] filePaths, String fileKey, String requestURL,
                              Map<String, String> params, OnUploadProcessListener listener) {
        long requestStart = System.currentTimeMillis();
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            ByteArrayOutputStream fields = new ByteArrayOutputStream();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() == null || entry.getValue() == null) {
                        continue;
                    }
                    String part = PREFIX + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
                            + "Content-Type: text/plain; charset=" + CHARSET + LINE_END
                            + LINE_END
                            + entry.getValue() + LINE_END;
                    fields.write(part.getBytes(CHARSET));
                }
            }
            File[] files = new File[filePaths.length];
            byte[][] fileHeads = new byte[filePaths.length][];
            long fileSize = 0;
            long total = fields.size();
            for (int i = 0; i < filePaths.length; i++) {
                files[i] = new File(filePaths[i]);
                String contentType = URLConnection.guessContentTypeFromName(files[i].getName());
                if (contentType == null) {
                    contentType = "application/octet-stream";
                }
                String head = PREFIX + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\""
                        + files[i].getName() + "\"" + LINE_END
                        + "Content-Type: " + contentType + LINE_END
                        + LINE_END;
                fileHeads[i] = head.getBytes(CHARSET);
                fileSize += files[i].length();
                total += fileHeads[i].length + files[i].length() + LINE_END.length();
            }
            byte[] end = (PREFIX + boundary + PREFIX + LINE_END).getBytes(CHARSET);
            total += end.length;

            listener.initUpload((int) fileSize);
            conn = (HttpURLConnection) new URL(requestURL).openConnection();
            conn.setReadTimeout(TIME_OUT);
            conn.setConnectTimeout(TIME_OUT);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", CHARSET);
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setFixedLengthStreamingMode(total);

            OutputStream out = conn.getOutputStream();
            fields.writeTo(out);
            int uploaded = 0;
            byte[] buffer = new byte[8192];
            for (int i = 0; i < files.length; i++) {
                out.write(fileHeads[i]);
                InputStream in = new FileInputStream(files[i]);
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        uploaded += len;
                        listener.onUploadProcess(uploaded);
                    }
                } finally {
                    in.close();
                }
                out.write(LINE_END.getBytes(CHARSET));
            }
            out.write(end);
            out.flush();
            out.close();

            int code = conn.getResponseCode();
            requestTime = (int) ((System.currentTimeMillis() - requestStart) / 1000);
            if (code >= 200 && code < 300) {
                listener.onUploadDone(code, HttpDataUtils.readBody(conn.getInputStream()));
            } else if (code == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                listener.onUploadDone(code, "500");
            } else {
                listener.onUploadDone(code, "上传失败：code=" + code);
            }
        } catch (Exception e) {
            requestTime = (int) ((System.currentTimeMillis() - requestStart) / 1000);
            listener.onUploadDone(UPLOAD_FAILED, "上传失败：error=" + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Progress and result of an upload.
     */
    public interface OnUploadProcessListener {
        /** The upload finished: the HTTP status (or -1) and the server's answer or the failure. */
        void onUploadDone(int responseCode, String message);

        /** Bytes of the files sent so far. */
        void onUploadProcess(int uploadSize);

        /** Total bytes of the files about to be sent. */
        void initUpload(int fileSize);
    }
}
