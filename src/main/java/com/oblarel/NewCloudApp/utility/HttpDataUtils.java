package com.oblarel.NewCloudApp.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Plain HTTP requests of the app: the app information JSON and the page's push settings.
 * Both block, so they are called off the UI thread.
 */
public class HttpDataUtils {

    private static final int TIMEOUT = 10 * 1000;

    /**
     * GETs url and returns the response body, or null when the request fails.
     */
    public static String getJsonData(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            return readBody(conn.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Sends the page's push settings: params is the URL the page names, with the settings as its
     * query. The settings are POSTed form-encoded to that URL together with this device's push
     * client id (pref "filename"/"clientid"). Returns the server's answer, "" when the request fails.
     * The callers hand it to the page inside a single-quoted script string ("javascript:cb( '...');"),
     * so quotes, backslashes and line breaks come back escaped.
     */
    public static String PushMsgConnection(String params, Context context) {
        HttpURLConnection conn = null;
        try {
            String url = params.trim();
            String body = "";
            int query = url.indexOf('?');
            if (query >= 0) {
                body = url.substring(query + 1);
                url = url.substring(0, query);
            }
            SharedPreferences prefs = context.getSharedPreferences("filename", Context.MODE_PRIVATE);
            String clientId = prefs.getString("clientid", "").trim();
            if (clientId.length() > 0) {
                body += (body.length() > 0 ? "&" : "") + "clientid=" + URLEncoder.encode(clientId, "UTF-8");
            }
            byte[] data = body.getBytes("UTF-8");
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            return in == null ? "" : readBody(in).replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\r", "\\r").replace("\n", "\\n");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** The whole body of a response, as UTF-8 text; closes the stream. */
    public static String readBody(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
