package com.oblarel.NewCloudApp.filebrowse;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends text fields and files to a server as one multipart/form-data POST.
 */
public class SocketHttpRequester {

    private static final String BOUNDARY = "----FormBoundary7MA4YWxkTrZu0gW";
    private static final String LINE_END = "\r\n";

    /**
     * Posts params (text fields) and files to url. Returns a map with "msg" (response body),
     * "Content-Type" (response content type, "" when none) and "code" (HTTP status).
     */
    public static Map<String, String> post(String url, Map<String, String> params, FormFile[] files) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(60000);
            conn.setRequestMethod("POST");
            conn.setChunkedStreamingMode(8192);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() == null || entry.getValue() == null) {
                        continue;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("--").append(BOUNDARY).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"")
                            .append(entry.getKey()).append("\"").append(LINE_END);
                    sb.append("Content-Type: text/plain; charset=UTF-8").append(LINE_END);
                    sb.append(LINE_END);
                    sb.append(entry.getValue()).append(LINE_END);
                    out.write(sb.toString().getBytes("UTF-8"));
                }
            }
            if (files != null) {
                for (FormFile formFile : files) {
                    if (formFile == null) {
                        continue;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("--").append(BOUNDARY).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(formFile.getFieldName())
                            .append("\"; filename=\"").append(formFile.getFileName()).append("\"").append(LINE_END);
                    sb.append("Content-Type: ").append(formFile.getContentType()).append(LINE_END);
                    sb.append(LINE_END);
                    out.write(sb.toString().getBytes("UTF-8"));
                    InputStream in = new FileInputStream(formFile.getFile());
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        in.close();
                    }
                    out.write(LINE_END.getBytes("UTF-8"));
                }
            }
            out.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
            out.flush();
            out.close();

            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        body.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
            }
            String contentType = conn.getContentType();
            Map<String, String> result = new HashMap<String, String>();
            result.put("msg", body.toString("UTF-8"));
            result.put("Content-Type", contentType != null ? contentType : "");
            result.put("code", String.valueOf(code));
            return result;
        } finally {
            conn.disconnect();
        }
    }
}
