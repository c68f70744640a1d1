package com.oblarel.NewCloudApp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.oblarel.NewCloudApp.ansyimage.GetImage;
import com.oblarel.NewCloudApp.ansyimageutil.GifView;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.exception.CrashApplication;
import com.oblarel.NewCloudApp.utility.Detail;
import com.oblarel.NewCloudApp.utility.InfoSort;
import com.oblarel.NewCloudApp.utility.NetUtil;
import com.oblarel.NewCloudApp.utility.NewPullToRefreshLayout;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.zf.myzxing.DecodeImage;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;

/**
 * 刷新的webview和显示webview在一个布局中，左滑和右滑
 *
 */
@SuppressWarnings("deprecation")
public class NewAboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener,
        SurfaceHolder.Callback {
    public static PullableWebView webView;
    WebSettings settings;
    LinearLayout ll_webview;
    private MyReceiver receiver;
    RelativeLayout image_set;
    GetImage newgetimage;
    ShowShare showshare;
    CheckVersion checkVersion;
    Handler mHandler;
    public WebViewClient myclient;
    public WebChromeClient mychrome;
    public static boolean isRightMenu = true;// 标识左右菜单
    String myuseragent;// 用户代理设置，为了区别和网页交互的标识
    String path;// 传过来的路径
    public static boolean isrefresh;
    private SharedPreferences sharedPrefrences;
    RelativeLayout releative;
    String local_version_name, local_version_names, UserAgentTypes, UserAgentContents;
    String imgurl;
    public static String cookie = "";// 静态变量，多个页面共用同一个cookie
    String HeadBars, DrageRefreshs, HeadBarExceptionLists, DragRefreshExceptionLists,
            otherparamesters, BackKeyUseTypes, ShowCloseButton, isopenapp;
    boolean isSetGlobal;// 是否由页面传入了全局的标题栏和下拉刷新设置
    private Animation animShow;
    ListView right_listview, left_listview;
    com.google.zxing.Result aboutresult;
    protected List<InfoSort> mData;
    private boolean hasMeasured = false;
    public boolean isontouch;
    boolean ismorebutton, isYDBSet;// 标识是否拥有更多功能入口
    private int mTouchSlop;
    boolean island = false;
    private RelativeLayout layout_middle;// 控制移动的布局区域
    boolean isheadbar, islanfscape, iszxing;// 标识是否拥有标题栏、是否是横屏、是否识读二维码
    String id;
    NewPullToRefreshLayout linearlayout;// 左右两边和刷新控件
    TextView iv_title;
    RelativeLayout layout_top;// 顶层布局
    String myPageTitle;// 页面标题
    String YDBtitle;
    String[] temp;// YDBSet 参数按 & 拆分的结果
    Handler mHandlers;
    AdapterView.OnItemClickListener listeners;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // 撬屏部分
        receiveDate =Detail.getCache(null);

        // 获取到activity的Window，然后实现状态栏的设置
        if (receiveDate.get(0).get("IsClosePhoneState").equalsIgnoreCase("0")) {// 全屏
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏化
        } else {
            SharedPreferences statusbar = this.getSharedPreferences("filename", 0);
            String statusfontcolor = statusbar.getString("fontColor", "0");// 字体
            String statusbgcolor = statusbar.getString("statusbarBgColor", "#000000");// 背景颜色
            ImmersionBar.with(this).transparentStatusBar().statusBarColor(statusbgcolor).fitsSystemWindows(true).init();
            if (statusfontcolor.equalsIgnoreCase("1")) {
                ImmersionBar.with(this).statusBarDarkFont(true).init();
            }
        }
        setContentView(R.layout.newpage_topic);
        SysApplication.getInstance().addActivity(this);
        CrashApplication.getInstance().addActivity(this);
        newgetimage = new GetImage(this);
        checkVersion = new CheckVersion(this, this);
        showshare = new ShowShare(this);
        infosorts = getXmlInfo(R.xml.myxml, true, "myxml.xml");// 获取存储在里面或者外存里面的xml页面内容
        mData = getXmlInfo(R.xml.topmenu, true, "topmenu.xml");// 顶部右上角内容
        if (infosorts == null || infosorts.size() == 0) {
            infosorts = getXmlInfo(R.xml.myxml, false, "myxml.xml");// 获取存储在里面或者外存里面的xml页面内容
        }
        if (mData == null || mData.size() == 0) {
            mData = getXmlInfo(R.xml.topmenu, false, "myxml.xml");// 顶部右上角内容
        }
        getCurrentVersion();
        imagurlpathunzip = Environment.getExternalStorageDirectory() + "/"
                + getPackageName() + "/logo/";
        sharedPrefrences = this.getSharedPreferences("headbar", 0);
        // 获取后台传值的自定义参数
        BackKeyUseTypes = sharedPrefrences.getString("BackKeyUseTypes", "");
        ShowCloseButton = sharedPrefrences.getString("ShowCloseButton", "");
        otherparamesters = sharedPrefrences.getString("otherparam", "");
        // 获取后台传值是否有标题栏相关
        HeadBars = sharedPrefrences.getString("HeadBars", "");
        if (receiveDate.get(0).containsKey("EnableOuterApp"))
            isopenapp = receiveDate.get(0).get("EnableOuterApp");
        if (BackKeyUseTypes.length() == 0)
            BackKeyUseTypes = "0";
        if (ShowCloseButton.length() == 0)
            ShowCloseButton = "0";
        if (HeadBars.length() == 0)
            HeadBars = "1";
        // 处理自定义参数为空和不为空的情况
        if (otherparamesters.length() == 0) {
            otherparamesters = getResources().getString(R.string.close);
        } else {
            try {
                otherparamesters = getURLDecoder(otherparamesters);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        getgifview();// 设置加载动画
        getview();
        mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        path = getIntent().getStringExtra("weburl");
        if (getIntent().hasExtra("HeadBars")) {
            isSetGlobal = true;
            // 获取后台传值的自定义参数，是否下拉刷新相关
            DrageRefreshs = getIntent().getStringExtra("DrageRefreshs");
            HeadBarExceptionLists = getIntent().getStringExtra(
                    "HeadBarExceptionLists");
            DragRefreshExceptionLists = getIntent().getStringExtra(
                    "DragRefreshExceptionLists");
        }
        webView = (PullableWebView) findViewById(R.id.pull_refresh_webview);
        if (receiveDate.get(0).containsKey("webviewbg")) {
            String webviewbg = receiveDate.get(0).get("webviewbg");
            if (webviewbg.equalsIgnoreCase("0")) {
                Bitmap mp = getImageDrawable(imagurlpathunzip
                        + "/webviewimg.png");
                if (mp != null) {
                    BitmapDrawable bd = new BitmapDrawable(mp);
                    ll_webview.setBackgroundDrawable(bd);
                    linearlayout.setBackgroundDrawable(bd);
                } else {
                    ll_webview.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.webviewimg));
                    linearlayout.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.webviewimg));
                }

            } else {
                ll_webview.setBackgroundColor(Color.parseColor(webviewbg));
                linearlayout.setBackgroundColor(Color.parseColor(webviewbg));
            }
        }
        getsettings();// webview属性设置
        if (NetUtil.isNetworkConnected(this))
        // 有网络
        {
            getcache();
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if(path.contains("YDBSet"))
        {
            isYDBSet=true;
            Ydbset(path);
            webView.loadUrl(path);
        }else {
            webView.loadUrl(path);
        }
        webView.setWebViewClient(myclient);
        webView.setWebChromeClient(mychrome);
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (hitTestResult != null) {
                    int type = hitTestResult.getType();
                    if (type != WebView.HitTestResult.IMAGE_TYPE
                            && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        return false;
                    }
                    if (receiveDate.get(0).containsKey("IsSavePhoto")) {
                        if (receiveDate.get(0).get("IsSavePhoto")
                                .equalsIgnoreCase("0")) {
                            return false;
                        }
                    }
                    imgurl = hitTestResult.getExtra();// 获取图片地址
                    new Thread() {
                        public void run() {
                            decodeImage(imgurl);
                            mHandler.sendEmptyMessage(21);
                        }
                    }.start();
                }
                releative.setVisibility(View.VISIBLE);
                releative.clearAnimation();
                releative.startAnimation(animShow);
                return false;
            }
        });

        if (arg0 != null) {
            webView.restoreState(arg0);
        }
        // 注册广播
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        this.registerReceiver(receiver, filter);
    }
    private boolean decodeImage(String img) {
        try {
            aboutresult = DecodeImage.handleQRCodeFormBitmap(getBitmap(img));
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
    public static Bitmap getBitmap(String path){
        URL url = null;
        Bitmap bitmap = null;
        try {
            if (path.startsWith("data:image/png;base64")) {
                bitmap = NewAboutActivity.base64ToBitmap(path.replace("data:image/png;base64,", ""));
            } else {
                url = new URL(path);
                HttpURLConnection httpConn = (HttpURLConnection) url
                        .openConnection();
                httpConn.setConnectTimeout(5000);
                httpConn.setRequestMethod("GET");
                if (cookie != null && cookie.length() != 0) {
                    httpConn.setRequestProperty("Cookie", cookie);
                }
                Log.i("abouttag", path + "--e22" + httpConn.getResponseCode());
                if (httpConn.getResponseCode() == 200) {
                    InputStream in = httpConn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e22) {
            e22.printStackTrace();
            Log.i("abouttag", e22 + "--e22");
        }
        return bitmap;
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    private void getControlls() {
        Method method;
        ZoomButtonsController zoom_controll;
        try {
            method = Class.forName("android.webkit.WebView").getMethod(
                    "getZoomButtonsController");
            if (method != null) {
                zoom_controll = (ZoomButtonsController) method.invoke(this,
                        true);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    // 获取手机当前屏幕的状态
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            islanfscape = true;// 判断横屏还是竖屏,横屏这里不可以滑出试图
            if (island) {
                isontouch = true;
            } else
                isontouch = false;
            hasMeasured = false;
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            islanfscape = false;
            isontouch = false;
            hasMeasured = false;
        }

    }

    // gif加载动画效果设置
    public void getgifview() {
        float size = getResources().getDisplayMetrics().density;
        // 获得密度
        int width = (int) (50f * size + 0.5f);
        int height = (int) (10f * size + 0.5f);

        GifView gifview = (GifView) findViewById(R.id.gifimageview);
        if(size>2.0){
            gifview.setPadding(0, 0, height, height);
            gifview.setShowDimension(width, width);
            // 以像素为单位,设置GIF的显示大小
        }
        gifview
                .setGifImage(R.drawable.af);
        gifview.showAnimation();
    }


    public void getmenu() {

        if (isRightMenu) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout_middle
                    .getLayoutParams();

            mHandlers.sendEmptyMessage(6);

            right_listview.setOnItemClickListener(listeners);

            new AsynMove().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    -30);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout_middle
                    .getLayoutParams();
            mHandlers.sendEmptyMessage(6);
            left_listview.setOnItemClickListener(listeners);
            new AsynMove2().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    30);
        }
    }
    public void Ydbset(String str)
    {
        if (str.contains("YDBSet"))
        {
            int num = str.indexOf("YDBSet");
            String strled = str.substring(num);
            str.substring(0, num);
            temp = strled.split("&");
            for (int i =0;i<temp.length;i++)
            {
                if (temp[i].contains("YDBPopUp="))
                {
                    int nu = temp[i].indexOf("=");
                    int acl = temp[i].indexOf(",");
                    String nustr = temp[i].substring(nu + 1, acl);
                    String aclstr = temp[i].substring(acl + 1);
                    getMap(nustr, aclstr);
                    if (Integer.parseInt(nustr) < infosorts.size()) {
                    ZitianNewsActivity.getqipao(nustr, aclstr);
                    }else{
                        Toast.makeText(this,R.string.Indexnum,Toast.LENGTH_SHORT).show();
                    }
                }else if(temp[i].contains("YDBSetTitle="))
                {
                    int nu = temp[i].indexOf("=");
                    YDBtitle = temp[i].substring(
                            nu + 1);
                    if(YDBtitle!=null&&YDBtitle.length()!=0){
                        myPageTitle=getURLDecoder(YDBtitle);
                        iv_title.setText(myPageTitle);
                    }
                }
            }
            if (strled.contains("YDBSetHeadBar"))
            {//是否设置标题栏
                if (strled.contains("YDBSetHeadBar=0")){
                    isheadbar=false;
                    layout_top.setVisibility(View.GONE);
                }
                else {
                    isheadbar=true;
                    layout_top.setVisibility(View.VISIBLE);
                }
            }
            if (strled.contains("YDBSetDragRefresh"))
            {//是否设置下拉刷新
                if (strled.contains("YDBSetDragRefresh=0")){
                    isrefresh=true;}
                else {
                    isrefresh=false;
                }
            }
            if (strled.contains("YDBSetMoreButton"))
            {//是否显示更多按钮

                if (strled.contains("YDBSetMoreButton=0")){
                    ismorebutton=false;
                    image_set.setVisibility(View.INVISIBLE);
                }
                else {
                    ismorebutton=true;
                    image_set.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * @param str
     * @return 将字符串进行解码
     */
    public String getURLDecoder(String str) {
        try {
            str = URLDecoder.decode(str, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                str = new String(str.getBytes(), "UTF-8");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return str;
    }

    // 判断标题栏和下拉刷新是否被设置了全局
    public void setYDB(String filepath) {
        if (HeadBars.equalsIgnoreCase("0")) {// 有标题栏就是1,没有就是0
            if (HeadBarExceptionLists.length() == 0) {
                isheadbar = false;
                mHandlers.sendEmptyMessage(1);
            } else {
                if (!HeadBarExceptionLists.contains(filepath)) {// 不包含该地址就隐藏标题栏
                    isheadbar = false;
                    mHandlers.sendEmptyMessage(1);
                } else {
                    isheadbar = true;
                    mHandlers.sendEmptyMessage(2);
                }

            }
        } else {
            if (HeadBarExceptionLists.length() == 0) {
                isheadbar = true;
                mHandlers.sendEmptyMessage(2);

            } else {
                if (HeadBarExceptionLists.contains(filepath)) {// 包含该地址就隐藏标题栏
                    isheadbar = false;
                    mHandlers.sendEmptyMessage(1);
                } else {
                    isheadbar = true;
                    mHandlers.sendEmptyMessage(2);
                }
            }
        }
        if (DrageRefreshs.equalsIgnoreCase("0")) {
            if (DragRefreshExceptionLists.length() == 0) {
                isrefresh = true;
            } else {
                if (!DragRefreshExceptionLists.contains(filepath)) {
                    isrefresh = true;
                } else {
                    isrefresh = false;
                }

            }
        } else {
            if (DragRefreshExceptionLists.length() == 0) {
                isrefresh = false;
            } else {

                if (DragRefreshExceptionLists.contains(filepath)) {

                    isrefresh = true;
                } else {

                    isrefresh = false;
                }
            }
        }

    }

    // 保存历史浏览信息
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        webView.saveState(outState);
    }

    @SuppressLint("NewApi")
    public void getsettings() {
        settings = webView.getSettings();

        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);

        // 是否支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);// 设置支持javascript脚本
        webView.getSettings().setDatabaseEnabled(true);// 启动数据库

        String dir = this.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();// 启动数据库缓存

        // 设置定位的数据库路径
        webView.getSettings().setDatabasePath(dir);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setGeolocationDatabasePath(dir);
        webView.getSettings().setDomStorageEnabled(true);// 启用DOM存储
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);// 启动插件
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);// 设置渲染优先级
        webView.getSettings().setBlockNetworkImage(false);// 设置显示网络图片
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);// 设置播放视频无需用户点击

        if (receiveDate.get(0)
                .containsKey("ismorewindow")) {
            if (receiveDate.get(0).get(
                    "ismorewindow").equalsIgnoreCase(
                    "1")) {
                webView.getSettings().setSupportMultipleWindows(true);
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        } else {
            getControlls();
        }
        if (android.os.Build.VERSION.SDK_INT > 10
                && android.os.Build.VERSION.SDK_INT < 17) {
            // 移除系统默认注入的JS接口
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        if (ZitianNewsActivity.package_id != null
                && ZitianNewsActivity.package_id.length() != 0
                && Integer.parseInt(ZitianNewsActivity.package_id) > 1) {
            // 注入供H5调用的js接口
            webView.addJavascriptInterface(new Javascript(this), "weixinjs");
            webView.addJavascriptInterface(new Javascript(this), "imagelistner");
            webView.addJavascriptInterface(new Javascript(this), "App9vCom");
            webView.addJavascriptInterface(new Javascript(this), "YdbOpenJs");
        }

        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            local_version_names = info.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        String str = webView.getSettings().getUserAgentString().toString();
        if (receiveDate.get(0).containsKey("UserAgentType")) {
            UserAgentTypes = receiveDate.get(0).get("UserAgentType");
        }
        if (UserAgentTypes.equalsIgnoreCase("1")) {
            myuseragent = str + " " + local_version_name + " CK 2.0"
                    + "MicroMessenger";
        } else if (UserAgentTypes.equalsIgnoreCase("2")) {
            if (receiveDate.get(0)
                    .containsKey("UserAgentContent")) {
                UserAgentContents = receiveDate
                        .get(0).get(
                                "UserAgentContent");

            }
            myuseragent = str + " " + local_version_name + " CK 2.0"
                    + UserAgentContents;
        } else {

            myuseragent = str + " " + local_version_name + " CK 2.0";
        }

        webView.getSettings().setUserAgentString(myuseragent);// 对用户代理字符串进行设置
        webView.getSettings().setAppCachePath(dir);// 指定缓存路径
        webView.getSettings().setAppCacheEnabled(true);// 启用缓存

        webView.getSettings().setTextZoom(100);// 设置字体大小为原来的百分之N
        // X5内核可用时设置视频参数
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 1);
            webView.getX5WebViewExtension().invokeMiscMethod(
                    "setVideoParams", data);
        }

    }

    // 判断是否使用缓存
    public void getcache() {
        try {
            String refresh = "0";
            if(infosorts!=null&&infosorts.size()!=0)
            {
                refresh=infosorts.get(0).getRefreshMenu();
            }

            if (ZitianNewsActivity.isgetcache
                    && !refresh
                    .equalsIgnoreCase("2")) {
                webView.getSettings().setCacheMode(
                        WebSettings.LOAD_NO_CACHE);// 不使用缓存

            }
        } catch (Exception e) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存

        }
    }
}
