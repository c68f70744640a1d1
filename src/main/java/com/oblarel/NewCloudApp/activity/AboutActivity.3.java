package com.oblarel.NewCloudApp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.ZoomButtonsController;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebChromeClientExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.message.PushAgent;
import com.oblarel.NewCloudApp.ansyimage.GetImage;
import com.oblarel.NewCloudApp.ansyimageutil.GifView;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.Detail;
import com.oblarel.NewCloudApp.utility.NetUtil;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.zf.myzxing.DecodeImage;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

public class AboutActivity extends BaseActivity implements
        UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {

    static String path;
    public static PullableWebView webView;
    public WebViewClient myclient;
    public WebChromeClient mychrome;
    boolean isYDBSet;
    static boolean isclear;
    String id, imgurl;
    com.google.zxing.Result aboutresult;
    Activity activity;
    boolean isclose, isclosetextview;
    public static String cookie = "";
    String ShowCloseButton, otherparamesters;
    String local_version_name;
    private SharedPreferences sharedPrefrences;
    String myuseragent, UserAgentTypes, UserAgentContents;
    String isopenapp;
    RelativeLayout releative;
    private Animation animShow;
    GetImage newgetimage;
    private MyReceiver receiver;
    WebSettings settings;
    Handler mHandler;
    boolean iszxing;

    @SuppressLint("JavascriptInterface")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.page_topic);
        if (android.os.Build.VERSION.SDK_INT > 29) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(
                    R.color.transparent));
        }
        PushAgent mPushAgent = PushAgent
                .getInstance(getApplicationContext());
        mPushAgent.onAppStart();
        activity = this;
        try {
            newfrom = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA)
                    .metaData.getString("YUNDABAO_CHANNEL");
            Log.i("abouttag", newfrom + "from");
        } catch (Exception e) {
            e.printStackTrace();
            newfrom = "default";
        }
        if (newfrom.equalsIgnoreCase("xiaomi")) {
        }
        // 将此页面加入栈
        SysApplication.getInstance().addActivity(this);
        newgetimage = new GetImage(this);
        receiveDate = Detail.getCache(null);
        if (receiveDate == null || receiveDate.size() == 0) {
            receiveDate = null;
        }
        infosorts = this.getXmlInfo(R.xml.myxml, true, "myxml.xml");
        if (infosorts == null || infosorts.size() == 0) {
            infosorts = this.getXmlInfo(R.xml.myxml, false, "myxml.xml");
        }

        webView = (PullableWebView) this.findViewById(R.id.pull_refresh_webview);
        getgifview();
        getview();
        initAnim();
        getwebsetting();
        sharedPrefrences = getSharedPreferences("headbar", 0);
        ShowCloseButton = sharedPrefrences.getString("ShowCloseButton", "");
        otherparamesters = sharedPrefrences.getString("otherparam", "");
        if (receiveDate.get(0).containsKey("EnableOuterApp")) {
            isopenapp = receiveDate.get(0).get("EnableOuterApp");
        }

        if (ShowCloseButton.length() == 0) {
            isclosetextview = false;
            ShowCloseButton = "0";
        }
        if (ShowCloseButton.equalsIgnoreCase("0")) {
            isclose = false;
        } else {
            isclose = true;
        }

        if (otherparamesters.length() == 0) {
            otherparamesters = getResources().getString(R.string.close);
        } else {
            try {
                otherparamesters = getURLDecoder(otherparamesters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ZitianNewsActivity.closetext(otherparamesters);
        path = getIntent().getStringExtra("weburl");
        if (NetUtil.isNetworkConnected(AboutActivity.this)) {
            getcache();
        } else {
            webView.getSettings().setCacheMode(1);
        }

        if (path.contains("YDBSet")) {
            isYDBSet = true;
            Ydbset(path);
        }
        PullableWebView.getTbsCoreVersion(this);

        webView.loadUrl(path);

        webView.setWebViewClient(myclient);// 使用WebViewClient这个类来辅助WebView处理各种通知、请求等事件
        webView.setWebChromeClient(mychrome);
        webView.setDownloadListener(new MyWebViewDownLoadListener());

        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = webView.getHitTestResult();
                Log.i("abouttag", result + "result");
                if (null != result) {
                    int type = result.getType();
                    Log.i("abouttag", type + "type");
                    if (type == WebView.HitTestResult.IMAGE_TYPE
                            || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        if (receiveDate.get(0).containsKey("IsSavePhoto")) {
                            if (receiveDate.get(0).get("IsSavePhoto")
                                    .equalsIgnoreCase("0")) {
                                return false;
                            }
                        }
                        imgurl = result.getExtra();
                        Log.i("abouttag", imgurl.toString().length() + "");
                        new Thread() {
                            @Override
                            public void run() {
                                decodeImage(imgurl);
                                mHandler.sendEmptyMessage(21);
                            }
                        }.start();

                    } else {
                        return false;
                    }
                }
                releative.setVisibility(View.VISIBLE);
                releative.clearAnimation();
                releative.startAnimation(animShow);
                return false;
            }
        });
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);// 如果activity意外被销毁,这里重新提交以前填入的内容
        }

        receiver = new MyReceiver();
    }

    @SuppressWarnings("deprecation")
    public void getgifview() {
        float scale = getResources().getDisplayMetrics().density;

        int px = (int) (50 * scale + 0.5f);
        int px2 = (int) (10 * scale + 0.5f);
        GifView imageview1 = (GifView) findViewById(R.id.imageview);

        if (scale > 2.0) {
            imageview1.setPadding(0, 0, px2, px2);
            imageview1.setShowDimension(px, px);
        }
        imageview1.setGifImage(R.drawable.af);// 设置背景gif图片资源
        imageview1.showAnimation();
    }

    public static void getpath() {
        isclear = true;
        webView.loadUrl(path);
    }

    @SuppressLint("NewApi")
    public void getwebsetting() {
        webView.getSettings().setDatabaseEnabled(true);
        final String dir = this.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();
        settings = webView.getSettings();
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true); // 设置出现缩放工具 支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // 本地存储
        webView.getSettings().setDatabasePath(dir);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setGeolocationDatabasePath(dir);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        if (receiveDate.get(0).containsKey("ismorewindow")) {
            if (receiveDate.get(0).get("ismorewindow").equalsIgnoreCase("1")) {
                webView.getSettings().setSupportMultipleWindows(true);
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        } else {
            getControlls();
        }
        settings.setAllowFileAccess(true);
        // 支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        if (android.os.Build.VERSION.SDK_INT > 10
                && android.os.Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        SharedPreferences mysharpref = getSharedPreferences("filename", 0);
        ZitianNewsActivity.package_id = mysharpref.getString("package_id", "3");
        Log.i("abouttag", ZitianNewsActivity.package_id + "package_id");
        if (!(ZitianNewsActivity.package_id == null || ZitianNewsActivity.package_id.length() == 0)) {
            if (Integer.parseInt(ZitianNewsActivity.package_id) > 1) {
                webView.addJavascriptInterface(new Javascript(this), "weixinjs");
                webView.addJavascriptInterface(new Javascript(this),
                        "imagelistner");
                webView.addJavascriptInterface(new Javascript(this), "App9vCom");
                webView.addJavascriptInterface(new Javascript(this), "YdbOpenJs");
            }
        }

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        try {
            local_version_name = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String myuastr = webView.getSettings().getUserAgentString().toString();
        if (receiveDate.get(0).containsKey("UserAgentType")) {
            UserAgentTypes = receiveDate.get(0).get("UserAgentType");
        }
        if (UserAgentTypes.equalsIgnoreCase("1")) {
            myuseragent = myuastr + " " + local_version_name
                    + " CK 2.0MicroMessenger";
        } else if (UserAgentTypes.equalsIgnoreCase("2")) {
            if (receiveDate.get(0).containsKey("UserAgentContent")) {
                UserAgentContents = receiveDate.get(0).get("UserAgentContent");
            }
            myuseragent = myuastr + " " + local_version_name + " CK 2.0"
                    + UserAgentContents;
        } else {
            myuseragent = myuastr + " " + local_version_name + " CK 2.0";
        }
        Log.i("abouttag", myuseragent + "myuseragent");
        webView.getSettings().setUserAgentString(myuseragent);

        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setTextZoom(100); // 字体大小百分比

        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);

            data.putBoolean("supportLiteWnd", false);

            data.putInt("DefaultVideoScreen", 1);

            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams",
                    data);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // （5.0）以上版本支持混合模式
            // 0: always allow mixed content
            webView.getSettings().setMixedContentMode(0);
        }
        webView.setWebChromeClientExtension(new ProxyWebChromeClientExtension() {

            @Override
            public boolean onSavePassword(android.webkit.ValueCallback<String> callback,
                                          String host, String username, String password, String nameElement,
                                          String passwordElement, boolean isReplace) {
                callback.onReceiveValue("true");
                return true;
            }

        });
    }

    public void sendRememberMsg(String arg1, String arg2, String arg3,
                                String arg4, String arg5) {

        try {
            Method getMethod = Class
                    .forName(
                            "com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension")
                    .getMethod("sendRememberMsg");
            getMethod.invoke(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getControlls() {
        try {
            final Class<?> webViewClass = Class.forName("android.webkit.WebView");
            // 反射WebView方法后执行
            final Method getZoomButtonsController = webViewClass.getMethod(
                    "getZoomButtonsController");
            final ZoomButtonsController view = (ZoomButtonsController) getZoomButtonsController
                    .invoke(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否使用缓存
     */
    public void getcache() {
        String refreshmenu;
        try {
            if (infosorts == null || infosorts.size() == 0) {
                refreshmenu = "0";
            } else {
                refreshmenu = infosorts.get(0).getRefreshMenu();
            }
            if (ZitianNewsActivity.isgetcache) {
                if (!refreshmenu.equalsIgnoreCase("2")) {
                    webView.getSettings().setCacheMode(
                            WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }
            }
        } catch (Exception e) {
            webView.getSettings().setCacheMode(
                    WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

    }

    // 获取图片用于识别其中的二维码
    public static Bitmap getBitmap(String address) {
        Bitmap bitmap = null;
        try {
            if (address.startsWith("data:image/png;base64")) {
                String mybaser64 = address.replace("data:image/png;base64,", "");
                bitmap = base64ToBitmap(mybaser64);
            } else {
                URL url = new URL(address);
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                if (cookie != null && cookie.length() != 0) {
                    conn.setRequestProperty("Cookie", cookie);
                }
                Log.i("abouttag", address + "--e22" + conn.getResponseCode());
                if (conn.getResponseCode() == 200) {
                    InputStream inputStream = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    return bitmap;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("abouttag", e + "--e22");
        }
        return bitmap;
    }

    // base64转Bitmap
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private boolean decodeImage(String imgurl) {
        try {
            aboutresult = DecodeImage
                    .handleQRCodeFormBitmap(getBitmap(imgurl));
        } catch (Exception e) {
            aboutresult = null;
        }
        if (aboutresult == null) {
            iszxing = false;

        } else {
            iszxing = true;

        }
        Log.i("abouttag", aboutresult + "--result");
        return iszxing;
    }

    String newfrom;
}
