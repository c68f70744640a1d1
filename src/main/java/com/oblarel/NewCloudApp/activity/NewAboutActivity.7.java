package com.oblarel.NewCloudApp.activity;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.filebrowse.FormFile;
import com.oblarel.NewCloudApp.filebrowse.SocketHttpRequester;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.oblarel.NewCloudApp.wxpay.HttpUtil;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NewAboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {
    RelativeLayout back_layout;
    public static PullableWebView webView = null;

    private boolean hasSurface;

    public static boolean isWXLogin = false;

    String WX_APP_ID;
    IWXAPI loginmsgApi;
    public static String WX_CODE = "";
    String returnDataTypes = "";
    String accessUrls = "";

    Activity activity;

    public static String WX_APP_IDS = "";
    public static String WX_API_KEYS = "";

    ArrayList<String> list;
    ArrayList<String> picPathList;
    File file;

    private void loadWXUserInfo() {

        if (returnDataTypes.equalsIgnoreCase("2")) {
            if (accessUrls.contains("?")) {
                accessUrls = accessUrls + "&code=" + WX_CODE;
            } else {
                accessUrls = accessUrls + "?code=" + WX_CODE;
            }
            Log.i("abouttag", accessUrls + "---");
            webView.loadUrl(accessUrls);
        } else {
            new AsyncTask<Integer, Integer, String>() {
                String openId = "";
                String isweixinstr = "";
                String wxtoken = "";

                @Override
                protected String doInBackground(Integer... integers) {
                    WX_APP_IDS = getResources().getString(R.string.WX_APP_ID);
                    WX_API_KEYS = getResources().getString(R.string.WX_SECRET);
                    String access_tokenjs;
                    String userInfojs = null;
                    String access_token = "";
                    String url_token = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WX_APP_IDS + "&secret=" + WX_API_KEYS + "&code=" + WX_CODE + "&grant_type=authorization_code";
                    access_tokenjs = HttpUtil.httpsGet(url_token);
                    if (access_tokenjs != null) {
                        com.alibaba.fastjson.JSONObject access_tokenobj = JSON.parseObject(access_tokenjs);
                        access_token = access_tokenobj.getString("access_token");
                        openId = access_tokenobj.getString("openid");
                        String url_userinfo = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openId;
                        userInfojs = HttpUtil.httpsGet(url_userinfo);
                    }
                    isWXLogin = false;
                    SharedPreferences shared = getSharedPreferences("filename", Context.MODE_MULTI_PROCESS);
                    String sgmd5 = shared.getString("SignKey", "");
                    if (receiveDate.get(0).containsKey("PigWxToken")){
                        wxtoken =receiveDate.get(0).get("PigWxToken");
                    }
                    if(wxtoken == null || wxtoken.length()==0){
                        this.wxtoken = "";
                    }
                    Log.i("abouttag", accessUrls + "accessUrls");
                    if (returnDataTypes.equalsIgnoreCase("1")) {
                        isweixinstr = HttpUtil.httpUrlConnection(accessUrls, userInfojs, openId, getApplicationContext(), sgmd5, access_tokenjs, wxtoken);
                    } else {
                        isweixinstr = HttpUtil.httpUrlConnection(accessUrls, access_token, openId, getApplicationContext(), sgmd5, "false", wxtoken);
                    }
                    return userInfojs;
                }

                @Override
                protected void onPostExecute(String result) {
                    String unionid = null;
                    if (result != null) {
                        if (isweixinstr != null && isweixinstr.equalsIgnoreCase("error")) {
                            back_layout.setVisibility(View.GONE);
                        } else {
                            try {
                                JSONObject json = new JSONObject(result);
                                unionid = json.getString("unionid");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if(wxtoken == null || wxtoken.length()==0){
                                wxtoken = "";
                            }else{
                                wxtoken = "&appid="+wxtoken;
                            }
                            if (accessUrls.contains("?")) {
                                accessUrls = accessUrls + "&openid=" + openId + "&unionid=" + unionid+wxtoken;
                            } else {
                                accessUrls = accessUrls + "?openid=" + openId + "&unionid=" + unionid+wxtoken;
                            }
                            webView.loadUrl(accessUrls);
                        }
                    }

                }
            }.execute();
        }
    }

    /**
     * Starts a WeChat OAuth login request.
     */
    public void SetWxlogin(String returnType, String loginUrl) {
        loginmsgApi = WXAPIFactory.createWXAPI(this, null);
        WX_APP_IDS = getResources().getString(R.string.WX_APP_ID);
        returnDataTypes = returnType;
        accessUrls = loginUrl;
        isWXLogin = true;
        if (!loginmsgApi.isWXAppInstalled()) {
            Toast.makeText(this, "\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1\u5e94\u7528", Toast.LENGTH_SHORT).show();
        }
        loginmsgApi.registerApp(WX_APP_IDS);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_pay";
        loginmsgApi.sendReq(req);
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Returns whether a package with the given name is installed.
     *
     * @param context
     * @param packagename
     * @return
     */
    public static boolean isApplicationAvilible(Context context, String packagename) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (packagename.equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }

    class MyAsyncTask extends AsyncTask<String, Integer, String> {
        FormFile formFile = null;
        private Context context;
        private Activity activity;

        private ProgressDialog pd;
        String strResult = null;
        String namew = null;

        public MyAsyncTask(Activity _activity) {
            this.activity = _activity;
            this.context = _activity;
            pd = new ProgressDialog(this.context);
        }


        // Runs the request described by the JSON in params[0] and passes the result to the page callback params[1]
        @Override
        protected String doInBackground(String... params) {
            StringBuffer sb = new StringBuffer();
            String parstr = params[0];
            String index = params[1];
            int statusCode = 0;

            if (url == null) {
                System.out.println("\u8bfb\u53d6url\u5730\u5740\u5931\u8d25");
            }
            String sss = String.valueOf(index);
            String cache;
            String timeout;
            String msg;
            try {

                List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
                List<NameValuePair> valuehita = new ArrayList<NameValuePair>();
                List<NameValuePair> valuedata = new ArrayList<NameValuePair>();

                Map<String, String> params2 = new HashMap<String, String>();

                JSONObject jsonObject = new JSONObject(parstr);
                String method = null;
                String datatype = null;
                String charset = null;
                String headers = null;
                String urldata = null;
                String filedata = null;
                String contentTypec = null;

                if (jsonObject.has("url")) {
                    urldata = jsonObject.getString("url");
                }

                HttpPost httpPost = new HttpPost(urldata);


                if (jsonObject.has("tag")) {
                    String tag = jsonObject.getString("tag");
                }

                if (jsonObject.has("method")) {
                    method = jsonObject.getString("method");
                }


                if (jsonObject.has("cache")) {
                    cache = jsonObject.getString("cache");
                }

                if (jsonObject.has("timeout")) {
                    timeout = jsonObject.getString("timeout");
                }

                if (jsonObject.has("dataType")) {
                    datatype = jsonObject.getString("dataType");
                }

                if (jsonObject.has("charset")) {
                    charset = jsonObject.getString("charset");
                }


                if (jsonObject.has("headers")) {
                    headers = jsonObject.getString("headers");

                    String res = headers.substring(headers.indexOf("{") + 1, headers.lastIndexOf("}"));

                    String[] aaa = res.split(",");

                    for (int i = 0; i < aaa.length; i++) {
                        String[] bbb = aaa[i].split(":");
                        httpPost.addHeader(bbb[0].replaceAll("\"", ""), bbb[1].replaceAll("\"", ""));
                    }
                }


                if (jsonObject.has("report")) {
                    String report = jsonObject.getString("report");
                }

                if (jsonObject.has("returnAll")) {
                    String returnAll = jsonObject.getString("returnAll");
                }

                String resf = null;
                if (jsonObject.has("file")) {
                    filedata = jsonObject.getString("file");
                    namew = filedata;

                    resf = filedata.substring(filedata.indexOf("{") + 1, filedata.lastIndexOf("}"));

                    String[] aaaf = resf.split(",");

                    for (int i = 0; i < aaaf.length; i++) {
                        String[] bbb = aaaf[i].split(":");

                        String pathf = bbb[1].replaceAll("\"", "");
                        File file = new File(pathf);
                        if (file.exists()) {
                            Uri uri = Uri.fromFile(file);
                            ContentResolver cr = getApplication().getContentResolver();
                            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri));

                            String fieldname = bbb[0].replaceAll("\"", "");
                            String filepath = bbb[1].replaceAll("\"", "");
                            file = new File(filepath);
                            formFile = new FormFile(fieldname, file, null, extension);
                        }

                    }
                }


                if (jsonObject.has("data")) {
                    String data = jsonObject.getString("data");

                    String res = data.substring(data.indexOf("{") + 1, data.lastIndexOf("}"));

                    String[] aaa = res.split(",");

                    for (int i = 0; i < aaa.length; i++) {
                        String[] bbb = aaa[i].split(":");
                        valuePairs.add(new BasicNameValuePair(bbb[0].replaceAll("\"", ""), bbb[1].replaceAll("\"", "")));
                        params2.put(bbb[0], bbb[1]);
                    }
                }

                if (method.equalsIgnoreCase("post")) {
                    try {
                        httpPost.setEntity(new UrlEncodedFormEntity(valuePairs, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (picPathList.size() > 0) {

                        FormFile[] ff = new FormFile[picPathList.size()];

                        for (int i = 0; i < picPathList.size(); i++) {
                            String pathc = picPathList.get(i).toString();
                            File file = new File(pathc);
                            Uri uri = Uri.fromFile(file);
                            ContentResolver cr = getApplication().getContentResolver();
                            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri));

                            String fieldname = file.getName();
                            formFile = new FormFile(fieldname, file, null, extension);
                            ff[i] = formFile;
                        }

                        Map map = new HashMap<String, Object>();
                        Map<String, String> fhParams = new HashMap<String, String>();
                        fhParams = params2;
                        map = SocketHttpRequester.post(urldata, fhParams, ff);
                        strResult = map.get("msg").toString();
                        contentTypec = map.get("Content-Type").toString();
                        statusCode = Integer.parseInt(map.get("code").toString());
                        msg = null;
                    } else {
                        HttpResponse httpResponse = null;

                        try {
                            httpResponse = new DefaultHttpClient().execute(httpPost);
                            statusCode = httpResponse.getStatusLine().getStatusCode();
                            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                                HttpEntity httpEntity = (HttpEntity) httpResponse.getEntity();
                                strResult = EntityUtils.toString(httpEntity);
                            } else {
                                HttpEntity httpEntity = (HttpEntity) httpResponse.getEntity();
                                strResult = EntityUtils.toString(httpEntity);
                            }

                            Header headerc = httpResponse.getFirstHeader("Content-Type");
                            contentTypec = headerc.toString();
                            msg = null;
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                            msg = "\u7f51\u7edc\u4fe1\u606f\u5f02\u5e38";
                            contentTypec = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "\u7f51\u7edc\u4fe1\u606f\u5f02\u5e38";
                            contentTypec = null;
                        }
                    }
                } else {
                    HttpResponse httpResponse = null;
                    HttpGet httpGet = new HttpGet(urldata);

                    try {
                        httpResponse = new DefaultHttpClient().execute(httpGet);
                        statusCode = httpResponse.getStatusLine().getStatusCode();
                        if (httpResponse.getStatusLine().getStatusCode() == 200) {
                            HttpEntity httpEntity = (HttpEntity) httpResponse.getEntity();
                            strResult = EntityUtils.toString(httpEntity);
                        } else {
                            HttpEntity httpEntity = (HttpEntity) httpResponse.getEntity();
                            strResult = EntityUtils.toString(httpEntity);
                        }

                        Header headerc = httpResponse.getFirstHeader("Content-Type");
                        contentTypec = headerc.toString();
                        msg = null;
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                        msg = "\u7f51\u7edc\u4fe1\u606f\u5f02\u5e38";
                        contentTypec = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "\u7f51\u7edc\u4fe1\u606f\u5f02\u5e38";
                        contentTypec = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        msg = "\u7f51\u7edc\u4fe1\u606f\u5f02\u5e38";
                        contentTypec = null;
                    }
                }


                String ci = "";
                if (contentTypec != null && contentTypec.length() > 0) {
                    String kj[] = contentTypec.split(";");

                    if (contentTypec.contains("json")) {
                        ci = toScriptValue(strResult);
                    } else if (contentTypec.contains("xml")) {
                        ci = toScriptValue(strResult);
                    } else if (contentTypec.contains("text")) {
                        ci = toScriptValue(strResult);
                    } else {
                        ci = null;
                    }
                } else {
                    ci = "";
                }

                Map<String, Object> params3 = new HashMap<String, Object>();
                params3.put("code", statusCode);
                params3.put("msg", msg);
                params3.put("statusCode", statusCode);

                String msginfo = hashMapToJson((HashMap) params3);


                String strfh = ci + "," + msginfo;
                String url = "javascript:YdbOpen.resultForCallback(" + index + ",[" + strfh + "]);";
                webView.loadUrl(url);


            } catch (Exception e) {
                e.printStackTrace();
            }


            return sb.toString();
        }

        // Writes a response body as a JavaScript literal: JSON is passed on as JSON, anything else as a string
        private String toScriptValue(String body) {
            if (body == null) {
                return "null";
            }
            String value;
            try {
                JSONTokener tokener = new JSONTokener(body);
                Object parsed = tokener.nextValue();
                if (tokener.nextClean() != 0) {
                    value = JSONObject.quote(body);
                } else if (parsed instanceof JSONObject || parsed instanceof JSONArray
                        || parsed instanceof Number || parsed instanceof Boolean) {
                    value = String.valueOf(parsed);
                } else {
                    value = JSONObject.quote(body);
                }
            } catch (JSONException e) {
                value = JSONObject.quote(body);
            }
            return value.replace("%", "\\u0025");
        }

        // Serializes the map as a flat JSON object with every value written as a string
        private String hashMapToJson(HashMap<String, Object> map) {
            String string = "{";

            for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {

                Map.Entry e = (Map.Entry) it.next();

                string += "\"" + e.getKey() + "\":";
                string += "\"" + e.getValue() + "\",";
            }
            // drop the trailing comma
            string = string.substring(0, string.lastIndexOf(","));
            string += "}";
            return string;
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }



    private void InitLocation() {

    }

    public void getSpeech() {

    }

    public void getSpeechResult() {

    }
}
