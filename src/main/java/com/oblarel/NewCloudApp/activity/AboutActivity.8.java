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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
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

public class AboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {
    public static boolean isWXLogin=false;
    Activity activity;
    public static String sharecallbacks;
    public static PullableWebView webView;
    String info;
    ArrayList<String> picPathList;
    private boolean hasSurface;
    File file;
    ArrayList<String> list;
    RelativeLayout back_layout;

    IWXAPI loginmsgApi;
    String WX_APP_ID;
    public static String WX_APP_IDS="";
    public static String WX_API_KEYS="";
    String returnDataTypes="";
    String accessUrls="";

    private void loadWXUserInfo() {
        if(returnDataTypes.equalsIgnoreCase("2")){
            if(accessUrls.contains("?")){
                accessUrls += "&code=" + WX_CODE;
            } else {
                accessUrls += "?code=" + WX_CODE;
            }
            Log.i("abouttag",accessUrls+"---");
            webView.loadUrl(accessUrls);  //WebView原生微信登录
        } else {
            new AsyncTask<Integer, Integer, String>(){
                String openId="";
                String isweixinstr="";
                String wxtoken="";
                @Override
                protected String doInBackground(Integer... params) {
                    WX_APP_IDS = getResources().getString(R.string.WX_APP_ID);
                    WX_API_KEYS = getResources().getString(R.string.WX_SECRET);
                    String jsonString = HttpUtil.httpsGet("https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                                    +WX_APP_IDS+"&secret="+WX_API_KEYS
                                    + "&code=" + WX_CODE
                                    + "&grant_type=authorization_code");
                    com.alibaba.fastjson.JSONObject json = null;
                    String access_token="";
                    String strTokenResult = null;    //微信用户信息
                    if(jsonString!=null){
                        json =JSON.parseObject(jsonString);
                        access_token = json.getString("access_token");
                        openId = json.getString("openid");
                        strTokenResult = HttpUtil.httpsGet("https://api.weixin.qq.com/sns/userinfo?access_token="
                                + access_token + "&openid=" + openId);
                    }
                    isWXLogin =false;
                    SharedPreferences messageSP;
                    messageSP = getSharedPreferences("filename", MODE_MULTI_PROCESS);
                    String SignKey = messageSP.getString("SignKey", "");
                    if( receiveDate.get(0).containsKey("PigWxToken")){
                        wxtoken = receiveDate.get(0).get("PigWxToken");
                    }
                    if( wxtoken ==null || wxtoken.length()==0)
                    {
                        wxtoken="";
                    }
                    Log.i("abouttag",accessUrls+"accessUrls");
                    if(returnDataTypes.equalsIgnoreCase("1")) { //原生微信登录 传用户信息
                        isweixinstr = HttpUtil.httpUrlConnection(accessUrls, strTokenResult,
                                openId, getApplicationContext(), SignKey, jsonString,wxtoken);
                    } else {
                        isweixinstr = HttpUtil.httpUrlConnection(accessUrls,access_token,
                                openId,getApplicationContext(),SignKey,"false",wxtoken);
                    }
                    return strTokenResult;
                }
                @Override
                protected void onPostExecute(String result) {
                    if(result!=null&&isweixinstr!=null &&isweixinstr.equalsIgnoreCase("error")){
                        back_layout.setVisibility(View.GONE);
                    } else if(result!=null) {
                        String unionid=null;    //获取unionid
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            unionid = jsonObject.getString("unionid");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if( wxtoken ==null || wxtoken.length()==0)
                        {
                            wxtoken="";
                        }
                        else
                            wxtoken = "&appid="+wxtoken;
                        if(accessUrls.contains("?")){
                            accessUrls+="&openid="+openId+"&unionid="+unionid+wxtoken;
                        }
                        else{
                            accessUrls+="?openid="+openId+"&unionid="+unionid+wxtoken;
                        }
                        webView.loadUrl(accessUrls);
                    }
                }
            }.execute();
        }

    }


    public void SetWxlogin(String returnDataType,String accessUrl) {
        loginmsgApi = WXAPIFactory.createWXAPI(this, null);
        SharedPreferences preferences = getSharedPreferences("headbar", MODE_PRIVATE);
        boolean isweixinInstalled = preferences.getBoolean("isweinxin", false);
        WX_APP_IDS = getResources().getString(R.string.WX_APP_ID);
        returnDataTypes = returnDataType;
        if(!isweixinInstalled){
            accessUrls = accessUrl;
        }
        isWXLogin = true;
        if (!loginmsgApi.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信应用", Toast.LENGTH_SHORT).show();
        }
        loginmsgApi.registerApp(WX_APP_IDS);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_pay";
        loginmsgApi.sendReq(req);
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public void getSpecch() {
    }

    public void getSpeechResult() {
    }



    // 上传等待
    class MyAsyncTask extends AsyncTask<String, Integer, String> {

        private ProgressDialog pd;
        private Activity activity;
        private Context context;


        FormFile formFile = null;
        String strResult = null;
        String namew = null;
        public MyAsyncTask(Activity activity) {
            this.activity = activity;
            this.context = this.activity;
            pd = new ProgressDialog(context);

        }

        @Override
        protected String doInBackground(String... params) {
            StringBuffer buffer = new StringBuffer();
            String jsonManageData = params[0];
            String callback =params[1];
            if(url==null){
                System.out.println("读取url地址失败");
            }
            String strUrl=null;
            String method = null;
            try {
                List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                List<NameValuePair> formList = new ArrayList<NameValuePair>();
                Map<String, String> textMap = new HashMap<String, String>();
                JSONObject jsonObject = new JSONObject(jsonManageData);
                if (jsonObject.has("url")) {
                    strUrl = jsonObject.getString("url");
                }
                HttpPost httpPost = new HttpPost(strUrl);
                if (jsonObject.has("tag")) {
                    String tag = jsonObject.getString("tag");
                }
                if (jsonObject.has("method")) {
                    method = jsonObject.getString("method");
                }
                if (jsonObject.has("cache")) {
                    String cache = jsonObject.getString("cache");
                }
                if (jsonObject.has("timeout")) {
                    String timeout = jsonObject.getString("timeout");
                }
                if (jsonObject.has("dataType")) {
                    String dataType = jsonObject.getString("dataType");
                }
                if (jsonObject.has("charset")) {
                    String charset = jsonObject.getString("charset");
                }
                if (jsonObject.has("headers")) {
                    String headersJsonString = jsonObject.getString("headers");
                    //去除大括号，取出数据
                    String headexJson = headersJsonString.substring(headersJsonString.indexOf("{") + 1,headersJsonString.lastIndexOf("}"));
                    String[] headersValues = headexJson.split(",");
                    for (int i = 0; i < headersValues.length; i++) {
                        String[] s = headersValues[i].split(":");
                        String keyw = s[0].replaceAll("\"", "");
                        String value = s[1].replaceAll("\"", "");
                        httpPost.addHeader(keyw,value);
                    }
                }
                if (jsonObject.has("report")) {
                    String report = jsonObject.getString("report");
                }
                if (jsonObject.has("returnAll")) {
                    String returnAll = jsonObject.getString("returnAll");
                }
                String[] resVlues = null;
                if (jsonObject.has("file")) {
                    String string = jsonObject.getString("file");
                    namew = string;
                    //去除大括号，取出数据
                    String valueJsonString = string.substring(string.indexOf("{") + 1,string.lastIndexOf("}"));
                    resVlues = valueJsonString.split(",");
                    for (int i = 0; i < resVlues.length; i++) {
                        String[] s = resVlues[i].split(":");
                        // 获取文件类型
                        File file = new File(s[1].replaceAll("\"", ""));
                        if(file.exists()) {
                            Uri uri = Uri.fromFile(file);
                            ContentResolver cr = getApplication().getContentResolver();
                            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                            String mimeType = mimeTypeMap.getExtensionFromMimeType(cr.getType(uri));

                            String keyw = s[0].replaceAll("\"", "");
                            String value = s[1].replaceAll("\"", "");
                            File file1 = new File(value);
                            formFile = new FormFile(keyw, file1, null,mimeType);
                        }
                    }
                }
                if (jsonObject.has("data")) {
                    //取得参数
                    String valueJsonString = jsonObject.getString("data");
                    // 先去除大括号，再取出值
                    valueJsonString = valueJsonString.substring(valueJsonString.indexOf("{") + 1, valueJsonString.lastIndexOf("}"));
                    String[] valueJsonArrayString = valueJsonString.split(",");
                    for (int i = 0; i < valueJsonArrayString.length; i++) {
                        String[] s = valueJsonArrayString[i].split(":");
                        String keyw = s[0].replaceAll("\"", "");
                        String value = s[1].replaceAll("\"", "");
                        params1.add(new BasicNameValuePair(keyw, value));
                        textMap.put(s[0], s[1]);
                    }
                }
                if (method.equalsIgnoreCase("post")) {
                    // url请求方法，可以传递参数--post方式二（传文件用到）
                    //设置http属性
                    try {
                        httpPost.setEntity(new UrlEncodedFormEntity(params1, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    //图片上传
                    if(picPathList.size()>0){
                        FormFile[] formFiless = new FormFile[resVlues.length];
                        //传文件的话用到socket
                        for(int i=0;i<picPathList.size();i++){
                            String fileName = picPathList.get(i).toString();
                            File file = new File(fileName);
                            // 获取文件类型
                            Uri uri = Uri.fromFile(file);
                            ContentResolver cr = getApplication().getContentResolver();
                            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                            String mimeType = mimeTypeMap.getExtensionFromMimeType(cr.getType(uri));

                            String keyw = file.getName();
                            formFile = new FormFile(keyw, file, null,mimeType);
                            formFiless[i] = formFile;
                        }
                        Map map = new HashMap();
                        map = SocketHttpRequester.post(strUrl, textMap, formFiless);
                        // 多张上传， 获取返回数据
                        strResult = map.get("msg").toString();
                        String contentType = map.get("Content-Type").toString();
                        int code = Integer.parseInt(map.get("code").toString());
                        //判断前后台数据传送格式
                        String dataType = "";
                        if(contentType.length()>0){
                            String[] contentList = contentType.split(";");
                            if (contentType.contains("json")) {
                                dataType = toScriptValue(strResult, true);
                            }
                            else if (contentType.contains("xml")){
                                dataType = toScriptValue(strResult, false);
                            }
                            else if (contentType.contains("text")){
                                dataType = toScriptValue(strResult, false);
                            }
                            else {
                                dataType = null;
                            }
                        }
                        String msg = null ;
                        HashMap httpMap = new HashMap();
                        httpMap.put("code", code);
                        httpMap.put("msg",msg );
                        httpMap.put("statusCode",code);
                        String rechargeStr = dataType+","+hashMapToJson(httpMap);
                        String urlString = "javascript:YdbOpen.resultForCallback("+callback+",["+rechargeStr+"]);";
                        webView.loadUrl(urlString);
                    }else{
                        //post方式，Content-Type默认值是'application/x-www-form-urlencoded' data值只能是name=...&pwd=...格式
                        HttpResponse response;
                        int code = 0;
                        String contentType = null;
                        String msg = null ;
                        try {
                            response = new DefaultHttpClient().execute(httpPost);
                            code = response.getStatusLine().getStatusCode();
                            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                                //post---使用EntityUtils.toString这个方法就会获得内容，但是如果是Post方式，这个方法就只能调用一次
                                strResult = EntityUtils.toString(response.getEntity());
                            }else{
                                strResult = EntityUtils.toString(response.getEntity());
                            }
                            contentType = response.getFirstHeader("Content-Type").toString();
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                            msg = "网络信息异常";
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "网络信息异常";
                        }
                        //判断前后台数据传送格式
                        String dataType = "";
                        if (contentType!=null) {
                            //根据返回的Content-Type判断数据格式
                            if(contentType.length()>0){
                                String[] contentList = contentType.split(";");
                                if (contentType.contains("json")) {
                                    dataType = toScriptValue(strResult, true);
                                }
                                else if (contentType.contains("xml")){
                                    dataType = toScriptValue(strResult, false);
                                }
                                else if (contentType.contains("text")){
                                    dataType = toScriptValue(strResult, false);

                                }
                                else {
                                    dataType = null;
                                }
                            }
                        }
                        HashMap httpMap = new HashMap();
                        httpMap.put("code", code);
                        httpMap.put("msg",msg );
                        httpMap.put("statusCode",code);

                        String rechargeStr = dataType+","+hashMapToJson(httpMap);
                        String urlString = "javascript:YdbOpen.resultForCallback("+callback+",["+rechargeStr+"]);";
                        webView.loadUrl(urlString);
                    }

                } else {
                    // url请求方法，可以传递参数--get方式
                    //http request
                    int code = 0;
                    String msg = null ;
                    String dataType="";
                    HttpGet httpGet = new HttpGet(strUrl);
                    try {
                        HttpResponse response = new DefaultHttpClient().execute(httpGet);
                        code = response.getStatusLine().getStatusCode();
                        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                            //get---使用EntityUtils.toString这个方法就会获得内容，但是如果是Post方式，这个方法就只能调用一次
                            strResult = EntityUtils.toString(response.getEntity());
                        } else {
                            strResult = EntityUtils.toString(response.getEntity());
                        }
                        String contentType = response.getFirstHeader("Content-Type").toString();
                        if (contentType.length() > 0) {
                            String[] contentList = contentType.split(";");

                            if (contentType.contains("json")) {
                                dataType = toScriptValue(strResult, true);
                            } else if (contentType.contains("xml")) {
                                dataType = toScriptValue(strResult, false);
                            } else if (contentType.contains("text")) {
                                dataType = toScriptValue(strResult, false);
                            } else {
                                dataType = null;
                            }
                        }
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                        msg = "网络信息异常";
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "网络信息异常";
                    } catch(Exception e){
                        e.printStackTrace();
                        msg = "网络信息异常";
                    }
                    // 拼接最后的数据
                    HashMap httpMap = new HashMap();
                    httpMap.put("code", code);
                    httpMap.put("msg",msg );
                    httpMap.put("statusCode",code);
                    String rechargeStr = dataType+","+hashMapToJson(httpMap);
                    String urlString = "javascript:YdbOpen.resultForCallback("+callback+",["+rechargeStr+"]);";
                    webView.loadUrl(urlString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return buffer.toString();
        }
        // 将返回内容转换为JavaScript值（JSON原样解析，其他按字符串传递）
        private String toScriptValue(String body, boolean json) {
            if (body == null) {
                return "null";
            }
            if (json) {
                try {
                    Object value = new JSONTokener(body).nextValue();
                    if (value instanceof JSONObject || value instanceof JSONArray
                            || value instanceof Number || value instanceof Boolean
                            || value == JSONObject.NULL) {
                        return String.valueOf(value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return JSONObject.quote(body);
        }
        // 将HashMap拼接成JSON字符串
        private String hashMapToJson(HashMap userPreferences) {
            String returnVlue;
            String keyJsonArray = "{";
            for (Map.Entry args : (Set<Map.Entry>) userPreferences.entrySet()) {
                keyJsonArray += "\"" + args.getKey() + "\"" + ":";
                keyJsonArray += "\"" + args.getValue() + "\"" + ",";
            }
            returnVlue = keyJsonArray.substring(0, keyJsonArray.lastIndexOf(",")) + "}";
            return returnVlue;
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }
    public static boolean isApplicationAvilible(Context context, String appPackageName){
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if(packageInfos != null){
            for(int i = 0; i < packageInfos.size(); i++){
                String packageName = packageInfos.get(i).packageName;
                if(appPackageName.equals(packageName)){
                    return true;
                }
            }
        }
        return false;
    }
    /*- 第三方微信登录 -*/
    public static String WX_CODE = "";

    public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {
        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            if (SinaWeibo.NAME.equals(platform.getName())||ShortMessage.NAME.equals(platform.getName())) {
                if(titles==null||titles.equalsIgnoreCase("")) {
                    titles = getResources().getString(R.string.appname);
                }
                paramsToShare.setText(titles + "---" + conabstracts + info);
            }
            if(ShortMessage.NAME.equals(platform.getName())){
                paramsToShare.setImagePath("");
                paramsToShare.setImageUrl("");
            }
            if(sharecallbacks!=null){
                platformname = platform.getName();
            }else {
                platformname ="";
            }
        }
    }
    String platformname;
    String  titles;
    String  conabstracts;
    private void InitLocation() {}
    @Override
    public void surfaceCreated(SurfaceHolder holder) {}
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
}
