package com.oblarel.NewCloudApp.wxpay;

import android.content.Context;

import com.oblarel.NewCloudApp.utility.HttpDataUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP calls of the WeChat login. Blocking: callers run them off the UI thread.
 */
public class HttpUtil {

    /** GET url; the response body, or null on failure or a status other than 200. */
    public static String httpsGet(String url) {
        return HttpDataUtils.getJsonData(url);
    }

    /**
     * Posts the WeChat login result to the site's accessUrl as a form:
     * openid, data (user info JSON, or the access token), tokeninfo (access token JSON, or "false"),
     * appid (the site's WeChat token, may be empty), timestamp (seconds) and
     * sign = MD5(openid + timestamp + signKey), upper case.
     * Returns the response body, or "error" on failure or a status other than 200.
     */
    public static String httpUrlConnection(String accessUrl, String data, String openId, Context context,
                                           String signKey, String tokenInfo, String wxToken) {
        HttpURLConnection conn = null;
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = Util.md5(openId + timestamp + signKey).toUpperCase();
            String body = "openid=" + encode(openId)
                    + "&data=" + encode(data)
                    + "&tokeninfo=" + encode(tokenInfo)
                    + "&appid=" + encode(wxToken)
                    + "&timestamp=" + timestamp
                    + "&sign=" + sign;
            conn = (HttpURLConnection) new URL(accessUrl).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "error";
            }
            return HttpDataUtils.readBody(conn.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String encode(String value) throws Exception {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
