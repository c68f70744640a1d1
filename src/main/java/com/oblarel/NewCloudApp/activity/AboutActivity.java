package com.oblarel.NewCloudApp.activity;

import static com.oblarel.NewCloudApp.activity.NewAboutActivity.Javascript.isInsideFolder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;
import androidx.core.content.FileProvider;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.king.photo.activity.AlbumActivity;
import com.king.photo.activity.ShowAllPhoto;
import com.king.photo.util.Bimp;
import com.oblarel.NewCloudApp.ansyimage.GetImage;
import com.oblarel.NewCloudApp.ansyimageutil.FileManager;
import com.oblarel.NewCloudApp.ansyimageutil.GifView;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.dbhelper.DataHelper;
import com.oblarel.NewCloudApp.dbhelper.HashmapToJson;
import com.oblarel.NewCloudApp.filebrowse.FormFile;
import com.oblarel.NewCloudApp.filebrowse.SocketHttpRequester;
import com.oblarel.NewCloudApp.filedir.CompressUtil;
import com.oblarel.NewCloudApp.filedir.CopyFileOperate;
import com.oblarel.NewCloudApp.filedir.DeleteDirectory;
import com.oblarel.NewCloudApp.filedir.ReadFromFile;
import com.oblarel.NewCloudApp.filedir.RenameFileOperate;
import com.oblarel.NewCloudApp.plugin.BrightnessTools;
import com.oblarel.NewCloudApp.utility.AppSizeUtils;
import com.oblarel.NewCloudApp.utility.CollectCach;
import com.oblarel.NewCloudApp.utility.Detail;
import com.oblarel.NewCloudApp.utility.GetPathFromUri;
import com.oblarel.NewCloudApp.utility.HorizontalProgressBarWithNumber;
import com.oblarel.NewCloudApp.utility.HttpDataUtils;
import com.oblarel.NewCloudApp.utility.MyListener;
import com.oblarel.NewCloudApp.utility.NetUtil;
import com.oblarel.NewCloudApp.utility.PullToRefreshLayout;
import com.oblarel.NewCloudApp.utility.TypegifView;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.oblarel.NewCloudApp.wxpay.HttpUtil;
import com.oblarel.NewCloudApp.wxpay.Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebChromeClientExtension;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.yanzhenjie.permission.AndPermission;
import com.zf.myzxing.CaptureActivity;
import com.zf.myzxing.DecodeImage;
import com.zf.myzxing.ResultActivity;
import com.zf.myzxing.decode.RGBLuminanceSource;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.lingala.zip4j.exception.ZipException;
import net.tsz.afinal.http.HttpHandler;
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
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {

	private static final int SDK_CHECK_FLAG = 2;
	private static final int SDK_PAY_FLAG = 1;
	public static PullableWebView webView;//网页浏览组件
	/** 微信支付请求API **/
	public static IWXAPI wxApi;
	/** 微信登录请求API **/
	IWXAPI loginmsgApi;
	IWXAPI msgApi;
	PayReq req;
	Map<String, String> resultunifiedorder;
	StringBuffer sb;
	public static boolean isWXLogin = false;//判定是否进行了微信的授权，默认为false
	public static boolean isrefresh = false;//判定是否需要刷新整个网页，布尔型数据
	/** 微信支付app ID **/
	public static String WX_APP_IDS = "";
	String WX_APP_ID;
	/** 微信支付 商户ID **/
	String WX_MCH_ID;
	public static String WX_API_KEYS = "";
	String WX_API_KEY;
	/** 微信支付 附加数据 **/
	public static String WX_attach = "";// 调用者自定义参数
	WebSettings settings;
	String DoWithScans;//扫码结果回调的js方法名
	String DoWithGPSes;
	String DoWithSpeechRecognitions;
	String speechResult;//语音识别的文字，onResume 时交给 DoWithSpeechRecognitions
	String GetCacheSizes;//获取缓存大小的回调
	public static boolean isconfig;//判定是否使用自定义菜单组件，布尔型数据
	public static String cookie = "";
	static String cookieHost; // the host of the page that cookie came from: it goes to that host only
	public static String returnurl = "";//跳回网站地址
	public static boolean iswxpay;
	public static String WX_Outtradeno = "";//订单号
	public static boolean iswxpaynew = false;//是否为微信支付调用
	private boolean hasSurface;
	public static boolean isOpenGps = false;//定义是否开启GPS定位的布尔变量
	public static boolean island;  //判定是否使用自定义菜单，布尔型数据
	
	String mainurl;
	public static String morebutton="1";//判定是否使用动态的菜单栏是否显示  1：显示  0：隐藏
	
	public static boolean isRefreshtype=false;
	
	/**
	 * 上传文件
	 * */
	ValueCallback<Uri> uploadFile;
	
	private Animation animShow,animHide;
	LinearLayout ll_webview;
	RelativeLayout layout_middle;
	ProgressBar progresscloud;
	HorizontalProgressBarWithNumber progressabout;
	PullToRefreshLayout linearlayout;
	RelativeLayout releative,releativecloud,releativeerror,releativeprogress,back_layout,
	releativeview,progressreleative,releativelayoutprogress,
	releativeselect,layout_top,cancel,progressimage,
	save, savezxing, downloaddialogconfirms, savereleative;
	RelativeLayout dialogLayout;
	private RelativeLayout releativegif;
	ImageView imageView,progressimageicon;
	TypegifView view;
	public static boolean isheadbar = true;//是否显示网页标题
	String sourceTypes = "0";
	private long timeout = 20 * 1000l;//自定义webview超时时间
	private long newtimeout = 3 * 1000l;
	private Timer mTimer; //定时器
	private Timer newmTimer;
	private final int MSG_PAGE_TIMEOUT = 1;
	private final int MSG_CONNECT_TIMEOUT = 2;
	private final int MSG_CONNECT_SUCCESS = 3;
	boolean isshown = true;

	private Intent lastIntent;
	Intent myintent;
	Activity activity;
	
	public boolean getviewpager = false;
	static boolean flag = true;
	static boolean isclear = false; //是否清空以前的历史记录，布尔型
	/** zxing扫码后结果类  **/
	com.google.zxing.Result aboutresult;
	/** webview进度条  **/
	ProgressBar my_progress;
	int choosecallbackid;//wxjs sdk过来的图片的callback值
	View view1,view2;
	View viewzxing;
	TextView tv_title;
	static String myPageTitle="";
	ImageView imagegif;
	BitmapDrawable gifhuds01;
	BitmapDrawable gifhuds02;
	BitmapDrawable gifhuds03;
	BitmapDrawable gifhuds04;
	
	String savewordpath;
	Downloaddoc downloaddoc;// 正在进行的文档下载
	
	String fileName;//文件名
	String docpath;
	String filepath;
	File file;//随机文件名+后缀
	GetImage newgetimage;// 读取本地图片相关类
	String id;
	float x;
	float y;
	int margintopheight = 0;
	String backgroundcolors = "#efefef";
	String imagelurls = "";//分享的缩略图的连接
	String titles = "";//分享的标题
	String conabstracts = "";//分享的分享语
	String info = "";//分享的地址
	String imagePath = "";//用于分享的图片存储的路径
	String refresh = "1";
	int height;
	String resolution;
	String UserAgentContents = "";
	String myuseragent = "";
	ArrayList<String> picPathList = new ArrayList<>();// 上传图片存储地址列表
	//多维码输出结果成功与失败后的js回调
	String scancallbackid;
	String scanlocalcallback;//扫描本地二维码
	String scanwebcallback;//扫描网络二维码
	String scanwebresult; //存储网络二维码解码后内容
	
	int R1 = R.anim.from_left_right_in,R2 = R.anim.from_left_right_out;
	String backgroundcolor = "";
	private static final String FILENAMES = "headbar";
	private static final String FILENAME = "filename";
	private FileOutputStream fos;
	private String picPath;
	private SharedPreferences sharedPrefrences;//用于获取全局配置的共享元素
	private MyReceiver receiver = null;//用于接收关闭系统对话框的广播
	
	ValueCallback<Uri[]> uploadFiles;
	boolean ispause = false;
	int kk = 0;
	int pos = 0;
	
	String accpettypes;
	public static String sharecallbacks;//全局分享参数
	String isopenapp = "1";//是否开启内部支付宝微信
	
	String singleDisInfo = "";
	boolean barcheck = false,isbar = true;
	List<Map<String, String>> receiveDates = new ArrayList<>();
	String YDBtitle = "";
	boolean isYDBSet = false;
	boolean isSetGlobal = false;//判定是否使用动态的全局配置，布尔型数据
	String BackKeyUseTypes = "0";
	boolean iserror = false;//加载错误
	
	boolean ismaintitle = true;//判定是否是首页，布尔型数据
	
	boolean isclosetextview = false;
		
	int poses = 0;
	String jsmorebutton = "1";
	boolean isjsmorebutton = false,isbarchecked = false;
	String headbar = "1",menubar = "1";
	String[] temp = null;
	boolean issetheadbar = false;//脚本中的标题栏是否显示
	boolean imageviewstate = false;
	
	String callfunctions;
	String ShowCloseButton = "0";//控制是否显示遮罩层上的关闭按钮
	String otherparameters = "";
	String otherparamesters;
	String[] otherparam = null;
	
	TextView downloadtext;
    String newmypagetitle = "";
    
    boolean isnewback = true;
    boolean isclose = false,isreleativeerrror = false;
    String accessUrls = "";
    
	HttpHandler handle;
    /*- 第三方微信登录 -*/
    public static String WX_CODE = "";//判定是否生成了code
	
	long lastClickTime = 0L;
	
	String ishardwareas = "1";//是否启用硬件加速
	
	int dispos = 0;
	boolean iszxing = false;
	boolean ischooseimage = false,issoftware = false;
	String nativeurl = "";
	ArrayList<String> list = new ArrayList<>();// 历史记录重定向
	boolean isaddlist = false,statusBarHidden = false;
	String platformname = "";
	String isfullscreen = "1";//全局中配置的是否全屏的属性值
	String screenoreation = "0";//切换横竖屏
	String newfrom = "default";//用于判定手机的版本是否为小米的版本；如果是，则手机不进行友盟统计
	String local_version_name = "";
	
	String istouploads = "1";
	boolean isupload = false;
	String uploadurl = "";//记录上传表单的地址
	File temps = null;
	
	String isShowLandcape = "1";
	private Uri photoUri;
	AlertDialog build = null,buildreload = null;
	boolean loadflag = false; //判定是否加载了网页
	String imgurl = "";//img图片下载地址

	String HeadBars = "1",DrageRefreshs = "1",HeadBarExceptionLists = "",DragRefreshExceptionLists = "";
	/** 浏览器 UA模式**/
	String UserAgentTypes = "0";
	boolean isbarcheck = false,ismenubar = true,ismenuautos = false,isback = true;
	String returnDataTypes = "";
	/**
	 *  文件浏览器（拍照或者照片）回调
	 * */
	Uri resulturi;//相册返回值
	static String path;//网页的地址
	static String pathurl;
	
	public boolean isopennewwindow = false;
	private RelativeLayout takePhotoBtn, pickPhotoBtn, cancelBtn,btn_file;


	private static final int UPLOAD_INIT_PROCESS = 4;
	private static final int UPLOAD_IN_PROCESS = 5;
	
	public static final int SELECT_PIC_BY_TACK_PHOTO = 1;//相机

	public static final int SELECT_PIC_BY_PICK_PHOTO = 2;//相册

	public static final int TO_SELECT_PHOTO = 3;

	public static final int TO_SELECT_PIC = 6;

	public static final String KEY_PHOTO_PATH = "photo_path";

	private String mypicPath;

	private String photoUrl;

	String usernames = "", userkeys = "",usernamevalues = "",userkeyvalues = "";
	String IsCutS = "0",CutWidthS = "",CutHeightS = "",showFunS = "";
	protected static final int TO_UPLOAD_FILE = 1;
	protected static final int UPLOAD_FILE_DONE = 2;
	boolean isbackimage = false;//判定是否使用动态的后退图标，布尔型数据
	
	String times = "", CashTimes = "15",CashTimeUnits = "m";

	private FrameLayout frameLayout = null;
	private View myView = null;
	private IX5WebChromeClient.CustomViewCallback myCallBack = null;

	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				try {
					if (webView != null && ZitianNewsActivity.isviewpager) {
						ZitianNewsActivity.isviewpager = false;
						ZitianNewsActivity.getreleativeviewpager(true);
						if (newmTimer != null) {
							newmTimer.cancel();
							newmTimer.purge();
							newmTimer = null;
						}
					}
				} catch (Exception e) {
				}
				break;
			case MSG_PAGE_TIMEOUT:
				try {
					if (webView != null) {
						int waitpercent = 0;
						if (receiveDate.get(0).containsKey("RemindPercent")) {
							waitpercent = Integer.parseInt(receiveDate.get(0)
									.get("RemindPercent"));
						} else {
							waitpercent = 80;
						}
						if (webView.getProgress() < waitpercent) {
							
							if (buildreload == null || !buildreload.isShowing())
								showDialog(AboutActivity.this, 3);
							if (!isrefresh)
								linearlayout.refreshFinish(PullToRefreshLayout.SUCCEED);
							isback = true;
							if (mTimer != null) {
								mTimer.cancel();
								mTimer.purge();
								mTimer = null;
							}
						}
					}
				} catch (Exception e) {
				}
				break;
			case MSG_CONNECT_TIMEOUT:
				imageView.setVisibility(View.VISIBLE);
				releativeview.setVisibility(View.VISIBLE);
				if (mTimer != null) {
					mTimer.cancel();
					mTimer.purge();
					mTimer = null;
				}
				Thread t = new Thread(stoprunnable);
				t.start();
				back_layout.setVisibility(View.GONE);
				break;
			case MSG_CONNECT_SUCCESS:
				Log.i("sjr", "成功");
				break;
			case 5:
				setheadbar(headbar);
				break;
			case 9:
				releativegif.setVisibility(View.GONE);
				releativecloud.setVisibility(View.VISIBLE);
				releativeprogress.setVisibility(View.GONE);
				releativelayoutprogress.setVisibility(View.GONE);
				break;
			case 10:
				releativegif.setVisibility(View.GONE);
				releativecloud.setVisibility(View.GONE);
				releativeprogress.setVisibility(View.VISIBLE);
				progressimageicon.setVisibility(View.GONE);
				progresscloud.setVisibility(View.VISIBLE);
				releativelayoutprogress.setVisibility(View.GONE);
				break;
			case 11:
				releativegif.setVisibility(View.GONE);
				releativecloud.setVisibility(View.GONE);
				releativeprogress.setVisibility(View.GONE);
				releativelayoutprogress.setVisibility(View.VISIBLE);
				break;
			case 18:
				releativecloud.setVisibility(View.GONE);
				releativeprogress.setVisibility(View.GONE);
				releativelayoutprogress.setVisibility(View.GONE);
				releativegif.setVisibility(View.VISIBLE);
				break;
			case 20:
				DoWithScans = null;
				break;
			case 12:
				if (webView.canGoBack()) {
					if (receiveDate != null
							&& receiveDate.get(0).get("TitleBarIsShow")
									.equalsIgnoreCase("0")) {
						isheadbar = false;
						ZitianNewsActivity.getTopvisible(false);
					} else {
						isheadbar = true;
						ZitianNewsActivity.getTopvisible(true);
					}
					if (receiveDate.get(0).get("RightMenuIsShow")
							.equalsIgnoreCase("0")) {
						morebutton = "0";
						ZitianNewsActivity.getimageset(morebutton);
					} else {
						morebutton = "1";
						ZitianNewsActivity.getimageset(morebutton);
					}
					ZitianNewsActivity.getBottomvisible("1");
					webView.goBack();
				}
				break;
			case 13:
				if (receiveDate != null
						&& receiveDate.get(0).get("TitleBarIsShow")
								.equalsIgnoreCase("0")) {
					isheadbar = false;
					ZitianNewsActivity.getTopvisible(false);
				} else {
					isheadbar = true;
					ZitianNewsActivity.getTopvisible(true);
				}
				if (receiveDate.get(0).get("RightMenuIsShow")
						.equalsIgnoreCase("0")) {
					morebutton = "0";
					ZitianNewsActivity.getimageset(morebutton);
				} else {
					morebutton = "1";
					ZitianNewsActivity.getimageset(morebutton);
				}
				ZitianNewsActivity.getBottomvisible("1");
				path = getIntent().getStringExtra("weburl");
				if (path.contains("YDBSet")) {
					isYDBSet = true;
					Ydbset(path);
				}
				if ((Math.abs(webView.getUrl().length() - path.length()) <= 2
						&& webView.canGoBack() && !ZitianNewsActivity.isgoback)
						|| Math.abs(webView.getUrl().length() - path.length()) > 2) {
					isclear = true;
					ZitianNewsActivity.isgoback = true;
					webView.loadUrl(path);
				} else {
					ZitianNewsActivity.isgoback = false;
				}
				break;
			case 14:
				webView.loadUrl(msg.obj.toString());
				break;
			case 15:
				addImageClickListner();
				break;
			case 16:
				getVisibleJS();
				break;
			case 17:
				getTitleListner();
				break;
			case 19:
				if (Build.VERSION.SDK_INT >= 23 && !EasyPermissions.hasPermissions(AboutActivity.this, Manifest.permission.CAMERA)) {
					AndPermission.with(context).runtime().permission(Manifest.permission.CAMERA).start();
				} else {
					Intent scan = new Intent(AboutActivity.this, CaptureActivity.class);
					scan.putExtra("DoWithScan", DoWithScans);
					startActivity(scan);
				}
				break;
			case 8:
				if (receiveDate.get(0).get("IsCloseLoad")
						.equalsIgnoreCase("1"))
					back_layout.setVisibility(View.VISIBLE);
				break;
			case 21:
				if (iszxing) {
					savezxing.setVisibility(View.VISIBLE);
					viewzxing.setVisibility(View.VISIBLE);
					savereleative.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.newbtn_cancel_back));
				} else {
					savezxing.setVisibility(View.GONE);
					viewzxing.setVisibility(View.GONE);
					savereleative.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.btn_cancel_back));
				}
				break;
			case 6:
				if (sourceTypes.equalsIgnoreCase("0")) {
					takePhotoBtn.setVisibility(View.VISIBLE);
					pickPhotoBtn.setVisibility(View.VISIBLE);
					btn_file.setVisibility(View.VISIBLE);
					view1.setVisibility(View.VISIBLE);
					view2.setVisibility(View.VISIBLE);
				} else if (sourceTypes.equalsIgnoreCase("1")) {
					takePhotoBtn.setVisibility(View.VISIBLE);
					pickPhotoBtn.setVisibility(View.GONE);
					btn_file.setVisibility(View.GONE);
					view1.setVisibility(View.GONE);
					view2.setVisibility(View.GONE);
				} else if (sourceTypes.equalsIgnoreCase("2")) {
					takePhotoBtn.setVisibility(View.GONE);
					pickPhotoBtn.setVisibility(View.VISIBLE);
					btn_file.setVisibility(View.GONE);
					view1.setVisibility(View.GONE);
					view2.setVisibility(View.GONE);
				} else if (sourceTypes.equalsIgnoreCase("3")) {
					takePhotoBtn.setVisibility(View.GONE);
					pickPhotoBtn.setVisibility(View.GONE);
					btn_file.setVisibility(View.VISIBLE);
					view1.setVisibility(View.GONE);
					view2.setVisibility(View.GONE);
				}
				releativeselect.setVisibility(View.VISIBLE);
				break;
			case 7:
				linearlayout.setBackgroundColor(Color.parseColor(backgroundcolors));
				layout_middle.setBackgroundColor(Color
						.parseColor(backgroundcolors));
				releativeview.setBackgroundColor(Color
						.parseColor(backgroundcolors));
				releativeerror.setBackgroundColor(Color
						.parseColor(backgroundcolors));
				break;
			case 100:
				String isscreen = msg.obj.toString();
				ZitianNewsActivity.setoreatation(isscreen);
				break;
			case 101:
				isreleativeerrror = true;
				iserror = true;
				releativeerror.setVisibility(View.VISIBLE);
				Load404Page();
				break;
			}
		}
	};

	Runnable stoprunnable = new Runnable() {
		@Override
		public void run() {
			webView.stopLoading();
		}
	};

	public MyListener listener = new MyListener() {
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			super.onRefresh(pullToRefreshLayout);
			if (mTimer != null) {

				mTimer.cancel();
				mTimer.purge();
				mTimer = null;
			}
			if (releativeerror.isShown()) {
				isreleativeerrror = true;
				iserror = true;
			}
			if (!isrefresh) {
				webView = (PullableWebView) findViewById(R.id.pull_refresh_webview);
				isback = false;
				webView.reload();
				webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

			}
		};
	};

	// 检测网络是否可达，失败时发送 MSG_CONNECT_TIMEOUT
	Runnable runnable = new Runnable() {
		public void run() {
			HttpURLConnection conn = null;
			InputStream is = null;
			try {
				URL url = new URL("http://www.baidu.com");
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(10 * 1000);
				conn.setReadTimeout(10 * 1000);
				conn.setDoInput(true);
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Content-Type", "text/html");
				conn.setRequestProperty("Accept-Charset", "utf-8");
				conn.setRequestProperty("contentType", "utf-8");

				is = conn.getInputStream();
				if (conn.getResponseCode() == 200) {

					byte[] b = new byte[1024];
					int n = 0;
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					while ((n = is.read(b)) != -1) {
						baos.write(b, 0, n);
					}
					baos.toByteArray();
				}
				Message msg = new Message();
				msg.what = MSG_CONNECT_SUCCESS;
				mHandler.sendMessage(msg);

			} catch (MalformedURLException e) {
				Log.e("sjr", "MalformedURLException  网络超时");
				e.printStackTrace();
				Message msg = new Message();
				msg.what = MSG_CONNECT_TIMEOUT;
				mHandler.sendMessage(msg);
			} catch (IOException e) {
				Log.e("sjr", "IOException  网络超时");
				e.printStackTrace();
				Message msg = new Message();
				msg.what = MSG_CONNECT_TIMEOUT;
				mHandler.sendMessage(msg);
			} finally {
				try {
					if (is != null)
						is.close();
					if (conn != null)
						conn.disconnect();
				} catch (IOException e) {
					e.printStackTrace();
					Log.e("sjr", "InvokeWebServiceHelper类中释放资源出错");
				}
			}
		}
	};

	public WebViewClient myclient = new WebViewClient() {
		public boolean parseScheme(String url) {
			if (url.contains("platformapi/startapp")) {
				return true;
			}
			return false;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			if (parseScheme(url)) {
				try {
					Uri.parse(url);
					Intent intent = Intent.parseUri(url,
							Intent.URI_INTENT_SCHEME);
					intent.addCategory("android.intent.category.BROWSABLE");
					intent.setComponent(null);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
						intent.setSelector(null);
					startActivity(intent);
				} catch (Exception e) {
				}
				return true;
			}
			Log.i("abouton", "should" + url);
			ZitianNewsActivity.isgoback = false;
			ZitianNewsActivity.flag = false;
			if(inCustomView())
				hideCustomView();
			ZitianNewsActivity.getBottomvisible("1");
			try {
				if (iserror) {
					isreleativeerrror = true;
					releativeerror.setVisibility(View.VISIBLE);
				}
				if (isback == true && !releativeview.isShown()) {
					if (receiveDate.get(0).get("IsCloseLoad")
							.equalsIgnoreCase("1"))
						back_layout.setVisibility(View.VISIBLE);
				} else
					back_layout.setVisibility(View.GONE);
				if (isopennewwindow) {
					if (loadflag && pos == 0) {
						isopennewwindow = false;
						view.stopLoading();
						back_layout.setVisibility(View.GONE);
						pos += 1;
						loadflag = false;
						Intent intent = new Intent();
						intent.putExtra("weburl", url);
						if (isSetGlobal) {
							intent.putExtra("HeadBars", HeadBars);
							intent.putExtra("DrageRefreshs", DrageRefreshs);
							intent.putExtra("DragRefreshExceptionLists",
									DragRefreshExceptionLists);
							intent.putExtra("HeadBarExceptionLists",
									HeadBarExceptionLists);
						}
						intent.setClass(AboutActivity.this,
								NewAboutActivity.class);
						intent.putExtra("R3", R3);
						intent.putExtra("R4", R4);
						startActivity(intent);
						getParent().overridePendingTransition(R1, R2);
					}
					return true;
				}
				if (url.startsWith("http") || url.startsWith("https")) {
					try {
						if (receiveDate != null
								&& receiveDate.get(0).get("TitleBarIsShow")
										.equalsIgnoreCase("0")) {
							isheadbar = false;
							ZitianNewsActivity.getTopvisible(isheadbar);
						} else {
							isheadbar = true;
							ZitianNewsActivity.getTopvisible(isheadbar);
						}
						if (receiveDate.get(0).get("RightMenuIsShow")
								.equalsIgnoreCase("0")) {
							morebutton = "0";
							ZitianNewsActivity.getimageset(morebutton);
						} else {
							morebutton = "1";
							ZitianNewsActivity.getimageset(morebutton);
						}
						isbarcheck = false;
						isjsmorebutton = false;
						if (receiveDate != null
								&& receiveDate.get(0).containsKey("HomePage")) {
							String weburl = receiveDate.get(0).get("HomePage");
							if (weburl != null && weburl.length() != 0) {
								weburl = URLDecoder.decode(weburl, "utf-8");
								Log.i("abouttag", url + "HomePages" + weburl);
								if (Pattern.matches(weburl, url)) {
									Log.i("abouttag", "shouldisclear");
									isclear = true;
								}
							}
						}
					} catch (Exception e) {
						back_layout.setVisibility(View.GONE);
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						startActivity(intent);
						return true;
					}
					return false;
				}
				if (receiveDate != null
						&& receiveDate.get(0).containsKey("TaobaoJs")
						&& !receiveDate.get(0).get("TaobaoJs")
								.equalsIgnoreCase("0")
						&& (url.startsWith("tbopen://") || url
								.startsWith("tmall://"))) {
					return true;
				}
				if (isopenapp.equalsIgnoreCase("0")) {
					return true;
				}
			} catch (Exception e) {
				return true;
			}
			try {
				back_layout.setVisibility(View.GONE);
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				startActivity(intent);
			} catch (Exception e) {
			}
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			if (buildreload != null && buildreload.isShowing())
				buildreload.dismiss();
			mHandler.sendEmptyMessage(101);
		}

		@Override
		public void onReceivedSslError(final WebView view, final SslErrorHandler handler,
				SslError error) {
			if(receiveDate.get(0).containsKey("IsSsl")&&receiveDate.get(0).get("IsSsl").equalsIgnoreCase("1"))	{
			RelativeLayout relsys = (RelativeLayout) LayoutInflater.from(AboutActivity.this).inflate(
					R.layout.layout_submitdialog, null);
			AlertDialog build = new AlertDialog.Builder(AboutActivity.this).create();	
			build.show();
			build.setCancelable(false);
			build.getWindow().setContentView(relsys);
			TextView savetext = (TextView) build.findViewById(R.id.savetext);
			savetext.setText(getResources().getString(R.string.weberrinfo));
			RelativeLayout cancels = (RelativeLayout) build.findViewById(R.id.dialogcancels);
			RelativeLayout confirms = (RelativeLayout) build.findViewById(R.id.dialogconfirms);
			cancels.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handler.cancel();
					build.dismiss();
				}
			});
			confirms.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handler.proceed();
					build.dismiss();
				}
			});
		} else
			handler.cancel();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Log.i("abouton", "finish" + url);
            if (receiveDate != null) {
                if (receiveDate.get(0).containsKey("TaobaoJs")) {
                    String taojs = receiveDate.get(0).get("TaobaoJs");
                    if (!taojs.equalsIgnoreCase("0")) {
                        String js = "javascript:var myScript=document.createElement(\"script\");"
                                + "myScript.type=\"text/javascript\";"
                                + "myScript.charset=\"utf-8\";myScript.src=\"" + taojs
                                + "?t=" + Math.random() + "\";document.body.appendChild(myScript);";
                        Message msg = new Message();
                        msg.what = 14;
                        msg.obj = js;
                        mHandler.sendMessage(msg);
                    }
                }
                String styleopen = "1";
                if (receiveDate.get(0).containsKey("StyleOpen"))
                    styleopen = receiveDate.get(0).get("StyleOpen");
                if (receiveDate.get(0).containsKey("IsBorder") && styleopen.equalsIgnoreCase("1")) {
                    String iscopy = receiveDate.get(0).get("IsCopy");
                    String isborder = receiveDate.get(0).get("IsBorder");
                    String istr = receiveDate.get(0).get("TranslucentBackground");
                    SharedPreferences sp = getSharedPreferences("filename", Context.MODE_PRIVATE);
                    String appidpr = getResources().getString(R.string.appsid);
                    String createtime = sp.getString("createtime", "");
                    String pattern = "javascript:var myScript=document.createElement(\"script\");"
                            + "myScript.type=\"text/javascript\";"
                            + "myScript.charset=\"utf-8\";"
                            + "myScript.src=\"https://static.appbuilder.example/Scripts/SetDefaultStyles.js?IsCopy="
                            + iscopy + "&IsBorder=" + isborder + "&TranslucentBackground=" + istr + "&appid=" + appidpr + "&createtime=";
                    if (createtime != null && createtime.length() != 0) {
                        String regex = "[^0-9]";
                        Pattern p = Pattern.compile(regex);
                        createtime = p.matcher(createtime).replaceAll("");
                    }
                    String isenable = "1";
                    if (receiveDate.get(0).containsKey("EnableCopy"))
                        isenable = receiveDate.get(0).get("EnableCopy");
                    String js = pattern + createtime + "&EnableCopy=" + isenable
                            + "\";document.body.appendChild(myScript);";
                    Message msg = new Message();
                    msg.what = 14;
                    msg.obj = js;
                    mHandler.sendMessage(msg);
                }
            }
			try {
				if (receiveDate != null
						&& receiveDate.get(0).get("IsUnicom")
								.equalsIgnoreCase("1"))
					mHandler.sendEmptyMessage(16);
				if (imageviewstate)
					mHandler.sendEmptyMessage(15);
				if (isclear) {
					isclear = false;
					webView.clearHistory();
				}
				if (mTimer != null) {
					mTimer.cancel();
					mTimer.purge();
					mTimer = null;
				}
				isreleativeerrror = false;
				iserror = false;
				showController.sendEmptyMessageDelayed(0, 300);
				if (!isrefresh) {
					linearlayout.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
				nativeurl = webView.getUrl();
				CookieSyncManager.createInstance(AboutActivity.this);
				if (Build.VERSION.SDK_INT >= 21) {
					CookieManager.getInstance().setAcceptThirdPartyCookies(
							webView, true);
					CookieManager.getInstance().flush();
				} else {
					CookieSyncManager.getInstance().sync();
				}
				CookieManager cm = CookieManager.getInstance();
				cookie = cm.getCookie(url);
				cookieHost = Uri.parse(url).getHost();
				cm.setAcceptCookie(true);
			} catch (Exception e) {
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.i("abouton", "onpagestart" + url);
			try {
				if (ZitianNewsActivity.releativeviewpager.isShown()) {

					if ((receiveDate != null && receiveDate.get(0)
							.get("PreloadState").equalsIgnoreCase("0"))) {
						if (ZitianNewsActivity.isviewpager) {
							ZitianNewsActivity.getreleativeviewpager(true);
						}
					} else {
						if (receiveDate.get(0).containsKey("PreloadTime")) {
							String preloadtime = receiveDate.get(0).get(
									"PreloadTime");
							newtimeout = Integer.parseInt(preloadtime);
							newtimeout = newtimeout * 1000;
						}
						if (newmTimer == null) {
							newmTimer = new Timer();
							TimerTask task = new TimerTask() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.what = 0;
									mHandler.sendMessage(msg);
									newmTimer.cancel();
								}
							};
							newmTimer.schedule(task, newtimeout);
						}
					}
				}
				if (receiveDate == null
						|| !receiveDate.get(0).get("RemindState")
								.equalsIgnoreCase("0")) {

					if (receiveDate.get(0).containsKey("RemindTime")) {
						String remindtime = receiveDate.get(0).get(
								"RemindTime");
						timeout = Integer.parseInt(remindtime);
						timeout = timeout * 1000;
						if (mTimer == null) {

							mTimer = new Timer();
							TimerTask task = new TimerTask() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.what = MSG_PAGE_TIMEOUT;
									mHandler.sendMessage(msg);
									mTimer.cancel();
								}
							};
							mTimer.schedule(task, timeout);
						}
					}
				}
			} catch (Exception e) {
			}
			try {
				if (isback == true && !releativeview.isShown()) {
					if (receiveDate.get(0).get("IsCloseLoad")
							.equalsIgnoreCase("1"))
						back_layout.setVisibility(View.VISIBLE);
				} else
					back_layout.setVisibility(View.GONE);
				if (iserror) {
					isreleativeerrror = true;
					releativeerror.setVisibility(View.VISIBLE);
				}
				imageviewstate = false;
				Ydbset(url);
				sharedPrefrences = getSharedPreferences("headbar",
						Activity.MODE_PRIVATE);
				backgroundcolors = sharedPrefrences.getString(
						"backgroundcolors", "");
				if (backgroundcolors != null && backgroundcolors.length() != 0) {
					mHandler.sendEmptyMessage(7);
				}
				if (isSetGlobal)
					setYDB(url);
				if (receiveDate.get(0).get("IsCloseRefresh")
						.equalsIgnoreCase("0")) {
					refresh = "0";
					isrefresh = true;
				} else {
					refresh = "1";
					isrefresh = false;
				}
				if (statusBarHidden) {
					isfullscreen = receiveDate.get(0).get("IsClosePhoneState");
					ZitianNewsActivity.setfullscreen(receiveDate.get(0).get(
							"IsClosePhoneState"));
				}
				isShowLandcape = "1";
				screenoreation = receiveDate.get(0).get("IsLandscape");
				Message oreat = new Message();
				oreat.what = 100;
				oreat.obj = receiveDate.get(0).get("IsLandscape");
				mHandler.sendMessage(oreat);
				view.getSettings().setJavaScriptEnabled(true);
				super.onPageStarted(view, url, favicon);
			} catch (Exception e) {
			}
		};
	};

	public WebChromeClient mychrome = new WebChromeClient() {
		
		private View xprogressvideo;
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			RelativeLayout relsys = (RelativeLayout) LayoutInflater.from(AboutActivity.this).inflate(
					R.layout.layout_submitdialog, null);
			AlertDialog build = new AlertDialog.Builder(AboutActivity.this).create();
			build.setCancelable(false);
			build.show();
			build.getWindow().setContentView(relsys);
			TextView savetext = (TextView) build.findViewById(R.id.savetext);
			savetext.setText(message);
			RelativeLayout cancels = (RelativeLayout) build.findViewById(R.id.dialogcancels);
			cancels.setVisibility(View.GONE);
			RelativeLayout edittextreleative=(RelativeLayout) build.findViewById(R.id.edittextreleative);
			edittextreleative.setVisibility(View.GONE);
			RelativeLayout confirms = (RelativeLayout) build.findViewById(R.id.dialogconfirms);
			cancels.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					build.dismiss();
					result.cancel();
				}
			});
			confirms.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					build.dismiss();
					result.confirm();
				}
			});
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				final JsResult result) {
			RelativeLayout relsys = (RelativeLayout) LayoutInflater.from(AboutActivity.this).inflate(
					R.layout.layout_submitdialog, null);
			AlertDialog build = new AlertDialog.Builder(AboutActivity.this).create();
			build.setCancelable(false);
			build.show();
			build.getWindow().setContentView(relsys);
			TextView savetext = (TextView) build.findViewById(R.id.savetext);
			RelativeLayout edittextreleative=(RelativeLayout) build.findViewById(R.id.edittextreleative);
			savetext.setText(message);
			RelativeLayout cancels = (RelativeLayout) build.findViewById(R.id.dialogcancels);
			edittextreleative.setVisibility(View.GONE);
			RelativeLayout confirms = (RelativeLayout) build.findViewById(R.id.dialogconfirms);
			cancels.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					build.dismiss();
					result.cancel();
				}
			});
			confirms.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					build.dismiss();
					result.confirm();
				}
			});
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, final JsPromptResult result) {
			RelativeLayout relsys = (RelativeLayout) LayoutInflater.from(AboutActivity.this).inflate(
					R.layout.layout_submitdialog, null);
			AlertDialog build = new AlertDialog.Builder(AboutActivity.this).create();
			build.setCancelable(false);
			build.show();
			build.getWindow().setContentView(relsys);
			TextView savetext = (TextView) build.findViewById(R.id.savetext);
			savetext.setText(message);
			RelativeLayout cancels = (RelativeLayout) build.findViewById(R.id.dialogcancels);
			RelativeLayout confirms = (RelativeLayout) build.findViewById(R.id.dialogconfirms);
			RelativeLayout rel_edit=(RelativeLayout) build.findViewById(R.id.edittextreleative);
			rel_edit.setVisibility(View.VISIBLE);
			final EditText edittext=(EditText) build.findViewById(R.id.edittext);
            edittext.setText(defaultValue);
            edittext.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (event.getPointerCount() == 1) {
							if (event.getEventTime() - lastClickTime < 300) {
								edittext.selectAll();
							}else{
								build.getWindow().clearFlags(131080); //清除FLAG
								build.getWindow().setSoftInputMode(34); //设置软件盘弹出
							}
						}
						lastClickTime = event.getEventTime();
					}
					return false;
				}
            	
            });
			confirms.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					build.dismiss();
					result.confirm(edittext.getText().toString());
				}
			});
			cancels.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					build.dismiss();
					result.cancel();
				}
			});
			return true;
		}

		@Override
		public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
			if (isShowLandcape.equalsIgnoreCase("1")) {
				Log.i("abouttagvideo", "onShowCustomView");
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				island = true;
				ZitianNewsActivity.getTopvisible(false);
				ZitianNewsActivity.getBottomvisible("0");
				if(receiveDate.get(0).containsKey("webviewbg")){
				ll_webview.setBackgroundColor(Color.parseColor("#00000000"));
				linearlayout.setBackgroundColor(Color.parseColor("#00000000"));
				}
				webView.setVisibility(View.GONE);
				if (myView != null) {
					callback.onCustomViewHidden();
					return;
				}
				frameLayout.addView(view);
				myView = view;
				myCallBack = callback;
				frameLayout.setVisibility(View.VISIBLE);
				setFullScreen();
			}

		}

		@Override
		public void onHideCustomView() {
			Log.i("abouttagvideo", "onHideCustomView");
			if (isShowLandcape.equalsIgnoreCase("1")) {

				if (receiveDate != null && receiveDate.size() != 0
						&& receiveDate.get(0).get("IsLandscape")
								.equalsIgnoreCase("1")) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				} else if (receiveDate != null && receiveDate.size() != 0
						&& receiveDate.get(0).get("IsLandscape")
								.equalsIgnoreCase("2")) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				if(receiveDate.get(0).containsKey("webviewbg")){
					String bg=receiveDate.get(0).get("webviewbg");
					if(bg.equalsIgnoreCase("0")){
					ll_webview.setBackgroundDrawable(getResources().getDrawable(R.drawable.webviewimg));
					linearlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.webviewimg));
					}else{
				ll_webview.setBackgroundColor(Color.parseColor(bg));
				linearlayout.setBackgroundColor(Color.parseColor(bg));}
				}
				island = false;
				if (myView == null) {
					return;
				}
				myView.setVisibility(View.GONE);
				frameLayout.removeView(myView);
				myView = null;
				frameLayout.setVisibility(View.GONE);
				myCallBack.onCustomViewHidden();
				webView.setVisibility(View.VISIBLE);
				quitFullScreen();
				if (receiveDate != null
						&& receiveDate.get(0).get("TitleBarIsShow")
								.equalsIgnoreCase("1")) {
					ZitianNewsActivity.getTop();
				}
				if (isbarchecked && isheadbar) {
					ZitianNewsActivity.getTop();
				}
				if (isSetGlobal && isbar) {
					ZitianNewsActivity.getTop();
				}
				if (isbarcheck && issetheadbar) {
					ZitianNewsActivity.getTop();
				}
			}
		}

		@Override
		public View getVideoLoadingProgressView() {
			
			if (xprogressvideo == null) {
				xprogressvideo = LayoutInflater.from(AboutActivity.this).inflate(
						R.layout.video_loading_progress, null);
			}
			return xprogressvideo;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (releativeerror.isShown()) {
				if (newProgress == 100) {
					if (mTimer != null) {
						mTimer.cancel();
						mTimer.purge();
						mTimer = null;
					}
					back_layout.setVisibility(View.GONE);
					if (!isrefresh)
						linearlayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					loadflag = false;
					isback = true;
				}
			} else {

				if (newProgress > 80) {

					if (mTimer != null) {
						mTimer.cancel();
						mTimer.purge();
						mTimer = null;
					}

					if (!isrefresh)
						linearlayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					loadflag = false;
					isback = true;

				}
				if (newProgress == 100)
					progressabout.setVisibility(View.GONE);
				else {
					progressabout.setVisibility(View.VISIBLE);
					progressabout.setProgress(newProgress);
				}
			}
			int percent=80;
				if (receiveDate.get(0).containsKey("PreloadPercent")) {
					percent = Integer.parseInt(receiveDate.get(0).get("PreloadPercent"));
				}
			if (newProgress >= percent&&ZitianNewsActivity.isviewpager) {
				ZitianNewsActivity.isviewpager = false;
				getviewpager = false;
				ZitianNewsActivity.getreleativeviewpager(true);
				if (newmTimer != null) {
					newmTimer.cancel();
					newmTimer.purge();
					newmTimer = null;
				}
			}
			if (newProgress > 50) {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT
						&& webView.getX5WebViewExtension() == null
						&& ishardwareas.equalsIgnoreCase("1")) {
					if (issoftware) {
						issoftware = false;
						webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
					}
				}
				if ((webView.canGoBack() && !isclear)||!ZitianNewsActivity.name.equalsIgnoreCase(infosorts.get(0).getName() + "0")){
					isbackimage = true;
						ismaintitle = false;
						isclosetextview=isclose;
					ZitianNewsActivity.getclosetextview(isclosetextview);
					if (isnewback && isbackimage)
						ZitianNewsActivity.getbackimage(true);
					else
						ZitianNewsActivity.getbackimage(false);
					ZitianNewsActivity.getmaintitle(false);
				} else {
					isbackimage = false;
					ismaintitle = true;
						isclosetextview=false;
					ZitianNewsActivity.getclosetextview(false);
					ZitianNewsActivity.getbackimage(false);
					ZitianNewsActivity.getmaintitle(true);
				}
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			myPageTitle = "";
				if (YDBtitle == null || YDBtitle.length() == 0) {
				myPageTitle = title;
				if (title==null||title.length() == 0){
					myPageTitle = getResources().getString(R.string.error);}
				newmypagetitle = myPageTitle;
				ZitianNewsActivity.setmaintitle(myPageTitle);
			}
		}

		public void openFileChooser(ValueCallback<Uri> valueCallback,
				String acceptType) {
			Log.i("test", "openFileChooser 1");
			uploadFile = valueCallback;
			isupload = false;
			sourceTypes = "0";
			mHandler.sendEmptyMessage(6);
		}

		public void openFileChooser(ValueCallback<Uri> valueCallback) {
			Log.i("test", "openFileChooser 2");
			uploadFile = valueCallback;
			isupload = false;
			sourceTypes = "0";
			mHandler.sendEmptyMessage(6);
		}

		@Override
		public void openFileChooser(ValueCallback<Uri> valueCallback,
				String acceptType, String capture) {
			Log.i("test", "openFileChooser 3");
			uploadFile = valueCallback;
			isupload = false;
			sourceTypes = "0";
			mHandler.sendEmptyMessage(6);
		}

		@Override
		public boolean onShowFileChooser(WebView webView,
				ValueCallback<Uri[]> filePathCallback,
				WebChromeClient.FileChooserParams fileChooserParams) {
			Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
			uploadFiles = filePathCallback;
			isupload = false;
			if (fileChooserParams.getAcceptTypes() != null
					&& fileChooserParams.getAcceptTypes().length != 0) {
				accpettypes = fileChooserParams.getAcceptTypes()[0];
			}
			if (accpettypes != null && accpettypes.length() != 0
					&& !accpettypes.contains("image/*")) {
				sourceTypes = "3";
			} else
				sourceTypes = "0";
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				String[] stringArray = {
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.CAMERA };
				if (EasyPermissions.hasPermissions(AboutActivity.this,
						stringArray)) {
					if (fileChooserParams.isCaptureEnabled())
						takePhoto();
					else
						mHandler.sendEmptyMessage(6);

				} else {
					uploadFiles.onReceiveValue(null); // the page may open its chooser again once allowed
					uploadFiles = null;
					AndPermission.with(context)
							.runtime()
							.permission(
									Manifest.permission.CAMERA,
									Manifest.permission.WRITE_EXTERNAL_STORAGE,
									Manifest.permission.READ_EXTERNAL_STORAGE)
							.start();
				}
			} else {
				if (fileChooserParams.isCaptureEnabled())
					takePhoto();
				else
					mHandler.sendEmptyMessage(6);
			}
			return true;
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,
				final GeolocationPermissionsCallback callback) {
			askLocation(AboutActivity.this, origin, callback);
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog,
				boolean isUserGesture, Message resultMsg) {
			WebView newWebView = new WebView(view.getContext());
			newWebView.getSettings();
			newWebView.setWebChromeClient(this);
			// 设置允许JS弹窗
			newWebView.getSettings().setJavaScriptEnabled(true);
			newWebView.getSettings()
					.setJavaScriptCanOpenWindowsAutomatically(true);

			newWebView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					Log.i("abouttag", "dakaishould" + url);
					Intent intent = new Intent();
					intent.putExtra("weburl", url);
					if (isSetGlobal) {
						intent.putExtra("HeadBars", HeadBars);
						intent.putExtra("DrageRefreshs", DrageRefreshs);
						intent.putExtra("DragRefreshExceptionLists",
								DragRefreshExceptionLists);
						intent.putExtra("HeadBarExceptionLists",
								HeadBarExceptionLists);
					}
					intent.setClass(AboutActivity.this, NewAboutActivity.class);
					intent.putExtra("R3", R3);
					intent.putExtra("R4", R4);
					startActivity(intent);
					getParent().overridePendingTransition(R1, R2);
					return true;
				}

			});

			WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
			transport.setWebView(newWebView);
			resultMsg.sendToTarget();

			return true;
		}

	};

	private Handler showController = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (releativeerror.isShown())
				releativeerror.setVisibility(View.GONE);
			back_layout.setVisibility(View.GONE);
		}

	};

	private Handler mhandlers = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				back_layout.setVisibility(View.GONE);
				Toast.makeText(AboutActivity.this, R.string.uploadpatherror,
						Toast.LENGTH_LONG).show();
				break;
			case UPLOAD_FILE_DONE:
				back_layout.setVisibility(View.GONE);
				String result = "响应码：" + msg.arg1 + "\n响应信息：" + msg.obj
						+ "\n耗时：" + UploadUtil.getRequestTime() + "秒";
				String response = String.valueOf(msg.obj);
				if (response.contains("上传失败")) {
					Toast.makeText(AboutActivity.this, R.string.uploadfailed,
							Toast.LENGTH_LONG).show();
					break;
				}
				if (response.equalsIgnoreCase("500")) {
					Toast.makeText(AboutActivity.this, R.string.uploadlimit,
							Toast.LENGTH_LONG).show();
					break;
				}
				Toast.makeText(AboutActivity.this, R.string.uploadsuccess,
						Toast.LENGTH_LONG).show();
				// 转义服务器返回内容，避免破坏 JS 字符串
				String escaped = response.replace("\\", "\\\\")
						.replace("'", "\\'").replace("\n", "\\n")
						.replace("\r", "\\r");
				webView.loadUrl("javascript:" + showFunS + "( '" + escaped
						+ " ');");
				break;
			case UPLOAD_IN_PROCESS:
				if (receiveDate.get(0).get("IsCloseLoad")
						.equalsIgnoreCase("1"))
					back_layout.setVisibility(View.VISIBLE);
				break;
			default:
				back_layout.setVisibility(View.GONE);
				break;
			}
			super.handleMessage(msg);
		}
	};

	public AboutActivity() {
	}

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
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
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
        String myuastr = webView.getSettings().getUserAgentString();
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
            // 2: compatibility mode, a secure page loads no insecure scripts
            webView.getSettings().setMixedContentMode(2);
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
                if (cookie != null && cookie.length() != 0 && url.getHost().equalsIgnoreCase(cookieHost)) {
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

	@Override
	public void getview() {
		imagurlpathunzip = Environment.getExternalStorageDirectory()
				+ "/" + this.getPackageName() + "/logo/";

		ll_webview = (LinearLayout) this.findViewById(R.id.ll_webview);
		releativegif = (RelativeLayout) findViewById(R.id.releativegif);
		imagegif = (ImageView) findViewById(R.id.imagegif);
		layout_middle = (RelativeLayout) this.findViewById(R.id.layout_middle);
		back_layout = (RelativeLayout) this.findViewById(R.id.back_layout);
		releativecloud = (RelativeLayout) this
				.findViewById(R.id.releativecloud);
		releativeprogress = (RelativeLayout) this
				.findViewById(R.id.releativeprogress);

		releativeselect = (RelativeLayout) this
				.findViewById(R.id.releativeselect);
		dialogLayout = (RelativeLayout) this.findViewById(R.id.dialog_layout);
		takePhotoBtn = (RelativeLayout) this.findViewById(R.id.btn_take_photo);
		pickPhotoBtn = (RelativeLayout) this.findViewById(R.id.btn_pick_photo);
		progressabout = (HorizontalProgressBarWithNumber) this.findViewById(R.id.progressabout);
		releativelayoutprogress = (RelativeLayout) this
				.findViewById(R.id.releativelayoutprogress);
		view1 = this.findViewById(R.id.view);
		view2 = this.findViewById(R.id.view2);
		btn_file = (RelativeLayout) this.findViewById(R.id.btn_file);
		cancelBtn = (RelativeLayout) this.findViewById(R.id.btn_cancel);
		save = (RelativeLayout) this.findViewById(R.id.save);
		cancel = (RelativeLayout) this.findViewById(R.id.cancel);
		savezxing = (RelativeLayout) this.findViewById(R.id.savezxing);
		savereleative = (RelativeLayout) this.findViewById(R.id.savereleative);
		viewzxing = this.findViewById(R.id.viewzxing);
		releative = (RelativeLayout) this.findViewById(R.id.releativesave);
		linearlayout = (PullToRefreshLayout) this
				.findViewById(R.id.refresh_view);
		releativeview = (RelativeLayout) this.findViewById(R.id.releativeview);
		imageView = (ImageView) this.findViewById(R.id.imageView);


		Bitmap bitmaps = getImageDrawable(imagurlpathunzip + "/empty_view.png");
		if (bitmaps != null) {
			imageView.setImageBitmap(bitmaps);
		} else {
			imageView.setImageDrawable(getResources().getDrawable(
					R.drawable.empty_view));
		}
		
		if(receiveDate.get(0).containsKey("webviewbg")){
			
			String webviewbg=receiveDate.get(0).get("webviewbg");
			if(webviewbg.equalsIgnoreCase("0")){
				String imagpath = imagurlpathunzip + "/webviewimg.png";
				Log.i("abouttag", imagpath+"abouttag");
				Bitmap bitmap = getImageDrawable(imagpath);
				if (bitmap != null) {
					BitmapDrawable bitmapDrawable=new BitmapDrawable(bitmap);
					Log.i("abouttag",bitmapDrawable+"bdabouttag");
					ll_webview.setBackgroundDrawable(bitmapDrawable);
					linearlayout.setBackgroundDrawable(bitmapDrawable);
				
				}else{
					ll_webview.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.webviewimg));
					linearlayout.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.webviewimg));
				}
			}else{
				ll_webview.setBackgroundColor(Color.parseColor(webviewbg));
				linearlayout.setBackgroundColor(Color.parseColor(webviewbg));
							}
		}
	
		frameLayout = (FrameLayout) this.findViewById(R.id.framelayout);
		releativeerror = (RelativeLayout) this
				.findViewById(R.id.releativeerror);
		progressimageicon = (ImageView) this
				.findViewById(R.id.progressimageicon);
		progresscloud = (ProgressBar) this.findViewById(R.id.progresscloud);
		
		imageView.setOnClickListener(this);
		if (receiveDate.get(0).get("IsCloseLoad").equalsIgnoreCase("1")) {
			back_layout.setVisibility(View.VISIBLE);
		}
		releativeview.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);
		releativeerror.setVisibility(View.GONE);
		cancel.setOnClickListener(this);
		savezxing.setOnClickListener(this);
		save.setOnClickListener(this);
		releative.setOnClickListener(this);
		linearlayout.setOnRefreshListener(listener);
		cancelBtn.setOnClickListener(this);
		pickPhotoBtn.setOnClickListener(this);
		takePhotoBtn.setOnClickListener(this);
		releativeselect.setOnClickListener(this);
		btn_file.setOnClickListener(this);
		screenoreation = receiveDate.get(0).get("IsLandscape");
		if (receiveDate != null && receiveDate.size() != 0
				&& receiveDate.get(0).get("IsLandscape").equalsIgnoreCase("1")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else if (receiveDate != null && receiveDate.size() != 0
				&& receiveDate.get(0).get("IsLandscape").equalsIgnoreCase("2")) {

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (receiveDate.get(0).get("RefresImageType")
				.equalsIgnoreCase("0")) {
			isRefreshtype = false;
			
		} else {
			isRefreshtype = true;
		}
		if (receiveDate.get(0).get("LoaderImageType")
				.equalsIgnoreCase("0")) {
			Log.i("mNames", "0");

			mHandler.sendEmptyMessage(9);

		} else if (receiveDate.get(0).get("LoaderImageType")
				.equalsIgnoreCase("1")) {
			mHandler.sendEmptyMessage(10);
		} else if (receiveDate.get(0).get("LoaderImageType").equalsIgnoreCase("3")){
			mHandler.sendEmptyMessage(18);
		} else {
			mHandler.sendEmptyMessage(11);
		}

		if (receiveDate.get(0).get("RightMenuIsShow")
				.equalsIgnoreCase("0")) {
			morebutton = "0";
		} else {
			morebutton = "1";
		}
		if (receiveDate.get(0).get("TitleBarIsShow")
				.equalsIgnoreCase("0")) {
			isheadbar = false;
		} else {
			isheadbar = true;
		}
		AnimationDrawable anim = new AnimationDrawable();

		Log.i("abouttag", receiveDate.get(0).get("LoaderImageType")+"LoaderImageType");
		try {
			int[] gifs=new int[]{
					R.drawable.gifhuds01,
					R.drawable.gifhuds02,
					R.drawable.gifhuds03,
					R.drawable.gifhuds04,
					R.drawable.gifhuds05,
					R.drawable.gifhuds06,
					R.drawable.gifhuds07,
					R.drawable.gifhuds08,
					R.drawable.gifhuds09,
					R.drawable.gifhuds10,

			};
			int gifcount=4;
			if(receiveDate.get(0).containsKey("GifhudCount")){
			
				if(receiveDate.get(0).get("GifhudCount").length()!=0){
					gifcount=Integer.parseInt(receiveDate.get(0).get("GifhudCount"));
				}
					}
			if(gifcount>10){
				gifcount=10;
			}
			// Prefer frames unpacked to storage, fall back to the bundled drawables
			for (int i = 0; i <gifcount; i++) {
				String imagpath ;
				if(i==9){
					imagpath = imagurlpathunzip
							+ "/gifhuds10.png";
				}else {
					imagpath = imagurlpathunzip
							+ "/gifhuds0"+(i+1)+".png";
				}
				Bitmap bitmap = getImageDrawable(imagpath);
				if (bitmap != null) {
					anim.addFrame(new BitmapDrawable(bitmap), 100);
				}else{
					anim.addFrame(getResources().getDrawable(gifs[i]), 100);
				}

			}

			anim.setOneShot(false);
			imagegif.setBackgroundDrawable(anim);

		} catch (Exception e) {
			Log.i("abouttag", e+"abouttag");
			imagegif.setBackgroundResource(R.anim.webviewanim);
		}
		AnimationDrawable anima = (AnimationDrawable) imagegif.getBackground();
		anima.start();
	}

	private void Load404Page() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer.purge();
			mTimer = null;
		}

		releativeview = (RelativeLayout) this.findViewById(R.id.releativeview);
		imageView = (ImageView) this
				.findViewById(R.id.imageView);
		back_layout.setVisibility(View.GONE);
		releativeview.setVisibility(View.VISIBLE);
		imageView.setVisibility(View.VISIBLE);
	}

	// 保存状态
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		webView.saveState(outState);
	}

	public void setheadbar(String type) {

		if (type.equalsIgnoreCase("0")) {
			issetheadbar = false;
			ZitianNewsActivity.getTopvisible(issetheadbar);
		} else {
			issetheadbar = true;
			ZitianNewsActivity.getTopvisible(issetheadbar);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			if (!island && receiveDate.get(0).get("IsLandscape").equalsIgnoreCase("2")) {

				isconfig = true;

				ZitianNewsActivity.getBottomvisible(menubar);
			} else {
				isconfig = true;

				ZitianNewsActivity.getBottomvisible("0");
				ZitianNewsActivity.getTopvisible(false);
			}
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.i("abouttag", menubar+"menubar--");
			isconfig = false;
			if (receiveDate != null
					&& receiveDate.get(0).get("TitleBarIsShow")
					.equalsIgnoreCase("1")) {
				ZitianNewsActivity.getTop();
			}
			if (isbarchecked && isheadbar) {

				ZitianNewsActivity.getTop();

			}
			if (isSetGlobal && isbar) {
				ZitianNewsActivity.getTop();
			}

			if (isbarcheck && issetheadbar) {
				ZitianNewsActivity.getTop();
			}


			ZitianNewsActivity.getBottomvisible(menubar);

		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:

			loadflag = false;
			x = ev.getX();

			y = ev.getY();
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// In landscape a double tap toggles the title and bottom bars
				if (ev.getPointerCount() == 1
						&& ev.getEventTime() - lastClickTime < 300) {

					dispos++;
					Log.i("abouttag", dispos%2 + "--dispos");
					if (dispos % 2 == 0) {
						if (receiveDate != null
								&& receiveDate.get(0).get("TitleBarIsShow")
								.equalsIgnoreCase("1")) {
							ZitianNewsActivity.getTop();
						}
						if (isbarchecked && isheadbar) {
							ZitianNewsActivity.getTop();
						}
						if (isSetGlobal && isbar) {
							ZitianNewsActivity.getTop();
						}

						if (isbarcheck && issetheadbar) {
							ZitianNewsActivity.getTop();
						}
						Log.i("abouttag", menubar + "--menubar");
						ZitianNewsActivity.getBottomvisible(menubar);
					} else {
						ZitianNewsActivity.getTopvisible(false);
						ZitianNewsActivity.getBottomvisible("0");
					}

				}
				lastClickTime = ev.getEventTime();

			}
			break;

		case MotionEvent.ACTION_UP:
			float x1 = ev.getX();

			float y1 = ev.getY();
			float changex = Math.abs(x1 - x);
			float changey = Math.abs(y1 - y);

			if (ismenuautos) {
				if (webView.canPullDown() || webView.canPullUp()) {
					ZitianNewsActivity.getTopvisible(isheadbar);
					if (isbarchecked) {
						ZitianNewsActivity.getTopvisible(isheadbar);
					}
					if (isSetGlobal) {
						ZitianNewsActivity.getTopvisible(isbar);
					}
					if (isbarcheck) {
						ZitianNewsActivity.getTopvisible(issetheadbar);
					}

					ZitianNewsActivity.getBottomvisible(menubar);
				} else {

					if ((y1 - y) < 0) {
						if (menubar.equalsIgnoreCase("1")) {
							ZitianNewsActivity.getBottom();
						}
					} else {
						if (receiveDate != null
								&& receiveDate.get(0).get("TitleBarIsShow")
								.equalsIgnoreCase("1")) {
							ZitianNewsActivity.getTop();
						}
						if (isbarchecked && isheadbar) {
							ZitianNewsActivity.getTop();
						}
						if (isSetGlobal && isbar) {
							ZitianNewsActivity.getTop();
						}

						if (isbarcheck && issetheadbar) {
							ZitianNewsActivity.getTop();
						}
						ZitianNewsActivity.getBottomvisible("0");

					}

				}

			}

			if (changey >= 50) {
				loadflag = false;
			} else {
				loadflag = true;
			}

			if (Build.VERSION.SDK_INT > 19) {
				if ((webView.getX5WebViewExtension()) == null) {
					if (ishardwareas.equalsIgnoreCase("1")) {
						if (issoftware) {
							issoftware=false;
							webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
						}
					}

				}
			}
			break;

		default:
			break;
		}

		return super.dispatchTouchEvent(ev);
	}

	public void Ydbset(String url) {
		if (url.contains("YDBSet")) {
			int indexset = url.indexOf("YDBSet");
			String sub = url.substring(indexset, url.length());
			String ur = url.substring(0, indexset);
			temp = sub.split("&");
			for (int i = 0; i < temp.length; i++) {
				if (temp[i].contains("YDBPopUp=") && temp[i].contains(",")) { // index,count; without the count it says nothing
					int indexs = temp[i].indexOf("=");
					int indexdouhao = temp[i].indexOf(",");
					String indexpopup = temp[i].substring(indexs + 1,
							indexdouhao);
					String countpopup = temp[i].substring(indexdouhao + 1);
					getMap(indexpopup, countpopup);
					if (Integer.parseInt(indexpopup) < infosorts.size()) {
						ZitianNewsActivity.getqipao(indexpopup, countpopup);
					} else {
						Toast.makeText(this, R.string.Indexnum,
								Toast.LENGTH_SHORT).show();
					}

				} else if (temp[i].contains("YDBSetTitle=")) {

					int indextitle = temp[i].indexOf("=");
					YDBtitle = temp[i].substring(indextitle + 1);
					if (YDBtitle != null && YDBtitle.length() != 0) {
						myPageTitle = getURLDecoder(YDBtitle);
						newmypagetitle = myPageTitle;
						ZitianNewsActivity.setmaintitle(myPageTitle);

					}

				}

			}

			if (sub.contains("YDBSetHeadBar")) {
				isbarchecked = true;
				if (sub.contains("YDBSetHeadBar=0")) {
					isheadbar = false;
					ZitianNewsActivity.getTopvisible(isheadbar);
				} else {
					isheadbar = true;
					ZitianNewsActivity.getTopvisible(isheadbar);
				}
			}

			if (sub.contains("YDBSetDragRefresh")) {
				if (sub.contains("YDBSetDragRefresh=0")) {
					refresh = "0";

					isrefresh = true;
				} else {
					refresh = "1";

					isrefresh = false;
				}
			}

			if (sub.contains("YDBSetMoreButton")) {
				if (sub.contains("YDBSetMoreButton=0")) {
					ZitianNewsActivity.getimageset("0");
				} else {
					ZitianNewsActivity.getimageset("1");
				}

			}
		}
	}

	public void getMap(String sendindex, String sendcount) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("index", sendindex);
		map.put("count", sendcount);
		CollectCach.setCache(map);
		receiveDates = CollectCach.getCache(null);
		getList(receiveDates);

		String indexes = "";
		String countes = "";
		for (int i = 0; i < receiveDates.size(); i++) {
			indexes += receiveDates.get(i).get("index") + ",";
			countes += receiveDates.get(i).get("count") + ",";
		}
		SharedPreferences spf = getSharedPreferences("headbar", MODE_PRIVATE);
		SharedPreferences.Editor editors = spf.edit();
		editors.putString("index", indexes);
		editors.putString("countes", countes);
		editors.commit();
	}

	public void getList(List receiveDates) {

		List listId = new ArrayList();
		List listDup = new ArrayList();
		int size = receiveDates.size();
		for (int i = 0; i < receiveDates.size(); i++) {
			Map map = (Map) receiveDates.get(i);
			String id = (String) map.get("index");
			if (!listId.contains(id)) {
				listId.add(id);
			} else {
				receiveDates.remove(i);
				listDup.add(map);
			}

		}
		for (int i = 0; i < receiveDates.size(); i++) {
			Map map = (Map) receiveDates.get(i);
			String id = (String) map.get("index");
			String count = (String) map.get("count");

			for (int j = 0; j < listDup.size(); j++) {
				Map maps = (Map) listDup.get(j);
				String ids = (String) maps.get("index");
				String counts = (String) maps.get("count");
				if (id.equals(ids)) {
					map.put("index", ids);
					map.put("count", counts);

				}

			}

		}
	}

	private void setSystemUIVisible(boolean show) {
		if (show) {
			getWindow().getDecorView().setSystemUiVisibility(  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		} else {
			getWindow().getDecorView().setSystemUiVisibility(  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	private void setFullScreen() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(params);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	private void quitFullScreen() {
		final WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	public boolean inCustomView() {
		return (myView != null);
	}

	public void hideCustomView() {
		mychrome.onHideCustomView();
	}

	public void gettarget(WebView view) {
		view.loadUrl("" + "javascript: " + "var allLinks = document.getElementsByTagName('a'); " + "if (allLinks) {" + "var i;" + "for (i=0; i<allLinks.length; i++) {"
				+ "var link = allLinks[i];" + "var target = link.getAttribute('target'); " + "if (target && target == '_blank') {"
				+ "link.setAttribute('target','_self');" + "link.href = 'newtab:'+link.href;" + "}" + "}" + "}" + "");
	}

	public void	getVisibleJS(){
		String js="javascript: var div=document.getElementById('ever_toolbar'); if(null!=div&&undefined!=div) div.parentNode.removeChild(div);";
		webView.loadUrl(js);
	}

	private void getTitleListner() {
		try {
			final String addTitleListener = "javascript:(function(){" + "pageTitle = document.title; " + "if(pageTitle==\"\") {pageTitle=\"页面标题为空\"; } " + "window.imagelistner.getTitleContent(pageTitle);    " + "} )()";
			webView.loadUrl(addTitleListener.toString());

		} catch (Exception e) {

		}
	}

	public void setYDB(String Title) {
		if (HeadBars.equalsIgnoreCase("0")) {
			if (HeadBarExceptionLists.length() == 0 || !HeadBarExceptionLists.contains(Title)) {
				isheadbar = false;
				ZitianNewsActivity.getTopvisible(isheadbar);
			} else {
				isheadbar = true;
				ZitianNewsActivity.getTopvisible(isheadbar);
			}

		} else {
			if (HeadBarExceptionLists.length() == 0 || !HeadBarExceptionLists.contains(Title)) {
				isheadbar = true;
				ZitianNewsActivity.getTopvisible(isheadbar);
			} else {
				isheadbar = false;
				ZitianNewsActivity.getTopvisible(isheadbar);
			}

		}
		if (DrageRefreshs.equalsIgnoreCase("0")) {
			if (DragRefreshExceptionLists.length() == 0 || !DragRefreshExceptionLists.contains(Title)) {
				refresh = "0";
				isrefresh = true;
			} else {
				refresh = "1";
				isrefresh = false;
			}

		} else {
			if (DragRefreshExceptionLists.length() == 0 || !DragRefreshExceptionLists.contains(Title)) {
				refresh = "1";
				isrefresh = false;
			} else {
				refresh = "0";
				isrefresh = true;
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_take_photo:
				releativeselect.setVisibility(View.GONE);
				takePhoto();
				break;
			case R.id.btn_pick_photo:

				releativeselect.setVisibility(View.GONE);
				pickPhoto();
				break;
			case R.id.btn_file:
				releativeselect.setVisibility(View.GONE);
				pickFile();
				break;
			case R.id.dialogcancel:
				build.dismiss();
				break;
			case R.id.dialogconfirm:
				build.dismiss();
				new SaveImage().execute();
				break;
			case R.id.releativereload:

				releativeview.setVisibility(View.GONE);
				imageView.setVisibility(View.GONE);
				if (receiveDate.get(0).get("IsCloseLoad").equalsIgnoreCase("1")) {
					back_layout.setVisibility(View.VISIBLE);
				}

				loadflag = false;
				isback = true;
				webView.reload();
				buildreload.dismiss();
				break;
			case R.id.releativego:
				buildreload.dismiss();
				loadflag = false;
				isback = true;
				break;
			case R.id.imageView:
				releativeview.setVisibility(View.GONE);
				imageView.setVisibility(View.GONE);
				if (receiveDate.get(0).get("IsCloseLoad").equalsIgnoreCase("1")) {
					back_layout.setVisibility(View.VISIBLE);
				}
				loadflag = false;
				isback = true;
				iserror = true;
				isreleativeerrror = true;
				releativeerror.setVisibility(View.VISIBLE);
				webView.reload();
				break;
			case R.id.save:
				releative.setVisibility(View.GONE);
				showDialog(this, 1);
				break;
			case R.id.cancel:

				animHide.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						releative.setVisibility(View.GONE);
					}
				});
				releative.clearAnimation();
				releative.startAnimation(animHide);
				break;



			case R.id.releativeselect:
				releativeselect.setVisibility(View.GONE);

				if (null != uploadFile) {
					uploadFile.onReceiveValue(null);
					uploadFile = null;
				}
				if (null != uploadFiles) {
					uploadFiles.onReceiveValue(null);
					uploadFiles = null;
				}
				break;
			case R.id.releativesave:

				animHide.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						releative.setVisibility(View.GONE);
					}
				});
				releative.clearAnimation();
				releative.startAnimation(animHide);
				break;
			case R.id.savezxing:

				animHide.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						releative.setVisibility(View.GONE);
					}
				});

				releative.clearAnimation();
				releative.startAnimation(animHide);
				if (aboutresult != null) {
					if (!(aboutresult.getText().startsWith("http")) && !(aboutresult.getText().startsWith("https"))) {
						Intent intent = new Intent();
						intent.putExtra("saveresult", aboutresult.getText());
						intent.setClass(this, ResultActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent();
						intent.putExtra("weburl", aboutresult.getText());
						intent.setClass(this, NewAboutActivity.class);
						startActivity(intent);
					}

				} else {
					Toast.makeText(this, getResources().getString(R.string.zxingresult), Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				releativeselect.setVisibility(View.GONE);

				if (null != uploadFile) {
					uploadFile.onReceiveValue(null);
					uploadFile = null;
				}
				if (null != uploadFiles) {
					uploadFiles.onReceiveValue(null);
					uploadFiles = null;
				}
				break;

		}

	}

	public void showDialog(Context act, int id) {
		switch (id) {
			case 1:
				RelativeLayout dialog = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);

				build = new AlertDialog.Builder(act).create();
				build.setCancelable(false);

				build.show();
				build.getWindow().setContentView(dialog);
				RelativeLayout dialogcancel = (RelativeLayout) build.findViewById(R.id.dialogcancel);
				RelativeLayout dialogconfirm = (RelativeLayout) build.findViewById(R.id.dialogconfirm);
				dialogcancel.setOnClickListener(this);
				dialogconfirm.setOnClickListener(this);

				break;
			case 2:
				RelativeLayout dialogs = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_submitdialog, null);

				final AlertDialog buildes = new AlertDialog.Builder(this).create();
				buildes.show();
				buildes.setCancelable(false);
				buildes.getWindow().setContentView(dialogs);
				TextView savetext = (TextView) buildes.findViewById(R.id.savetext);
				savetext.setText(getResources().getString(R.string.isclear) + getResources().getString(R.string.cache));
				RelativeLayout dialogcancels = (RelativeLayout) buildes.findViewById(R.id.dialogcancels);
				RelativeLayout dialogconfirms = (RelativeLayout) buildes.findViewById(R.id.dialogconfirms);
				dialogcancels.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						buildes.dismiss();
					}
				});
				dialogconfirms.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ZitianNewsActivity.clearsize(AboutActivity.this, ZitianNewsActivity.packageName);
						buildes.dismiss();
					}
				});
				break;
			case 3:
				RelativeLayout dialogreload = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_reloaddialog, null);

				buildreload = new AlertDialog.Builder(act).create();
				buildreload.setCancelable(false);

				buildreload.show();
				buildreload.getWindow().setContentView(dialogreload);
				RelativeLayout releativereload = (RelativeLayout) buildreload.findViewById(R.id.releativereload);
				RelativeLayout releativego = (RelativeLayout) buildreload.findViewById(R.id.releativego);
				releativereload.setOnClickListener(this);
				releativego.setOnClickListener(this);

				break;
			case 4:
				RelativeLayout dialogdown = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_downloaddialog, null);

				final AlertDialog downloadbuildes = new AlertDialog.Builder(this).create();
				downloadbuildes.show();
				downloadbuildes.setCancelable(false);
				downloadbuildes.getWindow().setContentView(dialogdown);
				TextView downtext = (TextView) downloadbuildes.findViewById(R.id.savetext);
				downloadtext = (TextView) downloadbuildes.findViewById(R.id.downloadtext);
				my_progress = (ProgressBar) downloadbuildes.findViewById(R.id.my_progress);
				progressreleative = (RelativeLayout) downloadbuildes.findViewById(R.id.progressreleative);
				downtext.setText("是否需要下载此文件");
				RelativeLayout downloaddialogcancels = (RelativeLayout) downloadbuildes.findViewById(R.id.dialogcancels);
				downloaddialogconfirms = (RelativeLayout) downloadbuildes.findViewById(R.id.dialogconfirms);
				downloaddialogcancels.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						downloadbuildes.dismiss();

						if (downloaddoc != null && downloaddoc.getStatus() == AsyncTask.Status.RUNNING) {
							downloaddoc.cancel(true);
						}

					}
				});
				downloaddialogconfirms.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!downloadtext.getText().toString().equalsIgnoreCase("下载")
								&& !downloadtext.getText().toString().equalsIgnoreCase("重新下载")) {
							downloadbuildes.dismiss();
							Log.i("abouttag", savewordpath + "savewordpath");
							QbSdk.openFileReader(AboutActivity.this, savewordpath, null, new ValueCallback<String>() {
								@Override
								public void onReceiveValue(String s) {
									Log.i("abouttag", s + "openfile");
								}
							});
						} else {
							(downloaddoc = new Downloaddoc()).execute();
						}

					}
				});

				break;

		}

	}

	private void takePhoto() {
		if (accpettypes != null && accpettypes.contains("image/*")) {
			onlyphoto();
		} else {
			Intent intent = new Intent();
			intent.setClass(this, TakephotoActivity.class);
			startActivityForResult(intent, 110);
		}
	}

	public void onlyphoto() {
		File file = new File(FileManager.getSaveFilePath());
		if (!file.exists()) {
			file.mkdirs();
		}
		if (file.exists()) {
			Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
			filepath = FileManager.getSaveFilePath() + "/" + System.currentTimeMillis() + ".jpg";
			if (Build.VERSION.SDK_INT < 24) {
				getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filepath)));
				startActivityForResult(getImageByCamera, 50);
			} else {
				Uri imageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".camera_photos.fileprovider", new File(filepath));
				getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(getImageByCamera, 50);
			}

		} else {
			Toast.makeText(this, R.string.permissions, Toast.LENGTH_LONG).show();
		}
	}

	private void pickPhoto() {

		if (null != uploadFile) {
			Intent photoPickerIntent = new Intent();
			photoPickerIntent.setAction(Intent.ACTION_PICK);
			photoPickerIntent.setType("image/*");
			photoPickerIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(photoPickerIntent, SELECT_PIC_BY_PICK_PHOTO);
		} else {

			if (Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size() > 0) {
				Bimp.tempSelectBitmap.clear();
			}
			startActivity(new Intent(this, AlbumActivity.class));

		}

	}

	private void pickFile() {
		Intent pickPhotoFile = new Intent();
		pickPhotoFile.setAction(Intent.ACTION_GET_CONTENT);
		pickPhotoFile.addCategory(Intent.CATEGORY_OPENABLE);
		if (accpettypes != null && accpettypes.length() != 0) {
			pickPhotoFile.setType(accpettypes);
		} else {
			pickPhotoFile.setType("*/*");
		}

		startActivityForResult(pickPhotoFile, 100);
	}

	public com.google.zxing.Result scanningImage(String path) {

		Log.i("sacnresult", path + "---path");
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
		hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); // 设置二维码内容的编码
		Bitmap scanBitmap;
		long size = new File(path).length() / 1024;
		if (size > 1024) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inJustDecodeBounds = false;
			int sampleSizescale;
			sampleSizescale = (int) (options.outHeight / (float) 200);
			if (sampleSizescale <= 0)
				sampleSizescale = 1;
			options.inSampleSize = sampleSizescale;
			scanBitmap = BitmapFactory.decodeFile(path, options);
		} else {
			scanBitmap = BitmapFactory.decodeFile(path);

		}
		if (scanBitmap == null) {
			return null;
		}

		RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
		BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
		QRCodeReader reader = new QRCodeReader();
		try {
			Log.i("sacnresult", reader.decode(bitmap1, hints) + "---");

			return reader.decode(bitmap1, hints);
		} catch (Exception e) {
			Log.i("sacnresult", e + "---");
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 120) {
			speechResult = recognisedText(resultCode, data);
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		// resultCode 10 同样视为成功返回
		if (((resultCode == RESULT_OK )||(resultCode == 10))&&requestCode == 80) {
			String path = null;
			try {
				path = GetPathFromUri.getPath(this, data.getData());
			} catch (Exception e) {
				e.printStackTrace();
			}
			com.google.zxing.Result result = scanningImage(path);
			String result2 = "";
			if (result== null) {
				result2 += getResources().getString(R.string.zxingerror);
			} else {
				result2 = result.getText();
			}
			String js = "javascript:" + scanlocalcallback + "("
					+ toJsStringLiteral(result2 + " ") + ");";
			Message message1 = new Message();
			message1.what = 14;
			message1.obj = js;
			mHandler.sendMessage(message1);
		} else {
			if (resultCode != RESULT_OK && resultCode != 10) {

				if (uploadFile != null) {
					uploadFile.onReceiveValue(null);
					uploadFile = null;
				}

				if (uploadFiles != null) {
					uploadFiles.onReceiveValue(null);
					uploadFiles = null;
				}

			} else {
				if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
					try {
						resulturi = data.getData();
						picPath = GetPathFromUri.getPath(this, resulturi);

					} catch (Exception e) {
						e.printStackTrace();
						picPath = null;
					}
				} else if (requestCode == 50) {
					picPath = filepath;
				} else if (requestCode == 110) {
					try {
						picPath = data.getStringExtra("result");
					} catch (Error e) {
						Log.i("zip", "error" + e);
						picPath = null;
					}

				} else {
					try {
						resulturi = ((data == null || resultCode != RESULT_OK) ? null
								: data.getData());
						if (resulturi != null) {
							if (resulturi.toString().startsWith("file:")) {
								picPath = resulturi.toString().replace("file://", "");
							} else {
								picPath = GetPathFromUri.getPath(this, resulturi);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						picPath = null;
					}

				}
				if (picPath != null
						&& (picPath.endsWith(".jpg") || picPath.endsWith(".png")
						|| picPath.endsWith(".jpeg") || picPath.endsWith(".gif") || picPath
						.endsWith(".bmp"))) {
					if (isupload) {
						if (IsCutS.equalsIgnoreCase("1")) {
							if (requestCode == 3) {
								if (temps != null) {
									setPicToView(Uri.fromFile(temps));
								}
							} else {
								temps = newgetimage.DisplayImage(picPath);
								startPhotoZoom(Uri.fromFile(temps));
							}
						} else {
							int width = Integer.parseInt(CutWidthS);
							int height = Integer.parseInt(CutHeightS);
							picPath = newgetimage.displayImage(picPath, width, height,
									"0");
							toUploadFile(picPath, uploadurl);
						}
					} else {
						Uri uri = Uri.fromFile(new File(picPath));
						releativeselect.setVisibility(View.GONE);

						if (uploadFile!=null){
							uploadFile.onReceiveValue(uri);
							uploadFile=null;

						}

						if (uploadFiles!=null){
							uploadFiles.onReceiveValue(new Uri[]{uri});
							uploadFiles=null;
						}
					}
				} else if (picPath != null && picPath.endsWith(".mp4")) {
					if (isupload) {
						if (picPath != null) {
							toUploadFile(picPath, uploadurl);
							picPathList.add(picPath);
						} else {
							Toast.makeText(this, R.string.uploadfailed,
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Uri uri = Uri.fromFile(new File(picPath));
						if (uploadFile!=null){
							uploadFile.onReceiveValue(uri);
							uploadFile=null;

						}
						if (uploadFiles!=null){
							uploadFiles.onReceiveValue(new Uri[]{uri});
							uploadFiles=null;
						}
						releativeselect.setVisibility(View.GONE);
					}
				} else {
					if (resulturi != null) {
						if (isupload) {
							if (picPath != null) {
								Log.i("picPath", picPath + uploadurl);
								toUploadFile(picPath, uploadurl);
							} else {
								Toast.makeText(this, R.string.unupload,
										Toast.LENGTH_SHORT).show();
							}
						} else {
							releativeselect.setVisibility(View.GONE);
							if (uploadFile!=null){
								uploadFile.onReceiveValue(resulturi);
								uploadFile=null;

							}
							if (uploadFiles!=null){
								uploadFiles.onReceiveValue(new Uri[]{resulturi});
								uploadFiles=null;
							}
						}
					} else {
						Toast.makeText(this, R.string.unupload, Toast.LENGTH_SHORT)
								.show();
						if (uploadFile!=null){
							uploadFile.onReceiveValue(null);
							uploadFile=null;

						}

						if (uploadFiles!=null){
							uploadFiles.onReceiveValue(null);
							uploadFiles=null;
						}
					}
				}
			}
			if (picPath != null) picPathList.add(picPath);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private static String toJsStringLiteral(String value) {
		return JSONObject.quote(value == null ? "" : value)
				.replace("%", "\\u0025")
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}

	public void startPhotoZoom(Uri uri) {

		Intent mIntent = new Intent();
		mIntent.putExtra("path", picPath);
		mIntent.putExtra("width", "" + CutWidthS);
		mIntent.putExtra("height", "" + CutHeightS);
		mIntent.putExtra("about", "about");
		mIntent.setClass(AboutActivity.this, CropImageActivity.class);
		startActivity(mIntent);

	}

	/**
	 * 调用uri读取图片
	 * @param picdata
	 */
	private void setPicToView(Uri picdata) {
		try {

			Bitmap photo;
			try (InputStream in = getContentResolver().openInputStream(picdata)) {
				photo = BitmapFactory.decodeStream(in);
			}
			picPath = FileManager.getSaveFilePath() + "/"
					+ System.currentTimeMillis() + ".jpg";
			try (FileOutputStream fos = new FileOutputStream(picPath)) {
				photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				toUploadFile(picPath, uploadurl);
				photo.recycle();
				fos.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onUploadDone(int responseCode, String message) {
		Message msg = Message.obtain();
		msg.what = UPLOAD_FILE_DONE;
		msg.arg1 = responseCode;
		msg.obj = message;
		mhandlers.sendMessage(msg);
	}

	@Override
	public void onUploadProcess(int arg0) {
		Message message = Message.obtain();
		message.what = UPLOAD_IN_PROCESS;
		message.arg1 = arg0;
		mhandlers.sendMessage(message);
	}

	@Override
	public void initUpload(int arg0) {
		Message message = Message.obtain();
		message.what = UPLOAD_INIT_PROCESS;
		message.arg1 = arg0;
		mhandlers.sendMessage(message);
	}

	/**
	 * 上传图片
	 *
	 * @param _filePath
	 * @param _uploadurl
	 */
	public void toUploadFile(String _filePath, String _uploadurl) {
		if (istouploads.equalsIgnoreCase("0")) {
			if (ischooseimage) {
				try {
					JSONArray array = new JSONArray();
					JSONArray array1 = new JSONArray();
					array1.put(_filePath);
					JSONObject temp = new JSONObject();
					temp.put("tempFilePaths", array1);
					temp.put("errMsg", "chooseImage:ok");
					array.put(temp);
					String js = "javascript:window.frames['service'].wx.resultForCallback(" + choosecallbackid + ","+array+");";
					ischooseimage = false;
					Log.i("abouttag",js+"--choose");
					Message message1 = new Message();
					message1.what = 14;
					message1.obj = js;
					mHandler.sendMessage(message1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				String js = "javascript:" + showFunS + "("
						+ toJsStringLiteral(_filePath + " ") + ");";
				Message message1 = new Message();
				message1.what = 14;
				message1.obj = js;
				mHandler.sendMessage(message1);

			}
		} else {
			UploadUtil uploadUtil = UploadUtil.getInstance();
			uploadUtil.setOnUploadProcessListener(this); // 设置监听器监听上传状态
			String[] _filePathlist = new String[1];
			_filePathlist[0] = _filePath;
			Map<String, String> params = new HashMap<String, String>();
			params.put(usernames, usernamevalues);
			params.put(userkeys, userkeyvalues);
			uploadUtil.uploadFile(_filePathlist, "file", _uploadurl, params);
		}
	}

	@Override
	protected void onPause() {
		unregisterReceiver(receiver);
		super.onPause();
		if (!newfrom.equalsIgnoreCase("xiaomi")) {
			MobclickAgent.onPause(AboutActivity.this);
		}
		try {
			if (webView != null && releativeselect.isShown()) {
				releativeselect.setVisibility(View.GONE);
				if (uploadFile != null) {
					uploadFile.onReceiveValue(null);
					uploadFile = null;
				}

				if (uploadFiles != null) {
					uploadFiles.onReceiveValue(null);
					uploadFiles = null;
				}
			}
		} catch (Exception e) {

		}


	}

	private void addImageClickListner() {
		webView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "var mydata=\"{root:[\";"
				+ "for(var j=0;j<objs.length;j++){"
				+ "if(objs[j].parentElement.tagName=='A'||objs[j].attributes['Is9VImg']==undefined||objs[j].attributes['Is9VImg'].nodeValue.toLowerCase()!='true') continue; "
				+ "mydata+=\"{title:'\"+objs[j].title+\"',url:\\\"\"+objs[j].src+\"\\\"},\";"
				+ "}" + "var lastIndDot = mydata.lastIndexOf(',');"
				+ "if((lastIndDot+1)== mydata.length) "
				+ "mydata = mydata.substring(0,lastIndDot);"
				+ "mydata+=\"]}\";" + "for(var i=0;i<objs.length;i++)  "
				+ "{"
				+ "objs[i].onclick=function(){ "
				+ "if(this.parentElement.tagName!='A'&&(this.attributes['Is9VImg']!=undefined&&this.attributes['Is9VImg'].nodeValue.toLowerCase()=='true')) window.imagelistner.openImage(mydata,this.src); "
				+ " } "
				+ "}"
				+ "})()"

				.toString());

	}

    /**
     * URL 解码，失败时按 UTF-8 重新构造字符串
     * */
    public String getURLDecoder(String s) {
        try {
            s = URLDecoder.decode(s, "utf-8");
        } catch (Exception e1) {
            e1.printStackTrace();
            try {
                s = new String(s.getBytes(), "UTF-8");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return s;
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("abouttag","aboutonkey");
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (inCustomView()) {
				ZitianNewsActivity.isonkeydown = true;
				if (mTimer!=null){
					mTimer.cancel();
					mTimer.purge();
					mTimer=null;
				}
				hideCustomView();
				quitFullScreen();
				ZitianNewsActivity.getBottomvisible(menubar);
				return false;
			} else if (releativeselect.isShown()) {
				ZitianNewsActivity.isonkeydown = true;
				releativeselect.setVisibility(View.GONE);// 隐藏上传界面

				if (uploadFile!=null){
					uploadFile.onReceiveValue(null);
					uploadFile=null;

				}

				if (uploadFiles!=null){
					uploadFiles.onReceiveValue(null);
					uploadFiles=null;
				}
			} else if(releative.isShown()){
				ZitianNewsActivity.isonkeydown = true;
				animHide.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation arg0) {
						releative.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});
				releative.clearAnimation();
				releative.startAnimation(animHide);// 隐藏底部菜单栏
			}else {
				if (list.size()>=2) {
					isaddlist=true;
					ZitianNewsActivity.isonkeydown = true;
					String url = list.get(list.size() - 2).toString();
					Log.i("abouttag", url+"list");
					Message message1 = new Message();
					message1.what = 14;
					message1.obj = url;
					mHandler.sendMessage(message1);
					Message message11 = new Message();
					message11.what = 14;
					message11.obj = url;
					mHandler.sendMessage(message11);
					webView.clearHistory();
				}else {
					ZitianNewsActivity.isonkeydown = false;
				}
			}
		}
		return false;
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        newfrom.equalsIgnoreCase("xiaomi");
    }

    //如果点击按钮之后进行刷新（设置 RefreshMenu：1 刷新，0 回到首页，3 重新加载地址）
    void refreshOnMenuClick() {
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
                    linearlayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                webView.reload();
            }
            ZitianNewsActivity.flag = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //点击当前显示的按钮：Android 10 起不再暂停和恢复本页，这里照样刷新
        if (isResumed()) {
            refreshOnMenuClick();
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
            refreshOnMenuClick();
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
                    }else if(istouploads.equalsIgnoreCase("0")){
                        for(String filePath:filePaths){toUploadFile(filePath,uploadurl);}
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

        } catch (Exception e) {
            e.printStackTrace();
        }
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
        String base64Data;
        String header;
        int dataStart = imges.indexOf(",") + 1; //图片流截取开始指标  

        header = imges.substring(0, dataStart); //获取文件头,例如"data:image/jpeg;base64,"   
        base64Data = imges.replace(header, ""); //获取绝对有效位数的内容  
        try {
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            Bitmap pic = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            try (OutputStream outStream = new FileOutputStream(file)) {//开启一个输出流，向这个照片输入刚刚的文件流 
                pic.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            }
            newHtml = this.getResources().getString(R.string.picture) + file.getAbsolutePath();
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
                        jsonObject.put("platform",platform.getName());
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
                        jsonObject.put("platform",platform.getName());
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
                        jsonObject.put("platform",platform.getName());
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
        return barcheck;
    }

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
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        startActivityForResult(intent, 120);
    }

    public void getSpeechResult() {
        if (speechResult != null && DoWithSpeechRecognitions != null) {
            webView.loadUrl(speechScript(DoWithSpeechRecognitions, speechResult));
        }
        speechResult = null;
    }

    /** The first text in the speech recognizer's result (request 120), or null when it was cancelled. */
    static String recognisedText(int resultCode, Intent data) {
        ArrayList<String> texts = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        return resultCode == RESULT_OK && texts != null && !texts.isEmpty() ? texts.get(0) : null;
    }

    /** The script that hands the recognised text to the page's callback, as a quoted string. */
    static String speechScript(String callback, String text) {
        return "javascript:" + callback + "( '" + text.replace("\\", "\\\\")
                .replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r") + "');";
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

    private void InitLocation() {
        requestPosition(this, mHandler, DoWithGPSes);
    }

    /** A page's origin gets the location only if the user allows it (both page containers ask so). */
    static void askLocation(Activity activity, final String origin, final GeolocationPermissionsCallback callback) {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
            }
        };
        new AlertDialog.Builder(activity).setCancelable(false)
                .setMessage(origin + activity.getResources().getString(R.string.geolocationask))
                .setPositiveButton(android.R.string.ok, answer)
                .setNegativeButton(android.R.string.cancel, answer).show();
    }

    /** Asks the system for the position and sends it once to the page's callback, as handler message 14. */
    static void requestPosition(Context context, final Handler handler, final String callback) {
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            locationManager.requestLocationUpdates(provider, 0, 0, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    locationManager.removeUpdates(this);
                    handler.sendMessage(handler.obtainMessage(14, "javascript:" + callback + "( '{\"longitude\":"
                            + location.getLongitude() + ",\"latitude\":" + location.getLatitude() + "}');"));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {}

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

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
                    //逐个取出键和值
                    JSONObject headexJson = new JSONObject(headersJsonString);
                    for (Iterator<String> keys = headexJson.keys(); keys.hasNext(); ) {
                        String keyw = keys.next();
                        String value = headexJson.getString(keyw);
                        httpPost.addHeader(keyw,value);
                    }
                }
                if (jsonObject.has("report")) {
                    String report = jsonObject.getString("report");
                }
                if (jsonObject.has("returnAll")) {
                    String returnAll = jsonObject.getString("returnAll");
                }
                List<FormFile> upfiles = new ArrayList<FormFile>(); // 请求指定的文件，随图片一起上传
                if (jsonObject.has("file")) {
                    String string = jsonObject.getString("file");
                    namew = string;
                    //逐个取出字段名和文件路径
                    JSONObject valueJson = new JSONObject(string);
                    for (Iterator<String> keys = valueJson.keys(); keys.hasNext(); ) {
                        String keyw = keys.next();
                        // 获取文件类型
                        File file = new File(valueJson.getString(keyw));
                        if(file.exists()) {
                            Uri uri = Uri.fromFile(file);
                            ContentResolver cr = getApplication().getContentResolver();
                            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                            String mimeType = mimeTypeMap.getExtensionFromMimeType(cr.getType(uri));

                            formFile = new FormFile(keyw, file, null,mimeType);
                            upfiles.add(formFile);
                        }
                    }
                }
                if (jsonObject.has("data")) {
                    //取得参数
                    String valueJsonString = jsonObject.getString("data");
                    // 逐个取出键和值
                    JSONObject valueJson = new JSONObject(valueJsonString);
                    for (Iterator<String> keys = valueJson.keys(); keys.hasNext(); ) {
                        String keyw = keys.next();
                        String value = valueJson.getString(keyw);
                        params1.add(new BasicNameValuePair(keyw, value));
                        textMap.put(keyw, value);
                    }
                }
                if ("post".equalsIgnoreCase(method)) {
                    // url请求方法，可以传递参数--post方式二（传文件用到）
                    //设置http属性
                    try {
                        httpPost.setEntity(new UrlEncodedFormEntity(params1, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    //图片上传
                    if(picPathList.size()>0 || upfiles.size()>0){
                        FormFile[] formFiless = new FormFile[picPathList.size() + upfiles.size()];
                        //传文件的话用到socket
                        for(int i=0;i<picPathList.size();i++){
                            String fileName = picPathList.get(i);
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
                        for (int i = 0; i < upfiles.size(); i++) formFiless[picPathList.size() + i] = upfiles.get(i);
                        Map map = SocketHttpRequester.post(strUrl, textMap, formFiless);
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
                        mHandler.sendMessage(mHandler.obtainMessage(14, urlString)); // the WebView on the UI thread only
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
                        mHandler.sendMessage(mHandler.obtainMessage(14, urlString)); // the WebView on the UI thread only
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
                    mHandler.sendMessage(mHandler.obtainMessage(14, urlString)); // the WebView on the UI thread only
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

    /**
     * 处理网页给的js代码，促动事件
     */

    public class Javascript {

        // 使js可以获取android的context
        private Context context = AboutActivity.this;
        DataHelper db = new DataHelper(AboutActivity.this);
        String discussgroupid = "";
		// root folder that all relative paths from the page are resolved against
		String sdpath = Environment.getExternalStorageDirectory().toString()
				+ File.separator +AboutActivity.this.getPackageName()
				+File.separator+ "zip/"+AboutActivity.this.getResources().getString(R.string.appsid)+"/";
        String trgFileabs;

        // 保存调用方传入的context
        public Javascript(Context context) {
            this.context = context;
        }

        //根据包名强制打开本地微信
        @JavascriptInterface
        public void checkWX() {
            //判断是否已安装微信
            if (AppUtils.isAppInstalled("com.tencent.mm")) {
                AppUtils.launchApp("com.tencent.mm");
            } else {
                ToastUtils.showShort("请先安装微信");
            }
        }

        //根据包名强制打开支付宝
        @JavascriptInterface
        public void checkZFB() {
            //判断是否已安装支付宝
            if (AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
                AppUtils.launchApp("com.eg.android.AlipayGphone");
            } else {
                ToastUtils.showShort("请先安装支付宝");
            }
        }

        //微信支付宝的调用方式
        @JavascriptInterface
        public void EnableOuterApp(final String flag) {
            isopenapp = flag;
        }

        //横竖屏切换
        @JavascriptInterface
        public void screenOrientation(final String str) {
            screenoreation = str;
            Log.i("abouttag", str + "--str");
            Message msg =new Message();
            msg.what=100;
            msg.obj=str;
            mHandler.sendMessage(msg);
        }

        //横竖屏切换
        @JavascriptInterface
        public void IsShowLandcape(final String str) {
            isShowLandcape = str;
            Log.i("abouttag", isShowLandcape + "javascript");
        }

        //是否显示状态栏
        @JavascriptInterface
        public void statusBarHidden(final String str) {
            isfullscreen=str;
            //记录现在的操作
            statusBarHidden = true;
            //全屏切换为显示状态栏
            //显示状态栏为全屏1
            //显示状态栏不全屏0
            if (str.equalsIgnoreCase("0")) {
                ZitianNewsActivity.setfullscreen("0");
            } else {
                ZitianNewsActivity.setfullscreen("1");
            }
        }

        //开启硬件加速
        @JavascriptInterface
        public void SetHardware(final String str) {
            ishardwareas=str;
        }

        //扫描本地图片二维码
        @JavascriptInterface
        public void ScanLocalImg(final String str) {
            //选择扫描本地图片
            scanlocalcallback = str;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            Intent wrapperIntent = Intent.createChooser(intent, "请选择二维码图片");
            startActivityForResult(wrapperIntent, 80); // 开始扫描本地图片

        }

        //扫描网络图片二维码
        @JavascriptInterface
        public void ScanWebImg(final String imageUrl, final String callback) {
            //扫描网络图片
            scanwebcallback = callback;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        scanwebresult=DecodeImage.handleQRCodeFormBitmap(getBitmap(imageUrl)).getText();
                    } catch (Exception e) {
                        scanwebresult=getResources().getString(R.string.zxingerror);
                    }
                    // 转义解码内容，避免其中的引号等字符改变注入网页的脚本
                    String safeResult = scanwebresult == null ? null : scanwebresult.replace("\\", "\\\\")
                            .replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
                    final String javascript =  "javascript:" + scanwebcallback + "( '" + safeResult +" ');";
                    Log.i("abouttag", javascript + "--");
                    final Message massage = new Message();
                    massage.obj = javascript;
                    massage.what = 14;
                    mHandler.sendMessage(massage);
                }
            }.start();
        }

        //获取发布时间和appid并回调网页
        @JavascriptInterface
        public void GetAppInfo(final String str) {
            //获取发布时间和appid
            SharedPreferences prefs = getSharedPreferences("filename", MODE_PRIVATE);

            int resid=Integer.parseInt(getResources().getString(R.string.appsid));
            String createtime = prefs.getString("createtime", "");
            if(createtime==null || createtime.length()==0){

            }else{
                Pattern p=Pattern.compile("[^0-9]");
                Matcher m=p.matcher(createtime);
                createtime= m.replaceAll("");
            }
            try {
                JSONObject jsonbj = new JSONObject();
                jsonbj.put("createtime", createtime);
                jsonbj.put("appid", resid);

                final String javascript = "javascript:" + str + "(" + jsonbj +");";
                Log.i("abouttag", javascript + "--response");
                Message massage = new Message();
                massage.obj = javascript;
                massage.what = 14;
                mHandler.sendMessage(massage);
            } catch (Exception e) {
            }
        }

        //检测App是否安装并返回方法
        @JavascriptInterface
        public void checkapp(String packagename,String callback) {
            boolean result=AppUtils.isAppInstalled(packagename);

            final String javascript =  "javascript:" + callback + "( '" + result + " ');";
            Log.i("abouttag", javascript + "--");
            final Message massage = new Message();
            massage.obj = javascript;
            massage.what = 14;
            mHandler.sendMessage(massage);

        }

        //打开目标app
        @JavascriptInterface
        public void openapp(String packagename) {

            AppUtils.launchApp(packagename);
        }

        //使用浏览器打开url
        @JavascriptInterface
        public void OpenByBrowser(final String browser, final String url) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri u = Uri.parse(url);
            if (browser.equalsIgnoreCase("qq")) {
                if (isApplicationAvilible(AboutActivity.this, "com.tencent.mtt")) {
                    intent.setClassName("com.tencent.mtt", "com.tencent.mtt.MainActivity");
                } else {
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                }
            } else if (browser.equalsIgnoreCase("uc")) {
                if (isApplicationAvilible(AboutActivity.this, "com.UCMobile")) {
                    intent.setClassName("com.UCMobile", "com.UCMobile.main.UCMobile");
                } else {
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                }
            } else if (browser.equalsIgnoreCase("360")) {
                if (isApplicationAvilible(AboutActivity.this, "com.qihoo.browser")) {
                    intent.setClassName("com.qihoo.browser", "com.qihoo.browser.launcher.LauncherActivity");
                } else {
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                }

            }else if (browser.equalsIgnoreCase("baidu")) {
                if (isApplicationAvilible(AboutActivity.this, "com.baidu.browser.apps")) {
                    intent.setClassName("com.baidu.browser.apps", "com.baidu.browser.framework.BdBrowserActivity");
                } else {
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                }

            }else if (browser.equalsIgnoreCase("opera")) {
                if (isApplicationAvilible(AboutActivity.this, "com.oupeng.browser")) {
                    intent.setClassName("com.oupeng.browser", "com.opera.android.OperaStartActivity");
                } else {
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                }

            } else {
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            }
            intent.setData(u);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(intent.setComponent(null)); // no such browser: the system's choice
            }
        }

        //复制
        @JavascriptInterface
        public void copyPasteboardText(final String copytext) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(copytext);
        }

        //提供的方法用于网页js调用,修改亮度;
        @JavascriptInterface
        public void SetBrightness(String str) {
            ContentResolver resolver = getContentResolver();
            //关闭自动亮度
            if (BrightnessTools.isAutoBrightness(resolver)) {
                BrightnessTools.stopAutoBrightness(AboutActivity.this);
            }
            double value = Double.parseDouble(str);
            BrightnessTools.getScreenBrightness(AboutActivity.this);
            int brightness = (int) (value * 255.0);
            BrightnessTools.setBrightness(AboutActivity.this, brightness);
            BrightnessTools.saveBrightness(resolver, brightness);
        }

        //提供的方法用于网页js调用
        @JavascriptInterface
        public void CiticWxPay(String appid, String partnerid, String prepayid, String noncestr, String sign, String timestamp, String orderId, String amount) {
            msgApi = WXAPIFactory.createWXAPI(context, null);
            WX_Outtradeno = orderId;
            WX_attach = amount;
            req = new PayReq();
            msgApi.registerApp(appid);
            req.appId = appid; // 微信开放平台审核通过的应用APPID
            req.partnerId = partnerid; // 微信支付分配的商户号
            req.prepayId = prepayid; // 预支付订单
            req.packageValue = "Sign=WXPay";
            req.nonceStr = noncestr; // 随机串，防重发
            req.timeStamp = timestamp; // 时间戳，防重发
            req.sign = sign; // 签名
            msgApi.registerApp(appid);
            msgApi.sendReq(req);
        }

        //微信新接入购买选购成功跳回网站
        @JavascriptInterface
        public void SetWxpaySend(String appid, String partnerid, String prepayid, String packageValue, String noncestr, String timestamp, String sign, String returnurl2, String attach) {
            iswxpaynew = true;
            returnurl = returnurl2;
            WX_attach = attach;
            msgApi = WXAPIFactory.createWXAPI(context, null);
            req = new PayReq();
            req.appId = appid; // 微信开放平台审核通过的应用APPID
            req.partnerId = partnerid; // 微信支付分配的商户号
            req.prepayId = prepayid; // 预支付订单
            req.packageValue = packageValue;
            req.nonceStr = noncestr; // 随机串，防重发
            req.timeStamp = timestamp; // 时间戳，防重发
            req.sign = sign; // 签名
            msgApi.registerApp(appid);
            msgApi.sendReq(req);
        }

        //提供的方法用于网页js调用设置状态栏颜色
        @JavascriptInterface
        public void SetStatusCorlor(String str) {
            ZitianNewsActivity.setStatusBarCorlor(str);
        }

		@JavascriptInterface
		public void getTitleContent(final String title) {	
			myPageTitle="";
			if(YDBtitle==null || YDBtitle.length()==0){
				if (title!=null&&!title.equalsIgnoreCase("页面标题为空")) {
					myPageTitle=title;
					if(myPageTitle.equalsIgnoreCase("找不到网页")){
						myPageTitle="出错啦"; 
					}
				}
				newmypagetitle=myPageTitle;
				ZitianNewsActivity.setmaintitle(myPageTitle);
			}
		}

		@JavascriptInterface
		public void openImage(String url,String img) {		
			Intent intent =new Intent();
            intent.putExtra("image",url);
			intent.putExtra("imgurl",img);
            intent.setClass(context, ShowWebImageActivity.class);    
            context.startActivity(intent);
		}

		@JavascriptInterface
		public void SetFontSize(){
			LayoutInflater layoutInflater = LayoutInflater.from(AboutActivity.this);
			RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.layout_size, null);
			build = new android.app.AlertDialog.Builder(context).create();		
		    build.setCancelable(false);		    
		    build.show();
		    build.getWindow().setContentView(layout);	    	  
			final TextView xiaohao  =(TextView)build.findViewById(R.id.xiaohao);
			final TextView zhonghao  =(TextView)build.findViewById(R.id.zhonghao);
			final TextView biaozhun  =(TextView)build.findViewById(R.id.biaozhun);
			final TextView dahao  =(TextView)build.findViewById(R.id.dahao);
			final TextView tedahao  =(TextView)build.findViewById(R.id.tedahao);
			RelativeLayout cancel  = (RelativeLayout)build.findViewById(R.id.dialogcancel);

			cancel.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					build.dismiss();
				}
			});
			xiaohao.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					settings.setTextSize(WebSettings.TextSize.SMALLEST);
					build.dismiss();
				}
			});
			zhonghao.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					settings.setTextSize(WebSettings.TextSize.SMALLER);
					build.dismiss();
				}
			});
			biaozhun.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					settings.setTextSize(WebSettings.TextSize.NORMAL);
					build.dismiss();
				}
			});
			dahao.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					settings.setTextSize(WebSettings.TextSize.LARGER);
					build.dismiss();
				}
			});
			tedahao.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					settings.setTextSize(WebSettings.TextSize.LARGEST);
					build.dismiss();
				}
			});
		}

		@JavascriptInterface
		public boolean IsTableExist(String tabName){
			//get all the table name from database if has return true,else return false
			return db.tabIsExist(tabName);
		}

		@JavascriptInterface
		public boolean Execute(String command){
			//execute the sql statement and return false when failed
			  return db.executeSQL(command);
		}

		@JavascriptInterface
		public String Query(String command){
			//execute the query statement and return result of the query. if failed return null;
			return db.readSqlInfo(command, null);
		}

		@JavascriptInterface
		public boolean DirectoryExists(String filename){
			// if the dir exists return true else return false
			String filepath = sdpath+ filename.replace("\"", "").trim();
			File myFile = new File(filepath );
			if(myFile.exists()){
				return true;
			}else {
				return false;
			}
			
		}

		@JavascriptInterface
		public boolean CreateDir(String filename){
			//create dir,return true if success or false when failed
			 String filepath = sdpath+ filename.replace("\"", "").trim();
			   if (!isInsideFolder(sdpath, filepath)) return false;
			   File myFile = new File(filepath );
			   if(myFile.exists()){
				   return false;
			   }else {
				   myFile.mkdirs();
				return true;
			}
		}

		@JavascriptInterface
		public boolean CreateFile(String filename) throws JSONException{
			//create file,return true if success or false when failed
			JSONObject json=new JSONObject(filename);
			String filepath=null;
			String Default=null;
			String	encoding = "utf-8";
			if(json.has("path")){filepath=json.getString("path");}
			if(json.has("default")){Default=json.getString("default");}
			if(json.has("encoding")){	encoding = json.getString("encoding");}//文本文档的编码，默认值：utf-8
	 
	        try {
				String Dir=sdpath+ filepath.replace("\"", "").trim();
				if (!isInsideFolder(sdpath, Dir)) return false;
				String path=Dir.substring(0, Dir.lastIndexOf("/"));
				File dir = new File(path);
				if(!dir.exists()){dir.mkdirs();}

		        File file = new File(Dir);  
				if (!file.exists()) {  
				    file.createNewFile(); 
				}
				 
				OutputStreamWriter writer= new OutputStreamWriter(new FileOutputStream(file),encoding);  
				
				BufferedWriter output = new BufferedWriter(writer);  
				if (Default != null) output.write(Default); 
				output.close(); 
			} catch (Exception e) {
				return false;
			}  
			return true;
		}

		@JavascriptInterface
		public boolean FileExists(String filename){
			//if the file exists return true else return false
			String filepath = sdpath + filename.replace("\"", "").trim();
			File myFile = new File(filepath);
			if (myFile.exists()) {
				return true;
			} else {
				return false;
			}
		}

		@JavascriptInterface
		public boolean DeleteDir(String filename){
			//if success return true else return false
			String filepath = sdpath+ filename.replace("\"", " ").trim();
			if (!isInsideFolder(sdpath, filepath)) return false;
			  File f= new File(filepath);
			  return DeleteDirectory.deleteDir(f);
		}

		@JavascriptInterface
		public boolean DeleteFile(String filename){
			//if success return true else return false
			String filepath = sdpath+ filename.replace("\"", " ").trim();
			if (!isInsideFolder(sdpath, filepath)) return false;
			return DeleteDirectory.doDeleteEmptyDir(filepath);
		}

		@JavascriptInterface
		public boolean CopyTo(String src,String dest){
			//if success return true else return false
			String from = sdpath+ src.replace("\"", "").trim();
			String to =  sdpath+ dest.replace("\"", "").trim();
			if (!isInsideFolder(sdpath, from) || !isInsideFolder(sdpath, to)) return false;
			return CopyFileOperate.copyFile(from, to);
		}

		@JavascriptInterface
		public boolean MoveTo(String src,String dest){
			//if success return true else return false
			String from = sdpath+ src.replace("\"", "").trim();
			String to =  sdpath+ dest.replace("\"", "").trim();
			if (!isInsideFolder(sdpath, from) || !isInsideFolder(sdpath, to)) return false;
			 
	        String parent = from.substring(0, from.lastIndexOf("/"));
	        String dir = to.substring(0, to.lastIndexOf("/"));
			File file = new File(dir);
	        if (!file.exists()) {
	        	file.mkdirs();
			}
			File file2 = new File(parent);
	        if (!file2.exists()) {
	        	file2.mkdirs();
			}
	        File old_dir_nullExist = new File(from); 
	        new File(to);
	        
	        return old_dir_nullExist.renameTo(new File(to)); 
		}

		@JavascriptInterface
		public boolean RenameDir(String oldName,String newName){
			//if success return true else return false
			String from = sdpath+ oldName.replace("\"", "").trim();
			String to =  sdpath+ newName.replace("\"", "").trim();
			if (!isInsideFolder(sdpath, from) || !isInsideFolder(sdpath, to)) return false;
			return RenameFileOperate.renameDirectory(from, to);
		}

		@JavascriptInterface
		public boolean RenameFile(String oldName,String newName){
			//if success return true else return false
			String from = sdpath+ oldName.replace("\"", "").trim();
			String to =  sdpath+ newName.replace("\"", "").trim();
			if (!isInsideFolder(sdpath, from) || !isInsideFolder(sdpath, to)) return false;
			return RenameFileOperate.renameFile(from, to);
		}

		@JavascriptInterface
		public String ReadDir(String filename) throws JSONException {
			//if success return json string (例如:[{"Name":"文件1","ModifyDate":"2012-08-10 11:30:25","IsDir":"yes","FileSize":null}]) else null
			// right now the parameter filetype is read but not applied.
			JSONObject json=new JSONObject(filename);
			String file=null;
			String filetype = null;
			if(json.has("path"))      {file=json.getString("path");}
			if(json.has("filetype")){filetype = json.getString("filetype");}
		    String filepath = sdpath+ file.replace("\"", "").trim();
		    
		    if (!isInsideFolder(sdpath, filepath)) return null;
			File f = new File(filepath);
			String[] strList = f.list();
			if (strList == null) return null; // no such folder
			HashMap<String, Object> map = new HashMap<String, Object>();
			ArrayList<HashMap<String, Object>> list=new ArrayList<HashMap<String,Object>>();
			File pfile;
			for (int i = 0; i < strList.length; i++) {
				map = new HashMap<String, Object>();
			  pfile = new File(filepath+File.separator+strList[i]);
			  if(pfile.isDirectory()==true){
				   String name = pfile.getName();
		           Calendar calendar = Calendar.getInstance();
		           long time = pfile.lastModified();
		           SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		           calendar.setTimeInMillis(time);
		           String date = formatter.format(calendar.getTime());
		           String FileSize = null;
		           String IsDir  = "yes";
					map.put("Name", name);
					map.put("ModifyDate", date);
					map.put("IsDir",IsDir);
					map.put("FileSize", FileSize);
					list.add(map);
			 }else {
				String name = pfile.getName();
				Calendar calendar = Calendar.getInstance();
				long time = pfile.lastModified();
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				calendar.setTimeInMillis(time);
				String date = formatter.format(calendar.getTime());
				String FileSize = CopyFileOperate.FormetFileSize( pfile.length());
				String IsDir  = "no";
				map.put("Name", name);
				map.put("ModifyDate", date);
				map.put("IsDir",IsDir);
				map.put("FileSize", FileSize);
				list.add(map);
			}
			}
			if(list.size()>0)     {
				return HashmapToJson.toJson(list);
			}
			return null;
		}

		@JavascriptInterface
		public String ReadAllText(String filename) throws JSONException, IOException {
			//return String
			JSONObject json=new JSONObject(filename);
			String file=null;
			String	encoding = "utf-8";
			if(json.has("filepath"))      {file=json.getString("filepath");}
			if(json.has("encoding"))      {encoding=json.getString("encoding");}
			String filepath = sdpath+ file.replace("\"", "").trim();
			if (!isInsideFolder(sdpath, filepath)) return null;
			return ReadFromFile.read(filepath, encoding);
		}

		@JavascriptInterface
		public String FileOpen(String filename) throws JSONException, IOException {
			//if success return file path
			JSONObject json=new JSONObject(filename);
			String file=null;
			String	encoding = "utf-8";
			if(json.has("filepath"))      {file=json.getString("filepath");}
			if(json.has("encoding"))      {encoding=json.getString("encoding");}
			 String filepath = sdpath+ file.replace("\"", "").trim();
			return filepath;
			
		}

		@JavascriptInterface
		public boolean AppendText(String filename) throws JSONException, IOException {
			//return bool
			JSONObject json=new JSONObject(filename);
			 String   file=null,	appendtext = null,	encoding = "UTF-8";
			if(json.has("filepath"))     {file=json.getString("filepath");}
			if(json.has("appendtext"))  {appendtext=json.getString("appendtext");}
			if(json.has("encoding"))       {encoding=json.getString("encoding");}
			String filepath = sdpath+ file.replace("\"", "").trim();
			if (!isInsideFolder(sdpath, filepath)) return false;
			return ReadFromFile.write(filepath, ReadFromFile.read(filepath, encoding) + appendtext, encoding);
		}

		//压缩文件夹内指定类型文件或者指定文件
		@JavascriptInterface
		public boolean ArchiveZip(String parameters) throws JSONException, ZipException {
			//return bool
			JSONObject json=new JSONObject(parameters);
			String dirpath=null;
			String files[] = null;
			String filetype [] = null;
			String password = null;
			String targetname = null;
			if (json.has("dirname")) {
				dirpath = json.getString("dirname").replace("\"", "");
			}
			if (json.has("files")) {
				String file = json.getString("files");
				file = file.substring(file.indexOf("[") + 1, file.lastIndexOf("]"));
				files=file.split(",");
			}
			if (json.has("filetype")) {
				filetype = json.getString("filetype").split(";");
			}
			if (json.has("password")) {
				password = json.getString("password");
			}
			if (json.has("targetname")) {
				targetname = json.getString("targetname").replace("\"", "").trim();

			}

			String sddir = sdpath + dirpath;
			if (!isInsideFolder(sdpath, sddir)) return false;
			File file = new File(sddir);
			 File[] array = file.listFiles();
			 if (array == null) return false; // no such folder
			 ArrayList<String> list = new ArrayList<String>();
			 if (files != null && files.length > 0) {
				 for (int i = 0; i < files.length; i++) {
					 list.add(sddir+File.separator+files[i].replace("\"", ""));
					 if (!isInsideFolder(sdpath, list.get(i))) return false;
				}
			}
			 if(filetype!=null){
				 for (int i = 0; i < filetype.length; i++) {
					 for (int j = 0; j < array.length; j++) {
						 if (array[j].isFile() && array[j].getName().endsWith(filetype[i])) {
							 list.add(array[j].getAbsolutePath());
						}
					}
				}
			 }
			 
			if (!isInsideFolder(sdpath, sddir + File.separator + targetname)) return false;
			return CompressUtil.AddFilesDeflateComp(list, sdpath + dirpath + File.separator +targetname, password);
		}

		@JavascriptInterface
		public boolean UnArchiveZip(String parameters) throws JSONException, ZipException{
			//return bool
			JSONObject json=new JSONObject(parameters);
			String  filename = null;
			String  password = null;
			String  trgdir = null;
			if (json.has("filename")) {
				filename = json.getString("filename");
			}
			if (json.has("PassWord")) {
				password = json.getString("PassWord");
			}
			if (json.has("trgdir")) {
				trgdir = json.getString("trgdir");
			}
			filename =filename.replace("\"", "").trim();
			trgdir = trgdir.replace("\"", "").trim();
			if (!isInsideFolder(sdpath, sdpath+filename) || !isInsideFolder(sdpath, sdpath+trgdir)) return false;
			return CompressUtil.unzip(sdpath+filename, (trgFileabs = sdpath+trgdir), password).length>0?true:false;
		}

		@JavascriptInterface
		public boolean WriteAllText(String filename) throws JSONException {
			//return bool
			JSONObject json=new JSONObject(filename);
			String   file=null,	filecontent=null,	encoding = "utf-8";
			if(json.has("filepath"))     {file=json.getString("filepath");}
			if(json.has("filecontent"))   {filecontent=json.getString("filecontent");}
			if(json.has("encoding"))       {encoding=json.getString("encoding");}
			String filepath = sdpath+ file.replace("\"", "").trim();
			if (!isInsideFolder(sdpath, filepath)) return false;
			return ReadFromFile.write(filepath, filecontent, encoding);
		}

		@JavascriptInterface
		public int NetState(){
			if(NetUtil.isWifiContected(context)){			
				return  (NetUtil.detect(context))?1:((NetUtil.isNetContected(context))?((NetUtil.detect(context))?3:2):0);
 
			}else if (NetUtil.isNetContected(context)) {//联网状态
 
				return   (NetUtil.detect(context))?3:2;
 
			} else{
				  return 2; 			 
			}  
		}

		@JavascriptInterface
		public String RelPath2AbsPath(String path){	
			return sdpath+ path.replace("\"", "").trim();
		}

		//将map转化成json样式形式：
		@JavascriptInterface
		public String  hashMapToJson(HashMap map){
			//map的key应该不是数值型的
			String value = "{";  
			Iterator it = map.entrySet().iterator();  
			while (it.hasNext()) {  
			    Map.Entry entry = (Map.Entry) it.next(); 
			    value +="\""+entry.getKey()+"\":"; 			
			    value +="\""+entry.getValue()+"\",";
			}  
			value = value.substring(0, value.lastIndexOf(","))+"}";
			return value;
		}

		@JavascriptInterface
		public void IsFixedBottomMenu(String result){
			Log.i("abouttag",result+"IsFixedBottomMenu");
			if(ZitianNewsActivity.isfix){
			ZitianNewsActivity.getisFixKeyboard(result);
			}
		}

		@JavascriptInterface
		public  void OpenWithSafari(String URL){
		     try
		     {
		           Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(URL));   
		           startActivity(intent);  
		      }catch (Exception ex){

		      }   
		}

		@JavascriptInterface
		public  void PushMsgConfig(String url){
			HttpDataUtils.PushMsgConnection(url, AboutActivity.this);
		}

		@JavascriptInterface
		public  void PushMsgConfig(final String name,final String alias){

			final String result = HttpDataUtils.PushMsgConnection(name, AboutActivity.this);
				mHandler.sendMessage(mHandler.obtainMessage(14,"javascript:"+alias+"( '"+result+" ');"));
		}

        /**
         * 微信支付接口
         * body 商品名称或描述
         * totalfee 支付金额，单位为元，格式为：10.00
         * outtradeno 商户内的订单号，需保持唯一
         * */
        @JavascriptInterface
        public void SetWxpayInfo(String body, String callback, String totalfee, String outtradeno,String attach){
            msgApi = WXAPIFactory.createWXAPI(context, null);//微信支付操作
            WX_APP_ID = getResources().getString(R.string.WX_APP_ID);
            WX_MCH_ID = getResources().getString(R.string.WX_MCH_ID);
            WX_API_KEY = getResources().getString(R.string.WX_API_KEY);
            WX_Outtradeno = outtradeno;
            WX_attach = attach;
            req = new PayReq();
            sb = new StringBuffer();
            msgApi.registerApp(WX_APP_ID);
            String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
            StringBuffer xml_pay = new StringBuffer();
            String entity = null;
            String totalFee = "";
            try {
                String nonceStr = Util.genNonceStr();
                xml_pay.append("</xml>");
                List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
                packageParams.add(new BasicNameValuePair("appid", WX_APP_ID));
                packageParams.add(new BasicNameValuePair("attach",attach));
                packageParams.add(new BasicNameValuePair("body", body));
                packageParams.add(new BasicNameValuePair("mch_id", WX_MCH_ID));
                packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
                packageParams.add(new BasicNameValuePair("notify_url", getResources().getString(R.string.WX_notify_url)));
                packageParams.add(new BasicNameValuePair("out_trade_no", outtradeno));
                packageParams.add(new BasicNameValuePair("spbill_create_ip", "127.0.0.1"));
                BigDecimal demom = new BigDecimal(totalfee);
                double total_fee = demom.multiply(new BigDecimal("100")).doubleValue();
                totalFee = String.valueOf(Double.valueOf(total_fee).intValue());
                packageParams.add(new BasicNameValuePair("total_fee", totalFee));
                packageParams.add(new BasicNameValuePair("trade_type", "APP"));
                String sign = Util.genPackageSign(packageParams,WX_API_KEY);
                packageParams.add(new BasicNameValuePair("sign", sign));
                entity = Util.toXml(packageParams);
            } catch (Exception e) {
                Log.e("TAG", "genProductArgs fail, ex = " + e.getMessage());
            }
            Log.e("orion", entity);
            byte[] buf = Util.httpPost(url, entity);
            String content = new String(buf);
            Log.e("orion", content);
            resultunifiedorder = Util.decodeXml(content);
            sb.append("prepay_id\n" + resultunifiedorder.get("prepay_id") + "\n\n");
            req.appId = WX_APP_ID;
            req.partnerId = WX_MCH_ID;
            req.prepayId = resultunifiedorder.get("prepay_id");
            req.packageValue = "Sign=WXPay";
            req.nonceStr = Util.genNonceStr();
            req.timeStamp = String.valueOf(Util.genTimeStamp());
            List<NameValuePair> packageParamsa = new LinkedList<NameValuePair>();
            packageParamsa.add(new BasicNameValuePair("appid", req.appId));
            packageParamsa.add(new BasicNameValuePair("noncestr", req.nonceStr));
            packageParamsa.add(new BasicNameValuePair("package", req.packageValue));
            packageParamsa.add(new BasicNameValuePair("partnerid", req.partnerId));
            packageParamsa.add(new BasicNameValuePair("prepayid", req.prepayId));
            packageParamsa.add(new BasicNameValuePair("timestamp", req.timeStamp));
            req.sign = Util.genAppSign(packageParamsa, WX_API_KEY);
            sb.append("sign\n" + req.sign + "\n\n");
            Log.e("orion", packageParamsa.toString());
            msgApi.registerApp(WX_APP_ID);
            msgApi.sendReq(req);
            if(resultunifiedorder.containsKey("return_msg")){
                String msg = resultunifiedorder.get("return_msg");
                if(msg != null && msg.length() > 0)
                {
                    if( !msg.contains("OK")) {
                        Toast.makeText(getApplication(),msg,Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        //微信登录
        @JavascriptInterface
        public void WXLogin(String returnType, String explainUrl){
            SetWxlogin(returnType,explainUrl);
        }

        //原生返回键改变
        @JavascriptInterface
        public void SetReturnButtonMode(String isDefault){
            if (isDefault.equalsIgnoreCase("0")) {
                isnewback = false;
            } else {
                isnewback = true;
            }
            if (isnewback&&isbackimage == true) {
                ZitianNewsActivity.getbackimage(true);
            } else {
                ZitianNewsActivity.getbackimage(false);
            }
        }

        //获取设备号
        @JavascriptInterface
        public void GetDeviceInformation(String jsCallBack) {
            TelephonyManager TelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String szImei = null;
            try { // refused unless READ_PHONE_STATE is granted (the app never asks), and to all apps from Android 10
                szImei = TelephonyMgr.getDeviceId();
            } catch (SecurityException e) {
            }
            if (szImei == null || szImei.length() == 0) {
                szImei = DeviceUtils.getUniqueDeviceId();
            }
            String str = "javascript:" + jsCallBack + "( '" + szImei + " ');";
            Message msg = new Message();
            msg.what = 14;
            msg.obj = str;
            mHandler.sendMessage(msg);
        }

        public  String getUniquePsuedoID() {
            String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) +
                    (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                    (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) +
                    (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                    (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);

            String serial = null;
            try {
                serial = android.os.Build.class.getField("SERIAL").get(null).toString();
                return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
            } catch (Exception exception) {
                serial = "serial";
            }
            // 获取不到 SERIAL 时使用固定字符串
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        }

        //platform 平台，0微信，1微信朋友圈，2新浪微博，3QQ，4QQ空间，5短信
        @JavascriptInterface
        public void SingleShare(String title, String abstracting, String img, String url,String platform,String jscallback) {
            switch(Integer.parseInt(platform)) {
                case 0:
                    showShare(title, img, abstracting, url, false, Wechat.NAME, jscallback);
                    break;
                case 1:
                    showShare(title, img, abstracting, url, false, WechatMoments.NAME, jscallback);
                    break;
                case 2:
                    showShare(title, img, abstracting, url, false, SinaWeibo.NAME, jscallback);
                    break;
                case 3:
                    showShare(title, img, abstracting, url, false, QQ.NAME, jscallback);
                    break;
                case 4:
                    showShare(title, img, abstracting, url, false, QZone.NAME, jscallback);
                    break;
                case 5:
                    showShare(title, img, abstracting, url, false, ShortMessage.NAME, jscallback);
                    break;
            }

        }

        //微信分享，微信小程序
        @JavascriptInterface
        public void ShareWxMini(String title, String abstrct,String img,String url,String ids,String path) {
            OnekeyShare oks = new OnekeyShare();
            oks.setPlatform(Wechat.NAME);
            // title标题
            oks.setTitle(title);
            // text是分享文本
            oks.setText(abstrct);
            //分享网络文件到微信必须使用URL方式
            oks.setImageUrl(img);
            oks.setUrl(url);
            //小程序分享
            oks.setSilent(false);
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform,
                                    Platform.ShareParams paramsToShare) {
                    paramsToShare.setShareType(Platform.SHARE_WXMINIPROGRAM);
                    paramsToShare.setWxUserName(ids);
                    paramsToShare.setWxPath(path);
                }
            });
            // 启动分享GUI
            oks.show(AboutActivity.this);

        }

        @JavascriptInterface
        public void Share(String title, String abstracting, String img, String url) {
            try {
                if (url != null && !url.equalsIgnoreCase("")) {
                } else {
                    url = nativeurl;
                }
                String title1 = "";
                String abstracting1 = "";
                if (title != null && !title.equalsIgnoreCase("")) {
                    title1 = getURLDecoder(title);
                } else {
                    title1 = myPageTitle;
                }

                if (abstracting.length() != 0) {
                    abstracting1 = getURLDecoder(abstracting);
                } else {
                    abstracting1 = abstracting;
                }

                img = (img != null && img.length() != 0) ? img : "";

                if (getResources().getString(R.string.wechats).equalsIgnoreCase("YOUR_WECHAT_APP_ID")) {
                    showshare(title1, url);
                } else {
                    showShare(title1, img.trim(), abstracting1, url, false, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 带自定义回调参数的分享方法
         * @param title
         * @param abstracting
         * @param img
         * @param url
         * @param calback
         */
        @JavascriptInterface
        public void Share(String title, String abstracting, String img, String url,String calback) {
            try {
                if (url != null && !url.equalsIgnoreCase("")) {
                } else {
                    url = nativeurl;
                }
                String title1 = "";
                String abstracting1 = "";
                if (title != null && !title.equalsIgnoreCase("")) {
                    title1 = getURLDecoder(title);
                } else {
                    title1 = myPageTitle;
                }

                if (abstracting.length() != 0) {
                    abstracting1 = getURLDecoder(abstracting);
                } else {
                    abstracting1 = abstracting;
                }

                img = (img != null && img.length() != 0) ? img : "";

                if (getResources().getString(R.string.wechats).equalsIgnoreCase("YOUR_WECHAT_APP_ID")) {
                    showshare(title1, url);
                } else {
                    showShare(title1, img.trim(), abstracting1, url, false, null, calback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * JS清除缓存方法
         */
        @JavascriptInterface
        public void ClearCache() {
            showDialog(AboutActivity.this, 2);
        }

        //获取缓存大小
        @JavascriptInterface
        public void GetCacheSize(String jsCallBack) {
            GetCacheSizes = jsCallBack;
            String packageName = getPackageName();
            String str = null;
            try {
                str = AppSizeUtils.getTotalCacheSize(AboutActivity.this);
                String str1 = "javascript:" + GetCacheSizes + "( '" + str + " ');";
                //执行js方法，获取缓存大小
                Message msg = new Message();
                msg.what = 14;
                msg.obj = str1;
                mHandler.sendMessage(msg);
            } catch (Exception e) {

            }
        }

        //设置主标题颜色
        @JavascriptInterface
        public void SetTitleColor(String color) {
            ZitianNewsActivity.setmaintitlecolor(color);
        }

        //旧扫码
        @JavascriptInterface
        public void Scan() {
            Intent i = new Intent(AboutActivity.this, CaptureActivity.class);
            startActivity(i);
        }

        //页面扫码
        @JavascriptInterface
        public void GetScan(String callback){
            DoWithScans = callback;
            Intent i = new Intent(AboutActivity.this, CaptureActivity.class);
            i.putExtra("DoWithScan", callback);
            startActivity(i);
        }

        @JavascriptInterface
        public void GetHalfScan(String callback,String margintop,String scanheight){
            Log.i("abouttag", "GetHalfScan");

            final float density = getResources().getDisplayMetrics().density;
            if (margintop!=null&&margintop.length()!=0&&!margintop.equalsIgnoreCase("0")){
                margintopheight = (int)(Integer.parseInt(margintop)* density + 0.5f);
            }else{
                margintopheight = 0;
            }
            if (scanheight!=null&&scanheight.length()!=0&&!scanheight.equalsIgnoreCase("0")){
                height = (int)(Integer.parseInt(scanheight)* density + 0.5f);
            }else{
                int width = getResources().getDisplayMetrics().widthPixels;
                double d = 0.9;
                height = ((int) (width*d*0.6));
            }

            DoWithScans = callback;
            mHandler.sendEmptyMessage(19);

        }

        @JavascriptInterface
        public void CloseScan(){

            mHandler.sendEmptyMessage(20);
        }

        //设置顶部导航
        @JavascriptInterface
        public void SetHeadBar(String index){
            headbar = index;
            isbarcheck = true;
            if(isSetGlobal){
                mHandler.sendEmptyMessageDelayed(5,500);
            }
            else{
                mHandler.sendEmptyMessage(5);
            }
        }

        @JavascriptInterface
        public void SetHeadBar(String flag,String titletextcolor,String titlecolor,String titleheight){
            //设置顶部条变化颜色titlecolor，高度变化titleheight
            Log.i("abouttag",titleheight+"height");
            headbar = flag;
            isbarcheck = true;
            if(isSetGlobal){
                mHandler.sendEmptyMessageDelayed(5,500);
            }
            else{
                mHandler.sendEmptyMessage(5);
            }
            ZitianNewsActivity.setmaintitlecolor(titletextcolor);
            ZitianNewsActivity.setTitleBarHeight(titlecolor,titleheight);
        }

        //设置菜单条,此处修改高度，长度
        @JavascriptInterface
        public void SetMenuBar(String flag,String bottomcolor,String menubarcolor,String menubarheight,String js){
            ZitianNewsActivity.setBottomBarHeight(bottomcolor,menubarcolor,menubarheight);
            if(js!=null&&js.length()!=0) {
                Message msg = new Message();
                msg.what = 14;
                msg.obj = js;
                mHandler.sendMessage(msg);
            }
        }

        //是否设置下拉刷新
        @JavascriptInterface
        public void SetDragRefresh(String dragrefresh,String refreshtype,String loadertype){
            if(dragrefresh.equalsIgnoreCase("0")){
                refresh = "0";
                isrefresh = true;
            }else{
                refresh = "1";
                isrefresh = false;
            }
            if(refreshtype.equalsIgnoreCase("0")){
                isRefreshtype = false;
            }else{
                isRefreshtype = true;
            }
            if (loadertype.equalsIgnoreCase("0")){
                Log.i("mNames","0");
                mHandler.sendEmptyMessage(9);
            }else if (loadertype.equalsIgnoreCase("1")){
                mHandler.sendEmptyMessage(10);
            }else if (loadertype.equalsIgnoreCase("3")) {
                mHandler.sendEmptyMessage(18);
            }else{
                mHandler.sendEmptyMessage(11);
            }
        }

        @JavascriptInterface
        public void IsShareSet(String setshare){
            ZitianNewsActivity.setshareset(setshare);
        }

        @JavascriptInterface
        public void ImageViewState(String states){
            if (states.equalsIgnoreCase("0")){
                imageviewstate = false;
            }else{
                imageviewstate = true;
                mHandler.sendEmptyMessage(15);
            }
        }

        //是否显示菜单条
        @JavascriptInterface
        public void SetMenuBar(String param){
            menubar = param;
            ZitianNewsActivity.getBottomvisible(menubar);
        }

        //设置顶部按钮
        @JavascriptInterface
        public void SetMoreButton(String index){
            isjsmorebutton = true;
            jsmorebutton = index;
            ZitianNewsActivity.getimageset(jsmorebutton);
        }

        //是否显示右菜单
        @JavascriptInterface
        public void isRightMenu(String param){
            if(param.equalsIgnoreCase("0")){
                ZitianNewsActivity.isRightMenu = false;
            }else{
                ZitianNewsActivity.isRightMenu =true;
            }
            ZitianNewsActivity.getimageset(jsmorebutton);
        }

        //设置H5菜单条滑动和隐藏
        @JavascriptInterface
        public void MenuBarAutoHide(String param){
            if(param.equalsIgnoreCase("0")){
                ismenuautos = false;
                ZitianNewsActivity.getTopvisible(isheadbar);
                if(isbarchecked){
                    ZitianNewsActivity.getTopvisible(isheadbar);
                }
                if(isSetGlobal)
                ZitianNewsActivity.getTopvisible(isbar);

                if(isbarcheck)
                    ZitianNewsActivity.getTopvisible(issetheadbar);
                ZitianNewsActivity.getBottomvisible(menubar);

            }else{
                ismenuautos = true;
            }
        }

		@JavascriptInterface
		public void CloseGPS() {
			if (getResources().getString(R.string.GpsPostUrl).length() != 0) {
				isOpenGps = false;
				getGps("");
			}

		}

		@JavascriptInterface
		public void PopUp(String indexCommaList, String bodyCommaList) {
			String[] indexs = indexCommaList.split(",");
			String[] boddys = bodyCommaList.split(",");
			int count = 0;
			for (int i = 0; i < indexs.length; i++) {
				getMap(indexs[i], boddys[i]);
				if (Integer.parseInt(indexs[i]) < infosorts.size()) {
					ZitianNewsActivity.getqipao(indexs[i], boddys[i]);
				} else {
					count += 1;
					if (count == 1)
						Toast.makeText(AboutActivity.this, R.string.Indexnum, Toast.LENGTH_SHORT).show();
				}

			}
		}

		@JavascriptInterface
		public void OpenGPS(String callback) {
			if (Build.VERSION.SDK_INT >= 23) {
				String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
				if (!EasyPermissions.hasPermissions(AboutActivity.this, perms)) {
					AndPermission.with(context).runtime().permission(
							Manifest.permission.ACCESS_FINE_LOCATION
					).start();

				}
			}
			if (getResources().getString(R.string.GpsPostUrl).length() != 0) {
				isOpenGps = true;
				getGps(callback);
			} else {
				Toast.makeText(AboutActivity.this, R.string.severpath, Toast.LENGTH_SHORT).show();
			}


		}

		@JavascriptInterface
		public void ExitApp() {
			SharedPreferences shared = getSharedPreferences("filename", 0);
			String isOpenGps = shared.getString("isOpenGps", "");
			String cookie = sharedPrefrences.getString("cookie", "");

			/**
			 *
			 * 用户退出逻辑
			 */

			if (!isOpenGps.equalsIgnoreCase("true")) {
				Intent intent = new Intent(AboutActivity.this, MyService.class);
				stopService(intent);
			}

			if (cookie.equalsIgnoreCase("1")) {
				CookieSyncManager.createInstance(AboutActivity.this);
				CookieSyncManager.getInstance().startSync();
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.removeSessionCookie();
			}
			//底部栏清空
			SharedPreferences shareds = getSharedPreferences("headbar", 0);
			SharedPreferences.Editor editor = shareds.edit();
			editor.putString("HeadBars", "");
			editor.putString("BackKeyUseTypes", "");
			editor.putString("ShowCloseButton", "");
			editor.putString("otherparam", "");

			editor.putString("cookie", "");
			editor.putString("backgroundcolors", "");
			editor.commit();

			SysApplication.getInstance().exit();
			android.os.Process.killProcess(android.os.Process.myPid());
			finish();


		}

		@JavascriptInterface
		public void GoBack() {
			mHandler.sendEmptyMessage(12);

		}

		@JavascriptInterface
		public void GoTop() {
			mHandler.sendEmptyMessage(13);
		}

		@JavascriptInterface
		public void GetClientIDOfGetui(String callback) {

			SharedPreferences sharedPrefrences = getSharedPreferences("filename", 0);
			String clientId = sharedPrefrences.getString("clientid", " ");
			String exeClient = "javascript:" + callback + "( '" + clientId + " ');";

			Message msg = new Message();
			msg.what = 14;
			msg.obj = exeClient;
			mHandler.sendMessage(msg);
		}

		@JavascriptInterface
		public void UploadImage(String posturl, String functions, String usernamestr, String userkeystr,
								String isCrop, String cropWidth, String cropHeight) {
			istouploads = "1";
			String[] username = usernamestr.split(":");
			String[] userkey = userkeystr.split(":");

			if (username.length == 2) {
				usernames = username[0];
				usernamevalues = username[1];
			}
			if (userkey.length == 2) {
				userkeys = userkey[0];
				userkeyvalues = userkey[1];
			}
			showFunS = functions;
			uploadurl = posturl;
			IsCutS = isCrop;
			CutWidthS = cropWidth;
			CutHeightS = cropHeight;
			isupload = true;
			sourceTypes = "0";
			if (Build.VERSION.SDK_INT >= 23) {
				String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
				if (EasyPermissions.hasPermissions(AboutActivity.this, perms)) {
					mHandler.sendEmptyMessage(6);
				} else {
					AppSettingsDialog appSettingsDialog = new AppSettingsDialog.Builder(AboutActivity.this)
							.setTitle("申请权限")
							.setRationale("该功能需要用到相机和读写权限，请到该应用的后台设置")
							.build();
					appSettingsDialog.show();

				}
			} else {
				mHandler.sendEmptyMessage(6);
			}

		}

		@JavascriptInterface
		public void UploadImage(String posturl, String functions, String usernamestr, String userkeystr,
								String isCrop, String cropWidth, String cropHeight, String sourceTypes, String istouploads) {
			AboutActivity.this.istouploads = istouploads;
			String[] username = usernamestr.split(":");
			String[] userkey = userkeystr.split(":");

			if (username.length == 2) {
				usernames = username[0];
				usernamevalues = username[1];
			}
			if (userkey.length == 2) {
				userkeys = userkey[0];
				userkeyvalues = userkey[1];
			}

			showFunS = functions;
			uploadurl = posturl;
			IsCutS = isCrop;
			CutWidthS = cropWidth;
			CutHeightS = cropHeight;
			isupload = true;
			AboutActivity.this.sourceTypes = sourceTypes;

			if (Build.VERSION.SDK_INT >= 23) {
				//权限判断
				String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
				if (EasyPermissions.hasPermissions(AboutActivity.this, perms)) {
					mHandler.sendEmptyMessage(6);
				} else {
					AppSettingsDialog appSettingsDialog = new AppSettingsDialog.Builder(AboutActivity.this)
							.setTitle("申请权限")
							.setRationale("该功能需要用到相机和读写权限，请到该应用的后台设置")
							.build();
					appSettingsDialog.show();

				}
			} else {
				mHandler.sendEmptyMessage(6);
			}
		}

		@JavascriptInterface
		public void Call(String callback, int typeJoinList, String methodName) {
		}

		@JavascriptInterface
		public void Ajax(String params, String callback) {
		}

		@JavascriptInterface
		public void ShowTopRightMenu() {
			ZitianNewsActivity.gettopmenu();
		}

		@JavascriptInterface
		public void OpenBluetooth() {
		}

		@JavascriptInterface
		public void QQLogin(String callback) {
		}

		@JavascriptInterface
		public void SetGlobal(String HeadBar, String DragRefresh, String HeadBarExceptionList,
							  String DragRefreshExceptionList, String CashTime, String CashTimeUnit,
							  String BackKeyUseType, String ShowCloseButton, String OtherParams) {

			Log.i("abouttag", BackKeyUseTypes + "BackKeyUseTypes");
			BackKeyUseTypes = BackKeyUseType;
			isSetGlobal = true;

			AboutActivity.this.HeadBars = HeadBar;
			AboutActivity.this.DrageRefreshs = DragRefresh;
			AboutActivity.this.HeadBarExceptionLists = HeadBarExceptionList;
			AboutActivity.this.DragRefreshExceptionLists = DragRefreshExceptionList;
			if (HeadBars.equalsIgnoreCase("0")) {
				isbar = false;
				ZitianNewsActivity.getTopvisible(isbar);
			} else {
				isbar = true;
				ZitianNewsActivity.getTopvisible(isbar);
			}
			otherparam = OtherParams.split(",");
			if (otherparam.length > 2) {
				backgroundcolors = otherparam[2];
				mHandler.sendEmptyMessage(7);
			}
			//底部栏初始
			SharedPreferences shared = context.getSharedPreferences("headbar", 0);
			SharedPreferences.Editor editor = shared.edit();
			editor.putString("HeadBars", HeadBars);
			editor.putString("CashTimes", CashTime);
			editor.putString("CashTimeUnits", CashTimeUnit);
			editor.putString("BackKeyUseTypes", BackKeyUseTypes);
			editor.putString("ShowCloseButton", ShowCloseButton);
			editor.putString("otherparam", otherparam[0]);
			editor.putString("backgroundcolors", backgroundcolors);
			if (otherparam.length > 1) {

				editor.putString("cookie", otherparam[1]);
			} else {
				editor.putString("cookie", "0");
			}
			editor.commit();
			//刷新控制
			if (DrageRefreshs.equalsIgnoreCase("0")) {
				refresh = "0";
				isrefresh = true;
			} else {
				refresh = "1";
				isrefresh = false;
			}

		}

		@JavascriptInterface
		public void SetBgColor(String color) {

			backgroundcolors = color;
			mHandler.sendEmptyMessage(7);
		}

		@JavascriptInterface
		public void SetAlipayInfo(String partnerId, String privateKey, String accountName, String rsaPublicKey) {

		}

		/**
		 * 为访问页面提供语音识别接口
		 */
		@JavascriptInterface
		public void SpeechRecognition(String callback) {
			DoWithSpeechRecognitions = callback;
			getSpecch();

		}

		@JavascriptInterface
		public void GetWifiSsid(String callback) {

		}

		/**
		 * 获取手机gps
		 *
		 * @param callback
		 */
		@JavascriptInterface
		public void GetGPS(String callback) {
			if (Build.VERSION.SDK_INT >= 23) {
				String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
				if (EasyPermissions.hasPermissions(AboutActivity.this, perms)) {
					poses = 0;
					DoWithGPSes = callback;
					InitLocation();
				} else {
					AndPermission.with(context).runtime().permission(
							Manifest.permission.ACCESS_FINE_LOCATION
					).start();

				}
			} else {
				poses = 0;
				DoWithGPSes = callback;
				InitLocation();
			}

		}

		/**
		 * 跳转动画
		 *
		 * @param firstPage
		 * @param lastPage
		 */
		@JavascriptInterface
		public void AnimationWay(String firstPage, String lastPage) {
			switch (Integer.parseInt(firstPage)) {
				case 0://from left to right
					R1 = R.anim.from_left_right_in;
					R2 = R.anim.from_left_right_out;
					break;
				case 1://from down to up
					R1 = R.anim.from_down_up_in;
					R2 = R.anim.from_down_up_out;
					break;
				case 2://from up to down
					R1 = R.anim.from_up_down_in;
					R2 = R.anim.from_up_down_out;
					break;
				case 3://from right to left
					R1 = R.anim.from_right_left_in;
					R2 = R.anim.from_right_left_out;
					break;
				default:
					break;
			}
			switch (Integer.parseInt(lastPage)) {
				case 0://from right to left
					R3 = R.anim.from_right_left_in;
					R4 = R.anim.from_right_left_out;
					break;
				case 1://from up to down
					R3 = R.anim.from_up_down_in;
					R4 = R.anim.from_up_down_out;
					break;
				case 2://from left to right
					R3 = R.anim.from_left_right_in;
					R4 = R.anim.from_left_right_out;
					break;
				case 3://from down to up
					R3 = R.anim.from_down_up_in;
					R4 = R.anim.from_down_up_out;
					break;
				default:
					break;
			}

		}

		@JavascriptInterface
		public void call(String name, String param) {


		}

		@JavascriptInterface
		public String Download(String fileUrl, final String csbDir) {
			return csbDir;
		}

		@JavascriptInterface
		public boolean FileClose(String csbDir) {
			return true;
		}

		@JavascriptInterface
		public boolean Close(String csbFID) {
			return true;
		}

		@JavascriptInterface
		public boolean IsOpen(String csbFID) {
			return true;
		}

		@JavascriptInterface
		public boolean Open(String csbFID) {
			return true;
		}
    }

    private class MyReceiver extends BroadcastReceiver {
        private final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        private final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason == null)
                    return;
                if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    String url = "javascript:YdbOnHome();";
                    Log.i("abouttag", url + "--");
                    Message massage = new Message();
                    massage.what = 14;
                    massage.obj = url;
                    mHandler.sendMessage(massage);
                }
                if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                    String url = "javascript:YdbOnTask();";
                    Log.i("abouttag", url + "--");
                    Message massage = new Message();
                    massage.what = 14;
                    massage.obj = url;
                    mHandler.sendMessage(massage);
                }
            }
        }
    }

    private class SaveImage extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... params) {
            String result = "";

            try {

                //获取SD存储卡状态：
                String state = Environment.getExternalStorageState();

                //获取相册目录
                String filename = getResources().getString(R.string.appname) + "Photo";
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

                    file = new File(dirPath + "/" + filename);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    if (file.exists()) {
                        //dirPath/filename下载的图片地址
                        if (imgurl.startsWith("http") || imgurl.startsWith("https")) {
                            if (imgurl.endsWith(".png") || imgurl.endsWith(".jpg") || imgurl.endsWith(".jpeg") || imgurl.endsWith(".gif")) {
                                int pos = imgurl.lastIndexOf(".");
                                String suffix = imgurl.substring(pos);
                                fileName = System.currentTimeMillis() + suffix;
                            } else {
                                fileName = System.currentTimeMillis() + ".jpg";
                            }
                            file = new File(dirPath + "/" + filename + "/" + fileName);

                            int HTTP_TIMEOUT = 20 * 1000;    //setup the socket timeout

                            //下载图片
                            URL iconUrl = new URL(imgurl);
                            HttpURLConnection conn = (HttpURLConnection) iconUrl.openConnection();
                            conn.setRequestMethod("GET");
                            conn.setConnectTimeout(HTTP_TIMEOUT);
                            //to use cookies
                            if (cookie != null && cookie.length() != 0 && iconUrl.getHost().equalsIgnoreCase(cookieHost))
                                conn.setRequestProperty("Cookie", cookie);
                            InputStream is = null;
                            if (conn.getResponseCode() == 200) {
                                is = conn.getInputStream();
                            }

                            //下载图片到文件系统dirPath + "/" + filename
                            int byteread = 0;
                            byte[] buffer = new byte[4096];
                            try (InputStream in = is; FileOutputStream fos = new FileOutputStream(file)) {
                                while ((byteread = in.read(buffer)) != -1) {
                                    fos.write(buffer, 0, byteread);
                                }
                            } finally {
                                conn.disconnect();
                            }
                            result = getResources().getString(R.string.picture) + file.getAbsolutePath();

                        } else {
                            fileName = System.currentTimeMillis() + ".jpg";
                            file = new File(dirPath + "/" + filename + "/" + fileName);
                            result = GenerateImage(imgurl, file);
                        }
                    } else {
                        result = getResources().getString(R.string.permissions);
                    }
                }

            } catch (Exception e) {
                Log.i("abouttag", e + "abouttag");
                result = getResources().getString(R.string.savepictureerror);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                result = getResources().getString(R.string.savepictureerror);
            }


            return result;
        }

        // 下载结束后提示结果
        @Override
        protected void onPostExecute(String result) {

            if (!result.equalsIgnoreCase(getResources().getString(R.string.savepictureerror)) && !result.equalsIgnoreCase(getResources().getString(R.string.permissions))) {
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);

                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                    if (file.exists()) {
                        file.delete();
                    }
                    Toast.makeText(AboutActivity.this, getResources().getString(R.string.saveimgtip), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AboutActivity.this, result, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AboutActivity.this, result, Toast.LENGTH_SHORT).show();
            }


        }


    }

	class Downloaddoc extends AsyncTask<String, Void, String>
	{

		@Override
		protected String doInBackground(String... arg0) {
			InputStream is = null;

			String Result = "下载失败";
			String dirname = docpath.substring(docpath.lastIndexOf("/") + 1, docpath.length());

			savewordpath = Environment.getExternalStorageDirectory() + "/" +
					getPackageName() + "/" + "doc";
			File doc = new File(savewordpath);
			if (!doc.exists()) {
				doc.mkdirs();
			}
			savewordpath = savewordpath + "/" + dirname;
			File file = new File(savewordpath);

			if (isCancelled()) {
				return null;
			} else {

				try {
					URL url = new URL(docpath);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setRequestMethod("GET");
					conn.setConnectTimeout(20 * 1000);
					conn.getContentLength();
					if (conn.getResponseCode() == 200) {
						is = conn.getInputStream();
					} else {
						return Result;
					}

					byte[] buffer = new byte[4096];
					int len;
					try (InputStream in = is; FileOutputStream fos = new FileOutputStream(file)) {
						while (!isCancelled() && (len = in.read(buffer)) != -1) {
							fos.write(buffer, 0, len);
						}
					}
					return "下载成功";
				} catch (Exception e)
				{
					return Result;
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					return Result;
				}

			}
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			downloadtext.setText("下载中");

			if (isCancelled()) {
				return;
			}

		}

		@Override
		protected void onPostExecute(String result) {

			if (result.equalsIgnoreCase("下载成功")) {

				downloadtext.setText("打开");
			} else {
				downloadtext.setText("重新下载");
			}
		}

	}

	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			try {
				if (url.endsWith("doc") || url.endsWith("docx") ||
						url.endsWith("pdf") || url.endsWith("xls") || url.endsWith("xlsx")
						|| url.endsWith("txt") || url.endsWith("ppt") || url.endsWith("pptx")) {
					back_layout.setVisibility(View.GONE);
					docpath = url;
					showDialog(AboutActivity.this, 4);

				} else {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			} catch (Exception e) {
				Toast.makeText(AboutActivity.this, R.string.isBrowser, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
