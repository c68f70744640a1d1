package com.oblarel.NewCloudApp.wxpay;

import android.util.Xml;

import org.apache.http.NameValuePair;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WeChat Pay (v2 API) helpers: nonce, timestamp, MD5 signs, and the XML exchanged with the pay server.
 */
public class Util {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** A random 32-character hex string. */
    public static String genNonceStr() {
        return md5(String.valueOf(RANDOM.nextLong()));
    }

    /** Seconds since the epoch. */
    public static long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Sign of the unified-order request: upper-case MD5 of "k1=v1&...&kn=vn&key=apiKey", in list
     * order (callers add the keys in ASCII order), leaving out empty values.
     */
    public static String genPackageSign(List<NameValuePair> params, String apiKey) {
        return sign(params, apiKey);
    }

    /** Sign of the client pay request (PayReq); same algorithm as genPackageSign. */
    public static String genAppSign(List<NameValuePair> params, String apiKey) {
        return sign(params, apiKey);
    }

    /** "<xml><k1>v1</k1>...</xml>". */
    public static String toXml(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder("<xml>");
        for (NameValuePair pair : params) {
            sb.append('<').append(pair.getName()).append('>')
                    .append(escape(pair.getValue()))
                    .append("</").append(pair.getName()).append('>');
        }
        sb.append("</xml>");
        return sb.toString();
    }

    /** POSTs body (UTF-8 XML) to url; the response bytes, or an empty array on failure. */
    public static byte[] httpPost(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, len);
                }
            } finally {
                in.close();
            }
            return bytes.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** The child elements of the root <xml> element as a map; empty when the text is not such XML. */
    public static Map<String, String> decodeXml(String content) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                    String name = parser.getName();
                    map.put(name, parser.nextText());
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of text. */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String sign(List<NameValuePair> params, String apiKey) {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : params) {
            // the pay server leaves empty values out of the sign
            if (pair.getValue() == null || pair.getValue().length() == 0) {
                continue;
            }
            sb.append(pair.getName()).append('=').append(pair.getValue()).append('&');
        }
        sb.append("key=").append(apiKey);
        return md5(sb.toString()).toUpperCase();
    }

    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
