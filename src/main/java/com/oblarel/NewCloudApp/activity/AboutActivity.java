package com.oblarel.NewCloudApp.activity;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;
import com.oblarel.NewCloudApp.ansyimage.GetImage;
import com.oblarel.NewCloudApp.utility.HorizontalProgressBarWithNumber;
import com.oblarel.NewCloudApp.utility.MyListener;
import com.oblarel.NewCloudApp.utility.PullToRefreshLayout;
import com.oblarel.NewCloudApp.utility.TypegifView;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import net.tsz.afinal.http.HttpHandler;

public class AboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {

	private static final int SDK_CHECK_FLAG = 2;
	private static final int SDK_PAY_FLAG = 1;
	public static PullableWebView webView;
	/** 微信支付请求API **/
	public static IWXAPI wxApi;
	/** 微信登录请求API **/
	IWXAPI loginmsgApi;
	IWXAPI msgApi;
	PayReq req;
	Map<String, String> resultunifiedorder;
	StringBuffer sb;
	public static boolean isWXLogin;
	public static boolean isrefresh;
	/** 微信支付app ID **/
	public static String WX_APP_IDS = "";
	String WX_APP_ID;
	/** 微信支付 商户ID **/
	String WX_MCH_ID;
	public static String WX_API_KEYS = "";
	String WX_API_KEY;
	/** 微信支付 附加数据 **/
	public static String WX_attach = "";
	WebSettings settings;
	String DoWithScans;
	String DoWithGPSes;
	String DoWithSpeechRecognitions;
	String GetCacheSizes;
	public static boolean isconfig;
	public static String cookie = "";
	public static String returnurl="";
	public static boolean iswxpay;
	public static String WX_Outtradeno="";
	public static boolean iswxpaynew;
	private boolean hasSurface;
	public static boolean isOpenGps;
	public static boolean island;
	
	private Handler mhandlers;
	Handler mHandler;
	private Handler showController;
	
	String mainurl;
	public static String morebutton="1";
	
	public static boolean isRefreshtype;
	
	/**
	 * 上传文件
	 * */
	ValueCallback<Uri> uploadFile;
	
	private Animation animShow,animHide;
	LinearLayout ll_webview;
	RelativeLayout layout_middle;
	ProgressBar progresscloud;
	public MyListener listener;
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
	String sourceTypes;
	private long timeout = 20 * 1000l;//自定义webview超时时间
	private long newtimeout = 3 * 1000l;
	private Timer mTimer;
	private Timer newmTimer;
	private final int MSG_PAGE_TIMEOUT;
	private final int MSG_CONNECT_TIMEOUT;
	private final int MSG_CONNECT_SUCCESS;
	public WebChromeClient mychrome;
	public WebViewClient myclient;
	boolean isshown;

	private Intent lastIntent;
	Intent myintent;
	Activity activity;
	
	public boolean getviewpager;
	static boolean flag = true;
	static boolean isclear;
	/** zxing扫码后结果类  **/
	com.google.zxing.Result aboutresult;
	/** webview进度条  **/
	ProgressBar my_progress;
	int choosecallbackid;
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
	
	String fileName;
	String docpath;
	String filepath;
	File file;
	GetImage newgetimage;
	String id;
	float x;
	float y;
	int margintopheight;
	String backgroundcolors;
	String imagelurls;
	String titles;
	String conabstracts;
	String info;
	String imagePath;
	String refresh;
	int height;
	String resolution;
	String UserAgentContents;
	String myuseragent;
	ArrayList<String> picPathList;
	//多维码输出结果成功与失败后的js回调
	String scancallbackid;
	String scanlocalcallback;
	String scanwebcallback;
	String scanwebresult;
	
	int R1,R2;
	String backgroundcolor;
	private static final String FILENAMES = "headbar";
	private static final String FILENAME = "filename";
	private FileOutputStream fos;
	private String picPath;
	private SharedPreferences sharedPrefrences;
	private MyReceiver receiver;
	
	ValueCallback<Uri[]> uploadFiles;
	
	Runnable runnable;
	Runnable stoprunnable;//加载超时
	boolean ispause;
	int kk;
	int pos;
	
	String accpettypes;
	public static String sharecallbacks;//全局分享参数
	String isopenapp;
	
	String singleDisInfo;
	boolean barcheck,isbar;
	List<Map<String, String>> receiveDates;
	String YDBtitle;
	boolean isYDBSet;
	boolean isSetGlobal;
	String BackKeyUseTypes;
	boolean iserror;//加载错误
	
	boolean ismaintitle;
	
	boolean isclosetextview;
		
	int poses;
	String jsmorebutton;
	boolean isjsmorebutton,isbarchecked;
	String headbar,menubar;
	String[] temp;
	boolean issetheadbar;
	boolean imageviewstate;
	
	String callfunctions;
	String ShowCloseButton;//控制是否显示遮罩层上的关闭按钮
	String otherparameters;
	String otherparamesters;
	String[] otherparam;
	
	TextView downloadtext;
    String newmypagetitle;
    
    boolean isnewback;
    boolean isclose,isreleativeerrror;
    String accessUrls = "";
    
	HttpHandler handle;
	public static String WX_CODE = "";
	
	long lastClickTime;
	
	String ishardwareas;//是否启用硬件加速
	
	int dispos;
	boolean iszxing;
	boolean ischooseimage,issoftware;
	String nativeurl;
	ArrayList<String> list ;
	boolean isaddlist,statusBarHidden;
	String platformname;
	String isfullscreen;
	String screenoreation;
	String newfrom;
	String local_version_name;
	
	String istouploads;
	boolean isupload;
	String uploadurl;//记录上传表单的地址
	File temps;
	
	String isShowLandcape;
	private Uri photoUri;
	AlertDialog build,buildreload;
	boolean loadflag;
	String imgurl;

	String HeadBars,DrageRefreshs,HeadBarExceptionLists,DragRefreshExceptionLists;
	/** 浏览器 UA模式**/
	String UserAgentTypes;
	boolean isbarcheck,ismenubar,ismenuautos,isback;
	String returnDataTypes = "";
	/**
	 *  文件浏览器（拍照或者照片）回调
	 * */
	Uri resulturi;//相册返回值
	static String path;
	static String pathurl;
	
	public boolean isopennewwindow;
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

	String usernames, userkeys,usernamevalues,userkeyvalues;
	String IsCutS,CutWidthS,CutHeightS,showFunS;
	protected static final int TO_UPLOAD_FILE = 1;
	protected static final int UPLOAD_FILE_DONE = 2;
	boolean isbackimage;
	
	String times, CashTimes,CashTimeUnits;

	private FrameLayout frameLayout;
	private View myView;
	private IX5WebChromeClient.CustomViewCallback myCallBack;
}
