package com.oblarel.NewCloudApp.activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import com.king.photo.activity.AlbumActivity;
import com.king.photo.activity.ShowAllPhoto;
import com.king.photo.util.Bimp;
import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.analytics.MobclickAgent;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.Detail;
import com.oblarel.NewCloudApp.utility.PullToRefreshLayout;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.zf.myzxing.CaptureActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {

    public static boolean island;  //判定是否使用自定义菜单，布尔型数据
    public static String morebutton="1";//判定是否使用动态的菜单栏是否显示  1：显示  0：隐藏
    public static PullableWebView webView;//网页浏览组件
    String newfrom;//用于判定手机的版本是否为小米的版本；如果是，则手机不进行友盟统计
    public static boolean isWXLogin;//判定是否进行了微信的授权，默认为false
    public static String WX_CODE = "";//判定是否生成了code
    public static boolean isconfig;//判定是否使用自定义菜单组件，布尔型数据
    boolean barcheck;
    boolean loadflag; //判定是否加载了网页
    boolean isbar;//判定是否使用动态的标题栏的显示，布尔型数据
    boolean isSetGlobal;//判定是否使用动态的全局配置，布尔型数据
    boolean statusBarHidden;//判定是否进行了全屏设置，布尔型数据
    boolean isbackimage;//判定是否使用动态的后退图标，布尔型数据
    public static boolean isrefresh;//判定是否需要刷新整个网页，布尔型数据
    RelativeLayout back_layout;//显示进入该APP的背景图、引导界面、欢迎界面等动态变化界面的布局组件
    String HeadBars;//全局中动态调用的标题栏是否显示的属性值：值=1或者0
    boolean iserror;//是否报错,布尔型数据
    String newmypagetitle;
    RelativeLayout releativeerror;
    PullToRefreshLayout linearlayout;
    boolean isclosetextview;
    boolean isnewback;
    RelativeLayout releativeselect;
    String jsmorebutton;
    boolean isjsmorebutton;//判断是不是使用js指令设置更多按钮的显示
    String menubar;
    String refresh;
    String screenoreation;
    String isfullscreen;//全局中配置的是否全屏的属性值
    boolean ismaintitle;//判定是否是首页，布尔型数据
    public static boolean isOpenGps;//定义是否开启GPS定位的布尔变量
    String DoWithScans;//扫码结果回调的js方法名
    String scancallbackid;
    private SharedPreferences sharedPrefrences;//用于获取全局配置的共享元素
    public static String sharecallbacks;
    boolean isYDBSet;
    boolean isreleativeerrror; //判定是否显示严重的错误的界面，布尔型数据
    boolean issetheadbar;//脚本中的标题栏是否显示
    boolean isclose;//是否动态改变文字的显示
    boolean issoftware;
    int pos;
    static boolean isclear; //是否清空以前的历史记录，布尔型
    boolean isbarcheck;//判定是否使用动态进行标题栏的显示或则隐藏
    String uploadurl;
    String usernames;
    String usernamevalues;
    String userkeys;
    String userkeyvalues;
    String platformname;
    ValueCallback<Uri[]> uploadFiles;
    static String path;//网页的地址
    Handler mHandler;
    private MyReceiver receiver;//用于接收关闭系统对话框的广播
    private Timer mTimer; //定时器
    private Animation animShow;
    private Animation animHide;//隐藏时的动画
    private boolean hasSurface;
    String imagelurls;//分享的缩略图的连接
    String info;//分享的地址
    String titles;//分享的标题
    String conabstracts;//分享的分享语
    String imagePath;//用于分享的图片存储的路径


    public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            if (SinaWeibo.NAME.equals(platform.getName() )
                    || ShortMessage.NAME.equals(platform.getName())) {
                if (titles == null||titles.equalsIgnoreCase("")) {
                    titles = getResources().getString(R.string.appname);
                }
                paramsToShare.setText(titles+"---"+conabstracts+info);
            }

            if (ShortMessage.NAME.equals(platform.getName())) {
                paramsToShare.setImagePath("");
                paramsToShare.setImageUrl("");
            }

            if(sharecallbacks!=null){
                platformname=platform.getName();
            }else{
                platformname="";
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        //进行系统对话框的广播过滤
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        //注册接收系统广播
        registerReceiver(receiver, filter);

        if(!newfrom.equalsIgnoreCase("xiaomi")){
            MobclickAgent.onResume(this);
        }


        Log.i("getheigfht", "onresume");
        try {
            //如果定时器不为空，进行定时器的取消和定时器的释放
            if (mTimer != null) {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
            }
            iserror = false;//判定是否出错误，初始为false
            //配置显示的控件
            webView = (PullableWebView) findViewById(R.id.pull_refresh_webview);
            getTitleListner();
            //配置网页的加载的地址
            path = Weburl;

            //获取全局配置的TitleBarIsShow的属性值，如果为0，隐藏标题栏
            if (receiveDate != null && receiveDate.get(0).get("TitleBarIsShow").equalsIgnoreCase("0")) {
                ZitianNewsActivity.getTopvisible(false);
            }else{
                ZitianNewsActivity.getTopvisible(true);
            }
            if(receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")){
                ZitianNewsActivity.getimageset("0");
            }else{
                ZitianNewsActivity.getimageset("1");
            }

            //判断获取的网页是否需要自定义的菜单栏
            if(path.contains("YDBSet")){
                isYDBSet = true;
                Ydbset(path);
            }

            //进行全屏设置
            if (statusBarHidden) {
                ZitianNewsActivity.setfullscreen(isfullscreen);
            }

            if(CaptureActivity.flag){
            	CaptureActivity.flag = false;
                if(DoWithScans != null && DoWithScans.length() != 0){	
                	webView.loadUrl("javascript:"+DoWithScans+"("+escapeForJavascriptUrl(JSONObject.quote(String.valueOf(CaptureActivity.results))) + ");");
                	DoWithScans = null;
                }else if(scancallbackid != null && scancallbackid.length() != 0){                	
                	JSONObject scanResult = new JSONObject();
                	scanResult.put("scan_result", String.valueOf(CaptureActivity.results));
                	JSONObject scanCode = new JSONObject();
                	scanCode.put("scan_code", scanResult);
                	JSONObject scanResponse = new JSONObject();
                	scanResponse.put("errMsg", "scanQRCode:ok");
                	scanResponse.put("resultStr", scanCode.toString());
                	String url = "javascript:wx.resultForCallback("+scancallbackid+",["
                            + escapeForJavascriptUrl(scanResponse.toString()) + "]);";
                    Message msg = new Message();
                    msg.what = 14;
                    msg.obj = url;
                    mHandler.sendMessage(msg);
                    scancallbackid = null;
                }
            }

            //调用语音的函数
            getSpeechResult();

//          判定是否需要软解的简单方式
            if (Build.VERSION.SDK_INT > 19&&webView.getX5WebViewExtension() == null&&infosorts!=null&&infosorts.size()>1) {
                issoftware = true;
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            if (ZitianNewsActivity.flag) {
                hasSurface = false;
            }

            //如果点击按钮之后进行刷新
            if (ZitianNewsActivity.flag && ((ZitianNewsActivity.IsRefreshMenu.equalsIgnoreCase("0")
                    && webView.canGoBack()) || ZitianNewsActivity.IsRefreshMenu.equalsIgnoreCase("3"))) {
                ZitianNewsActivity.isgoback = true;
                ZitianNewsActivity.flag = false;
                isclear = true;
                webView.loadUrl(path);//加载该网页的地址
            } else {

                if (webView.canGoBack() || !ZitianNewsActivity.name.equalsIgnoreCase(infosorts.get(0).getName() + 0)) {
                    isbackimage = true;
                    ismaintitle = false;
                    isclosetextview = isclose;
                    ZitianNewsActivity.getclosetextview(isclosetextview);
                    if (isnewback && isbackimage) {
                        ZitianNewsActivity.getbackimage(true);
                    } else {
                        ZitianNewsActivity.getbackimage(false);
                    }
                    ZitianNewsActivity.getmaintitle(false);//隐藏首页的标题
                } else {
                    isbackimage = false;
                    ismaintitle = true;//显示首页的标题
                    isclosetextview = false;
                    ZitianNewsActivity.getclosetextview(isclosetextview);
                    ZitianNewsActivity.getbackimage(false);//返回箭头不可见
                    ZitianNewsActivity.getmaintitle(true);//首页标题显示
                    ZitianNewsActivity.setmaintitle(newmypagetitle);
                }
                if(receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")) {
                    morebutton = "0";
                    ZitianNewsActivity.getimageset(morebutton);
                }else{
                    morebutton = "1";
                    ZitianNewsActivity.getimageset(morebutton);
                }
                if(isjsmorebutton){
                    ZitianNewsActivity.getimageset(jsmorebutton);
                }
                if (ZitianNewsActivity.flag && ZitianNewsActivity.IsRefreshMenu.equalsIgnoreCase("1")) {
                    ZitianNewsActivity.flag = false;
                    if (!isrefresh) {
                        linearlayout.refreshFinish(0);
                    }
                    webView.reload();
                }
                ZitianNewsActivity.flag = false;
            }
            //判定是否使用有自定义菜单栏
            if (isconfig && island) {
                ZitianNewsActivity.getBottomvisible("0");
            } else {
                ZitianNewsActivity.getBottomvisible(menubar);//获取menubar的值，动态调用menubar的显示
            }

            //根据标题栏的显示值进行动态显示标题栏
            sharedPrefrences = getSharedPreferences("headbar", MODE_PRIVATE);
            HeadBars = sharedPrefrences.getString("HeadBars", "");
//          如果标题栏显示属性不为空时
            if (HeadBars.length() != 0) {
                isSetGlobal = true;//使用全局配置关于标题的显示
                if (HeadBars.equalsIgnoreCase("0")) {
                    isbar = false;//判定是否显示标题栏
                    ZitianNewsActivity.getTopvisible(isbar);//根据isbar的值进行标题栏的显示
                } else {
                    isbar = true;//判定是否显示标题栏
                    ZitianNewsActivity.getTopvisible(isbar);//根据isbar的值进行标题栏的显示
                }
            }

            //判断是否使用了脚本改变标题栏的显示
            if (isbarcheck) {
                ZitianNewsActivity.getTopvisible(issetheadbar);//根据issetheadbar的值动态改变标题栏的显示

            }
            //判定是否报错，如果报错，请求失败的界面显示
            if (isreleativeerrror) {
                releativeerror.setVisibility(View.VISIBLE);
            } else {
                releativeerror.setVisibility(View.GONE);
            }
            //判断是否显示下拉刷新
            if (refresh.equalsIgnoreCase("0")) {
                isrefresh = true;
            } else {
                isrefresh = false;
            }
            pos = 0;
            loadflag = false;
            releativeselect.setVisibility(View.GONE);
            if (ZitianNewsActivity.isonresume) {
                isclear = true;
                ZitianNewsActivity.isgoback = false;
                ZitianNewsActivity.isonresume = false;
                receiveDate = Detail.getCache(null);
                getview();
                webView.loadUrl(path);
            }
            if (CropImageActivity.flag) {
                CropImageActivity.flag = false;
                String picpath=CropImageActivity.imagepicPath;
                if (picpath != null) {
                    Log.i("bitmapimage", "" +  picpath);
                    toUploadFile(picpath,uploadurl);

                } else {
                    Toast.makeText(this,getResources().getString(R.string.uploadfailed),Toast.LENGTH_SHORT).show();
                }
            }

            if (inCustomView()){//设置全屏显示
                ZitianNewsActivity.getTopvisible(false);
                ZitianNewsActivity.getBottomvisible("0");//设置menubar不显示
                setRequestedOrientation(0);//横屏显示
                setFullScreen();
            }

            //进行授权
            if (AboutActivity.isWXLogin) {
                AboutActivity.isWXLogin = false;
                if (!AboutActivity.WX_CODE.equalsIgnoreCase("")) {
                    if(receiveDate.get(0).get("IsCloseLoad").equalsIgnoreCase("1")) {
                        back_layout.setVisibility(View.VISIBLE);
                    }
                    loadWXUserInfo();
                }
            }

            SharedPreferences preferences = getSharedPreferences("filename", MODE_MULTI_PROCESS);
            String sharestate = preferences.getString("sharestate", "");
            if (sharecallbacks != null&&sharestate.length() != 0&&platformname.length()!=0) {
                try{
                	JSONObject jsonObject = new JSONObject();
                	jsonObject.put("platform",platformname);
                	jsonObject.put("state",sharestate);
                	SharedPreferences.Editor config = preferences.edit();
                	config.putString("sharestate","");
                	config.commit();
                	String url = "javascript:" + sharecallbacks + "(" + jsonObject + ");";
                	Log.i("abouttag",url+"--response");
                	Message msg = new Message();
                    msg.what = 14;
                    msg.obj = url;
                    mHandler.sendMessage(msg);
                    sharecallbacks=null;
                    platformname="";
                }catch(Exception e){
                	e.printStackTrace();
                }
            }else{
            	SharedPreferences.Editor config = preferences.edit();
                config.putString("sharestate","");
                config.commit();            	
            }


            Message msg = new Message();
            msg.what = 100;
            msg.obj = screenoreation;
            mHandler.sendMessage(msg);

            if (AlbumActivity.ischoosed || ShowAllPhoto.ischoosed) {
                if (Bimp.tempSelectBitmap.size() > 0) {
                    AlbumActivity.ischoosed = false;
                    ShowAllPhoto.ischoosed = false;

                    String[] filePaths = new String[Bimp.tempSelectBitmap.size()];
                    Uri[] imagepath=new Uri[Bimp.tempSelectBitmap.size()];
                    for(int i=0;i<Bimp.tempSelectBitmap.size();i++){
                        filePaths[i]= Bimp.tempSelectBitmap.get(i).imagePath;
                        Log.i("abouttag", "tempSelectBitmap" + filePaths[i]);
                        imagepath[i]= Uri.fromFile(new File( filePaths[i]));
                    }
                    if(uploadFiles!=null){
                        uploadFiles.onReceiveValue(imagepath);
                        uploadFiles = null;
                    }else{
                        UploadUtil uploadUtil = UploadUtil.getInstance();
                        uploadUtil.setOnUploadProcessListener(AboutActivity.this);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put(usernames, usernamevalues);
                        params.put(userkeys, userkeyvalues);
                        uploadUtil.uploadFile(filePaths, "file",uploadurl ,params);
                    }

                } else {
                    if(uploadFiles!=null){
                        uploadFiles.onReceiveValue(null);
                        uploadFiles = null;
                    }
                }

            }else{
                if(uploadFiles!=null){
                    uploadFiles.onReceiveValue(null);
                    uploadFiles = null;
                }
            }

        } catch (Exception e) { }
    }

    /**
     * 转义javascript:地址中的百分号，避免加载时被解码
     */
    private static String escapeForJavascriptUrl(String script) {
        return script.replace("%", "%25");
    }

    /**
     * 初始化动画
     */
    private void initAnim() {
        animShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        animShow.setDuration(300);
        animHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        animHide.setDuration(300);
    }





    public String GenerateImage(String imges, File file) {
        String newHtml;
        String s2;
        String s1;
        int s0 = imges.indexOf(",") + 1; //图片流截取开始指标  

        s1 = imges.substring(0, s0); //获取文件头,例如"data:image/jpeg;base64,"   
        s2 = imges.replace(s1, ""); //获取绝对有效位数的内容  
        try {
            byte[] bytes = Base64.decode(s2, Base64.DEFAULT);
            Bitmap pic = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            File photo = file; //实例化这个照片 
            OutputStream outStream = new FileOutputStream(photo);//开启一个输出流，向这个照片输入刚刚的文件流 
            pic.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            newHtml = this.getResources().getString(R.string.picture) + photo.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            newHtml = this.getResources().getString(R.string.savepictureerror);
        }
        return newHtml;
    } 
    
    public void getGps(String userid){
    	SharedPreferences.Editor edit = getSharedPreferences("filename",MODE_PRIVATE).edit();
		edit.putString("isOpenGps", "" + isOpenGps);
		edit.putString("main", "about");
		edit.putString("userid",userid);
		edit.commit();
		startService(new Intent(AboutActivity.this,MyService.class));
    }

    public void showshare(String textab,String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain"); //文件类型，这里指文字
        //设置要分享的主题
        if(textab==null||textab.equalsIgnoreCase("")){
            textab  =   getResources().getString(R.string.appname) ;
        }
        share.putExtra(Intent.EXTRA_TEXT, textab+ "\r\n" + text); //此属性为要发送的文本
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(share,getResources().getString(R.string.appname)));



    }

   

    /**
     * 显示分享布局
     */
    private void showShare(String title,String image,String content,String inforurl,boolean silent,String platform,String sharcallback) {
        sharecallbacks=sharcallback;
        ShowShare showSharedObj=new ShowShare(this);
        this.titles=title;
        this.imagelurls=image;
        this.conabstracts=content;
        this.info=inforurl;
        //初始化图片存储的路径
        imagePath=showSharedObj.initImagePath(this);
        final OnekeyShare oks = new OnekeyShare();
        //关闭SSO授权
        oks.disableSSOWhenAuthorize();
        if(titles==null||titles.equalsIgnoreCase("")){
            titles= getResources().getString(R.string.appname);
        }
        if(conabstracts==null||conabstracts.equalsIgnoreCase("")){
            conabstracts= getResources().getString(R.string.appname);
        }
        oks.setText(""+conabstracts);

        if (imagelurls==null||imagelurls.equalsIgnoreCase("")||(!imagelurls.startsWith("http")&&!imagelurls.startsWith("https"))){
            oks.setImagePath(imagePath);
        } else {
            oks.setImageUrl(imagelurls);
        }
        // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
        oks.setTitle(titles);
        // titleUrl是标题的网络链接，QQ和QQ空间等使用
        oks.setTitleUrl(info);
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl(info);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(getResources().getString(R.string.share));
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getResources().getString(R.string.appname));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://www.appmaker.example");

        // venueName仅在Foursquare中使用
        oks.setVenueName("appmaker.example");
        // venueDescription 仅在Foursquare中使用
        oks.setVenueDescription("www.appmaker.example");
        // 是否直接分享
        oks.setSilent(silent);
        if(platform!=null){
            oks.setPlatform(platform);
        }
        // 去自定义不同平台的字段内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
        oks.setCallback( new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if(sharecallbacks!=null&&!ShortMessage.NAME.equals(platform.getName())){
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("platform",platform.getName().toString());
                        jsonObject.put("state","fail");
                        String url = "javascript:" + sharecallbacks+ "(" + jsonObject+ ");";
                        Log.i("abouttag",url+"--response");
                        Message msg = new Message();
                        msg.what = 14;
                        msg.obj = url;
                        mHandler.sendMessage(msg);
                        sharecallbacks = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if(sharecallbacks!=null&&!ShortMessage.NAME.equals(platform.getName())){
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("platform",platform.getName().toString());
                        jsonObject.put("state","success");
                        String url = "javascript:" + sharecallbacks+ "(" + jsonObject+ ");";
                        Log.i("abouttag",url+"--response");
                        Message msg = new Message();
                        msg.what = 14;
                        msg.obj = url;
                        mHandler.sendMessage(msg);
                        sharecallbacks = null;
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if(sharecallbacks!=null&&!ShortMessage.NAME.equals(platform.getName())){
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("platform",platform.getName().toString());
                        jsonObject.put("state","cancel");
                        String url = "javascript:" + sharecallbacks+ "(" + jsonObject+ ");";
                        Log.i("abouttag",url+"--response");
                        Message msg = new Message();
                        msg.what = 14;
                        msg.obj = url;
                        mHandler.sendMessage(msg);
                        sharecallbacks = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // 启动分享GUI
        oks.show(this);
    }
    /**
     * 返回barcheck的值
     *
     * @return barcheck
     */
    private boolean isAlive() {
        Boolean alive = barcheck;
        return alive;
    }

}
