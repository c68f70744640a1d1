/*
 * Hosts one web page, given by the weburl extra, in a pullable X5 WebView. It wraps the page in
 * native chrome driven by receiveDate.get(0): a title bar, side menus slid in by changing
 * layout_middle's margins, a loading cover, an error view, a timeout dialog and pull-to-refresh.
 * Pages reach the app through the Javascript bridge, and most answers go back as javascript: URLs
 * posted to mHandler case 14, so they load on the UI thread. Results from other activities arrive
 * through onActivityResult, or through static flags that onResume reads and clears. Many fields
 * are static, so a window opened on top shares and overwrites them.
 */
package com.oblarel.NewCloudApp.activity;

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
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;
import androidx.core.app.ActivityCompat;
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
import com.gyf.immersionbar.ImmersionBar;
import com.king.photo.activity.AlbumActivity;
import com.king.photo.activity.ShowAllPhoto;
import com.king.photo.util.Bimp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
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
import com.oblarel.NewCloudApp.utility.InfoSort;
import com.oblarel.NewCloudApp.utility.NetUtil;
import com.oblarel.NewCloudApp.utility.NewMyListener;
import com.oblarel.NewCloudApp.utility.NewPullToRefreshLayout;
import com.oblarel.NewCloudApp.utility.TypegifView;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.oblarel.NewCloudApp.wxpay.HttpUtil;
import com.oblarel.NewCloudApp.wxpay.Util;
import com.zf.myzxing.CaptureActivity;
import com.zf.myzxing.DecodeImage;
import com.zf.myzxing.ResultActivity;
import com.zf.myzxing.decode.RGBLuminanceSource;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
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
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Pattern;
import net.lingala.zip4j.exception.ZipException;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;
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
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 刷新的webview和显示webview在一个布局中，左滑和右滑
 *
 */
@SuppressWarnings("deprecation")
public class NewAboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener,
        SurfaceHolder.Callback {

    /**
     * Names of the two preference files that the code opens by literal name. The "filename" file
     * holds status bar colours, share state, GPS switches, the sign key and the push client id.
     * The "headbar" file holds title-bar, back-key, close-button, background-colour, popup-badge
     * and cookie values.
     */
    private static final String FILENAME = "filename";
    private static final String FILENAMES = "headbar";
    public final static String KEY_PHOTO_PATH = "photo_path";
    private final static int SDK_CHECK_FLAG = 2;
    private final static int SDK_PAY_FLAG = 1;
    /** 选择照片 */
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
    /**
     * Of the request codes, onActivityResult tests only SELECT_PIC_BY_PICK_PHOTO (2) by name. The
     * camera (50), QR-from-gallery (80), file picker (100), TakephotoActivity (110), speech (120)
     * and crop (3) requests are compared as literals.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    private static final int SPEED = 30;
    public static final int TO_SELECT_PHOTO = 3;
    public static final int TO_SELECT_PIC = 6;
    protected static final int TO_UPLOAD_FILE = 1;
    /** 设置标题栏高度 */
    static String TitleBarHeight = "50";
    /**
     * Message codes for mhandlers only, sent by the UploadUtil listener methods. They reuse
     * numbers that mHandler also switches on, but they go to a different handler.
     */
    protected static final int UPLOAD_FILE_DONE = 2;
    private static final int UPLOAD_INIT_PROCESS = 4;
    private static final int UPLOAD_IN_PROCESS = 5;
    /**
     * Static, so the WeChat values outlive this instance. SetWxlogin and loadWXUserInfo fill
     * WX_APP_IDS and WX_API_KEYS from resources, and onResume reads WX_CODE after a login. The pay
     * bridge methods store the order number and the attach value in WX_Outtradeno and WX_attach.
     */
    public static String WX_API_KEYS = "", WX_APP_IDS = "", WX_CODE = "", WX_Outtradeno = "", WX_attach = "";
    /**
     * Filled by GetVersionTask from the version service. When the check fails, app_update_url
     * becomes null and app_version falls back to local_version.
     */
    public static String app_update_url;
    public static float app_version;
    /**
     * Cookie string of the last page that finished loading, read from CookieManager in
     * onPageFinished. getBitmap and SaveImage attach it only when their request host equals
     * cookieHost, compared without regard to case.
     */
    public static String cookie = "";
    static String cookieHost; // the host of the page that cookie came from: it goes to that host only
    static boolean flag = true;
    /**
     * Static, so every open instance of this class shares them. isRightMenu picks the side the
     * menu slides from. isrefresh true makes a pull skip the reload and the refreshFinish calls.
     * isWXLogin marks a login that onResume must finish, and isRefreshtype holds the page's
     * refresh style flag.
     */
    public static boolean isRefreshtype, isRightMenu = true, isWXLogin, isrefresh, iswxpay, iswxpaynew;
    public static LinearLayout layout_left;
    public static float low_version;
    /**
     * Set to true just before this window finishes through its back button, close button or back
     * key, in the cases where no notice extra sends the user to ZitianNewsActivity instead.
     */
    public static boolean newabout;
    public static String returnurl = "";
    /**
     * Name of the page function waiting for a share result. The share listeners or onResume call
     * it once and then set it back to null. The plain share entry points clear it first, so an
     * older callback is not answered.
     */
    public static String sharecallbacks;
    private static final int sleep_time = 5;
    public static String upgraderemindinfos;
    /**
     * Static, and assigned by every instance in onCreate, so a window opened on top replaces it.
     * onResume and the refresh listener look the view up again by id, which points it back at this
     * activity's own view.
     */
    public static PullableWebView webView;
    public static IWXAPI wxApi;
    String DoWithGPSes;
    /**
     * Name of the page function that gets the next camera scan result. GetScan and GetHalfScan set
     * it, and CloseScan clears it. onResume calls it once with the escaped text and then clears
     * it.
     */
    String DoWithScans;
    String DoWithSpeechRecognitions;
    String speechResult;// 语音识别的文字，onResume 时交给 DoWithSpeechRecognitions
    String GetCacheSizes;
    String WX_API_KEY;
    String WX_APP_ID;
    String WX_MCH_ID;
    /**
     * QR result read from the image that was last long-pressed. It is null when decoding failed,
     * and savezxing then shows a toast instead of opening a result.
     */
    com.google.zxing.Result aboutresult;
    String accpettypes;
    private Animation animHide;
    private Animation animShow;
    RelativeLayout back_layout;
    TextView backtext;
    BitmapDisplayConfig bigPicDisplayConfig;
    private RelativeLayout btn_file;
    AlertDialog build;
    /**
     * Cache size in bytes, where 0 means not measured yet. The menu openers measure it on demand.
     * The clear-cache confirm button resets it to 0, so it is measured again on the next opening.
     */
    private long cachesize;
    String callfunctions;
    RelativeLayout cancel;
    private RelativeLayout cancelBtn;
    CheckVersion checkVersion;
    /**
     * Callback id used by toUploadFile for a chooseImage answer while ischooseimage is set.
     */
    int choosecallbackid;
    RelativeLayout closetextview;
    private RelativeLayout dialogLayout;
    /**
     * URL of the office or text document that the download listener offered. Downloaddoc reads it
     * and saves the file under its last path segment.
     */
    String docpath;
    RelativeLayout downloaddialogconfirms;
    TextView downloadtext;
    File file;
    String fileName;
    String filepath;
    private FileOutputStream fos;
    BitmapDrawable gifhuds01;
    BitmapDrawable gifhuds02;
    BitmapDrawable gifhuds03;
    BitmapDrawable gifhuds04;
    HttpHandler handle;
    int height;
    /**
     * Row id from the version service. The value -1 makes GetVersionTask show a blocking dialog
     * that closes the app.
     */
    String id = "0";
    RelativeLayout image;
    ImageView imageView;
    RelativeLayout image_set;
    ImageView imagegif;
    boolean isConntentvisible;
    /**
     * EnableOuterApp value from the global settings or from the page. A value of "0" makes
     * shouldOverrideUrlLoading swallow links that are not http, instead of handing them to another
     * app.
     */
    String isopenapp;
    /**
     * Set by dispatchTouchEvent when an up event completes an edge swipe, and cleared as soon as
     * the menu slide for that swipe starts.
     */
    public boolean issliding;
    TextView iv_title;
    private Intent lastIntent;
    private RelativeLayout layout_middle;
    RelativeLayout layout_middle_top;
    LinearLayout layout_right;
    RelativeLayout layout_top;
    ListView left_listview;
    RelativeLayout leftreleativeivset;
    NewPullToRefreshLayout linearlayout;
    LinearLayout ll_webview;
    float local_version;
    String local_version_name;
    IWXAPI loginmsgApi;
    private Timer mTimer;
    private int mTouchSlop;
    String media;
    IWXAPI msgApi;
    ProgressBar my_progress;
    Intent myintent;
    private String mypicPath;
    GetImage newgetimage;
    String otherparamesters;
    public String packageName;
    String path;
    private Uri photoUri;
    private String photoUrl;
    private String picPath;
    private RelativeLayout pickPhotoBtn;
    HorizontalProgressBarWithNumber progressabout;
    ProgressBar progresscloud;
    RelativeLayout progressimage;
    ImageView progressimageicon;
    RelativeLayout progressreleative;
    private MyReceiver receiver;
    RelativeLayout releative;
    RelativeLayout releativecloud;
    RelativeLayout releativeerror;
    private RelativeLayout releativegif;
    RelativeLayout releativelayoutprogress;
    RelativeLayout releativeprogress;
    RelativeLayout releativeselect;
    RelativeLayout releativeview;
    PayReq req;
    String resolution;
    Map<String, String> resultunifiedorder;
    Uri resulturi;
    ListView right_listview;
    RelativeLayout save;
    RelativeLayout savereleative;
    /**
     * Local path of the last downloaded document. Downloaddoc sets it, and the dialog's open
     * button passes it to the X5 file reader.
     */
    String savewordpath;
    Downloaddoc downloaddoc; // the document download that is running
    RelativeLayout savezxing;
    StringBuffer sb;
    /**
     * Callback state for scans. scanlocalcallback gets the gallery-image result in
     * onActivityResult, and scanwebcallback with scanwebresult carry ScanWebImg's answer.
     * scancallbackid receives a wx-style scan answer in onResume.
     */
    String scancallbackid, scanlocalcallback, scanwebcallback, scanwebresult;
    private ScheduledExecutorService scheduledExecutorService;
    WebSettings settings;
    private SharedPreferences sharedPrefrences;
    RelativeLayout showreleativeivset;
    ShowShare showshare;
    private RelativeLayout takePhotoBtn;
    TextView textcolse;
    TextView tv_title;
    ValueCallback<Uri> uploadFile;
    ValueCallback<Uri[]> uploadFiles;
    TypegifView view;
    View view1;
    View view2;
    View viewzxing;
    /**
     * Screen width in pixels, measured in getMAX_WIDTH. dispatchTouchEvent uses it to test whether
     * a swipe started within 50 pixels of the right edge.
     */
    private int window_width;
    /**
     * Raw screen coordinates of the last down and up events. They are kept across events so that
     * the layout*shown helpers can compare xUp with xDown.
     */
    private float xDown;
    private float xMove;
    private float xUp;
    private float ydown;
    private float yup;
    /**
     * Set by SetWxlogin. returnDataTypes decides how loadWXUserInfo hands the login to the site.
     * accessUrls is the page loaded afterwards, with the login result appended to it.
     */
    String returnDataTypes = "";
    String accessUrls = "";
    /**
     * Page-load timeout in milliseconds. onPageStarted replaces it with RemindTime seconds times
     * 1000, so a RemindTime of 15 gives 15000.
     */
    private long timeout = 20000;
    /**
     * MSG_PAGE_TIMEOUT is the code that the onPageStarted TimerTask sends to mHandler when a load
     * runs too long.
     */
    private final int MSG_PAGE_TIMEOUT = 1;
    private final int MSG_CONNECT_TIMEOUT = 2;
    private final int MSG_CONNECT_SUCCESS = 3;
    /**
     * Title shown in iv_title through mHandlers case 5. A YDBSetTitle value in the URL fixes it,
     * and page titles then stop replacing it.
     */
    String myPageTitle;
    boolean isshown;
    /**
     * Slide distance of the menus in pixels: the window width minus 150dp, set by getMAX_WIDTH.
     * The AsynMove tasks divide it into steps and clamp the margins with it.
     */
    private int MAX_WIDTH;
    /**
     * False until the pre-draw listener in getMAX_WIDTH has measured. onConfigurationChanged
     * clears it, so the widths are measured again after a rotation.
     */
    private boolean hasMeasured;
    Activity activity;
    private boolean isread;
    /**
     * Transition resources set by AnimationWay, where 0 means not set. R5 and R6 animate the
     * opening of a new window. R7 and R8 are passed to that window for its own closing.
     */
    int R5, R6, R7, R8;
    private FrameLayout frameLayout;
    /**
     * Handler for page-related work posted from timers, bridge threads and listeners. It is
     * created with the activity, so each case runs on the UI thread that owns the views and the
     * WebView. Case 14 loads the URL in msg.obj, and it is the common path by which answers reach
     * the page.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_PAGE_TIMEOUT:
                    try {
                        if (webView != null) {
                            int waitpercent = 0;
                            // Progress percentage below which the page counts as stalled.
                            // RemindPercent overrides the default of 80. With 80, a page at 75
                            // percent when the timer fires gets the reload dialog, and a page at
                            // 90 does not.
                            if (receiveDate.get(0).containsKey("RemindPercent")) {
                                waitpercent = Integer.parseInt(receiveDate.get(0)
                                        .get("RemindPercent"));
                            } else {
                                waitpercent = 80;
                            }
                            if (webView.getProgress() < waitpercent) {
                                // Only one reload dialog at a time. showDialog case 3 replaces
                                // buildreload, so while one dialog is up a second is not opened.
                                if (buildreload == null || !buildreload.isShowing())
                                    showDialog(NewAboutActivity.this, 3);
                                if (!isrefresh)
                                    linearlayout.refreshFinish(NewPullToRefreshLayout.SUCCEED);
                            }
                        }
                    } catch (Exception e) {
                    }
                    // The timer is one-shot. Cancel, purge and null it, so that the next
                    // onPageStarted, which schedules only when mTimer is null, can start a fresh
                    // one.
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer.purge();
                        mTimer = null;
                    }
                    break;
                // Shows the chooser sheet with the sources allowed by sourceTypes. 0 shows camera,
                // gallery and file with both dividers; 1 shows camera only; 2 gallery only; 3 file
                // only. Any other value shows the sheet with its rows left as they were.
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
                case 7:// GoBack
                    // Before going back, the title bar and more button are reset to the global
                    // settings, because a YDBSet URL or a bridge call may have changed them for
                    // the current page.
                    if (webView.canGoBack()) {
                        if (receiveDate.get(0).get("TitleBarIsShow").equalsIgnoreCase("0")) {
                            isheadbar = false;
                            mHandlers.sendEmptyMessage(1);
                        } else {
                            isheadbar = true;
                            mHandlers.sendEmptyMessage(2);
                        }
                        if (receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")) {
                            mHandlers.sendEmptyMessage(3);
                        } else {
                            mHandlers.sendEmptyMessage(4);
                        }
                        webView.goBack();
                    }
                    break;
                case 8:// GoTop: back to the page this window was opened with
                    if (receiveDate.get(0).get("TitleBarIsShow").equalsIgnoreCase("0")) {
                        isheadbar = false;
                        mHandlers.sendEmptyMessage(1);
                    } else {
                        isheadbar = true;
                        mHandlers.sendEmptyMessage(2);
                    }
                    if (receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")) {
                        mHandlers.sendEmptyMessage(3);
                    } else {
                        mHandlers.sendEmptyMessage(4);
                    }
                    webView.loadUrl(path);
                    break;
                case 9:// 全屏
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    break;
                case 10:// 显示状态栏
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    break;
                case 14:
                    // Loads msg.obj as a URL. Bridge methods, background threads and share
                    // listeners send their javascript: answers here so that the WebView is only
                    // called on the UI thread.
                    webView.loadUrl(msg.obj.toString());
                    break;
                case 15:
                    // Posted by ImageViewState, so that addImageClickListner runs its script on
                    // the UI thread.
                    addImageClickListner();
                    break;
                case 19:// 扫码，结果经 onResume 交给 DoWithScans
                    if (Build.VERSION.SDK_INT >= 23 && !EasyPermissions.hasPermissions(NewAboutActivity.this,
                            Manifest.permission.CAMERA)) {
                        ActivityCompat.requestPermissions(NewAboutActivity.this,
                                new String[]{Manifest.permission.CAMERA}, 100);
                    } else {
                        Intent scan = new Intent(NewAboutActivity.this, CaptureActivity.class);
                        scan.putExtra("NewDoWithScan", DoWithScans);
                        startActivity(scan);
                    }
                    break;
                case 20:// 关闭扫码：不再把结果交给页面
                    DoWithScans = null;
                    break;
                case 21:
                    // iszxing was set by decodeImage on the long-press thread. The recognise
                    // option and its divider appear only when a QR code was found, and the sheet
                    // background changes to match.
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
                case 100:
                    // Orientation value from IsLandscape or screenOrientation. 1 follows the
                    // sensor (unspecified), 2 forces landscape, and anything else forces portrait.
                    String isscreen = String.valueOf(msg.obj);
                    if (isscreen.equalsIgnoreCase("1")) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    } else if (isscreen.equalsIgnoreCase("2")) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
            }
        }
    };
    Runnable stoprunnable;
    Runnable runnable;
    private View myView;
    boolean isMenuVisible;
    String imgurl;
    AlertDialog builds;
    /**
     * Event time of the last single-finger down on the title bar, used to detect a double tap
     * within 300 ms.
     */
    long lastClickTime;
    boolean isblack;
    String HeadBars;
    String DrageRefreshs;
    String HeadBarExceptionLists;
    String DragRefreshExceptionLists;
    /**
     * True after MenuBarAutoHide("1"). Vertical swipes in dispatchTouchEvent then hide or show the
     * title bar.
     */
    boolean ismenuautos;
    /** 视屏播放 */
    private IX5WebChromeClient.CustomViewCallback myCallBack;
    /**
     * Whether the more (menu) button is wanted. mHandlers cases 3 and 4 set it, and
     * dispatchTouchEvent lets edge swipes open the menu only while it is true.
     */
    boolean ismorebutton;
    /**
     * Handler for title bar and menu chrome, where each case is one view change. Bridge threads,
     * touch handling and page callbacks send to it so the change happens on the UI thread.
     */
    Handler mHandlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 隐藏标题栏
                    layout_top.setVisibility(View.GONE);
                    break;
                case 2:// 显示标题栏
                    layout_top.setVisibility(View.VISIBLE);
                    break;
                case 3:// 隐藏更多按钮
                    ismorebutton = false;
                    image_set.setVisibility(View.INVISIBLE);
                    leftreleativeivset.setVisibility(View.INVISIBLE);
                    break;
                case 4:// 显示更多按钮（左或右）
                    ismorebutton = true;
                    // With the left menu selected, the more button moves to the left slot. With
                    // the right menu, image_set stays hidden while the share button occupies that
                    // slot.
                    if (!isRightMenu) {
                        image_set.setVisibility(View.INVISIBLE);
                        leftreleativeivset.setVisibility(View.VISIBLE);
                    } else {
                        leftreleativeivset.setVisibility(View.INVISIBLE);
                        if (showreleativeivset.getVisibility() != View.VISIBLE) {
                            image_set.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 5:// 页面标题
                    iv_title.setText(myPageTitle);
                    break;
                case 6:// 打开菜单前显示对应一侧
                    if (isRightMenu) {
                        layout_right.setVisibility(View.VISIBLE);
                        layout_left.setVisibility(View.GONE);
                    } else {
                        layout_left.setVisibility(View.VISIBLE);
                        layout_right.setVisibility(View.GONE);
                    }
                    break;
                case 7:// 背景颜色
                    linearlayout.setBackgroundColor(Color.parseColor(backgroundcolors));
                    layout_middle.setBackgroundColor(Color.parseColor(backgroundcolors));
                    releativeview.setBackgroundColor(Color.parseColor(backgroundcolors));
                    releativeerror.setBackgroundColor(Color.parseColor(backgroundcolors));
                    break;
                case 8:// 显示返回按钮
                    image.setVisibility(View.VISIBLE);
                    break;
                case 9:// 隐藏返回按钮
                    image.setVisibility(View.INVISIBLE);
                    break;
                case 10:// 标题文字颜色
                    try {
                        iv_title.setTextColor(Color.parseColor(msg.obj.toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 11:// 标题栏颜色和高度（TitleBarHeight）
                    try {
                        // msg.obj is the colour passed to SetHeadBar. If it does not parse, the
                        // global tihuan colour is used instead.
                        layout_top.setBackgroundColor(Color.parseColor(msg.obj.toString()));
                    } catch (Exception e) {
                        layout_top.setBackgroundColor(Color.parseColor(receiveDate.get(0).get("tihuan")));
                    }
                    ViewGroup.LayoutParams paramstop = layout_top.getLayoutParams();
                    // Converts dp to pixels with rounding. TitleBarHeight 50 on a density of 3.0
                    // gives 50 * 3.0 + 0.5 = 150.5, which is cast to 150.
                    paramstop.height = (int) (Integer.parseInt(TitleBarHeight)
                            * getResources().getDisplayMetrics().density + 0.5f);
                    layout_top.setLayoutParams(paramstop);
                    break;
                case 12:// 加载动画样式 0 云 1 圆形进度 3 gif 其他 横向进度
                    String loadertype = String.valueOf(msg.obj);
                    if (loadertype.equalsIgnoreCase("0")) {
                        releativegif.setVisibility(View.GONE);
                        releativecloud.setVisibility(View.VISIBLE);
                        releativeprogress.setVisibility(View.GONE);
                        releativelayoutprogress.setVisibility(View.GONE);
                    } else if (loadertype.equalsIgnoreCase("1")) {
                        releativegif.setVisibility(View.GONE);
                        releativecloud.setVisibility(View.GONE);
                        releativeprogress.setVisibility(View.VISIBLE);
                        releativelayoutprogress.setVisibility(View.GONE);
                        progressimageicon.setVisibility(View.GONE);
                        progresscloud.setVisibility(View.VISIBLE);
                    } else if (loadertype.equalsIgnoreCase("3")) {
                        releativecloud.setVisibility(View.GONE);
                        releativeprogress.setVisibility(View.GONE);
                        releativelayoutprogress.setVisibility(View.GONE);
                        releativegif.setVisibility(View.VISIBLE);
                    } else {
                        releativegif.setVisibility(View.GONE);
                        releativecloud.setVisibility(View.GONE);
                        releativeprogress.setVisibility(View.GONE);
                        releativelayoutprogress.setVisibility(View.VISIBLE);
                    }
                    break;
                case 13:// 分享按钮
                    // 0 hides the share button. It also gives the slot back to the more button
                    // when the right menu is active and the button is wanted. Any other value
                    // shows share in place of image_set.
                    if (String.valueOf(msg.obj).equalsIgnoreCase("0")) {
                        showreleativeivset.setVisibility(View.GONE);
                        if (isRightMenu && ismorebutton) {
                            image_set.setVisibility(View.VISIBLE);
                        }
                    } else {
                        image_set.setVisibility(View.GONE);
                        showreleativeivset.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };
    AlertDialog buildreload;
    String headbar;
    boolean isheadbar;
    boolean isOpenGps;
    int poses;
    String[] temp;
    boolean isYDBSet;
    /**
     * True when the starting intent carried HeadBars. setYDB then applies the global title-bar and
     * pull-refresh rules on every page start, and openNewWindow passes the same extras on.
     */
    boolean isSetGlobal;
    List<Map<String, String>> receiveDates;
    JSONArray array;
    protected List<InfoSort> mData;
    /**
     * Title fixed by a YDBSetTitle URL parameter. While it is non-empty, onReceivedTitle and
     * getTitleContent leave myPageTitle alone.
     */
    String YDBtitle, CashTimes, CashTimeUnits;
    String times;
    String BackKeyUseTypes;
    String ShowCloseButton;
    /**
     * When true, onPageFinished adds the image click handlers. onPageStarted clears it, so it only
     * affects the load that was running when ImageViewState set it.
     */
    boolean imageviewstate;
    /**
     * True while the last load failed or a retry is running. It keeps the error layer visible
     * across page starts until onPageFinished clears it. While it is set, the back key does not go
     * back in history.
     */
    boolean iserror;
    /**
     * isontouch is true only in landscape while a full-screen video shows (island), and it blocks
     * edge swipes. islanfscape halves the menu widths in landscape.
     */
    public boolean isontouch;
    boolean islanfscape;
    boolean island;
    /**
     * True when UploadImage opened the chooser, so onActivityResult crops or passes the file to
     * toUploadFile. False when the page's own file input asked, so the file goes back to
     * uploadFile or uploadFiles.
     */
    boolean isupload;
    String uploadurl;
    String usernames;
    String userkeys;
    String usernamevalues;
    String userkeyvalues;
    String IsCutS;
    String CutWidthS;
    String CutHeightS;
    String showFunS;
    String sourceTypes;
    File temps;
    String backgroundcolors;
    public String appState;
    public String apkname;
    String isTimeOut = "0";
    String apps_id;
    boolean isversion;
    /**
     * Paths of files picked in this window. MyAsyncTask sends all of them as extra multipart parts
     * on every ajax POST that has files.
     */
    ArrayList<String> picPathList = new ArrayList<>();
    /**
     * Set from UploadImage. "1" uploads through UploadUtil; "0" only hands the local path back to
     * the page, both in toUploadFile and in the album branch of onResume.
     */
    String istouploads;
    /**
     * True after a tap, meaning an up event with less than 50 pixels of vertical travel. False
     * after a swipe or a fresh down. Together with isopennewwindow it limits new windows to links
     * that were tapped.
     */
    boolean loadflag;
    /**
     * Counts new windows opened from this page since the last resume. shouldOverrideUrlLoading
     * opens one only while it is 0, and onResume resets it.
     */
    int pos;
    /**
     * Back button mode from SetReturnButtonMode, where "0" hides the button. onResume reapplies it
     * through mHandlers cases 8 and 9.
     */
    String backimage = "1";
    /**
     * Set by the page through OpenNewWindow. While it is true, link navigations are kept out of
     * this WebView. The first tapped one opens in a new window, which also clears this flag.
     */
    public boolean isopennewwindow;
    String local_version_names;
    String singleDisInfo;
    String UserAgentTypes = "0";
    String myuseragent;
    String UserAgentContents;
    private boolean hasSurface;
    /**
     * Pixel values set by GetHalfScan from dp values: the scan area's top margin and its height.
     */
    int margintopheight;
    String ishardwareas;
    boolean iszxing;
    /**
     * When set, toUploadFile answers a wx-style chooseImage callback (choosecallbackid) once,
     * instead of calling showFunS.
     */
    boolean ischooseimage;
    String nativeurl;
    /**
     * URLs of the pages finished in this window, with back steps removed. When the WebView cannot
     * go back, the back key loads the second-to-last entry from this list.
     */
    ArrayList<String> list = new ArrayList<>();
    boolean isaddlist;
    String platformname;
    String titles;
    String imagelurls;
    String conabstracts;
    String info;
    String imagePath;
    /**
     * Status-bar state, where "0" means full screen. It starts from IsClosePhoneState and
     * statusBarHidden changes it. onResume and onHideCustomView reapply it through setfullscreen.
     */
    String isfullscreen;
    /**
     * Gate for full-screen video: only "1" lets onShowCustomView and onHideCustomView act. Each
     * page start resets it to "1", and IsShowLandcape lets the page change it.
     */
    String isShowLandcape;
    /**
     * Set when onPause paused the WebView, so onResume only resumes a view that it paused.
     */
    boolean isOnPause;
    /**
     * Pull-to-refresh listener. A pull always stops the timeout timer. Unless isrefresh turns
     * refreshing off, it also reloads the page without the cache.
     */
    public NewMyListener listener = new NewMyListener() {
        @Override
        public void onRefresh(NewPullToRefreshLayout pullToRefreshLayout) {
            super.onRefresh(pullToRefreshLayout);
            if (mTimer != null) {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
            }
            // A pull while the error layer shows counts as a retry, so iserror keeps the layer up
            // until the reload finishes.
            if (releativeerror.isShown()) {
                iserror = true;
            }
            if (!isrefresh) {
                webView = (PullableWebView) findViewById(R.id.pull_refresh_webview);
                webView.reload();
                // The cache mode is set right after reload and stays in force for later loads in
                // this WebView.
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
        }
    };
    /** 侧边菜单每一项的点击（行的 type 同 ZitianNewsActivity：1 关于 2 检查更新 3 分享 4 扫一扫 5 清除缓存，其他打开 weburl） */
    AdapterView.OnItemClickListener listeners = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Every item first closes the menu by clicking the overlay, which slides layout_middle
            // back. The row's type then picks the action.
            String type = mData.get(position).getType();
            layout_middle_top.performClick();// 先收起菜单
            if (type.equalsIgnoreCase("1")) {
                startActivity(new Intent(NewAboutActivity.this, GuanyuActivity.class));
            } else if (type.equalsIgnoreCase("2")) {
                // isversion is true while a GetVersionTask runs, so tapping check-update again
                // does not start a second check.
                if (!isversion)
                    new GetVersionTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
            } else if (type.equalsIgnoreCase("3")) {
                showreleativeivset.performClick();// 与分享按钮相同
            } else if (type.equalsIgnoreCase("4")) {
                // Opens the scanner directly when the camera permission is granted; otherwise this
                // only asks for the permission.
                if (EasyPermissions.hasPermissions(NewAboutActivity.this, Manifest.permission.CAMERA))
                    startActivity(new Intent(NewAboutActivity.this, CaptureActivity.class));
                else
                    ActivityCompat.requestPermissions(NewAboutActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
            } else if (type.equalsIgnoreCase("5")) {
                showDialog(NewAboutActivity.this, 1);
            } else {
                webView.loadUrl(mData.get(position).getWeburl());
            }
        }
    };
    private Handler showController;
    /**
     * Chrome client shared by the main WebView and the pop-up WebViews made in onCreateWindow. It
     * handles geolocation prompts, full-screen video, progress, titles and file choosers.
     */
    public WebChromeClient mychrome = new WebChromeClient() {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // AboutActivity.askLocation decides on the geolocation prompt for this origin and
            // answers the callback.
            AboutActivity.askLocation(NewAboutActivity.this, origin, callback);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // Full-screen video is only handled while isShowLandcape is "1". island marks it, so a
            // rotation keeps isontouch set and edge swipes stay off.
            if (isShowLandcape.equalsIgnoreCase("1")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                island = true;
                layout_top.setVisibility(View.GONE);
                if (receiveDate.get(0).containsKey("webviewbg")) {
                    ll_webview.setBackgroundColor(Color.parseColor("#00000000"));
                    linearlayout.setBackgroundColor(Color.parseColor("#00000000"));
                }
                webView.setVisibility(View.GONE);
                // Only one custom view at a time. A second request is refused by telling the
                // player that its view is hidden.
                if (myView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // The video view goes into frameLayout above the hidden WebView, and its callback
                // is kept for onHideCustomView.
                frameLayout.addView(view);
                myView = view;
                myCallBack = callback;
                frameLayout.setVisibility(View.VISIBLE);
                full(true);
            }
        }

        @Override
        public void onHideCustomView() {
            if (isShowLandcape.equalsIgnoreCase("1")) {
                // Restores the orientation from the global IsLandscape setting, using the same
                // mapping as mHandler case 100. It also restores the WebView background from
                // webviewbg, where "0" means the bundled image.
                if (receiveDate.get(0).get("IsLandscape").equalsIgnoreCase("1")) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } else if (receiveDate.get(0).get("IsLandscape").equalsIgnoreCase("2")) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (receiveDate.get(0).containsKey("webviewbg")) {
                    String bg = receiveDate.get(0).get("webviewbg");
                    if (bg.equalsIgnoreCase("0")) {
                        ll_webview.setBackgroundDrawable(getResources().getDrawable(R.drawable.webviewimg));
                        linearlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.webviewimg));
                    } else {
                        ll_webview.setBackgroundColor(Color.parseColor(bg));
                        linearlayout.setBackgroundColor(Color.parseColor(bg));
                    }
                }
                island = false;
                // With no video view held there is nothing to undo. Otherwise the view is removed,
                // the player is told it is hidden, and the WebView comes back.
                if (myView == null) {
                    return;
                }
                myView.setVisibility(View.GONE);
                frameLayout.removeView(myView);
                myView = null;
                frameLayout.setVisibility(View.GONE);
                myCallBack.onCustomViewHidden();
                webView.setVisibility(View.VISIBLE);
                // Clears the no-limits layout flag and reapplies the page's status-bar state, then
                // shows the title bar again only if the page wants one.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                setfullscreen(isfullscreen);
                if (isheadbar) {
                    layout_top.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // With the error layer up, a load counts as done only at 100 percent. Otherwise 80
            // percent is enough to stop the timeout timer and end the pull animation. The
            // horizontal bar tracks every step and hides at 100.
            if (releativeerror.isShown()) {
                if (newProgress == 100) {
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer.purge();
                        mTimer = null;
                    }
                    back_layout.setVisibility(View.GONE);
                    if (!isrefresh)
                        linearlayout.refreshFinish(NewPullToRefreshLayout.SUCCEED);
                    loadflag = false;
                }
            } else {
                if (newProgress > 80) {
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer.purge();
                        mTimer = null;
                    }
                    if (!isrefresh)
                        linearlayout.refreshFinish(NewPullToRefreshLayout.SUCCEED);
                    loadflag = false;
                }
                if (newProgress == 100)
                    progressabout.setVisibility(View.GONE);
                else {
                    progressabout.setVisibility(View.VISIBLE);
                    progressabout.setProgress(newProgress);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Page titles replace myPageTitle only when no YDBSetTitle is in force. An empty title
            // shows the error string instead.
            if (YDBtitle == null || YDBtitle.length() == 0) {
                myPageTitle = title;
                if (title == null || title.length() == 0) {
                    myPageTitle = getResources().getString(R.string.error);
                }
                mHandlers.sendEmptyMessage(5);
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback,
                                    String acceptType, String capture) {
            // Older file-input path. The single-URI callback is kept, all sources are allowed, and
            // the chooser sheet is shown through mHandler case 6.
            uploadFile = valueCallback;
            accpettypes = acceptType;
            isupload = false;
            sourceTypes = "0";
            mHandler.sendEmptyMessage(6);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Newer file-input path. Returning true means this activity answers filePathCallback,
            // either with a value or with null to cancel.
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
                        Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(NewAboutActivity.this, stringArray)) {
                    // A capture-enabled input goes straight to the camera; otherwise the sheet is
                    // shown.
                    if (fileChooserParams.isCaptureEnabled())
                        takePhoto();
                    else
                        mHandler.sendEmptyMessage(6);
                } else {
                    // Without the permissions, the request is answered with null at once, so the
                    // input is not left waiting while the permission dialog is up.
                    uploadFiles.onReceiveValue(null);
                    uploadFiles = null;
                    ActivityCompat.requestPermissions(NewAboutActivity.this, stringArray, 100);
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
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            // For a window.open the page gets a WebView that is never shown. Its client sends each
            // URL it is asked to load to openNewWindow, so the URL opens in a new
            // NewAboutActivity.
            WebView newWebView = new WebView(view.getContext());
            newWebView.setWebChromeClient(this);
            newWebView.getSettings().setJavaScriptEnabled(true);
            newWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    openNewWindow(url);
                    return true;
                }
            });
            // Hands the new WebView back through the transport message. Sending resultMsg
            // completes the window creation.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }
    };
    private Handler ErrorController;
    /**
     * Navigation client. It decides which URLs stay in this WebView, and runs the loading cover,
     * the timeout timer, the per-URL settings and the error page. After each load it injects the
     * helper scripts and records the cookie.
     */
    public WebViewClient myclient = new WebViewClient() {
        public boolean parseScheme(String url) {
            // URLs containing platformapi/startapp are treated as intent links for another app
            // rather than as pages.
            if (url.contains("platformapi/startapp")) {
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (parseScheme(url)) {
                try {
                    // Parses the URL as an intent URI, then clears the component and selector and
                    // adds the BROWSABLE category, so it can only reach activities that accept
                    // browsable intents. A failure is ignored and the URL is still consumed.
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
            // target=_blank 的链接（gettarget 改写为 newtab:）在新窗口打开
            if (url.startsWith("newtab:")) {
                openNewWindow(url.substring("newtab:".length()));
                return true;
            }
            // Leaves full-screen video before any navigation.
            if (inCustomView())
                hideCustomView();
            try {
                if (iserror) {
                    releativeerror.setVisibility(View.VISIBLE);
                }
                // The loading cover shows only when the error view is not up and IsCloseLoad is
                // "1".
                if (!releativeview.isShown()) {
                    if (receiveDate.get(0).get("IsCloseLoad")
                            .equalsIgnoreCase("1"))
                        back_layout.setVisibility(View.VISIBLE);
                } else
                    back_layout.setVisibility(View.GONE);
                // While OpenNewWindow is in effect, every navigation is consumed here. Only a
                // tapped link (loadflag) with no window opened yet (pos 0) stops the load and
                // opens the URL in a new window, and that also clears isopennewwindow.
                if (isopennewwindow) {
                    if (loadflag && pos == 0) {
                        isopennewwindow = false;
                        view.stopLoading();
                        back_layout.setVisibility(View.GONE);
                        pos += 1;
                        loadflag = false;
                        openNewWindow(url);
                    }
                    return true;
                }
                // Web URLs load in this WebView (returning false lets it continue), after the
                // title bar and more button are reset to the global settings. The test also
                // matches https, since it starts with http.
                if (url.startsWith("http") || url.startsWith("https")) {
                    if (receiveDate.get(0).get("TitleBarIsShow").equalsIgnoreCase("0")) {
                        isheadbar = false;
                        mHandlers.sendEmptyMessage(1);
                    } else {
                        isheadbar = true;
                        mHandlers.sendEmptyMessage(2);
                    }
                    if (receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")) {
                        mHandlers.sendEmptyMessage(3);
                    } else {
                        mHandlers.sendEmptyMessage(4);
                    }
                    return false;
                }
                // Other schemes are swallowed when EnableOuterApp is "0". Otherwise they go to the
                // system as ACTION_VIEW, and a failure to start is ignored.
                if ("0".equalsIgnoreCase(isopenapp)) {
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
            // A load error replaces any timeout dialog with the error view. iserror keeps the
            // error layer up for the retry.
            if (buildreload != null && buildreload.isShowing())
                buildreload.dismiss();
            iserror = true;
            releativeerror.setVisibility(View.VISIBLE);
            Load404Page();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start resets the video gate and starts the one-shot timeout timer unless
            // RemindState is "0". It then shows the cover and applies the YDBSet parameters, the
            // stored background colour, the global title and refresh rules, and the orientation.
            isShowLandcape = "1";
            try {
                if (!"0".equalsIgnoreCase(receiveDate.get(0).get("RemindState"))) {
                    if (receiveDate.get(0).containsKey("RemindTime")) {
                        // RemindTime is in seconds, so 15 gives 15000 ms. Without it the previous
                        // timeout stays, 20000 ms at first. An unparsable value ends this block
                        // before the timer is scheduled.
                        timeout = Integer.parseInt(receiveDate.get(0).get("RemindTime")) * 1000;
                    }
                    // Schedules only when no timer is running, so redirects within one load keep
                    // the first deadline.
                    if (mTimer == null) {
                        mTimer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = MSG_PAGE_TIMEOUT;
                                mHandler.sendMessage(msg);
                            }
                        };
                        mTimer.schedule(task, timeout);
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (!releativeview.isShown()) {
                    if (receiveDate.get(0).get("IsCloseLoad")
                            .equalsIgnoreCase("1"))
                        back_layout.setVisibility(View.VISIBLE);
                } else
                    back_layout.setVisibility(View.GONE);
                if (iserror) {
                    releativeerror.setVisibility(View.VISIBLE);
                }
                imageviewstate = false;
                // Ydbset runs on every page start, so YDBSet parameters in any URL of this window
                // apply to that page.
                Ydbset(url);
                // The field is reloaded from the headbar preferences here. A colour set only by
                // SetBgColor therefore lasts until the next page start, and it is reapplied only
                // if the preference holds one.
                backgroundcolors = sharedPrefrences.getString(
                        "backgroundcolors", "");
                if (backgroundcolors != null && backgroundcolors.length() != 0) {
                    mHandlers.sendEmptyMessage(7);
                }
                if (isSetGlobal)
                    setYDB(url);
                Message oreat = new Message();
                oreat.what = 100;
                // Orientation from IsLandscape is reapplied on each page start through mHandler
                // case 100, which undoes a screenOrientation call made by the previous page.
                oreat.obj = receiveDate.get(0).get("IsLandscape");
                mHandler.sendMessage(oreat);
            } catch (Exception e) {
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                // 历史记录：回到上一页（返回键或 goBack）时去掉离开的页面，其余新页面加在末尾
                if (list.size() >= 2 && list.get(list.size() - 2).equals(url)) {
                    // Example: with list [A, B], A finishing again (going back) removes B. C
                    // finishing instead gives [A, B, C]. B finishing again (a reload) changes
                    // nothing.
                    list.remove(list.size() - 1);
                } else if (list.size() == 0 || !list.get(list.size() - 1).equals(url)) {
                    list.add(url);
                }
                isaddlist = false;
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }
                iserror = false;
                if (releativeerror.isShown())
                    releativeerror.setVisibility(View.GONE);
                back_layout.setVisibility(View.GONE);
                if (!isrefresh) {
                    linearlayout.refreshFinish(NewPullToRefreshLayout.SUCCEED);
                }
                if ("1".equalsIgnoreCase(receiveDate.get(0).get("IsUnicom")))
                    getVisibleJS();
                if (imageviewstate)
                    addImageClickListner();
                getTitleListner();
                gettarget(view);
                // cookie and cookieHost are static, so they describe the last page finished by any
                // instance of this class.
                cookie = CookieManager.getInstance().getCookie(url);
                cookieHost = Uri.parse(url).getHost();
                nativeurl = url; // Share reads it on the bridge thread, where the WebView may not be asked
            } catch (Exception e) {
            }
        }
    };
    private Handler showControllers;
    private Handler delayToStartPlay;
    /**
     * Upload status handler. UploadUtil's listener methods post here, so toasts and view changes
     * happen on the UI thread.
     */
    private Handler mhandlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_FILE_DONE:
                    back_layout.setVisibility(View.GONE);
                    String response = String.valueOf(msg.obj);
                    // A response that contains the failure text, or equals 500, shows a toast and
                    // stops. Anything else counts as success and is passed to the page.
                    if (response.contains("上传失败")) {
                        Toast.makeText(NewAboutActivity.this, R.string.uploadfailed,
                                Toast.LENGTH_LONG).show();
                        break;
                    }
                    if (response.equalsIgnoreCase("500")) {
                        Toast.makeText(NewAboutActivity.this, R.string.uploadlimit,
                                Toast.LENGTH_LONG).show();
                        break;
                    }
                    Toast.makeText(NewAboutActivity.this, R.string.uploadsuccess,
                            Toast.LENGTH_LONG).show();
                    // 转义服务器返回内容，避免破坏 JS 字符串
                    String escaped = response.replace("\\", "\\\\")
                            .replace("'", "\\'").replace("\n", "\\n")
                            .replace("\r", "\\r");
                    // Calls showFunS with the escaped response followed by a space inside the
                    // quotes, the same argument shape that toUploadFile uses.
                    webView.loadUrl("javascript:" + showFunS + "( '" + escaped
                            + " ');");
                    break;
                case UPLOAD_INIT_PROCESS:
                    back_layout.setVisibility(View.GONE);
                    break;
                case UPLOAD_IN_PROCESS:
                    // Each progress report shows the loading cover again when IsCloseLoad is "1";
                    // the init message hides it.
                    if (receiveDate.get(0).get("IsCloseLoad")
                            .equalsIgnoreCase("1"))
                        back_layout.setVisibility(View.VISIBLE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds the window in a fixed order. Window flags come before setContentView, then settings
     * from receiveDate, preference defaults, the views, the WebView settings and cache mode, the
     * first load and the listeners. getview and getdata depend on imagurlpathunzip,
     * otherparamesters and mData, which are set above them.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        apps_id = getResources().getString(R.string.appsid);
        // 撬屏部分
        receiveDate =Detail.getCache(null);
        isfullscreen = receiveDate.get(0).get("IsClosePhoneState");// 状态栏初始与全局配置一致

        // 获取到activity的Window，然后实现状态栏的设置
        if (receiveDate.get(0).get("IsClosePhoneState").equalsIgnoreCase("0")) {// 全屏
            // requestWindowFeature only works before setContentView, which is why the status-bar
            // choice is made first.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏化
        } else {
            // Outside full screen, the status bar colour and dark-font flag come from the filename
            // preferences. The defaults are a black bar with light text.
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
        SysApplication.getInstance().addActivity(this);
        newgetimage = new GetImage(this);
        checkVersion = new CheckVersion(this, this);
        showshare = new ShowShare(this);
        // Tab and menu definitions are read first with true, then again with false when that gives
        // nothing, so the second read is the fallback source.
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
        // Values left by the tab activity in the headbar preferences. Empty strings get defaults
        // below: back key "0", close button hidden, title bar shown.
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
        // getview reads imagurlpathunzip and otherparamesters, so it must run after they are
        // assigned.
        getgifview();// 设置加载动画
        getview();
        mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        // The page to open. path is also the page that GoTop reloads and the path passed on when a
        // notice window returns.
        path = getIntent().getStringExtra("weburl");
        // A HeadBars extra marks a window opened with global rules. The rule lists come from the
        // same intent, and setYDB uses them on every page start.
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
        // webviewbg "0" uses webviewimg.png from the skin folder, or the bundled drawable when
        // that is missing. Any other value is parsed as a colour for both layers.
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
        // Offline, the WebView serves cached copies first. Online, getcache may turn caching off.
        if (NetUtil.isNetworkConnected(this))
        // 有网络
        {
            getcache();
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // A start URL carrying YDBSet parameters is parsed before the first load, so the title bar
        // and title are right from the start. onPageStarted parses it again.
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
        // A long press on an image opens the save sheet and, on a background thread, tries to read
        // a QR code from it. Other targets go on to the default handling.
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
                    // IsSavePhoto "0" turns the image sheet off entirely.
                    if (receiveDate.get(0).containsKey("IsSavePhoto")) {
                        if (receiveDate.get(0).get("IsSavePhoto")
                                .equalsIgnoreCase("0")) {
                            return false;
                        }
                    }
                    imgurl = hitTestResult.getExtra();// 获取图片地址
                    // Decoding downloads the image, so it runs off the UI thread and reports back
                    // through mHandler case 21.
                    new Thread() {
                        public void run() {
                            decodeImage(imgurl);
                            mHandler.sendEmptyMessage(21);
                        }
                    }.start();
                }
                // The sheet slides up with animShow. Returning false still lets the WebView handle
                // the long press.
                releative.setVisibility(View.VISIBLE);
                releative.clearAnimation();
                releative.startAnimation(animShow);
                return false;
            }
        });

        // Restores the back/forward list that onSaveInstanceState put into the bundle.
        if (arg0 != null) {
            webView.restoreState(arg0);
        }
        // 注册广播
        receiver = new MyReceiver();
        // Listens for CLOSE_SYSTEM_DIALOGS so MyReceiver can tell the page about the home and
        // recent-apps keys. onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        this.registerReceiver(receiver, filter);
    }
    /**
     * Stores the decoded QR result in aboutresult and sets iszxing from it. Any exception during
     * download or decoding counts as no code.
     */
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
    /**
     * Loads a bitmap from a PNG data URL or an http(s) URL. It blocks on the network, so callers
     * run it off the UI thread. It returns null on any failure or on a reply other than 200.
     */
    public static Bitmap getBitmap(String path){
        URL url = null;
        Bitmap bitmap = null;
        try {
            // Only the exact PNG data URL prefix is handled here. Other data URLs reach new URL
            // and end in the catch, which returns null.
            if (path.startsWith("data:image/png;base64")) {
                bitmap = NewAboutActivity.base64ToBitmap(path.replace("data:image/png;base64,", ""));
            } else {
                url = new URL(path);
                HttpURLConnection httpConn = (HttpURLConnection) url
                        .openConnection();
                httpConn.setConnectTimeout(5000);
                httpConn.setRequestMethod("GET");
                // The session cookie goes only to the host it came from. The connect timeout is 5
                // seconds; no read timeout is set.
                if (cookie != null && cookie.length() != 0 && url.getHost().equalsIgnoreCase(cookieHost)) {
                    httpConn.setRequestProperty("Cookie", cookie);
                }
                Log.i("abouttag", path + "--e22" + httpConn.getResponseCode());
                if (httpConn.getResponseCode() == 200) {
                    InputStream in = httpConn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("abouttag", e + "--e22");
        }
        return bitmap;
    }

    /**
     * Base64.decode throws IllegalArgumentException on bad input, and decodeByteArray returns null
     * when the bytes are not an image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    /**
     * Reached from getsettings only below Honeycomb. Reflection failures are printed and ignored.
     */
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
        // Tracks the orientation for the menus. Landscape halves the menu width and blocks edge
        // swipes during video. Both branches clear hasMeasured, so the next pre-draw measures
        // again.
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
        // Sizes the loading gif as a 50dp square with 10dp of right and bottom padding, but only
        // on screens denser than 2.0. At density 3.0 that is 150 and 30 pixels.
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

        // Opens the menu when the page asks. The right menu slides layout_middle left in 30-pixel
        // steps (AsynMove), the left one slides it right (AsynMove2). mHandlers case 6 first shows
        // the list for the chosen side.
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
        // Reads settings from the URL tail that starts at YDBSet, split on &. For example,
        // ...YDBSetTitle=My%20Page&YDBSetHeadBar=0 sets the title to My Page and hides the title
        // bar.
        if (str.contains("YDBSet"))
        {
            int num = str.indexOf("YDBSet");
            String strled = str.substring(num);
            temp = strled.split("&");
            for (int i =0;i<temp.length;i++)
            {
                if (temp[i].contains("YDBPopUp=") && temp[i].contains(",")) // index,count; without the count it says nothing
                {
                    int nu = temp[i].indexOf("=");
                    int acl = temp[i].indexOf(",");
                    String nustr = temp[i].substring(nu + 1, acl);
                    String aclstr = temp[i].substring(acl + 1);
                    getMap(nustr, aclstr);
                    // getMap stores the badge first; it is shown only for a tab index within
                    // infosorts. YDBPopUp=2,5 puts a badge of 5 on tab 2.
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
                    // The title is URL-decoded and shown at once; onReceivedTitle then leaves it
                    // alone.
                    if(YDBtitle!=null&&YDBtitle.length()!=0){
                        myPageTitle=getURLDecoder(YDBtitle);
                        iv_title.setText(myPageTitle);
                    }
                }
            }
            // These three flags test the whole tail, not one pair. YDBSetDragRefresh=0 turns pull
            // refresh off (isrefresh true), and YDBSetMoreButton=0 hides the more button.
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
        // URL-decodes as UTF-8, so + becomes a space and %XX sequences become bytes. If decoding
        // throws, the string is rebuilt from its default-charset bytes. On Android the default
        // charset is UTF-8, so that leaves it as it was.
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
        // HeadBars "0" hides the bar except on listed pages; any other value shows it except on
        // listed pages. Matching is a substring test on the list text. With HeadBars "0" and a
        // list containing page A's URL, A shows the bar and every other page hides it.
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
        // The same rule applies to pull refresh, where isrefresh true means refresh is off.
        // DrageRefreshs "0" turns it off except on listed pages. Any other value turns it on
        // except on listed pages.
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
        // Saves the WebView history into the bundle that onCreate later hands to restoreState.
        webView.saveState(outState);
    }

    /**
     * Sets up the WebView: zoom, JavaScript, storage, geolocation, multiple windows when
     * ismorewindow is "1", the bridge objects, the user agent, the app cache and the X5 video
     * options. The database, geolocation and app-cache paths all share one private directory.
     */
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

        // Multiple windows must be on for onCreateWindow to be called, and only ismorewindow "1"
        // turns them on.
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
        // The bridge is only added for a package_id above 1. Each of the four names gets its own
        // Javascript instance, and so its own DataHelper and fields.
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
        // User agent suffix: the default string, a space, the version name and " CK 2.0". Type 1
        // adds MicroMessenger and type 2 adds UserAgentContent, with no space before either. For
        // version 1.2, type 1 gives ... 1.2 CK 2.0MicroMessenger.
        String str = webView.getSettings().getUserAgentString();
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

        // Text zoom is fixed at 100 percent, so the system font size does not rescale pages.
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
        // Turns the cache off when the tab activity asked for fresh loads, unless the first tab's
        // refresh menu is "2". Any exception also turns it off.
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

	/**
	 * Finds the views and applies the global look: title bar height and colour, logo colour,
	 * orientation, back and close buttons, menu side, more button, loader style and frame
	 * animation. It also wires the click listeners, and it calls getdata for the menu part.
	 */
	@Override
	public void getview() {
		ll_webview = (LinearLayout) findViewById(R.id.ll_webview);
		releativegif = (RelativeLayout) findViewById(R.id.releativegif);
		imagegif = (ImageView) findViewById(R.id.imagegif);

		image = (RelativeLayout) this.findViewById(com.umeng.cconfig.R.id.image);
		image_set = (RelativeLayout) this.findViewById(R.id.image_set);
		leftreleativeivset = (RelativeLayout) this.findViewById(R.id.leftreleativeivset);
		showreleativeivset = (RelativeLayout) this.findViewById(R.id.showreleativeivset);

		layout_top = (RelativeLayout) this.findViewById(R.id.layout_top);
		iv_title = (TextView) this.findViewById(R.id.iv_title);
		back_layout = (RelativeLayout) this.findViewById(R.id.back_layout);
		textcolse = (TextView) this.findViewById(R.id.textcolse);
		textcolse.setText(otherparamesters);
		backtext = (TextView) this.findViewById(R.id.backtext);
		backtext.setText(getResources().getString(R.string.back));

		// With IsCloseLoad "1", the loading cover is visible before the first page even starts.
		if (receiveDate.get(0).get("IsCloseLoad").equalsIgnoreCase("1")) {
			back_layout.setVisibility(View.VISIBLE);
		}
		releativecloud = (RelativeLayout) this.findViewById(R.id.releativecloud);
		releativeprogress = (RelativeLayout) this.findViewById(R.id.releativeprogress);
		releativeselect = (RelativeLayout) this.findViewById(R.id.releativeselect);

		dialogLayout = (RelativeLayout) this.findViewById(R.id.dialog_layout);
		releativeselect.setOnClickListener(this);
		takePhotoBtn = (RelativeLayout) this.findViewById(R.id.btn_take_photo);
		takePhotoBtn.setOnClickListener(this);
		pickPhotoBtn = (RelativeLayout) this.findViewById(R.id.btn_pick_photo);
		pickPhotoBtn.setOnClickListener(this);

		progressabout = (HorizontalProgressBarWithNumber) this.findViewById(R.id.progressabout);

		releativelayoutprogress = (RelativeLayout) this.findViewById(R.id.releativelayoutprogress);

		view1 = this.findViewById(R.id.view);
		view2 = this.findViewById(R.id.view2);
		cancelBtn = (RelativeLayout) this.findViewById(R.id.btn_cancel);
		cancelBtn.setOnClickListener(this);

		btn_file = (RelativeLayout) this.findViewById(R.id.btn_file);
		closetextview = (RelativeLayout) this.findViewById(R.id.closetextview);
		closetextview.setOnClickListener(this);
		frameLayout = (FrameLayout) this.findViewById(R.id.framelayout);
		save = (RelativeLayout) this.findViewById(R.id.save);
		cancel = (RelativeLayout) this.findViewById(R.id.cancel);

		savezxing = (RelativeLayout) this.findViewById(R.id.savezxing);
		savereleative = (RelativeLayout) this.findViewById(R.id.savereleative);
		viewzxing = this.findViewById(R.id.viewzxing);
		releative = (RelativeLayout) this.findViewById(R.id.releativesave);
		releativeview = (RelativeLayout) this.findViewById(R.id.releativeview);
		imageView = (ImageView) this.findViewById(R.id.imageView);

		// TitleBarHeight is static, so setting it here also sets the height that mHandlers case 11
		// uses. The same dp-to-pixel rounding applies.
		TitleBarHeight = receiveDate.get(0).get("TitleBarHeight");
		float dpf = getResources().getDisplayMetrics().density;
		ViewGroup.LayoutParams paramslayouttop = layout_top
				.getLayoutParams();
		paramslayouttop.height = (int) (Integer.parseInt(receiveDate.get(0)
				.get("TitleBarHeight"))
				* dpf + 0.5f);
		layout_top.setLayoutParams(paramslayouttop);

		// Images in the unpacked skin folder replace bundled drawables. This one is
		// empty_view.png; szbj.png, webviewimg.png and the gifhuds frames work the same way
		// elsewhere.
		Bitmap bitmap = getImageDrawable(imagurlpathunzip + "/empty_view.png");
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageDrawable(getResources().getDrawable(
					R.drawable.empty_view));
		}
		releativeerror = (RelativeLayout) this.findViewById(R.id.releativeerror);
		progressimageicon = (ImageView) this.findViewById(R.id.progressimageicon);
		progresscloud = (ProgressBar) this.findViewById(R.id.progresscloud);
		releativeview.setVisibility(View.GONE);
		releativeerror.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);
		imageView.setOnClickListener(this);
		btn_file.setOnClickListener(this);
		savezxing.setOnClickListener(this);
		initAnim();
		cancel.setOnClickListener(this);
		save.setOnClickListener(this);
		releative.setOnClickListener(this);

		getdata();
		// Same orientation mapping as mHandler case 100: "1" unspecified, "2" landscape, anything
		// else portrait.
		if (receiveDate != null && receiveDate.size() != 0 && receiveDate.get(0).get("IsLandscape").equalsIgnoreCase("1")) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else if (receiveDate != null && receiveDate.size() != 0 && receiveDate.get(0).get("IsLandscape").equalsIgnoreCase("2")) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}


		if (receiveDate != null && receiveDate.size() != 0&&receiveDate.get(0).containsKey("LogoColor")&&receiveDate.get(0).get("LogoColor").length()!=0)
			iv_title.setTextColor(Color.parseColor(receiveDate.get(0).get("LogoColor")));

		if (receiveDate != null && receiveDate.size() != 0) {
			layout_top.setBackgroundColor(Color.parseColor(
					receiveDate.get(0).get("tihuan")));
		}
		if (ShowCloseButton.equalsIgnoreCase("0")) {
			closetextview.setVisibility(View.GONE);
		} else {
			closetextview.setVisibility(View.VISIBLE);
		}
		// isRightMenu is static and is reset here from the global settings. Only an isRightMenu
		// value of "0" selects the left menu.
		if(receiveDate.get(0).containsKey("isRightMenu")&&receiveDate.get(0).get("isRightMenu").equalsIgnoreCase("0")){
			isRightMenu=false;
		}else{
			isRightMenu=true;
		}
		Log.i("abouttag", isRightMenu+"isRightMenu");
		// The more button follows RightMenuIsShow and appears in the slot for the selected menu
		// side.
		if (receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")) {
			ismorebutton = false;
			image_set.setVisibility(View.INVISIBLE);
			leftreleativeivset.setVisibility(View.INVISIBLE);
		} else {
			ismorebutton = true;
			if(!isRightMenu){
				leftreleativeivset.setVisibility(View.VISIBLE);
			}else{
				image_set.setVisibility(View.VISIBLE);
			}
		}
		if (receiveDate.get(0).get("TitleBarIsShow").equalsIgnoreCase("0")) {
			isheadbar = false;
			layout_top.setVisibility(View.GONE);
		} else {
			isheadbar = true;
			layout_top.setVisibility(View.VISIBLE);
		}
		this.linearlayout = (NewPullToRefreshLayout) findViewById(R.id.refresh_view);
		linearlayout.setOnRefreshListener(listener);

		image_set.setOnClickListener(this);
		image.setOnClickListener(this);

		// A finished swipe-to-close replaces the page with about:blank before the activity
		// finishes.
		linearlayout.setOnSildingFinishListener(new NewPullToRefreshLayout.OnSildingFinishListener() {

			@Override
			public void onSildingFinish() {
				if(webView!=null){
					if(webView.isShown()){
						webView.loadUrl("about:blank");
					}
				}
				NewAboutActivity.this.finish();
			}
		});
		linearlayout.setTouchView(linearlayout);

		if (receiveDate.get(0).get("RefresImageType").equalsIgnoreCase("0")) {
			isRefreshtype = false;
		} else {
			isRefreshtype = true;
		}
		if (receiveDate.get(0).get("LoaderImageType").equalsIgnoreCase("0")) {
			releativegif.setVisibility(View.GONE);
			releativecloud.setVisibility(View.VISIBLE);
			releativeprogress.setVisibility(View.GONE);
			releativelayoutprogress.setVisibility(View.GONE);
		} else if (receiveDate.get(0).get("LoaderImageType").equalsIgnoreCase("1")) {
			releativegif.setVisibility(View.GONE);
			releativecloud.setVisibility(View.GONE);
			releativeprogress.setVisibility(View.VISIBLE);
			releativelayoutprogress.setVisibility(View.GONE);
			progressimageicon.setVisibility(View.GONE);
			progresscloud.setVisibility(View.VISIBLE);
		}else if(receiveDate.get(0).get("LoaderImageType").equalsIgnoreCase("3")){
			releativecloud.setVisibility(View.GONE);
			releativeprogress.setVisibility(View.GONE);
			releativelayoutprogress.setVisibility(View.GONE);
			releativegif.setVisibility(View.VISIBLE);
		}else {
			releativegif.setVisibility(View.GONE);
			releativecloud.setVisibility(View.GONE);
			releativeprogress.setVisibility(View.GONE);
			releativelayoutprogress.setVisibility(View.VISIBLE);
		}


		// Builds the custom loading animation from GifhudCount frames: 4 by default and at most
		// 10, each shown for 100 ms, looped. Frames come from the skin folder when present, else
		// from the bundled gifhuds drawables.
		AnimationDrawable anim = new AnimationDrawable();
		Log.i("abouttag", receiveDate.get(0).get("LoaderImageType")+"LoaderImageType");
		try {
			int[] gifhudrainbow = new int[]{R.drawable.gifhuds01, R.drawable.gifhuds02,
					R.drawable.gifhuds03,R.drawable.gifhuds04,
					R.drawable.gifhuds05,R.drawable.gifhuds06,
					R.drawable.gifhuds07, R.drawable.gifhuds08,R.drawable.gifhuds09,R.drawable.gifhuds10};
			int gifcount = 4;
			if(receiveDate.get(0).containsKey("GifhudCount")&&receiveDate.get(0).get("GifhudCount").length()!=0){
				gifcount=Integer.parseInt(receiveDate.get(0).get("GifhudCount"));
			}

			if(gifcount>10){
				gifcount = 10;
			}
			// Frames come from the unpacked skin folder, falling back to the bundled drawables
			for(int i=0;i<gifcount;i++){
				String path = null;
				// Frame file names are zero-padded: i from 0 to 8 gives gifhuds01 to gifhuds09,
				// and i 9 gives gifhuds10. With GifhudCount 6 the loop is frames 01 to 06, 600 ms
				// long.
				if(i==9){
					path = imagurlpathunzip + "/gifhuds"+10+".png";
				}else{
					path = imagurlpathunzip + "/gifhuds0"+(i+1)+".png";
				}
				Bitmap framebitmap = getImageDrawable(path);
				if (framebitmap != null) {
					anim.addFrame(new BitmapDrawable(framebitmap), 100);
				}else{
					anim.addFrame(getResources().getDrawable(gifhudrainbow[i]), 100);
				}
			}
			anim.setOneShot(false);
			imagegif.setBackgroundDrawable(anim);
		} catch (Exception e) {
			// Any failure, such as an unparsable GifhudCount, falls back to the webviewanim
			// resource.
			Log.i("abouttag", e+"abouttag");
			imagegif.setBackgroundResource(R.anim.webviewanim);
		}

		// Starts whichever animation was set above; the cast expects the background to be an
		// AnimationDrawable.
		AnimationDrawable anim2 = (AnimationDrawable) imagegif.getBackground();
		anim2.start();

	}

	/**
	 * Sets up the side menus. Both lists share one adapter over mData, and the skin's szbj.png
	 * backs both menus. The title bar gets double-tap-to-top, and the overlay, left button and
	 * share button get their click handlers.
	 */
	@SuppressLint("NewApi")
	public void getdata() {
		layout_middle_top = (RelativeLayout) this.findViewById(R.id.layout_middle_top);
		layout_right = (LinearLayout) this.findViewById(R.id.layout_right);
		layout_left = (LinearLayout) this.findViewById(R.id.layout_left);
		Bitmap bg = getImageDrawable(imagurlpathunzip + "/szbj.png");

		if (bg != null) {
			BitmapDrawable draw = new BitmapDrawable(bg);

			layout_right.setBackground(draw);
			layout_left.setBackground(draw);
		}
		layout_middle = (RelativeLayout) this.findViewById(R.id.layout_middle);
		right_listview = (ListView) this.findViewById(R.id.right_listview);
		left_listview = (ListView) this.findViewById(R.id.left_listview);
		MyAdapter adapter = new MyAdapter(this, mData, receiveDate,
				imagurlpathunzip);

		right_listview.setAdapter(adapter);
		left_listview.setAdapter(adapter);
		layout_top.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View touchedView, MotionEvent event) {
				// Double tap: two single-finger downs less than 300 ms apart, for example at 1000
				// and 1250 ms, scroll the page to the top. Returning false lets other touch
				// handling go on.
				if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN){
					if(event.getPointerCount() == 1){
						if(event.getEventTime() - lastClickTime < 300){ //双击属性的时间间隔应小于300ms
							webView.scrollTo(0, 0);
						}
					}
					lastClickTime = event.getEventTime();
				}
				return false;
			}
		});
		getMAX_WIDTH();

		// The overlay covers the page while a menu is open. Tapping it slides layout_middle back
		// toward margin 0 and hides both menus.
		layout_middle_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layout_middle_top.setVisibility(View.GONE);
				new AsynMove1().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						-30);
				layout_right.setVisibility(View.GONE);
				layout_left.setVisibility(View.GONE);
			}
		});

		leftreleativeivset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("abouttag", "onclick");
				// cachesize is measured once, before the first opening.
				if(cachesize == 0){
					try {
						cachesize=AppSizeUtils.getCacheSize(NewAboutActivity.this);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				RelativeLayout.LayoutParams paramsmiddler = (RelativeLayout.LayoutParams) layout_middle
						.getLayoutParams();
				layout_left.setVisibility(View.VISIBLE);
				// A margin of 0 or more slides layout_middle right in 30-pixel steps to show the
				// left menu. A negative margin, left by the right menu, is brought back to 0.
				if (paramsmiddler.leftMargin >= 0) {
					left_listview.setOnItemClickListener(listeners);
					new AsynMove2().executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, 30);
				} else {
					left_listview.setOnItemClickListener(null);
					new AsynMove2().executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, -30);
				}
			}

		});

		showreleativeivset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The share button clears any pending page callback first, so a share started here
				// reports to no page function.
				sharecallbacks = null;
				platformname = "";
				String url = webView.getUrl();
				// When the wechats string equals that literal, the short two-argument share is
				// used. Otherwise the share gets the title and page URL, with no image or text.
				if (getResources().getString(R.string.wechats).equalsIgnoreCase("YOUR_WECHAT_APP_ID")) {
					showshare.showShare(myPageTitle, url);
				}else{
					showshare.showShare(myPageTitle, "", "", url, false, null);
				}
			}

		});

	}

	/***
	 * 将版本号转换为数字进行比较
	 * 
	 * @param v
	 * @return
	 */
	private float ToVersion(String v) {
		// Turns a dotted version into a number by joining its parts behind a leading 0. 1.2 gives
		// 012, which is 12. 1.2.3 gives 0123, which is 123, multiplied by 10 for three parts to
		// 1230. A part that is not an integer throws NumberFormatException.
		String ver = "0";
		String[] str = v.split("\\.");
		int[] vint = new int[str.length];
		for (int i = 0; i < str.length; i++) {
			vint[i] = Integer.parseInt(str[i]);
			String strv = String.valueOf(vint[i]);
			ver += strv;
		}
		float last = Float.parseFloat(ver);
		if (str.length == 3) {
			last = last * 10;
		}
		return last;
	}

	/**
	 * Sees every touch before the views do. On an up event it handles edge swipes that open the
	 * side menu, the auto-hiding title bar, the tap flag loadflag, and closing an open menu. It
	 * always passes the event on and always returns true.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// A new touch clears the tap flag; the up event sets it again for taps.
				loadflag = false;
				xDown = ev.getRawX();
				ydown = ev.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				// Right menu: the touch began within 50 pixels of the right edge and moved left
				// more than 50 pixels, with under 100 pixels of vertical travel. On a 1080-pixel
				// screen, a down at 1050 and an up at 900 qualify. The left menu needs a start
				// within 100 pixels of the left edge.
				xUp = ev.getRawX();
				// An edge swipe opens the side menu on the configured side
				if (layoutrightshown() && window_width - xDown < 50
						&& Math.abs(xUp - xDown) > 50
						&& Math.abs((int) ev.getRawY() - ydown) < 100 && !isontouch && ismorebutton
						&& isRightMenu) {
					issliding = true;
				} else if (layoutleftshown() && xDown < 100 && Math.abs(xUp - xDown) > 50
						&& Math.abs((int) ev.getRawY() - ydown) < 100 && !isontouch && ismorebutton
						&& !isRightMenu) {
					issliding = true;
				}
				// A swipe back toward the closed side while a menu shows drops the overlay and
				// clears isMenuVisible. That makes the block at the end of this case run the close
				// slide.
				if ((xUp - xDown > 0 && layout_right.isShown()) || (xUp - xDown < 0 && layout_left.isShown())) {
					layout_middle_top.setVisibility(View.GONE);
					isMenuVisible = false;
				}
				float newY = (int) ev.getRawY();
				float ydowns = Math.abs(newY - ydown);
				// cachesize is measured before the menu opens, as in the button handlers.
				if (issliding) {
					if(cachesize == 0){
						try {
							cachesize=AppSizeUtils.getCacheSize(NewAboutActivity.this);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					issliding = false;
					RelativeLayout.LayoutParams paramsmiddler = (RelativeLayout.LayoutParams) layout_middle
							.getLayoutParams();
					// The right menu opens only if layout_middle is at margin 0 or more. A
					// negative margin means it is already open, and it slides closed.
					if (isRightMenu) {
						layout_right.setVisibility(View.VISIBLE);
						layout_left.setVisibility(View.GONE);
						if (paramsmiddler.leftMargin >= 0) {
							right_listview.setOnItemClickListener(listeners);
							new AsynMove().executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR, -30);
						} else {
							right_listview.setOnItemClickListener(null);
							new AsynMove()
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR,
											30);
						}
					}else {
						layout_left.setVisibility(View.VISIBLE);
						layout_right.setVisibility(View.GONE);
						if (paramsmiddler.leftMargin >= 0) {
							left_listview.setOnItemClickListener(listeners);
							new AsynMove2().executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR, 30);
						}
					}
				} else {
					// Auto-hide: at a scroll edge of the page, the bar follows isheadbar.
					// Elsewhere an upward swipe hides it, and a downward one shows it if the page
					// wants a bar.
					if (ismenuautos) {
						if (webView.canPullDown() || webView.canPullUp()) {
							if (!isheadbar) {
								mHandlers.sendEmptyMessage(1);
							} else {
								mHandlers.sendEmptyMessage(2);
							}
						} else {
							if (newY - ydown < 0) {
								mHandlers.sendEmptyMessage(1);
							} else {
								if (isheadbar) {
									mHandlers.sendEmptyMessage(2);
								}
							}
						}

					}

					// Vertical travel under 50 pixels counts as a tap, which OpenNewWindow needs
					// before it opens a link in a new window.
					if(ydowns >= 50){
						loadflag = false;
					}else{
						loadflag = true;
					}
				}

				// Runs when isMenuVisible is false. It sets the flag to true, hides the overlay
				// and menus, and slides layout_middle back toward 0, so the next swipe can be
				// tested.
				if (layoutmiddleshown()) {
					isMenuVisible = true;
					layout_middle_top.setVisibility(View.GONE);
					new AsynMove1().executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, -30);
					layout_right.setVisibility(View.GONE);
					layout_left.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
		// The event always reaches the views; returning true tells the system this activity
		// handled it.
		super.dispatchTouchEvent(ev);
		return true;
	}

    /**
     * A versionname resource of "0" means the package's own version is used. local_version is its
     * ToVersion number, for comparison with the server's.
     */
    public void getCurrentVersion() {
        try {
            PackageManager pm = getPackageManager();
            // 得到应用的包名。
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            local_version_name = getResources().getString(R.string.versionname);
            if (local_version_name.equalsIgnoreCase("0")) {
                local_version_name = pi.versionName;
            }
            local_version = ToVersion(local_version_name);
            // 包名是应用的唯一标识。
            packageName = pi.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Helpers for the last up event: leftward travel with isMenuVisible true, rightward travel
     * with isMenuVisible true, and isMenuVisible false.
     */
    public boolean layoutrightshown() {
        return xUp - xDown < 0 && isMenuVisible;
    }

    public boolean layoutleftshown() {
        return xUp - xDown > 0 && isMenuVisible;
    }

    public boolean layoutmiddleshown() {
        return !isMenuVisible;
    }

    /**
     * Shows one of four custom dialogs by number: 1 asks to clear the cache, 2 asks to save the
     * long-pressed image, 3 offers to reload a stalled page, 4 offers to download and then open a
     * document. None of them can be cancelled; dialogs 2 and 3 route their buttons to onClick.
     */
    public void showDialog(Context context, int i) {
        RelativeLayout include_reload, releativego;
        switch (i) {
            case 1:
                RelativeLayout cleartextcache = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_submitdialog, null);
                final AlertDialog clearbuilds = new AlertDialog.Builder(this).create();
                clearbuilds.show();
                clearbuilds.setCancelable(false);
                clearbuilds.getWindow().setContentView(cleartextcache);
                TextView cleartextviews = (TextView) clearbuilds.findViewById(R.id.savetext);
                cleartextviews.setText(getResources().getString(R.string.isclear) + getResources().getString(R.string.cache));
                RelativeLayout cleardialogclose, cleardialogconfirm;
                cleardialogclose = (RelativeLayout) clearbuilds.findViewById(R.id.dialogcancels);
                cleardialogconfirm = (RelativeLayout) clearbuilds.findViewById(R.id.dialogconfirms);
                cleardialogclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearbuilds.dismiss();
                    }
                });
                cleardialogconfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the app caches and zeroes cachesize, so the next menu opening
                        // measures again.
                        AppSizeUtils.clearAllCache(NewAboutActivity.this);
                        cachesize = 0;
                        clearbuilds.dismiss();
                    }
                });
                break;
            case 2:
                RelativeLayout savedialogview = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);
                // builds is kept so onClick can dismiss it in the dialogcancel and dialogconfirm
                // cases.
                builds = new AlertDialog.Builder(context).create();
                builds.setCancelable(false);
                builds.show();
                builds.getWindow().setContentView(savedialogview);
                RelativeLayout dialogcancel = (RelativeLayout) builds.findViewById(R.id.dialogcancel);
                RelativeLayout dialogconfirm = (RelativeLayout) builds.findViewById(R.id.dialogconfirm);
                dialogcancel.setOnClickListener(this);
                dialogconfirm.setOnClickListener(this);
                break;
            case 3:
                RelativeLayout reloadpagewrite = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_reloaddialog, null);
                // buildreload is kept so mHandler's timeout case can tell whether it is showing,
                // and onClick can dismiss it.
                buildreload = new AlertDialog.Builder(context).create();
                buildreload.setCancelable(false);
                buildreload.show();
                buildreload.getWindow().setContentView(reloadpagewrite);
                include_reload = (RelativeLayout) buildreload.findViewById(R.id.releativereload);
                releativego = (RelativeLayout) buildreload.findViewById(R.id.releativego);
                include_reload.setOnClickListener(this);
                releativego.setOnClickListener(this);
                break;
            case 4:
                RelativeLayout downloaddialogview = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_downloaddialog, null);
                final AlertDialog downloadbuildes = new AlertDialog.Builder(this).create();
                downloadbuildes.show();
                downloadbuildes.setCancelable(false);
                downloadbuildes.getWindow().setContentView(downloaddialogview);
                TextView downloadtextviews = (TextView) downloadbuildes.findViewById(R.id.savetext);
                // The dialog's views are stored in fields so Downloaddoc can relabel the button
                // while it runs.
                downloadtext = (TextView) downloadbuildes.findViewById(R.id.downloadtext);
                my_progress = (ProgressBar) downloadbuildes.findViewById(R.id.my_progress);
                progressreleative = (RelativeLayout) downloadbuildes.findViewById(R.id.progressreleative);
                downloadtextviews.setText("是否需要下载此文件");
                RelativeLayout downloaddialogcloses;
                downloaddialogcloses = (RelativeLayout) downloadbuildes.findViewById(R.id.dialogcancels);
                downloaddialogconfirms = (RelativeLayout) downloadbuildes.findViewById(R.id.dialogconfirms);
                downloaddialogcloses.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadbuildes.dismiss();
                        // Closing the dialog cancels a running download; Downloaddoc checks
                        // isCancelled between reads and stops writing.
                        if (downloaddoc != null && downloaddoc.getStatus() == AsyncTask.Status.RUNNING) {
                            downloaddoc.cancel(true);
                        }
                    }
                });
                downloaddialogconfirms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button label holds the state. The download or re-download label
                        // starts a new Downloaddoc. After a success, the open label opens
                        // savewordpath in the X5 file reader.
                        if (downloadtext.getText().toString().equalsIgnoreCase("下载") || downloadtext.getText().toString().equalsIgnoreCase("重新下载")) {
                            (downloaddoc = new Downloaddoc()).execute(new String[0]);
                        } else {
                            downloadbuildes.dismiss();
                            Log.i("abouttag", savewordpath + "savewordpath");
                            QbSdk.openFileReader(NewAboutActivity.this, savewordpath, null, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    Log.i("abouttag", s + "openfile");
                                }
                            });
                        }
                    }
                });
                break;
        }
    }

    /**
     * Asks PackageManager, by reflection, for the package's size. The answer arrives later in
     * PkgSizeObserver, which stores the cache size. Failures are printed and ignored.
     */
    public void queryPacakgeSize(String pkgName) throws Exception {
        if (pkgName != null) {
            PackageManager pManager = getPackageManager();
            try {
                // 使用放射查看PackageManager类中是否有getPackageSizeInfo方法
                Method mGetSizeObj = pManager.getClass().getMethod("getPackageSizeInfo",
                        String.class, IPackageStatsObserver.class);
                // 调用PackageManager的getPackageSizeInfo方法
                // 传递参数1：需要查询的包名
                // 传递参数2：AIDL接口IPackageStatsObserver.Stub对象
                mGetSizeObj.invoke(pManager, pkgName, new PkgSizeObserver());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // AIDL接口IPackageStatsObserver.Stub对象要实现的 方法
    public class PkgSizeObserver extends IPackageStatsObserver.Stub {
        /***
         * 回调函数，
         *
         * @param pStatus ，返回数据封装在PackageStats对象中
         * @param succeeded 代表查询是否成功
         */
        @Override
        public void onGetStatsCompleted(PackageStats pStatus, boolean succeeded) throws RemoteException {
            // Called back with the stats; only cacheSize is kept, whether or not the query
            // succeeded.
            cachesize = pStatus.cacheSize;
        }
    }

    /**
     * Formats a byte count for display with the platform formatter, in the device locale.
     */
    public String formateFileSize(long size) {
        return Formatter.formatFileSize(this, size);
    }

    /**
     * Shows the error page: the stalled-load timer is stopped, the loading cover hidden and the
     * empty-view image shown. Tapping the image retries.
     */
    private void Load404Page() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        back_layout.setVisibility(View.GONE);
        releativeview.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Rewrites every link with target _blank to open in place, with its href prefixed by newtab:.
     * shouldOverrideUrlLoading turns that prefix into a new window, so a link to H becomes
     * newtab:H.
     */
    public void gettarget(WebView webview) {
        webview.loadUrl("javascript: var allLinks = document.getElementsByTagName('a'); if (allLinks) {var i;for (i=0; i<allLinks.length; i++) {var link = allLinks[i];var target = link.getAttribute('target'); if (target && target == '_blank') {link.setAttribute('target','_self');link.href = 'newtab:'+link.href;}}}");
    }

    /**
     * Measures the menu geometry before a draw, once per hasMeasured. layout_middle gets the full
     * window width, MAX_WIDTH is that width minus 150dp, and the right menu is MAX_WIDTH wide
     * (half in landscape). At 1080 pixels and density 3.0, 150dp is 450 pixels and MAX_WIDTH is
     * 630. The listener stays registered and returns true so drawing proceeds.
     */
    public void getMAX_WIDTH() {
        ViewTreeObserver vto2 = layout_middle.getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    int IMAGE_WIDTH = (int) (150 * getResources().getDisplayMetrics().density + 0.5f);
                    window_width = getWindowManager().getDefaultDisplay().getWidth();
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) layout_middle.getLayoutParams();
                    params1.width = window_width;
                    layout_middle.setLayoutParams(params1);
                    MAX_WIDTH = window_width - IMAGE_WIDTH;
                    int rightwidth;
                    if (islanfscape) {
                        rightwidth = MAX_WIDTH / 2;
                    } else
                        rightwidth = MAX_WIDTH;
                    ViewGroup.LayoutParams layoutParamsrights = layout_right.getLayoutParams();
                    params1.width = window_width;
                    //关键方法 - 设置网页控件偏移量
                    params1.rightMargin = -rightwidth;
                    layout_middle.setLayoutParams(params1);
                    layoutParamsrights.width = rightwidth;
                    layout_right.setLayoutParams(layoutParamsrights);
                    hasMeasured = true;
                }
                return true;
            }
        });
    }

    /**
     * Handles clicks from views wired in getview and the dialogs: back and close buttons, the
     * image save sheet, reload and error retry, the more button and the file chooser sheet. Any
     * unmatched view cancels a pending file input.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                // Back button: it leaves full-screen video first, then closes an open menu, then
                // goes back in the page history, and only then leaves the window.
                if (inCustomView()) {
                    hideCustomView();
                } else if (layout_right.isShown() || layout_left.isShown()) {
                    layout_middle_top.setVisibility(View.GONE);
                    layout_right.setVisibility(View.INVISIBLE);
                    layout_left.setVisibility(View.GONE);
                    new AsynMove().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 30);
                } else {
                    if (webView.canGoBack()) {
                        if (receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")) {
                            mHandlers.sendEmptyMessage(3);
                        } else {
                            mHandlers.sendEmptyMessage(4);
                        }
                        if (receiveDate.get(0).get("TitleBarIsShow").equalsIgnoreCase("0")) {
                            isheadbar = false;
                            mHandlers.sendEmptyMessage(1);
                        } else {
                            isheadbar = true;
                            mHandlers.sendEmptyMessage(2);
                        }
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer.purge();
                            mTimer = null;
                        }
                        webView.goBack();
                    } else {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer.purge();
                            mTimer = null;
                        }
                        // A window opened from a notice returns to ZitianNewsActivity instead of
                        // just finishing.
                        if (getIntent().hasExtra("notice")) {
                            Intent notice = new Intent();
                            notice.putExtra("path", path);
                            notice.putExtra("First", "onepage");
                            notice.putExtra("Second", "0");
                            notice.putExtra("notices", "notices");
                            notice.setClass(this, ZitianNewsActivity.class);
                            startActivity(notice);
                            finish();
                        } else {
                            newabout = true;
                            finish();
                            // Exit animation: the R7/R8 pair passed in by openNewWindow, else
                            // R3/R4 from the intent, else the R3/R4 fields as they stand.
                            if (getIntent().hasExtra("R7")) {
                                R7 = getIntent().getIntExtra("R7", R7);
                                R8 = getIntent().getIntExtra("R8", R8);
                                overridePendingTransition(R7, R8);
                            } else if (getIntent().hasExtra("R3")) {
                                R3 = getIntent().getIntExtra("R3", R3);
                                R4 = getIntent().getIntExtra("R4", R4);
                                overridePendingTransition(R3, R4);
                            } else {
                                overridePendingTransition(R3, R4);
                            }
                        }
                    }
                }
                break;
            case R.id.cancel:
                // The hide animation does not keep its end state, so the listener sets the sheet
                // to GONE when it ends. The listener is set before the animation starts, so the
                // end is not missed.
                animHide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        releative.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });//设置（隐藏动画监听
                releative.clearAnimation();
                releative.startAnimation(animHide);//动画效果开始
                break;
            // Close button: it closes an open menu, or else blanks the page and finishes, with the
            // same notice and animation rules as the back button.
            case R.id.closetextview:
                if (layout_right.isShown() || layout_left.isShown()) {
                    layout_middle_top.setVisibility(View.GONE);
                    layout_right.setVisibility(View.INVISIBLE);
                    layout_left.setVisibility(View.INVISIBLE);
                    new AsynMove().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 30);
                } else {
                    if (getIntent().hasExtra("notice")) {
                        Intent notice = new Intent();
                        notice.putExtra("First", "onepage");
                        notice.putExtra("Second", "0");
                        notice.putExtra("notices", "notices");
                        notice.setClass(this, ZitianNewsActivity.class);
                        startActivity(notice);
                        if (webView != null && webView.isShown()) {
                            webView.loadUrl("about:blank");
                        }
                        finish();
                    } else {
                        if (webView != null && webView.isShown()) {
                            webView.loadUrl("about:blank");
                        }
                        newabout = true;
                        finish();
                        if (getIntent().hasExtra("R7")) {
                            R7 = getIntent().getIntExtra("R7", R7);
                            R8 = getIntent().getIntExtra("R8", R8);
                            overridePendingTransition(R7, R8);
                        } else if (getIntent().hasExtra("R3")) {
                            R3 = getIntent().getIntExtra("R3", R3);
                            R4 = getIntent().getIntExtra("R4", R4);
                            overridePendingTransition(R3, R4);
                        } else {
                            overridePendingTransition(R3, R4);
                        }
                    }
                }
                break;
            case R.id.releativego:
                // Keep waiting: the timeout dialog is dismissed and the load goes on.
                loadflag = false;
                buildreload.dismiss();
                break;
            case R.id.savezxing:
                animHide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        releative.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });//设置（隐藏动画监听
                releative.clearAnimation();
                releative.startAnimation(animHide);//动画效果开始
                // Recognised text that starts with http opens in a new window of this class; other
                // text goes to ResultActivity.
                if (aboutresult != null) {
                    if (aboutresult.getText().startsWith("http") || aboutresult.getText().startsWith("https")) {
                        Intent intent = new Intent();
                        intent.putExtra("weburl", aboutresult.getText());
                        intent.setClass(this, NewAboutActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("saveresult", aboutresult.getText());
                        intent.setClass(this, ResultActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.zxingresult), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.dialogcancel:
                builds.dismiss();
                break;
            case R.id.dialogconfirm:
                builds.dismiss();
                // Saves the long-pressed image (imgurl) in the background with SaveImage.
                new SaveImage().execute(new String[0]);
                break;
            case R.id.image_set:
                // More button: it measures the cache size once. It then opens the right menu from
                // a margin of 0 or more (sliding left in 30-pixel steps), or closes it from a
                // negative margin.
                if (cachesize == 0) {
                    try {
                        cachesize = AppSizeUtils.getCacheSize(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_middle.getLayoutParams();
                layout_right.setVisibility(View.VISIBLE);
                if (layoutParams.leftMargin >= 0) {
                    right_listview.setOnItemClickListener(listeners);
                    new AsynMove().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, -30);
                } else {
                    right_listview.setOnItemClickListener(null);
                    new AsynMove().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 30);
                }
                break;
            case R.id.imageView:
                // Error view tap: it hides the view and marks the retry as an error load, so the
                // error layer stays until the page finishes, then reloads.
                releativeview.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                if (receiveDate.get(0).get("IsCloseLoad").equalsIgnoreCase("1")) {
                    back_layout.setVisibility(View.VISIBLE);
                }
                loadflag = false;
                iserror = true;
                releativeerror.setVisibility(View.VISIBLE);
                webView.reload();
                break;
            case R.id.releativereload:
                // Reload from the timeout dialog: it hides any error view and reloads.
                loadflag = false;
                buildreload.dismiss();
                releativeview.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                if (receiveDate.get(0).get("IsCloseLoad").equalsIgnoreCase("1")) {
                    back_layout.setVisibility(View.VISIBLE);
                }
                webView.reload();
                break;
            case R.id.releativesave:
                animHide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        releative.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });//设置（隐藏动画监听
                releative.clearAnimation();
                releative.startAnimation(animHide);//动画效果开始
                break;
            case R.id.btn_pick_photo:
                releativeselect.setVisibility(View.GONE);
                pickPhoto();
                break;
            case R.id.btn_take_photo:
                releativeselect.setVisibility(View.GONE);
                takePhoto();
                break;
            case R.id.btn_file:
                releativeselect.setVisibility(View.GONE);
                pickFile();
                break;
            case R.id.releativeselect:
                // Tapping outside the sheet cancels it. Each pending file callback gets null once
                // and is cleared, so the page's input can be used again.
                releativeselect.setVisibility(View.GONE);
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(null);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(null);
                    uploadFiles = null;
                }
                break;
            case R.id.save:
                releative.setVisibility(View.GONE);
                showDialog(this, 2);
                break;
            default:
                releativeselect.setVisibility(View.GONE);
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(null);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(null);
                    uploadFiles = null;
                }
                break;
        }
    }

	/**
	 * inCustomView is true while a full-screen video view is held. hideCustomView runs the same
	 * teardown that the player would.
	 */
	public boolean inCustomView() {return (myView != null);}public void hideCustomView() {mychrome.onHideCustomView();}

	/**
	 * The back key works through layers: full-screen video, the file chooser sheet, the image
	 * sheet. After those it calls the page's YdbOnBack, then closes an open menu, goes back in
	 * history, or falls back to the visited-URL list before finishing. Other keys are not handled
	 * here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (inCustomView()){
					if(mTimer!=null){mTimer.cancel();mTimer.purge();mTimer=null;}hideCustomView();return true;
				}
				// Closing the chooser sheet answers any pending file callback with null, as in
				// onClick.
				if(releativeselect.isShown()){
					releativeselect.setVisibility(View.GONE);
					if (uploadFile != null) {uploadFile.onReceiveValue(null);uploadFile = null;}
					if (uploadFiles != null) {uploadFiles.onReceiveValue(null);uploadFiles = null;}
				}
				else if (releative.isShown()) {
					animHide.setAnimationListener(new Animation.AnimationListener() {
						public void onAnimationStart(Animation animation) {}
						public void onAnimationRepeat(Animation animation) {}
						public void onAnimationEnd(Animation animation) {
							releative.setVisibility(View.GONE);
						}
					});
					releative.clearAnimation();
					releative.startAnimation(animHide);
				}else{
					// YdbOnBack is sent on every back press that reaches this branch, whatever
					// happens next.
					Log.i("abouttag","javascript:YdbOnBack();"+"--");Message msg = new Message();msg.what = 14;msg.obj = "javascript:YdbOnBack();";mHandler.sendMessage(msg);
					if(layout_right.isShown()||layout_left.isShown()){
						layout_middle_top.setVisibility(View.GONE);layout_right.setVisibility(View.INVISIBLE);layout_left.setVisibility(View.INVISIBLE);new AsynMove().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 30);
					}else{
						// History back is used only when BackKeyUseTypes is "0" and the last load
						// did not fail; otherwise the visited-URL list decides.
						if (webView.canGoBack() && BackKeyUseTypes.equalsIgnoreCase("0") && !iserror) {
							if (receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")){mHandlers.sendEmptyMessage(3);}
							else{
								mHandlers.sendEmptyMessage(4);
							}
							if (receiveDate.get(0).get("TitleBarIsShow").equalsIgnoreCase("0")) {isheadbar = false;mHandlers.sendEmptyMessage(1);} 
							else {isheadbar = true;mHandlers.sendEmptyMessage(2);}
							if(mTimer!=null){mTimer.cancel();mTimer.purge();mTimer=null;}
							webView.goBack(); // goBack()表示返回WebView的上一页面
						}else{
							if(getIntent().hasExtra("notice")){
								if(mTimer!=null){mTimer.cancel();mTimer.purge();mTimer=null;}Intent intent=new Intent();intent.putExtra("First", "onepage");intent.putExtra("Second","0");intent.putExtra("notices","notices");intent.setClass(NewAboutActivity.this, ZitianNewsActivity.class);startActivity(intent);finish();
							}else{
								Log.i("abouttag",list.size()+"list");isaddlist=true;
								// With two or more entries, the previous URL is loaded (the
								// message is posted twice) and the WebView history is cleared.
								// isaddlist marks that this load came from the back key.
								if(list.size()>=2){
									String urls=list.get(list.size()-2);Log.i("abouttag",urls+"list");Message msgs = new Message();msgs.what = 14;msgs.obj = urls;mHandler.sendMessage(msgs);
									Message msg2 = new Message();msg2.what = 14;msg2.obj = urls;mHandler.sendMessage(msg2);webView.clearHistory();
								}else {
									// The last page: the list is emptied and the window finishes
									// with the same exit animations as the back button.
									newabout=true;
									if(list.size()!=0){list.clear();}
									finish();
									if(getIntent().hasExtra("R7")){
										R7=getIntent().getIntExtra("R7", R7);R8=getIntent().getIntExtra("R8", R8);overridePendingTransition(R7,R8);
									}else if(getIntent().hasExtra("R3")){
										R3=getIntent().getIntExtra("R3", R3);R4=getIntent().getIntExtra("R4", R4);overridePendingTransition(R3,R4);
									}else{overridePendingTransition(R3,R4);}
								}
							}
						}  
					}
				}
				return false;				
		}
		return false;
	}
	private void takePhoto() {
		if(accpettypes!=null&&accpettypes.contains("image/*")){
			onlyphoto();
		}else{
			Intent intent=new Intent();intent.setClass(this, TakephotoActivity.class);startActivityForResult(intent, 110);
		}
	}
	public void onlyphoto(){
		// Writes the photo to a new timestamp-named .jpg in the save folder. filepath keeps that
		// name for onActivityResult, because the camera returns no data for request 50.
		File files=new File(FileManager.getSaveFilePath());if(!files.exists()){files.mkdirs();}
		if(files.exists()){
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");filepath=FileManager.getSaveFilePath()+"/" + System.currentTimeMillis()+".jpg";
			// From Android N, file: URIs may not be passed to other apps, so the camera gets a
			// FileProvider URI with the authority <package>.camera_photos.fileprovider and read
			// permission.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {Uri imageUri=FileProvider.getUriForFile(NewAboutActivity.this, getPackageName()+".camera_photos"+".fileprovider", new File(filepath));intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);startActivityForResult(intent,50);
			}else{intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filepath)));startActivityForResult(intent,50);}
		}else{Toast.makeText(this, R.string.permissions, Toast.LENGTH_LONG).show();}
	}
	private void pickPhoto() {
		// The single-URI (older) input uses the system picker under request 2. Otherwise the
		// multi-select album starts, and onResume reads its choice from Bimp.tempSelectBitmap.
		if(uploadFile!=null){
			Intent intent = new Intent();intent.setAction(Intent.ACTION_PICK);intent.setType("image/*");intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
		}else{
			if(Bimp.tempSelectBitmap!=null&&Bimp.tempSelectBitmap.size()>0){Bimp.tempSelectBitmap.clear();}
			 Intent intent = new Intent(NewAboutActivity.this, AlbumActivity.class);startActivity(intent);
	}}

	private void pickFile() {
    	Intent intent = new Intent();intent.setAction(Intent.ACTION_GET_CONTENT);intent.addCategory(Intent.CATEGORY_OPENABLE);
    	if(accpettypes!=null&&accpettypes.length()!=0){intent.setType(accpettypes);}else{intent.setType("*/*");}
    	startActivityForResult(intent, 100);
	}
	/**
	 * Reads a QR code from an image file. Files over 1024 KB are first decoded at a reduced size,
	 * and decoding uses UTF8 as the character set hint. It returns null for an empty path, an
	 * undecodable image or no code.
	 */
	public com.google.zxing.Result scanningImage(String path) {
		Log.i("sacnresult",path+"---path");
		if (TextUtils.isEmpty(path)) {
			return null;
			}
		Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
		hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); 
		File files=new File(path);
		long length = files.length()/1024;
		Bitmap scanBitmap;
		if(length>1024){
			BitmapFactory.Options options = new BitmapFactory.Options();

			options.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(path,options);

			options.inJustDecodeBounds = false;

			// The sample size aims at about 200 pixels of height. A 4000-pixel-tall image gives
			// 20, which BitmapFactory rounds down to 16. Images under 200 pixels tall use 1.
			int sampleSize = (int) (options.outHeight / 200f);

			if(sampleSize<=0){
				sampleSize=1;
			}
			options.inSampleSize = sampleSize;

			scanBitmap=BitmapFactory.decodeFile(path, options);
		}else{
			scanBitmap = BitmapFactory.decodeFile(path);
		}
		if (scanBitmap == null) {
			return null;
		}
		RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
		BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
		QRCodeReader reader = new QRCodeReader();
		try {
			Log.i("sacnresult",reader.decode(bitmap1, hints)+"---");
			return reader.decode(bitmap1, hints);
		} catch (Exception e) {
			Log.i("sacnresult",e+"---");
			e.printStackTrace();
			return null;
		} 
	}
	/**
	 * Routes results from other activities: 120 is speech text kept for onResume, and 80 is a
	 * gallery image scanned for a QR code. Every other code is a picked or captured file, which
	 * goes to the upload flow when isupload is set, or else back to the page's file input. Result
	 * code 10 is treated like RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String actionPath = null;
		if (requestCode == 120) {
			// The recognised text is only stored here; onResume passes it to the page through
			// getSpeechResult.
			speechResult = AboutActivity.recognisedText(resultCode, data);
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		if ((resultCode == RESULT_OK||resultCode==10)&&requestCode==80) {
			try {
				actionPath = GetPathFromUri.getPath(this, data.getData());
			} catch (Exception e) {
				e.printStackTrace();
			}
			com.google.zxing.Result result1 = scanningImage(actionPath);
				String szContent="";
				if (result1==null) {
					szContent=""+getResources().getString(R.string.zxingerror);
				}else {
					szContent=result1.getText();
				}
				// scanned text is placed inside a quoted JavaScript string
				if (szContent != null) {
					szContent=szContent.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
				}
				// The result, or the error text, reaches scanlocalcallback through mHandler case
				// 14, inside quotes with a trailing space.
				String jsstrl="javascript:" + scanlocalcallback + "( '" + szContent + " ');";Message msg = new Message();msg.what = 14;msg.obj = jsstrl;mHandler.sendMessage(msg);
		}else{if (resultCode == RESULT_OK||resultCode==10) {
			// Finds the file path by request. Request 2 uses the gallery URI, 50 the camera's
			// filepath, and 110 TakephotoActivity's result extra. Others, such as the file picker
			// (100), take a file: URI stripped to its path or resolve a content URI.
			if(requestCode==SELECT_PIC_BY_PICK_PHOTO){
			try {
				resulturi = data.getData();picPath = GetPathFromUri.getPath(this, resulturi);
			} catch (Exception e) {
				try {
					e.printStackTrace();picPath=null;
				} catch (Exception e1) {
					e1.printStackTrace();picPath=null;
				}
			}  }else if(requestCode==50){picPath = filepath;}else if (requestCode == 110) {try {picPath = data.getStringExtra("result");}catch(Error err){Log.i("zip","error"+err);picPath=null;}}else{
				try {
					resulturi=data==null||resultCode != RESULT_OK ? null : data.getData();
					if(resulturi!=null){if(resulturi.toString().startsWith("file:")){picPath=resulturi.toString().replace("file://", "");}else{picPath = GetPathFromUri.getPath(this, resulturi);}}
				} catch (Exception e) {
					e.printStackTrace();picPath = null;
				}
			}
			// Images: with UploadImage and cropping on, request 3 sends the cropped temps file,
			// and other requests copy the image and open the cropper. Without cropping, the image
			// is resized to the given width and height and passed to toUploadFile. Without
			// UploadImage, a processed copy goes to the file input.
			if(picPath!=null&&(picPath.endsWith(".jpg") || picPath.endsWith(".png") || picPath.endsWith(".jpeg") || picPath.endsWith(".gif")|| picPath.endsWith(".bmp"))){
				if(isupload){
					if (IsCutS.equalsIgnoreCase("1")) {
						if(requestCode==3){if(temps!=null){setPicToView(Uri.fromFile(temps));}}else{temps=newgetimage.DisplayImage(picPath);startPhotoZoom(Uri.fromFile(temps));}
					} else {int sizeW=Integer.parseInt(CutWidthS);int sizeH=Integer.parseInt(CutHeightS);String rotates="0";picPath=newgetimage.displayImage(picPath,sizeW, sizeH, rotates);toUploadFile(picPath,uploadurl);
				}}else{
					// DisplayImage returns a processed copy of the picture. If it returns null,
					// the input gets null and a failure toast is shown.
					File filess = newgetimage.DisplayImage(picPath);
					if(filess!=null){
						Uri uri = Uri.fromFile(filess);

					if (uploadFile != null) {uploadFile.onReceiveValue(uri);uploadFile = null;}
					if (uploadFiles != null) {uploadFiles.onReceiveValue(new Uri[] { uri });uploadFiles = null;}
				}else{
					Toast.makeText(this, R.string.uploadfailed, Toast.LENGTH_SHORT).show();
					if (uploadFile != null) {uploadFile.onReceiveValue(null);uploadFile = null;}
					if (uploadFiles != null) {uploadFiles.onReceiveValue(null);uploadFiles = null;}
				}}
			}else if(picPath!=null&&(picPath.endsWith(".mp4"))){
				if(isupload){
					if(picPath!=null){toUploadFile(picPath,uploadurl);picPathList.add(picPath);}else{Toast.makeText(this, R.string.uploadfailed, Toast.LENGTH_SHORT).show();}
				}else{
					File filess = new File(picPath);
					Uri uri = Uri.fromFile(filess);
					if (uploadFile != null) {
						uploadFile.onReceiveValue(uri);
						uploadFile = null;
					}
					if (uploadFiles != null) {
						uploadFiles.onReceiveValue(new Uri[] { uri });
						uploadFiles = null;
					}
					releativeselect.setVisibility(View.GONE);
			}}else if(resulturi!=null){
				if(isupload){
					if(picPath!=null){toUploadFile(picPath,uploadurl);}else{Toast.makeText(this, R.string.unupload, Toast.LENGTH_SHORT).show();}
				}else{
						releativeselect.setVisibility(View.GONE);
					if (uploadFile != null) {
						uploadFile.onReceiveValue(resulturi);
						uploadFile = null;
					}
					if (uploadFiles != null) {
						uploadFiles.onReceiveValue(new Uri[] { resulturi });
						uploadFiles = null;
					}
				}
			}else{
				Toast.makeText(this, R.string.unupload, Toast.LENGTH_SHORT).show();
				if (uploadFile != null) {
					uploadFile.onReceiveValue(null);
					uploadFile = null;
				}
				if (uploadFiles != null) {
					uploadFiles.onReceiveValue(null);
					uploadFiles = null;
				}
			}
		}else{
			if (uploadFile != null) {
				uploadFile.onReceiveValue(null);
				uploadFile = null;
			}
			if (uploadFiles != null) {
			uploadFiles.onReceiveValue(null);
			uploadFiles = null;
		}}if (picPath != null) picPathList.add(picPath);
	}super.onActivityResult(requestCode, resultCode, data);}
	/**
	 * A sheet left open when the window goes to the background is cancelled. The WebView's onPause
	 * is called by reflection, and isOnPause records that it was.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if(releativeselect.isShown()){
			releativeselect.setVisibility(View.GONE);
			if (uploadFile != null) {
				uploadFile.onReceiveValue(null);
				uploadFile = null;
			}
			if (uploadFiles != null) {
				uploadFiles.onReceiveValue(null);
				uploadFiles = null;
			}
		}try {if(webView != null){webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);isOnPause=true;}} catch(Exception e) {e.printStackTrace();}
	}

    /**
     * Picks up what other activities left behind and restores the chrome. That covers the WeChat
     * login, the WebView pause, the loading cover, back button, title bar, more button, full
     * screen, scan results, speech text, cropped images, video orientation, share state and album
     * choices. Each result is cleared once used, so it is delivered only once.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // A login started by SetWxlogin finishes here. WX_CODE must have been filled while the
        // WeChat screen was up, or nothing is loaded.
        if (NewAboutActivity.isWXLogin) {
            NewAboutActivity.isWXLogin = false;

            if (!WX_CODE.equalsIgnoreCase("")) {
                if (receiveDate.get(0).get("IsCloseLoad").equalsIgnoreCase("1")) {
                    back_layout.setVisibility(View.VISIBLE);
                }
                loadWXUserInfo();
            }

        }
        // Looks the view up again, because webView is static and may point at a window opened on
        // top.
        webView = (PullableWebView) findViewById(R.id.pull_refresh_webview);
        try {
            if (isOnPause) {
                if (webView != null) {
                    webView.getClass()
                            .getMethod("onResume").invoke(webView, (Object[]) null);
                }
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning to this window starts OpenNewWindow fresh: no window opened and no tap yet.
        pos = 0;
        loadflag = false;

        // The loading cover follows the progress of a load that was still running when the window
        // was left.
        int progress = webView.getProgress();
        if (progress < 100) {
            if (receiveDate.get(0).get("IsCloseLoad")
                    .equalsIgnoreCase("1")) {
                back_layout.setVisibility(View.VISIBLE);
            }
        } else {
            back_layout.setVisibility(View.GONE);
        }
        if (backimage.equalsIgnoreCase("0")) {
            mHandlers.sendEmptyMessage(9);
        } else {
            mHandlers.sendEmptyMessage(8);
        }
        if (isheadbar) {
            mHandlers.sendEmptyMessage(2);
        } else {
            mHandlers.sendEmptyMessage(1);
        }

        if (!ismorebutton) {
            mHandlers.sendEmptyMessage(3);
        } else {
            mHandlers.sendEmptyMessage(4);
        }
        setfullscreen(isfullscreen);
        releativeselect.setVisibility(View.GONE);
        // A scan from CaptureActivity is delivered once. newflag is cleared, and the text is
        // escaped for a single-quoted JavaScript string (backslash, quotes, line breaks and the
        // JavaScript line separators) before it is sent to DoWithScans, if that is set.
        if (CaptureActivity.newflag) {
            CaptureActivity.newflag = false;
            // the scanned text goes into a quoted JS string, so it is escaped first
            String scanResult = String.valueOf(CaptureActivity.results).replace("\\", "\\\\")
                    .replace("'", "\\'").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
                    .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
            if (DoWithScans != null && !DoWithScans.equals("") && DoWithScans.length() != 0) {
                webView.loadUrl("javascript:" + DoWithScans
                        + "( '" + scanResult + "');");
                DoWithScans = null;
            } else if (scancallbackid != null && !scancallbackid.equals("") && scancallbackid.length() != 0) {
                // The wx-style answer nests the result twice as a JSON string. For the text abc,
                // resultStr is the string {"scan_code": {"scan_result":"abc"}}, quoted and escaped
                // by JSONObject.quote.
                String ss = "{\"errMsg\":\"scanQRCode:ok\",\"resultStr\":" + JSONObject.quote("{\"scan_code\": {\"scan_result\":"
                        + JSONObject.quote(String.valueOf(CaptureActivity.results)) + "}}") + "}";
                String url_s = "javascript:wx.resultForCallback(" + scancallbackid + ",[" + ss + "]);";
                Message message1 = new Message();
                message1.what = 14;
                message1.obj = url_s;
                mHandler.sendMessage(message1);
                scancallbackid = null;
            }
        }
        getSpeechResult();
        // A cropped image from CropImageActivity goes to toUploadFile once. A null path shows the
        // failure toast.
        if (CropImageActivity.newflag) {
            CropImageActivity.newflag = false;
            String picpath = CropImageActivity.imagepicPath;
            if (picpath != null) {
                Log.i("bitmapimage", "" + picpath);
                toUploadFile(picpath, uploadurl);
            } else {
                Toast.makeText(this, getResources().getString(R.string.uploadfailed),
                        Toast.LENGTH_SHORT).show();
            }
        }
        // Coming back during full-screen video keeps landscape and the hidden title bar.
        if (inCustomView()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            layout_top.setVisibility(View.GONE);
        }
        SharedPreferences perferences = getSharedPreferences("filename",
                MODE_MULTI_PROCESS);
        String sharestate = perferences.getString("sharestate", "");
        if (sharecallbacks != null && !sharestate.equals("") && sharestate.length() != 0 && !platformname.equals("") && platformname.length() != 0) {
            try {
                JSONObject object = new JSONObject();
                object.put("platform", platformname);
                object.put("state", sharestate);
                Editor edit = perferences.edit();
                edit.putString("sharestate", "");
                edit.commit();
                String obj = "javascript:" + sharecallbacks + "(" + object + ");";
                Log.i("abouttag", obj + "--response");
                Message message1 = new Message();
                message1.what = 14;
                message1.obj = obj;
                mHandler.sendMessage(message1);
                sharecallbacks = null;
                platformname = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Editor edit = perferences.edit();
            edit.putString("sharestate", "");
            edit.commit();
        }
        //tempSelectBitmap是选测的图片
        if ((AlbumActivity.ischoosed || ShowAllPhoto.ischoosed) && Bimp.tempSelectBitmap.size() > 0) {
            AlbumActivity.ischoosed = false;
            ShowAllPhoto.ischoosed = false;
            String[] fileArray = new String[Bimp.tempSelectBitmap.size()];
            Uri[] imagePath = new Uri[Bimp.tempSelectBitmap.size()];
            for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                fileArray[i] = Bimp.tempSelectBitmap.get(i).imagePath;
                Log.i("abouttag", "tempSelectBitmap" + fileArray[i]);
                Uri uri = Uri.fromFile(new File(fileArray[i]));
                imagePath[i] = uri;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(imagePath);
                uploadFiles = null;
            } else if (istouploads.equalsIgnoreCase("0")) {
                for (String filePath : fileArray) toUploadFile(filePath, uploadurl);
            } else {
                UploadUtil upload = UploadUtil.getInstance();
                upload.setOnUploadProcessListener(this);
                Map<String, String> params = new HashMap<String, String>();
                params.put(usernames, usernamevalues);
                params.put(userkeys, userkeyvalues);
                upload.uploadFile(fileArray, "file", uploadurl, params);
            }
        } else if (uploadFiles != null) {
            uploadFiles.onReceiveValue(null);
            uploadFiles = null;
        }
    }

    /**
     * 添加图片点击的监听
     */
    private void addImageClickListner() {
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var mydata=\"{root:[\";for(var j=0;j<objs.length;j++){if(objs[j].parentElement.tagName=='A'||objs[j].attributes['Is9VImg']==undefined||objs[j].attributes['Is9VImg'].nodeValue.toLowerCase()!='true') continue; mydata+=\"{title:'\"+objs[j].title+\"',url:\\\"\"+objs[j].src+\"\\\"},\";}var lastIndDot = mydata.lastIndexOf(',');if((lastIndDot+1)== mydata.length) mydata = mydata.substring(0,lastIndDot);mydata+=\"]}\";for(var i=0;i<objs.length;i++)  {objs[i].onclick=function(){ if(this.parentElement.tagName!='A'&&(this.attributes['Is9VImg']!=undefined&&this.attributes['Is9VImg'].nodeValue.toLowerCase()=='true')) window.imagelistner.openImage(mydata,this.src);  } }})()");
    }
    /**
     * 添加获取页面标题的监听
     */
    private void getTitleListner() {
        try {
            webView.loadUrl("javascript:(function(){pageTitle = document.title; if(pageTitle==\"\") {pageTitle=\"页面标题为空\"; } window.imagelistner.getTitleContent(pageTitle);    } )()");
        } catch (Exception e) {}
    }

    public void getVisibleJS() {
        webView.loadUrl("javascript: var div=document.getElementById(\'ever_toolbar\'); " +
                "if(null!=div&&undefined!=div) div.parentNode.removeChild(div);");
    }

    public void setfullscreen(String isfullscreen) {
        if (isfullscreen.equalsIgnoreCase("0")) {
            mHandler.sendEmptyMessage(9);
        } else {
            mHandler.sendEmptyMessage(10);
        }
    }

    public void getqipao(String sendindex, String sendcount) {
        String[] index = sendindex.split(",");
        String[] countes = sendcount.split(",");
        int num = 0;
        for (int i = 0; i < index.length; i++) {
            getMap(index[i], countes[i]);
            if (Integer.parseInt(index[i]) < infosorts.size()) {
                ZitianNewsActivity.getqipao(index[i], countes[i]);
            } else {
                num = num + 1;
                if (num == 1) {
                    Toast.makeText(NewAboutActivity.this, R.string.Indexnum, Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    public void getMap(String sendindex, String sendcount) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("index", sendindex);
        map.put("count", sendcount);
        CollectCach.setCache(map);
        receiveDates = CollectCach.getCache(null);
        showshare.getList(receiveDates);
        String indexes = "", countes = "";
        for (int i = 0; i < receiveDates.size(); i++) {
            indexes = indexes + receiveDates.get(i).get("index") + ",";
            countes = countes + receiveDates.get(i).get("count") + ",";
        }
        SharedPreferences headbar = NewAboutActivity.this.getSharedPreferences("headbar", Context.MODE_PRIVATE);
        Editor edit = headbar.edit();
        edit.putString("index", indexes);
        edit.putString("countes", countes);
        edit.commit();
    }

    private void showShare(String titlesc, String imagelurlsc, String conabstractsc, String infoc,
                           boolean silent, String platform, String sharecallback) {
        sharecallbacks = sharecallback;
        ShowShare showshare = new ShowShare(NewAboutActivity.this);

        titles = titlesc;
        imagelurls = imagelurlsc;
        conabstracts = conabstractsc;
        info = infoc;
        imagePath = showshare.initImagePath(NewAboutActivity.this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        if (titles == null || titles.equalsIgnoreCase("")) {
            titles = getResources().getString(R.string.appname);
        }
        if (conabstracts == null || conabstracts.equalsIgnoreCase("")) {
            conabstracts = getResources().getString(R.string.appname);
        }
        oks.setText(conabstracts + "");
        if (imagelurls != null && !imagelurls.equalsIgnoreCase("")
                && (imagelurls.startsWith("http")
                || imagelurls.startsWith("https"))) {
            oks.setImageUrl(imagelurls);
        } else {
            oks.setImagePath(imagePath);
        }
        oks.setTitle(titles);
        oks.setTitleUrl(info);
        oks.setUrl(info);

        oks.setComment(getResources().getString(R.string.share));

        oks.setSite(getResources().getString(R.string.appname));
        oks.setSiteUrl("http://www.sharesite.example");


        oks.setVenueName("sharesite.example");
        oks.setVenueDescription("www.sharesite.example");
        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                if (sharecallbacks != null && !ShortMessage.NAME.equals(arg0.getName())) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("platform", arg0.getName());
                        object.put("state", "fail");
                        String obj = "javascript:" + sharecallbacks + "(" + object + ");";
                        Log.i("abouttag", obj + "--response");
                        Message message1 = new Message();
                        message1.what = 14;
                        message1.obj = obj;
                        mHandler.sendMessage(message1);
                        sharecallbacks = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onComplete(Platform arg0, int arg1,
                                   HashMap<String, Object> arg2) {
                if (sharecallbacks != null && !ShortMessage.NAME.equals(arg0.getName())) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("platform", arg0.getName());
                        object.put("state", "success");
                        String obj = "javascript:" + sharecallbacks + "(" + object + ");";
                        Log.i("abouttag", obj + "--response");
                        Message message1 = new Message();
                        message1.what = 14;
                        message1.obj = obj;
                        mHandler.sendMessage(message1);
                        sharecallbacks = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                if (sharecallbacks != null && !ShortMessage.NAME.equals(arg0.getName())) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("platform", arg0.getName());
                        object.put("state", "cancel");
                        String obj = "javascript:" + sharecallbacks + "(" + object + ");";
                        Log.i("abouttag", obj + "--response");
                        Message message1 = new Message();
                        message1.what = 14;
                        message1.obj = obj;
                        mHandler.sendMessage(message1);
                        sharecallbacks = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        oks.show(NewAboutActivity.this);
    }

    private void initAnim() {
        animShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        animShow.setDuration(300);
        animHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        animHide.setDuration(300);
    }

    private void setPicToView(Uri uri) {
        // 保存裁剪后的图片到SD卡
        // 向服务器发送裁剪后的图片
        try {
            ContentResolver cr = this.getContentResolver();
            Bitmap bitmap;
            try (InputStream in = cr.openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            picPath = FileManager.getSaveFilePath() + "/"
                    + System.currentTimeMillis() + ".jpg";
            try (FileOutputStream fos = new FileOutputStream(picPath)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                toUploadFile(picPath, uploadurl);
                bitmap.recycle();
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
    public void onUploadProcess(int uploadSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_IN_PROCESS;
        msg.arg1 = uploadSize;
        mhandlers.sendMessage(msg);

    }

    @Override
    public void initUpload(int fileSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_INIT_PROCESS;
        msg.arg1 = fileSize;
        mhandlers.sendMessage(msg);
    }

    public void toUploadFile(String filePath, String fileRUL) {
        if (istouploads.equalsIgnoreCase("0")) {
            if (ischooseimage) {
                try {
                    JSONArray array = new JSONArray();
                    JSONArray filepath = new JSONArray();
                    filepath.put(filePath);
                    JSONObject object = new JSONObject();
                    object.put("tempFilePaths", filepath);
                    object.put("errMsg", "chooseImage:ok");
                    array.put(object);
                    String url_s = "javascript:window.frames['service'].wx.resultForCallback(" + choosecallbackid + ","
                            + array + ");";
                    ischooseimage = false;
                    Log.i("abouttag", url_s + "--choose");
                    Message message1 = new Message();
                    message1.what = 14;
                    message1.obj = url_s;
                    mHandler.sendMessage(message1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String obj = "javascript:" + showFunS + "( '" + filePath
                        + " ');";
                Message message1 = new Message();
                message1.what = 14;
                message1.obj = obj;
                mHandler.sendMessage(message1);
            }
        } else {
            UploadUtil upload = UploadUtil.getInstance();
            upload.setOnUploadProcessListener(this);
            Map<String, String> params = new HashMap<String, String>();
            params.put(usernames,
                    usernamevalues);
            params.put(userkeys,
                    userkeyvalues);
            upload.uploadFile(new String[]{filePath}, "file", fileRUL, params);
        }
    }

    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent();
        intent.putExtra("path", picPath);
        intent.putExtra("width", "" + CutWidthS);
        intent.putExtra("height", "" + CutHeightS);
        intent.putExtra("newabout", "newabout");
        intent.setClass(NewAboutActivity.this, CropImageActivity.class);
        startActivity(intent);
    }

    public String GenerateImage(String imgStr, File fileName) {
        int index = imgStr.indexOf(",");
        String substring = imgStr.substring(0, index + 1);
        String replace = imgStr.replace(substring, "");
        try {
            byte[] imageBytes = Base64.decode(replace, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            try (FileOutputStream targetFile = new FileOutputStream(fileName)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, targetFile);
            }
            return getResources().getString(R.string.picture) + fileName.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return getResources().getString(R.string.savepictureerror);
        }
    }

    public void getGps(String explain) {
        SharedPreferences settings = getSharedPreferences(
                "filename", MODE_PRIVATE);
        Editor edit = settings.edit();
        edit.putString("isOpenGps", "" + isOpenGps);
        edit.putString("main", "about");
        edit.putString("userid", explain);
        edit.commit();
        startService(new Intent(NewAboutActivity.this, MyService.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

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

                    JSONObject res = new JSONObject(headers);

                    for (Iterator<String> it = res.keys(); it.hasNext(); ) {
                        String key = it.next();
                        httpPost.addHeader(key, res.getString(key));
                    }
                }


                if (jsonObject.has("report")) {
                    String report = jsonObject.getString("report");
                }

                if (jsonObject.has("returnAll")) {
                    String returnAll = jsonObject.getString("returnAll");
                }

                List<FormFile> upfiles = new ArrayList<FormFile>(); // the files the request names, sent with the picked pictures
                if (jsonObject.has("file")) {
                    filedata = jsonObject.getString("file");
                    namew = filedata;

                    JSONObject filesJson = new JSONObject(filedata);

                    for (Iterator<String> it = filesJson.keys(); it.hasNext(); ) {
                        String key = it.next();

                        String pathf = filesJson.getString(key);
                        File file = new File(pathf);
                        if (file.exists()) {
                            Uri uri = Uri.fromFile(file);
                            ContentResolver cr = getApplication().getContentResolver();
                            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri));

                            formFile = new FormFile(key, file, null, extension);
                            upfiles.add(formFile);
                        }

                    }
                }


                if (jsonObject.has("data")) {
                    String data = jsonObject.getString("data");

                    JSONObject res = new JSONObject(data);

                    for (Iterator<String> it = res.keys(); it.hasNext(); ) {
                        String key = it.next();
                        valuePairs.add(new BasicNameValuePair(key, res.getString(key)));
                        params2.put(key, res.getString(key));
                    }
                }

                if ("post".equalsIgnoreCase(method)) {
                    try {
                        httpPost.setEntity(new UrlEncodedFormEntity(valuePairs, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (picPathList.size() > 0 || upfiles.size() > 0) {

                        FormFile[] ff = new FormFile[picPathList.size() + upfiles.size()];
                        for (int i = 0; i < upfiles.size(); i++) ff[picPathList.size() + i] = upfiles.get(i);

                        for (int i = 0; i < picPathList.size(); i++) {
                            String pathc = picPathList.get(i);
                            File file = new File(pathc);
                            Uri uri = Uri.fromFile(file);
                            ContentResolver cr = getApplication().getContentResolver();
                            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri));

                            String fieldname = file.getName();
                            formFile = new FormFile(fieldname, file, null, extension);
                            ff[i] = formFile;
                        }

                        Map map = new HashMap<String, Object>();
                        map = SocketHttpRequester.post(urldata, params2, ff);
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
                                HttpEntity httpEntity = httpResponse.getEntity();
                                strResult = EntityUtils.toString(httpEntity);
                            } else {
                                HttpEntity httpEntity = httpResponse.getEntity();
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
                            HttpEntity httpEntity = httpResponse.getEntity();
                            strResult = EntityUtils.toString(httpEntity);
                        } else {
                            HttpEntity httpEntity = httpResponse.getEntity();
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
                mHandler.sendMessage(mHandler.obtainMessage(14, url)); // a WebView is called on the UI thread only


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
        AboutActivity.requestPosition(this, mHandler, DoWithGPSes);
    }

    public void getSpeech() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        startActivityForResult(intent, 120);
    }

    public void getSpeechResult() {
        if (speechResult != null && DoWithSpeechRecognitions != null && DoWithSpeechRecognitions.length() != 0) {
            webView.loadUrl(AboutActivity.speechScript(DoWithSpeechRecognitions, speechResult));
        }
        speechResult = null;
    }

    /**
     * 在新窗口（本类）打开链接，带上全局标题栏/下拉刷新设置和 AnimationWay 设定的动画
     */
    void openNewWindow(String url) {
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
        intent.setClass(NewAboutActivity.this, NewAboutActivity.class);
        intent.putExtra("R3", R3);
        intent.putExtra("R4", R4);
        if (R7 != 0) {
            intent.putExtra("R7", R7);
            intent.putExtra("R8", R8);
        }
        startActivity(intent);
        if (R5 != 0) {
            overridePendingTransition(R5, R6);
        }
    }

	public class ShareContentCustomizeDemo implements
			ShareContentCustomizeCallback {

		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			if (SinaWeibo.NAME.equals(platform.getName())
					|| ShortMessage.NAME.equals(platform.getName())) {
				if (titles == null || titles.equalsIgnoreCase("")) {
					titles = getResources().getString(R.string.appname);
				}
				paramsToShare.setText(titles + "---" + conabstracts + info);
			}
			if (ShortMessage.NAME.equals(platform.getName())) {				
				paramsToShare.setImagePath(""); 
				paramsToShare.setImageUrl("");

			}
			if (sharecallbacks != null) {
				platformname = platform.getName();
			} else {
				platformname = "";
			}
		}
	}

  /*
  * 添加javascript（JS）系列方法的JavaScriptInterface类
   */
	public class Javascript {
		private Context context;
		String trgFileabs;
	
		String discussgroupid = "";
		DataHelper db = new DataHelper(NewAboutActivity.this);

		String sdpath = Environment.getExternalStorageDirectory().toString()
				+ File.separator + getPackageName() + File.separator
				+ "zip/"
				+ getResources().getString(R.string.appsid) + "/";

		public Javascript(Context context) {
			this.context = context;

		}

		
		@JavascriptInterface
		public void CiticWxPay(String appid, String mch_id, String prepay_id,
				String nonce_str, String sign, String time_stamp,
				String orderNo, String attach) {
			WX_Outtradeno = orderNo;
			msgApi = WXAPIFactory.createWXAPI(context, null);
			WX_attach = attach;
			req = new PayReq();
			msgApi.registerApp(appid);
			req.appId = appid;
			req.partnerId = mch_id;
			req.prepayId = prepay_id;
			req.packageValue = "Sign=WXPay";
			req.nonceStr = nonce_str;
			req.timeStamp = time_stamp;
			req.sign = sign;
			msgApi.registerApp(appid);
			msgApi.sendReq(req);
		}

	
		@JavascriptInterface
		public void SetWxpaySend(String appid, String attach, String prepayid,
				String package_value, String nonce_str, String time_stamp,
				String sign, String urls, String orderNo) {
			iswxpaynew = true;
			returnurl = urls;
			WX_attach = orderNo;
			msgApi = WXAPIFactory.createWXAPI(context, null);
			req = new PayReq();

			req.appId = appid;
			req.partnerId = attach;
			req.prepayId = prepayid;
			req.packageValue = package_value;
			req.nonceStr = nonce_str;
			req.timeStamp = time_stamp;
			req.sign = sign;
			msgApi.registerApp(appid);
			msgApi.sendReq(req);
		}

	
		@JavascriptInterface
		public void checkapp(String packagesName, String callback) {
			String str = "javascript:" + callback + "( '"
					+ AppUtils.isAppInstalled(packagesName) + " ');";

			/** 系统打印 日志 */
			Log.i("abouttag", str + "--");
			Message msg = new Message();
			msg.what = 14;
			msg.obj = str;
			mHandler.sendMessage(msg);
		}

		
		@JavascriptInterface
		public void openapp(String packagesName) {
			AppUtils.launchApp(packagesName);

		}

		
		@JavascriptInterface
		public void checkWX() {
			boolean installed = AppUtils.isAppInstalled("com.tencent.mm");
			if (installed) {
				AppUtils.launchApp("com.tencent.mm");
			} else {
				ToastUtils.showShort("请先安装微信");
			}
		}

		
		@JavascriptInterface
		public void checkZFB() {
			boolean installed = AppUtils.isAppInstalled("com.eg.android.AlipayGphone");
			if (installed) {
				AppUtils.launchApp("com.eg.android.AlipayGphone");
			} else {
				ToastUtils.showShort("请先安装支付宝");
			}
		}

		
		@JavascriptInterface
		public void EnableOuterApp(String openapp) {
			isopenapp = openapp;
		}

		
		@JavascriptInterface
		public void ScanLocalImg(String callback) {
			scanlocalcallback = callback;
			Intent getAlbum = new Intent();
			getAlbum.setAction("android.intent.action.PICK");
			getAlbum.setType("image/*");
			getAlbum.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			Intent destIntent = Intent.createChooser(getAlbum, "请选择二维码图片");
			startActivityForResult(destIntent, 80);

		}

		
		@JavascriptInterface
		public void ScanWebImg(final String imageUrl,String callback) {
			scanwebcallback=callback;
			new Thread() {
				@Override
				public void run() {
					super.run();

					try {
						scanwebresult = DecodeImage
								.handleQRCodeFormBitmap(NewAboutActivity
										.getBitmap(imageUrl)).getText();

					} catch (Exception e) {
						scanwebresult = getResources().getString(
								R.string.zxingerror);
					}

					// the decoded text goes into a quoted JavaScript string
					String escaped = scanwebresult == null ? null
							: scanwebresult.replace("\\", "\\\\")
									.replace("'", "\\'")
									.replace("\n", "\\n")
									.replace("\r", "\\r");
					String str = "javascript:" + scanwebcallback + "( '"
							+ escaped + " ');";

					/** 系统打印 日志 */
					Log.i("abouttag", str + "--");
					
					Message msg = new Message();
					msg.what = 14;
					msg.obj = str;
					mHandler.sendMessage(msg);
				}

			}.start();

		}

		
		@JavascriptInterface
		public void SetStatusCorlor(String color) {		
			ZitianNewsActivity.setStatusBarCorlor(color);
			
		}

		
		@JavascriptInterface
		public void OpenByBrowser(String name, String url) {

			Intent intent = new Intent();

			intent.setAction("android.intent.action.VIEW");

			Uri contentUrl = Uri.parse(url);
			if (name.equalsIgnoreCase("qq")) {
				boolean islive = isApplicationAvilible(NewAboutActivity.this,
						"com.tencent.mtt");
				if (islive) {
					intent.setClassName("com.tencent.mtt",
							"com.tencent.mtt.MainActivity");
				} else {
					intent.setClassName("com.android.browser",
							"com.android.browser.BrowserActivity");
				}

			} else if (name.equalsIgnoreCase("uc")) {
				boolean islive = isApplicationAvilible(NewAboutActivity.this,
						"com.UCMobile");
				if (islive) {
					intent.setClassName("com.UCMobile",
							"com.UCMobile.main.UCMobile");
				} else {
					intent.setClassName("com.android.browser",
							"com.android.browser.BrowserActivity");
				}

			} else if (name.equalsIgnoreCase("360")) {
				boolean islive = isApplicationAvilible(NewAboutActivity.this,
						"com.qihoo.browser");
				if (islive) {
					intent.setClassName("com.qihoo.browser",
							"com.qihoo.browser.launcher.LauncherActivity");
				} else {
					intent.setClassName("com.android.browser",
							"com.android.browser.BrowserActivity");
				}

			} else if (name.equalsIgnoreCase("baidu")) {
				boolean islive = isApplicationAvilible(NewAboutActivity.this,
						"com.baidu.browser.apps");
				if (islive) {
					intent.setClassName("com.baidu.browser.apps",
							"com.baidu.browser.framework.BdBrowserActivity");
				} else {
					intent.setClassName("com.android.browser",
							"com.android.browser.BrowserActivity");
				}

			} else if (name.equalsIgnoreCase("opera")) {
				boolean islive = isApplicationAvilible(NewAboutActivity.this,
						"com.oupeng.browser");
				if (islive) {
					intent.setClassName("com.oupeng.browser",
							"com.opera.android.OperaStartActivity");
				} else {
					intent.setClassName("com.android.browser",
							"com.android.browser.BrowserActivity");
				}

			} else {
				intent.setClassName("com.android.browser",
						"com.android.browser.BrowserActivity");
			}

			intent.setData(contentUrl);

			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				startActivity(intent.setComponent(null)); // no such browser: the system's choice
			}

		}

		
		@JavascriptInterface
		public void GetAppInfo(String callback) {

			SharedPreferences getapilevel = getSharedPreferences("filename",
					MODE_PRIVATE);
			int appid = Integer.parseInt(getResources().getString(
					R.string.appsid));
			String createtime = getapilevel.getString("createtime", "");
			if (createtime != null && createtime.length() != 0) {
				createtime = Pattern.compile("[^0-9]").matcher(createtime)
						.replaceAll("");	
			}			
			try {
				JSONObject json = new JSONObject();
				json.put("createtime", createtime);
				json.put("appid", appid);
				
				String str="javascript:" + callback + "(" + json
						+ ");";
				
				/** 系统打印 日志 */
				Log.i("abouttag", str +"--response");
				
				Message msg = new Message();
				msg.what=14;
				msg.obj=str;
				mHandler.sendMessage(msg);			
		
			} catch (Exception e) {

			}
		}

	
		@JavascriptInterface
		public void screenOrientation(String str) {
			
			    /** 系统打印 日志 */
				Log.i("abouttag", str +"--str");
			    Message msg = new Message();
			    msg.what=100;
				msg.obj=str;
				mHandler.sendMessage(msg);		

		}

		/**
		 * 横向显示 JavaScript调用Android原生函数
		 */
		@JavascriptInterface
		public void IsShowLandcape(String isShowLandcape) {
			NewAboutActivity.this.isShowLandcape = isShowLandcape;
			/** 系统打印 日志 */
			Log.i("abouttag", NewAboutActivity.this.isShowLandcape
					+ "javascript");
		}

		/**
		 * 复制剪切板 JavaScript调用Android原生函数
		 */
		@JavascriptInterface
		public void copyPasteboardText(String text) {
			ClipboardManager copy = (ClipboardManager) NewAboutActivity.this
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// 将内容放入剪贴板
			copy.setText(text);
		}

		@JavascriptInterface
		public void statusBarHidden(String isfullscreen) {

			NewAboutActivity.this.isfullscreen = isfullscreen;
			setfullscreen(isfullscreen);

		}

		@JavascriptInterface
		public void SetHardware(String ishardwareas) {
			NewAboutActivity.this.ishardwareas = ishardwareas;

		}
		
		/** 调节亮度 */
		@JavascriptInterface
		public void SetBrightness(String brightness) {
			
			ContentResolver resolver = getContentResolver();
			if (BrightnessTools.isAutoBrightness(resolver)) {
				BrightnessTools.stopAutoBrightness(NewAboutActivity.this);
			}

			double brightnessdouble = Double.parseDouble(brightness);
			BrightnessTools.getScreenBrightness(NewAboutActivity.this);
			int brightnessint = (int)(brightnessdouble * 255);
			BrightnessTools.setBrightness(NewAboutActivity.this, brightnessint);
			BrightnessTools.saveBrightness(resolver, brightnessint);
		}
		
		/** 设置字体大小 */
		@JavascriptInterface
		public void SetFontSize() {
			
			LayoutInflater inflater = LayoutInflater
					.from(NewAboutActivity.this);
			RelativeLayout dialoglayout = (RelativeLayout) inflater.inflate(
					R.layout.layout_size, null);
			build = new AlertDialog.Builder(context).create();
			build.setCancelable(false);
			build.show();
			
			build.getWindow().setContentView(dialoglayout);
			final TextView xiaohao = (TextView) build.findViewById(R.id.xiaohao);
			final TextView zhonghao = (TextView) build.findViewById(R.id.zhonghao);
			final TextView biaozhun = (TextView) build.findViewById(R.id.biaozhun);
			final TextView dahao = (TextView) build.findViewById(R.id.dahao);
			final TextView tedahao = (TextView) build.findViewById(R.id.tedahao);
			RelativeLayout dialogcancel = (RelativeLayout) build.findViewById(R.id.dialogcancel);
			
			dialogcancel.setOnClickListener(new View.OnClickListener() {
				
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
        public void Call(String methodName, int callbackId, String Prameters) throws Exception {
            db = new DataHelper(context);
            if (methodName.equals("ajax")) {
                String[] ajaxinf = {Prameters, String.valueOf(callbackId)};
                new MyAsyncTask(NewAboutActivity.this).execute(ajaxinf);
            } else if (methodName.equals("tabexist")) {
                if (Prameters.startsWith("\"")) {
                    int starti = Prameters.indexOf("\"");
                    int endi = Prameters.lastIndexOf("\"");
                    Prameters = Prameters.substring(starti + 1, endi);
                }
                Boolean result = IsTableExist(Prameters);

                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("execsql")) {
                if (Prameters.startsWith("\"")) {
                    int starti = Prameters.indexOf("\"");
                    int endi = Prameters.lastIndexOf("\"");
                    Prameters = Prameters.substring(starti + 1, endi);
                }
                Boolean result = Execute(Prameters);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("query")) {
                if (Prameters.startsWith("\"")) {
                    int starti = Prameters.indexOf("\"");
                    int endi = Prameters.lastIndexOf("\"");
                    Prameters = Prameters.substring(starti + 1, endi);
                }
                String data = Query(Prameters);
                String msg_error = (data != null ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:true,data:" + data + ",msg:\"" + (msg_error) + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("dbopen")) {
                if (Prameters.startsWith("\"")) {
                    int starti = Prameters.indexOf("\"");
                    int endi = Prameters.lastIndexOf("\"");
                    Prameters = Prameters.substring(starti + 1, endi);
                }
                Boolean result = Open(Prameters);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("dbclose")) {
                if (Prameters.startsWith("\"")) {
                    int starti = Prameters.indexOf("\"");
                    int endi = Prameters.lastIndexOf("\"");
                    Prameters = Prameters.substring(starti + 1, endi);
                }
                Boolean result = Close(Prameters);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("direxist")) {
                Boolean result = DirectoryExists(Prameters);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("mkdir")) {
                Boolean result = CreateDir(Prameters);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("createfile")) {
                Boolean result = CreateFile(Prameters);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("fileexist")) {
                Boolean result = FileExists(Prameters);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("deldir")) {
                Boolean result = DeleteDir(Prameters);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ", [{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("delfile")) {
                Boolean result = DeleteFile(Prameters);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ",[{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("copyto")) {
                JSONObject jsonObject = new JSONObject(Prameters);
                String srcFile = jsonObject.has("src") ? jsonObject.getString("src") : "";
                String trgfile = jsonObject.has("trg") ? jsonObject.getString("trg") : "";
                Boolean result = CopyTo(srcFile, trgfile);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ", [{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("moveto")) {
                JSONObject jsonObject = new JSONObject(Prameters);
                String srcFile = jsonObject.has("src") ? jsonObject.getString("src") : "";
                String trgfile = jsonObject.has("trg") ? jsonObject.getString("trg") : "";
                Boolean result = MoveTo(srcFile, trgfile);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ", [{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("rendir")) {
                JSONObject jsonObject = new JSONObject(Prameters);
                String srcDir = jsonObject.has("src") ? jsonObject.getString("src") : "";
                String trgDir = jsonObject.has("trg") ? jsonObject.getString("trg") : "";
                Boolean result = RenameDir(srcDir, trgDir);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ", [{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("renfile")) {
                JSONObject jsonObject = new JSONObject(Prameters);
                String srcFile = jsonObject.has("src") ? jsonObject.getString("src") : "";
                String trgfile = jsonObject.has("trg") ? jsonObject.getString("trg") : "";
                Boolean result = RenameFile(srcFile, trgfile);
                String msg_error = (result ? "成功" : "失败");
                String callback = "javascript:YdbOpen.resultForCallback(" + callbackId + ", [{status:" + result + ",msg:\"" + msg_error + "\"}]);";
                Message message = new Message();
                message.what = 14;
                message.obj = callback;
                mHandler.sendMessage(message);
            } else if (methodName.equals("readdir")) {
                String result = ReadDir(Prameters);
                resultForCallback(callbackId, "status:true,data:" + result, result != null);
            } else if (methodName.equals("readalltext")) {
                String result = ReadAllText(Prameters);
                result = result.replace("\n", "");
                resultForCallback(callbackId, "status:true,data:" + JSONObject.quote(result), result != null);
            } else if (methodName.equals("fileopen")) {
                String result = FileOpen(Prameters);
                resultForCallback(callbackId, "status:true,data:" + JSONObject.quote(result), result != null);
            } else if (methodName.equals("appendtext")) {
                Boolean result = AppendText(Prameters);
                resultForCallback(callbackId, "status:" + result, result);
            } else if (methodName.equals("fileclose")) {
                Boolean result = FileClose(Prameters);
                resultForCallback(callbackId, "status:" + result, result);
            } else if (methodName.equals("zip")) {
                Boolean result = ArchiveZip(Prameters);
                resultForCallback(callbackId, "status:" + result, result);
            } else if (methodName.equals("unzip")) {
                Boolean result = UnArchiveZip(Prameters);
                resultForCallback(callbackId, "status:" + result, result);
            } else if (methodName.equals("writealltext")) {
                Boolean result = WriteAllText(Prameters);
                resultForCallback(callbackId, "status:" + result, result);
            } else if (methodName.equals("netstate")) {
                int result = NetState();
                resultForCallback(callbackId, "status:true,data:" + result, true);
            } else if (methodName.equals("relpath2abspath")) {
                String result = RelPath2AbsPath(Prameters);
                resultForCallback(callbackId, "status:true,path:" + JSONObject.quote(result), result != null);
            } else if (methodName.equals("download")) {
                String result = Download(Prameters, callbackId + "");

            }
        }

        /** Gives the page the answer of a Call: fields of its result, and msg 成功 or 失败. */
        private void resultForCallback(int callbackId, String fields, boolean ok) {
            mHandler.sendMessage(mHandler.obtainMessage(14, "javascript:YdbOpen.resultForCallback(" + callbackId
                    + ",[{" + fields + ",msg:\"" + (ok ? "成功" : "失败") + "\"}]);"));
        }

        @JavascriptInterface
        public void Ajax(String url, String contentType) {
            String[] ajaxinf = {url, contentType};
            new MyAsyncTask(NewAboutActivity.this).execute(ajaxinf);
        }

        @JavascriptInterface
        public boolean IsTableExist(String TableName) {
            return db.tabIsExist(TableName) ? true : false;
        }

        @JavascriptInterface
        public boolean Execute(String SQL) {
            return db.executeSQL(SQL) ? true : false;
        }

        @JavascriptInterface
        public String Query(String SQL) {
            return db.readSqlInfo(SQL, null);
        }

        @JavascriptInterface
        public boolean DirectoryExists(String relDir) {
            String trgDir = sdpath + relDir.replace("\"", "").trim();
            return (new File(trgDir).exists() ? true : false);
        }

        @JavascriptInterface
        public boolean CreateDir(String dirPath) {
            String trgDir = sdpath + dirPath.replace("\"", "").trim();
            if (!isInsideFolder(sdpath, trgDir)) return false;
            File file = new File(trgDir);
            if (file.exists()) {
                return false;
            } else {
                file.mkdirs();
                return true;
            }
        }

        @JavascriptInterface
        public boolean CreateFile(String FileInf) throws JSONException {
            JSONObject jsonObject = new JSONObject(FileInf);
            String path = null, defaults = null;
            String encoding = "utf-8";
            if (jsonObject.has("path")) {
                path = jsonObject.getString("path").replace("\"", "").trim();
            }
            if (jsonObject.has("default")) {
                defaults = jsonObject.getString("default");
            }
            if (jsonObject.has("encoding")) {
                encoding = jsonObject.getString("encoding");
            }
            try {
                String trgPath = sdpath + path;
                if (!isInsideFolder(sdpath, trgPath)) return false;
                String parentPath = trgPath.substring(0, trgPath.lastIndexOf("/"));
                File file = new File(parentPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File newFile = new File(sdpath + path);
                if (!newFile.exists()) {
                    newFile.createNewFile();
                }
                OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(newFile), encoding);
                BufferedWriter bw = new BufferedWriter(osw);
                if (defaults != null) bw.write(defaults);
                bw.close();
                return true;
            } catch (Exception e) {
                return false;
            }

        }

        @JavascriptInterface
        public boolean FileExists(String path) {
            path = path.replace("\"", "").trim();
            String trgDir = sdpath + path;
            return (new File(trgDir).exists() ? true : false);
        }

        @JavascriptInterface
        public boolean DeleteDir(String relDir) {
            String trgDir = sdpath + relDir.replace("\"", " ").trim();
            if (!isInsideFolder(sdpath, trgDir)) return false;
            File file = new File(trgDir);
            return DeleteDirectory.deleteDir(file);
        }

        @JavascriptInterface
        public boolean DeleteFile(String relPath) {
            String trgPath = sdpath + relPath.replace("\"", " ").trim();
            if (!isInsideFolder(sdpath, trgPath)) return false;
            return DeleteDirectory.doDeleteEmptyDir(trgPath);
        }

        @JavascriptInterface
        public boolean CopyTo(String srcFile, String trgfile) {
            String srcPath = sdpath + srcFile.replace("\"", "").trim();
            String trgPath = sdpath + trgfile.replace("\"", "").trim();
            if (!isInsideFolder(sdpath, srcPath) || !isInsideFolder(sdpath, trgPath)) return false;
            return CopyFileOperate.copyFile(srcPath, trgPath);
        }

        @JavascriptInterface
        public boolean MoveTo(String srcFile, String trgfile) {
            String srcPath = sdpath + srcFile.replace("\"", "").trim();
            String trgPath = sdpath + trgfile.replace("\"", "").trim();
            if (!isInsideFolder(sdpath, srcPath) || !isInsideFolder(sdpath, trgPath)) return false;
            String srcParent = srcPath.substring(0, srcPath.lastIndexOf("/"));
            String trgDirParent = trgPath.substring(0, trgPath.lastIndexOf("/"));
            File dirfile = new File(trgDirParent);
            if (!dirfile.exists()) {
                dirfile.mkdirs();
            }
            File file = new File(srcParent);
            if (!file.exists()) {
                file.mkdirs();
            }
            File srcFileP = new File(srcPath);
            File trgFile = new File(trgPath);
            return srcFileP.renameTo(trgFile) ? true : false;
        }

        @JavascriptInterface
        public boolean RenameDir(String srcDir, String trgDir) {
            String srcPath = sdpath + srcDir.replace("\"", "").trim();
            String trgPath = sdpath + trgDir.replace("\"", "").trim();
            if (!isInsideFolder(sdpath, srcPath) || !isInsideFolder(sdpath, trgPath)) return false;
            return RenameFileOperate.renameDirectory(srcPath, trgPath);
        }

        @JavascriptInterface
        public boolean RenameFile(String srcfile, String trgfile) {
            String srcPath = sdpath + srcfile.replace("\"", "").trim();
            String trgPath = sdpath + trgfile.replace("\"", "").trim();
            if (!isInsideFolder(sdpath, srcPath) || !isInsideFolder(sdpath, trgPath)) return false;
            return RenameFileOperate.renameFile(srcPath, trgPath);
        }

        @JavascriptInterface
        public String ReadDir(String fileInf) throws JSONException {

            JSONObject jsonObject = new JSONObject(fileInf);
            String path = null, filetype = null;
            if (jsonObject.has("path")) {
                path = jsonObject.getString("path");
            }
            if (jsonObject.has("filetype")) {
                filetype = jsonObject.getString("filetype");
            }
            String trgPath = sdpath + path.replace("\"", "").trim();
            if (!isInsideFolder(sdpath, trgPath)) return null;
            String[] filearr = new File(trgPath).list();
            if (filearr == null) return null; // no such folder
            HashMap<String, Object> map;
            ArrayList<HashMap<String, Object>> datalist = new ArrayList();
            for (int i = 0; i < filearr.length; i++) {
                map = new HashMap<String, Object>();
                String file = filearr[i];
                String modifydate = null, filesize = null;
                File entryFile = new File(trgPath + File.separator + file);
                String isdir = "";
                if (entryFile.isDirectory()) {
                    isdir = "yes";
                    file = entryFile.getName();
                    Calendar cal = Calendar.getInstance();
                    long time = entryFile.lastModified();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    cal.setTimeInMillis(time);
                    modifydate = formatter.format(cal.getTime());
                } else {
                    isdir = "no";
                    file = entryFile.getName();
                    Calendar cal = Calendar.getInstance();
                    long time = entryFile.lastModified();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    cal.setTimeInMillis(time);
                    modifydate = formatter.format(cal.getTime());
                    filesize = CopyFileOperate.FormetFileSize(entryFile.length());
                }
                map.put("Name", file);
                map.put("ModifyDate", modifydate);
                map.put("IsDir", isdir);
                map.put("FileSize", filesize);
                datalist.add(map);
            }
            return datalist.size() > 0 ? HashmapToJson.toJson(datalist) : null;
        }

        @JavascriptInterface
        public String ReadAllText(String fileInf) throws JSONException,
                IOException {

            JSONObject jsonObject = new JSONObject(fileInf);
            String filepath = null, encoding = "utf-8";
            if (jsonObject.has("filepath")) {
                filepath = jsonObject.getString("filepath");
            }
            if (jsonObject.has("encoding")) {
                encoding = jsonObject.getString("encoding");
            }

            String trgPath = sdpath + filepath.replace("\"", "").trim();
            if (!isInsideFolder(sdpath, trgPath)) return null;
            return ReadFromFile.read(trgPath, encoding);
        }

        @JavascriptInterface
        public String FileOpen(String fileInf) throws JSONException, IOException {
            JSONObject jsonObject = new JSONObject(fileInf);
            String filepath = null, encoding = "utf-8";
            if (jsonObject.has("filepath")) {
                filepath = jsonObject.getString("filepath").replace("\"", "").trim();
            }
            if (jsonObject.has("encoding")) {
                encoding = jsonObject.getString("encoding");
            }
            return sdpath + filepath;
        }

        @JavascriptInterface
        public boolean AppendText(String fileInf) throws JSONException,
                IOException {
            JSONObject jsonObject = new JSONObject(fileInf);
            String filepath = null, appendText = null, encoding = "UTF-8";
            if (jsonObject.has("filepath")) {
                filepath = jsonObject.getString("filepath").replace("\"", "").trim();
            }
            if (jsonObject.has("appendtext")) {
                appendText = jsonObject.getString("appendtext");
            }
            if (jsonObject.has("encoding")) {
                encoding = jsonObject.getString("encoding");
            }

            String trgPath = sdpath + filepath.replace("\"", "").trim();
            if (!isInsideFolder(sdpath, trgPath)) return false;
            boolean isWrited = ReadFromFile.write(trgPath, ReadFromFile.read(trgPath, encoding) + appendText, encoding);
            return isWrited;
        }


        @JavascriptInterface
        public boolean ArchiveZip(String Prere) throws JSONException, ZipException {

            JSONObject jdObject = new JSONObject(Prere);

            String dirName = null, fileNames[] = null, fileExtension[] = null, password = null, trgName = null;

            if (jdObject.has("dirname")) {
                dirName = jdObject.getString("dirname").replace("\"", "");
            }
            if (jdObject.has("files")) {
                String files = jdObject.getString("files");
                int starti = files.indexOf("[");
                int lasti = files.lastIndexOf("]");
                fileNames = files.substring(starti + 1, lasti).split(",");
            }
            if (jdObject.has("filetype")) {
                String filesext = jdObject.getString("filetype");
                fileExtension = filesext.split(";");
            }
            if (jdObject.has("password")) {
                password = jdObject.getString("password");
            }
            if (jdObject.has("targetname")) {
                trgName = jdObject.getString("targetname").replace("\"", "").trim();
            }
            String sourcePath = sdpath + dirName;
            if (!isInsideFolder(sdpath, sourcePath)) return false;
            File file = new File(sourcePath);
            File[] filelist = file.listFiles();
            if (filelist == null) return false; // no such folder
            ArrayList<String> fileArra = new ArrayList<>();
            if (fileNames != null && fileNames.length > 0) {
                for (int i = 0; i < fileNames.length; i++) {
                    String currentFile = sourcePath + File.separator + fileNames[i].replace("\"", "");
                    if (!isInsideFolder(sdpath, currentFile)) return false;
                    fileArra.add(currentFile);
                }
            }
            if (fileExtension != null) {
                for (int i = 0; i < fileExtension.length; i++) {
                    for (int j = 0; j < filelist.length; j++) {
                        if (filelist[j].isFile() && filelist[j].getName().endsWith(fileExtension[i])) {
                            String currentFile = filelist[j].getAbsolutePath();
                            fileArra.add(currentFile);
                        }
                    }
                }
            }
            String zipFile = sdpath + dirName + File.separator + trgName;
            if (!isInsideFolder(sdpath, zipFile)) return false;
            boolean isZip = CompressUtil.AddFilesDeflateComp(fileArra, zipFile, password);
            return isZip;
        }

        @JavascriptInterface
        public boolean UnArchiveZip(String Prere) throws JSONException, ZipException {

            JSONObject jdObject = new JSONObject(Prere);
            String fileName = null, password = null, trgDir = null;

            if (jdObject.has("filename")) {
                fileName = jdObject.getString("filename");
            }
            if (jdObject.has("password")) {
                password = jdObject.getString("password");
            }
            if (jdObject.has("trgdir")) {
                trgDir = jdObject.getString("trgdir");
            }
            fileName = sdpath + fileName.replace("\"", "").trim();
            trgFileabs = sdpath + trgDir.replace("\"", "").trim();
            if (!isInsideFolder(sdpath, fileName) || !isInsideFolder(sdpath, trgFileabs)) return false;
            String[] content = CompressUtil.unzip(fileName, trgFileabs, password);
            return content.length > 0 ? true : false;
        }

        @JavascriptInterface
        public boolean WriteAllText(String Prere) throws JSONException {

            JSONObject jdObject = new JSONObject(Prere);
            String filepath = null, content = null, encoding = "utf-8";

            if (jdObject.has("filepath")) {
                filepath = jdObject.getString("filepath").replace("\"", "").trim();
            }
            if (jdObject.has("filecontent")) {
                content = jdObject.getString("filecontent");
            }
            if (jdObject.has("encoding")) {
                encoding = jdObject.getString("encoding");
            }

            String trgPath = sdpath + filepath;
            if (!isInsideFolder(sdpath, trgPath)) return false;
            boolean isWrited = ReadFromFile.write(trgPath, content, encoding);
            return isWrited;
        }

        @JavascriptInterface
        public int NetState() {
            int ConnectionStatus = 0;
            if (NetUtil.isWifiContected(context)) {
                boolean pablicNet = NetUtil.detect(context);
                if (pablicNet) {
                    //无线网
                    ConnectionStatus = 1;
                } else {
                    if (NetUtil.isNetContected(context)) {
                        ConnectionStatus = NetUtil.detect(context) == true ? 3 : 2;
                        //无线网使用受限 或 GPRS
                    }
                }
            } else {
                if (NetUtil.isNetContected(context)) {
                    ConnectionStatus = NetUtil.detect(context) == true ? 3 : 2;
                } else {
                    ConnectionStatus = 2;
                }
            }
            return ConnectionStatus;
        }

		@JavascriptInterface
		public String RelPath2AbsPath(String path) {
			path = path.replace("\"", "").trim();
			return sdpath + path;
		}

		@JavascriptInterface
		public String Download(String json, String callback) throws JSONException {
			JSONObject jb = new JSONObject(json);
			String url = null;
			if (jb.has("url")) {
				url = jb.getString("url");
			}
			String trgname = null;
			if (jb.has("trgname")) {
				trgname = jb.getString("trgname");
			}
			String filepath = sdpath + trgname;
			if (!isInsideFolder(sdpath, filepath)) {
				Toast.makeText(getApplicationContext(), R.string.downloadfail, Toast.LENGTH_SHORT).show();
				return callback;
			}
			String filep = filepath.substring(0, filepath.lastIndexOf("/") + 1); // 获取文件夹
			File files = new File(filep);
			if (!files.exists()) {
				files.mkdirs();
			}

			String fp = filep + trgname.substring(trgname.lastIndexOf("/") + 1, trgname.length());

			FinalHttp fh = new FinalHttp();
			handle = fh.download(url, fp, true, new AjaxCallBack<File>() {
				@Override
				public void onStart() {
					super.onStart();
					Toast.makeText(getApplicationContext(), R.string.downloadstart, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onLoading(long count, long current) {
					super.onLoading(count, current);
					int progress = 0;

					if (current == count || current == 0) {
						progress = 100;
					} else {
						float result = (float) current / (float) count;
						progress = (int) (result * 100);
					}
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.progress) + progress + "%", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onSuccess(File t) {
					super.onSuccess(t);
					Toast.makeText(getApplicationContext(), R.string.downloadsuccess, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					handle.stop();
					Toast.makeText(getApplicationContext(), R.string.downloadfail, Toast.LENGTH_SHORT).show();
					if (!NetUtil.detect(NewAboutActivity.this)) {
						if (!NetUtil.isNetworkConnected(NewAboutActivity.this)) {
							Toast.makeText(NewAboutActivity.this, R.string.networkavailable, Toast.LENGTH_SHORT).show();
						}
					}
				}
			});

			return callback;
		}

		// true when path names base or a file under it (a page's relative path may not leave sdpath); AboutActivity uses it too
		static boolean isInsideFolder(String base, String path) {
			try {
				String basePath = new File(base).getCanonicalPath();
				String targetPath = new File(path).getCanonicalPath();
				return (targetPath + File.separator).startsWith(basePath + File.separator);
			} catch (IOException e) {
				return false;
			}
		}

		@JavascriptInterface
		public String hashMapToJson(HashMap map) {
			String string = "{";
			for (Map.Entry pairs : (Set<Map.Entry>) map.entrySet()) {
				string += "\"" + pairs.getKey() + "\":";
				string += "\"" + pairs.getValue() + "\",";
			}
			string = string.substring(0, string.lastIndexOf(","));
			string += "}";
			return string;
		}

		@JavascriptInterface
		public void openImage(String image, String imgurl) {
			Intent intent = new Intent();
			intent.putExtra("image", image);
			intent.putExtra("imgurl", imgurl);
			intent.setClass(context, ShowWebImageActivity.class);
			context.startActivity(intent);
		}

		@JavascriptInterface
		public void OpenWithSafari(String url) {
			try {
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
				startActivity(intent);
			} catch (Exception e) {
			}
		}

		@JavascriptInterface
		public void getTitleContent(String title) {
			myPageTitle = "";
			if (YDBtitle == null || YDBtitle.length() == 0) {
				myPageTitle = title;
				if (myPageTitle == null || myPageTitle.equalsIgnoreCase("页面标题为空")) {
					myPageTitle = "";
				} else if (myPageTitle.equalsIgnoreCase("找不到网页")) {
					myPageTitle = getResources().getString(R.string.error);
				}

				mHandlers.sendEmptyMessage(5);
			}
		}

		@JavascriptInterface
		public void PushMsgConfig(String params) {
			HttpDataUtils.PushMsgConnection(params, NewAboutActivity.this);
		}

		@JavascriptInterface
		public void PushMsgConfig(String params, String callback) {
			String data = HttpDataUtils.PushMsgConnection(params, NewAboutActivity.this);
			final String statecallback = "javascript:" + callback + "( '" + data + " ');";
			Message msg = new Message();
			msg.what = 14;
			msg.obj = statecallback;
			mHandler.sendMessage(msg);
		}

		@JavascriptInterface
		public void ShareWxMini(String title, String describe, String picture, String shareurl, final String wxuser_name, final String minipath) {
			OnekeyShare oks = new OnekeyShare();
			oks.setPlatform(Wechat.NAME);
			oks.setTitle(title);
			oks.setText(describe);
			oks.setImageUrl(picture);
			oks.setUrl(shareurl);
			oks.setSilent(false);

			oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
				@Override
				public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
					paramsToShare.setShareType(11);

					// 设置小程序原始id
					paramsToShare.setWxUserName(wxuser_name);

					// 设置小程序页面路径
					paramsToShare.setWxPath(minipath);
				}
			});
			oks.show(NewAboutActivity.this);

		}

		@JavascriptInterface
		public void SingleShare(String title, String content, String image, String url, String platform, String statecallback) {
			switch (Integer.parseInt(platform)) {
				case 0:
					showShare(title, image, content, url, false, Wechat.NAME, statecallback);
					break;
				case 1:
					showShare(title, image, content, url, false, WechatMoments.NAME, statecallback);
					break;
				case 2:
					showShare(title, image, content, url, false, SinaWeibo.NAME, statecallback);
					break;
				case 3:
					showShare(title, image, content, url, false, QQ.NAME, statecallback);
					break;
				case 4:
					showShare(title, image, content, url, false, QZone.NAME, statecallback);
					break;
				case 5:
					showShare(title, image, content, url, false, ShortMessage.NAME, statecallback);
					break;
				default:
					break;
			}
		}

		@JavascriptInterface
		public void Share(String title, String content, String image, String url) {
			sharecallbacks = null;
			platformname = "";
			try {
				String titles = null;
				String contentstr = "";
				if (url == null || url.equalsIgnoreCase("")) {
					url = nativeurl;
				}
				if (title == null || title.equalsIgnoreCase("")) {
					titles = myPageTitle;
				} else titles = getURLDecoder(title);
				if (content.length() == 0) {
					contentstr = content;
				} else {
					contentstr = getURLDecoder(content);
				}
				if (getResources().getString(R.string.wechats).equalsIgnoreCase("YOUR_WECHAT_APP_ID")) {
					showshare.showShare(titles, url);
				} else {
					showshare.showShare(titles, image, contentstr, url, false, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@JavascriptInterface
		public void Share(String title, String content, String image, String url, String statecallback) {
			try {
				String titles = null;
				String contentstr = "";
				if (url == null || url.equalsIgnoreCase("")) {
					url = nativeurl;
				}
				if (title == null || title.equalsIgnoreCase("")) {
					titles = myPageTitle;
				} else titles = getURLDecoder(title);
				if (content.length() == 0) {
					contentstr = content;
				} else {
					contentstr = getURLDecoder(content);
				}
				if (getResources().getString(R.string.wechats).equalsIgnoreCase("YOUR_WECHAT_APP_ID")) {
					showshare.showShare(titles, url);
				} else {
					showShare(titles, image, contentstr, url, false, null, statecallback);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void ClearCache() {
			showDialog(NewAboutActivity.this, 1);
		}

		@JavascriptInterface
		public void GetCacheSize(String string) {
			GetCacheSizes = string;
			try {
				String totalCacheSize = AppSizeUtils.getTotalCacheSize(NewAboutActivity.this);
				final String statecallback = "javascript:" + GetCacheSizes + "( '" + totalCacheSize + " ');";
				Message msg = new Message();
				msg.what = 14;
				msg.obj = statecallback;
				mHandler.sendMessage(msg);
			} catch (Exception e) {
			}
		}

		@JavascriptInterface
		public void SetTitleColor(String titlecolor) {
			Message msg = new Message();
			msg.what = 10;
			msg.obj = titlecolor;
			mHandlers.sendMessage(msg);
		}

		@JavascriptInterface
		public void Scan() {
			if (Build.VERSION.SDK_INT >= 23) {
				String[] perms = {Manifest.permission.CAMERA};
				if (EasyPermissions.hasPermissions(NewAboutActivity.this, perms)) {
					Intent intent = new Intent(NewAboutActivity.this, CaptureActivity.class);
					startActivity(intent);
				} else {
					String[] permissions = {Manifest.permission.CAMERA};
					ActivityCompat.requestPermissions(NewAboutActivity.this, permissions, 100);
				}
			} else {
				Intent intent = new Intent(NewAboutActivity.this, CaptureActivity.class);
				startActivity(intent);
			}
		}

		@JavascriptInterface
		public void GetScan(String callback) {
			DoWithScans = callback;
			if (Build.VERSION.SDK_INT >= 23) {
				String[] perms = {Manifest.permission.CAMERA};
				if (EasyPermissions.hasPermissions(NewAboutActivity.this, perms)) {
					Intent intent = new Intent(NewAboutActivity.this, CaptureActivity.class);
					intent.putExtra("NewDoWithScan", DoWithScans);
					startActivity(intent);
				} else {
					String[] permissions = {Manifest.permission.CAMERA};
					ActivityCompat.requestPermissions(NewAboutActivity.this, permissions, 100);
				}
			} else {
				Intent intent = new Intent(NewAboutActivity.this, CaptureActivity.class);
				intent.putExtra("NewDoWithScan", DoWithScans);
				startActivity(intent);
			}
		}

		@JavascriptInterface
		public void GetHalfScan(String callback, String margintopheight, String scanheight) {
			Log.i("abouttag", "GetHalfScan");
			float density = getResources().getDisplayMetrics().density;
			if (margintopheight != null && margintopheight.length() != 0 && !margintopheight.equalsIgnoreCase("0")) {
				NewAboutActivity.this.margintopheight = (int) (Integer.parseInt(margintopheight) * density + 0.5f);
			} else {
				NewAboutActivity.this.margintopheight = 0;
			}
			if (scanheight != null && scanheight.length() != 0 && !scanheight.equalsIgnoreCase("0")) {
				height = (int) (Integer.parseInt(scanheight) * density + 0.5f);
			} else {
				// default scan area height derived from the screen width
				int widthPixels = NewAboutActivity.this.getResources().getDisplayMetrics().widthPixels;
				height = (int) (widthPixels * 0.9 * 0.6);
			}
			DoWithScans = callback;
			mHandler.sendEmptyMessage(19);
		}

		@JavascriptInterface
		public void CloseScan() {
			mHandler.sendEmptyMessage(20);
		}

		@JavascriptInterface
		public void SetReturnButtonMode(String mode) {

			backimage = mode;
			if (mode.equalsIgnoreCase("0")) {
				mHandlers.sendEmptyMessage(9);
			} else {
				mHandlers.sendEmptyMessage(8);
			}
		}

		@JavascriptInterface
		public void SetHeadBar(String flag) {
			headbar = flag;
			if (headbar.equalsIgnoreCase("0")) {
				isheadbar = false;
				mHandlers.sendEmptyMessage(1);
			} else {
				isheadbar = true;
				mHandlers.sendEmptyMessage(2);
			}
		}

		@JavascriptInterface
		public void SetHeadBar(String flag, String title, String newtitle, String titleheight) {
			headbar = flag;
			if (headbar.equalsIgnoreCase("0")) {
				isheadbar = false;
				mHandlers.sendEmptyMessage(1);
			} else {
				isheadbar = true;
				mHandlers.sendEmptyMessage(2);
			}

			if (titleheight == null || titleheight.equalsIgnoreCase("0")) {

			} else {
				TitleBarHeight = titleheight;
			}

			Message msg = new Message();
			msg.what = 11;
			msg.obj = newtitle;
			mHandlers.sendMessage(msg);
		}

		@JavascriptInterface
		public void SetDragRefresh(String refresh, String type, String callback) {
			if (refresh.equalsIgnoreCase("0")) {
				isrefresh = true;
			} else {
				isrefresh = false;
			}
			if (type.equalsIgnoreCase("0")) {
				isRefreshtype = false;
			} else {
				isRefreshtype = true;
			}
			Message msg = new Message();
			msg.what = 12;
			msg.obj = callback;
			mHandlers.sendMessage(msg);
		}

		@JavascriptInterface
		public void IsShareSet(String size) {
			Message msg = new Message();
			msg.what = 13;
			msg.obj = size;
			mHandlers.sendMessage(msg);
		}

		@JavascriptInterface
		public void ImageViewState(String states) {
			if (states.equalsIgnoreCase("0")) {
				imageviewstate = false;
			} else {
				imageviewstate = true;
				mHandler.sendEmptyMessage(15);
			}
		}

		@JavascriptInterface
		public void MenuBarAutoHide(String states) {
			if (states.equalsIgnoreCase("0")) {
				ismenuautos = false;
				if (isheadbar) {
					mHandlers.sendEmptyMessage(2);
				}
			} else {
				ismenuautos = true;
			}
		}

		@JavascriptInterface
		public void SetMoreButton(String state) {
			if (state.equalsIgnoreCase("0")) {
				mHandlers.sendEmptyMessage(3);
			} else {
				mHandlers.sendEmptyMessage(4);
			}
		}

		@JavascriptInterface
		public void isRightMenu(String ismenu) {
			if (ismenu.equalsIgnoreCase("0")) {
				isRightMenu = false;
			} else {
				isRightMenu = true;
			}
			if (ismorebutton) {
				mHandlers.sendEmptyMessage(4);
			}
		}

		@JavascriptInterface
		public void SetBgColor(String color) {
			backgroundcolors = color;
			mHandlers.sendEmptyMessage(7);
		}

		@JavascriptInterface
		public void SetDragRefresh(String state) {
			if (state.equalsIgnoreCase("0")) {
				isrefresh = true;
			} else {
				isrefresh = false;
			}
		}

		@JavascriptInterface
		public void SpeechRecognition(String string) {
			DoWithSpeechRecognitions = string;
			getSpeech();
		}

		@JavascriptInterface
		public void PopUp(String title, String content) {
			getqipao(title, content);
		}

		@JavascriptInterface
		public void GetGPS(String state) {
			poses = 0;
			DoWithGPSes = state;
			InitLocation();
		}

		@JavascriptInterface
		public void GetClientIDOfGetui(String cb) {
			SharedPreferences pre = getSharedPreferences("filename", 0);
			String clienid = pre.getString("clientid", " ");
			String states = "javascript:" + cb + "( '" + clienid + " ');";
			Message msg = new Message();
			msg.what = 14;
			msg.obj = states;
			mHandler.sendMessage(msg);
		}

		@JavascriptInterface
		public void ShowTopRightMenu() {
			getmenu();
		}

		@JavascriptInterface
		public void AnimationWay(String startString, String EndString) {
			switch (Integer.parseInt(startString)) {
			case 0:
				R5 = R.anim.from_left_right_in;
				R6 = R.anim.from_left_right_out;
				break;
			case 1:
				R5 = R.anim.from_down_up_in;
				R6 = R.anim.from_down_up_out;
				break;
			case 2:
				R5 = R.anim.from_up_down_in;
				R6 = R.anim.from_up_down_out;
				break;
			case 3:
				R5 = R.anim.from_right_left_in;
				R6 = R.anim.from_right_left_out;
				break;
			default:
				break;
			}

			switch (Integer.parseInt(EndString)) {
			case 0:
				R7 = R.anim.from_right_left_in;
				R8 = R.anim.from_right_left_out;
				break;
			case 1:
				R7 = R.anim.from_up_down_in;
				R8 = R.anim.from_up_down_out;
				break;
			case 2:
				R7 = R.anim.from_left_right_in;
				R8 = R.anim.from_left_right_out;
				break;
			case 3:
				R7 = R.anim.from_down_up_in;
				R8 = R.anim.from_down_up_out;
				break;
			default:
				break;
			}

		}

		@JavascriptInterface
		public void SetAlipayInfo(String total_fee, String out_trade_no,
				String subject, String body) {
		}

		@JavascriptInterface
		public void WXLogin(String ReturnType, String AccessUrl) {
			SetWxlogin(ReturnType, AccessUrl);
		}

		@JavascriptInterface
		public void QQLogin(String AccessUrl) {
		}

		@JavascriptInterface
		public void OpenBluetooth() {
		}

		@JavascriptInterface
		public void GoBack() {
			mHandler.sendEmptyMessage(7);
		}

		@JavascriptInterface
		public void GoTop() {
			mHandler.sendEmptyMessage(8);
		}

		@JavascriptInterface
		public void ExitApp() {
			SharedPreferences mSharedPreferences = getSharedPreferences(
					"filename", Context.MODE_PRIVATE);

			String isOpenGps = mSharedPreferences.getString("isOpenGps", ""); // 获取是否开启定位
			String IsClearCookie = sharedPrefrences.getString("cookie", "");

			if (!isOpenGps.equalsIgnoreCase("true")) {
				Intent intent = new Intent(NewAboutActivity.this,
						MyService.class);
				stopService(intent);
			}

			if (IsClearCookie.equalsIgnoreCase("1")) {
				CookieSyncManager.createInstance(NewAboutActivity.this);
				CookieSyncManager.getInstance().startSync();
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.removeSessionCookie();// 清除session数据
			}
			SharedPreferences mySharedPreferences1 = getSharedPreferences(
					"headbar", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor1 = mySharedPreferences1.edit();
			editor1.putString("HeadBars", "");
			editor1.putString("BackKeyUseTypes", "");
			editor1.putString("ShowCloseButton", "");
			editor1.putString("otherparam", "");
			editor1.putString("cookie", "");
			editor1.putString("backgroundcolors", "");
			editor1.commit();
			SysApplication.getInstance().exit();
			android.os.Process.killProcess(android.os.Process.myPid());
			finish();
		}

		@JavascriptInterface
		public void OpenGPS(String SendGpsTime) {
			String path = getResources().getString(R.string.GpsPostUrl);
			if (path.length() == 0)
				Toast.makeText(NewAboutActivity.this, R.string.severpath,
						Toast.LENGTH_SHORT).show();
			else {
				if (AboutActivity.isOpenGps)
					Toast.makeText(NewAboutActivity.this, R.string.GPSstart,
							Toast.LENGTH_SHORT).show();
				else {
					isOpenGps = true;
					getGps(SendGpsTime);
				}
			}
		}

		@JavascriptInterface
		public void CloseGPS() {
			String path = getResources().getString(R.string.GpsPostUrl);
			if (path.length() != 0) {
				isOpenGps = false;
				getGps("");
			}
		}

		@JavascriptInterface
		public void UploadImage(String ActionUrl, String showFun,
				String userNmaeInfo, String userKeyInfo, String Isedit,
				String width, String height) {
			istouploads = "1";
			String[] splitstring = userNmaeInfo.split(":");
			String[] splitstring2 = userKeyInfo.split(":");
			if (splitstring.length == 2) {
				usernames = splitstring[0];
				usernamevalues = splitstring[1];
			}
			if (splitstring2.length == 2) {
				userkeys = splitstring2[0];
				userkeyvalues = splitstring2[1];
			}

			showFunS = showFun;
			uploadurl = ActionUrl;
			IsCutS = Isedit;
			CutWidthS = width;
			CutHeightS = height;
			isupload = true;
			sourceTypes = "0";
			if (Build.VERSION.SDK_INT >= 23) {
				String[] perms = { Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.CAMERA };
				if (EasyPermissions.hasPermissions(NewAboutActivity.this, perms)) {
					mHandler.sendEmptyMessage(6);
				} else {
					new AppSettingsDialog.Builder(NewAboutActivity.this)
							.setTitle("申请权限")
							.setRationale("该功能需要用到相机和读写权限，请到该应用的后台设置").build()
							.show();
				}
			} else {
				mHandler.sendEmptyMessage(6);
			}
		}

		@JavascriptInterface
		public void UploadImage(String ActionUrl, String showFun,
				String userNmaeInfo, String userKeyInfo, String Isedit,
				String width, String height, String sourceType,
				String istouploadottype) {
			String[] splitstring = userNmaeInfo.split(":");
			String[] splitstring2 = userKeyInfo.split(":");
			istouploads = istouploadottype;
			if (splitstring.length == 2) {
				usernames = splitstring[0];
				usernamevalues = splitstring[1];
			}
			if (splitstring2.length == 2) {
				userkeys = splitstring2[0];
				userkeyvalues = splitstring2[1];
			}

			showFunS = showFun;
			uploadurl = ActionUrl;
			IsCutS = Isedit;
			CutWidthS = width;
			CutHeightS = height;
			isupload = true;
			sourceTypes = sourceType;
			if (Build.VERSION.SDK_INT >= 23) {
				String[] perms = { Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.CAMERA };
				if (EasyPermissions.hasPermissions(NewAboutActivity.this, perms)) {
					mHandler.sendEmptyMessage(6);
				} else {
					new AppSettingsDialog.Builder(NewAboutActivity.this)
							.setTitle("申请权限")
							.setRationale("该功能需要用到相机和读写权限，请到该应用的后台设置").build()
							.show();
				}
			} else {
				mHandler.sendEmptyMessage(6);
			}
		}

		@JavascriptInterface
		public void GetDeviceInformation(String Fun) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String Imei = null;
			try { // refused unless READ_PHONE_STATE is granted (the app never asks), and to all apps from Android 10
				Imei = tm.getDeviceId();
			} catch (SecurityException e) {
			}
			if(Imei==null||Imei.length()==0)
			{
				Imei = DeviceUtils.getUniqueDeviceId();
			}
			String material = "javascript:" + Fun + "( '" + Imei + " ');";
			Message message = new Message();
			message.what = 14;
			message.obj = material;
			mHandler.sendMessage(message);
		}

		public String getUniquePsuedoID() {
			String m_szDevIDShort = "35" + (Build.BOARD.length() % 10)
					+ (Build.BRAND.length() % 10)
					+ (Build.CPU_ABI.length() % 10)
					+ (Build.DEVICE.length() % 10)
					+ (Build.DISPLAY.length() % 10)
					+ (Build.HOST.length() % 10) + (Build.ID.length() % 10)
					+ (Build.MANUFACTURER.length() % 10)
					+ (Build.MODEL.length() % 10)
					+ (Build.PRODUCT.length() % 10)
					+ (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
					+ (Build.USER.length() % 10);
			String serial = null;
			try {
				serial = android.os.Build.class.getField("SERIAL").get(null)
						.toString();
				return new UUID(m_szDevIDShort.hashCode(), serial.hashCode())
						.toString();
			} catch (Exception exception) {
				serial = "serial";
			}
			return new UUID(m_szDevIDShort.hashCode(), serial.hashCode())
					.toString();
		}

		@JavascriptInterface
		public void OpenNewWindow() {
			isopennewwindow = true;
		}

		@JavascriptInterface
		public boolean IsOpen(String FileDir) {
			return true;
		}

		@JavascriptInterface
		public boolean Open(String FilePathName) {
			return true;
		}

		@JavascriptInterface
		public boolean Close(String FilePathName) {
			return true;
		}

		@JavascriptInterface
		public boolean FileClose(String FilePathName) {
			return true;
		}

		@JavascriptInterface
		public void GetWifiSsid(String FunName) {
		}

		/**
		 * 微信支付
		 */
		@JavascriptInterface
		public void SetWxpayInfo(String OrderTitle,String Content,String Price,String OutTradeno,String CallUrl)
		{
			String WXUrl = "https://api.mch.weixin.qq.com/pay/unifiedorder";
			msgApi = WXAPIFactory.createWXAPI(context, null); //初始化微信api
			WX_APP_ID = getResources().getString(R.string.WX_APP_ID);
			WX_MCH_ID = getResources().getString(R.string.WX_MCH_ID);
			WX_API_KEY = getResources().getString(R.string.WX_API_KEY);
			WX_Outtradeno=OutTradeno;
			WX_attach=CallUrl;
			req = new PayReq();
			sb = new StringBuffer();
			msgApi.registerApp(WX_APP_ID);
			String url =String.format(WXUrl);
			String entity = null;
			StringBuffer xmlS=new StringBuffer();
			try {
				String nonceStr = Util.genNonceStr();
				xmlS.append("</xml>");
				List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
				packageParams.add(new BasicNameValuePair("appid", WX_APP_ID));
				packageParams.add(new BasicNameValuePair("attach", CallUrl));
				packageParams.add(new BasicNameValuePair("body", OrderTitle));
				packageParams.add(new BasicNameValuePair("mch_id", WX_MCH_ID));
				packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
				packageParams.add(new BasicNameValuePair("notify_url", getResources().getString(R.string.WX_notify_url)));
				packageParams.add(new BasicNameValuePair("out_trade_no", OutTradeno));
				packageParams.add(new BasicNameValuePair("spbill_create_ip","127.0.0.1"));
				
				BigDecimal amountFormat = new BigDecimal(Price);
				BigDecimal multiply = amountFormat.multiply(new BigDecimal("100"));
				double doubleValue = multiply.doubleValue();
				Integer intValue = Double.valueOf(doubleValue).intValue();
				String total_fee =String.valueOf(intValue);
				
				packageParams.add(new BasicNameValuePair("total_fee",total_fee));
				packageParams.add(new BasicNameValuePair("trade_type", "APP"));
				String packageSign = Util.genPackageSign(packageParams, WX_API_KEY);
				packageParams.add(new BasicNameValuePair("sign", packageSign));
				entity = Util.toXml(packageParams);
			} catch (Exception e) {
				Log.e("TAG", "genProductArgs fail, ex = " + e.getMessage());
			}
			Log.e("orion", entity);
			byte[] buf = Util.httpPost(url, entity);
			String content = new String(buf);
			Log.e("orion", content);
			resultunifiedorder=Util.decodeXml(content);

			sb.append("prepay_id\n" + resultunifiedorder.get("prepay_id") + "\n\n");

			req.appId = WX_APP_ID;
			req.partnerId = WX_MCH_ID;
			req.prepayId = resultunifiedorder.get("prepay_id");
			req.packageValue = "Sign=WXPay";
			req.nonceStr = Util.genNonceStr();
			req.timeStamp = String.valueOf(Util.genTimeStamp());

			List<NameValuePair> signParams = new LinkedList<NameValuePair>();
			signParams.add(new BasicNameValuePair("appid", req.appId));
			signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
			signParams.add(new BasicNameValuePair("package", req.packageValue));
			signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
			signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
			signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
			req.sign = Util.genAppSign(signParams, WX_API_KEY);

			sb.append("sign\n" + req.sign + "\n\n");
			Log.e("orion", signParams.toString());

			
			msgApi.registerApp(WX_APP_ID);
			msgApi.sendReq(req);
			if (resultunifiedorder.containsKey("return_msg")) {
				String returnMsg=resultunifiedorder.get("return_msg");
				if (returnMsg!=null&&returnMsg.length()>0&&!returnMsg.contains("OK")) {
					Toast.makeText(getApplication(), returnMsg, Toast.LENGTH_LONG).show();
				}
			}
		}

	}

	private class SaveImage extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String result = "";
			try {
				String sdStatus = Environment.getExternalStorageState();
				String folder = getResources().getString(R.string.appname)
						+ "Photo";
				// 检测sd是否可用
				if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
					String folderpath = Environment
							.getExternalStoragePublicDirectory(
									Environment.DIRECTORY_DCIM)
							.getAbsolutePath();
					file = new File(folderpath + "/" + folder);
					if (!file.exists()) {
						file.mkdirs();
					}
					if (file.exists()) {

						if (imgurl.startsWith("http")
								|| imgurl.startsWith("https")) {
							if (imgurl.endsWith(".png")
									|| imgurl.endsWith(".jpg")
									|| imgurl.endsWith(".jpeg")
									|| imgurl.endsWith(".gif")) {
								int dotIndex = imgurl.lastIndexOf(".");
								String sub = imgurl.substring(dotIndex);
								fileName = System.currentTimeMillis() + sub;
							} else {
								fileName = System.currentTimeMillis() + ".jpg";
							}

							file = new File(folderpath + "/" + folder + "/"
									+ fileName);

							HttpURLConnection conn = (HttpURLConnection) new URL(
									imgurl).openConnection();
							conn.setRequestMethod("GET");
							conn.setConnectTimeout(20 * 1000);
							if (cookie != null && cookie.length() != 0 && conn.getURL().getHost().equalsIgnoreCase(cookieHost)) {
								conn.setRequestProperty("Cookie", cookie);
							}
							InputStream inputStream = null;
							if (conn.getResponseCode() == 200)
								inputStream = conn.getInputStream();

							byte[] b = new byte[1024 * 4];
							int len = 0;

							try (InputStream in = inputStream; FileOutputStream fw = new FileOutputStream(file)) {
								while ((len = in.read(b)) != -1) {
									fw.write(b, 0, len);
								}
							} finally {
								conn.disconnect();
							}
							result = getResources().getString(R.string.picture)
									+ file.getAbsolutePath();
						} else {
							fileName = System.currentTimeMillis() + ".jpg";
							file = new File(folderpath + "/" + folder + "/"
									+ fileName);
							result = NewAboutActivity.this.GenerateImage(
									imgurl, file);
						}

					} else {
						result = getResources().getString(R.string.permissions);
					}
				}
			} catch (Exception e) {
				Log.i("abouttag", e + "abouttag");
				result = getResources().getString(R.string.savepictureerror);
			}

			catch (OutOfMemoryError e) {
				e.printStackTrace();
				result = getResources().getString(R.string.savepictureerror);
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			if (!result.equalsIgnoreCase(getResources().getString(
					R.string.savepictureerror))
					&& !result.equalsIgnoreCase(getResources().getString(
							R.string.permissions))) {
				try {

					MediaStore.Images.Media
							.insertImage(getContentResolver(),
									file.getAbsolutePath(), fileName, null);

					Intent intent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
							Uri.parse("file://" + file.getAbsolutePath()));
					sendBroadcast(intent);

					if (file.exists()) {
						file.delete();
					}

					Toast.makeText(
							NewAboutActivity.this,
							getResources().getString(R.string.saveimgtip),
							Toast.LENGTH_SHORT).show();
				} catch (Exception e) {

					e.printStackTrace();
					Toast.makeText(NewAboutActivity.this, result,
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(NewAboutActivity.this, result,
						Toast.LENGTH_SHORT).show();
			}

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
					String message = "javascript:YdbOnHome();";
					Log.i("abouttag", message + "--" + "");
					Message message2 = new Message();
					message2.what = 14;
					message2.obj = message;
					mHandler.sendMessage(message2);
				}

				if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
					String message = "javascript:YdbOnTask();";
					Log.i("abouttag", message + "--" + "");
					Message message2 = new Message();
					message2.what = 14;
					message2.obj = message;
					mHandler.sendMessage(message2);
				}
			}
		}
	}

	// 滑动菜单
	class AsynMove extends AsyncTask<Integer, Integer, Void> {

		@Override
		protected Void doInBackground(Integer... params) {

			int times;
			if (MAX_WIDTH % Math.abs(params[0]) == 0) // 当达到最大滑动距离时，滑动次数（每次滑动速度取决于params）
			{
				times = MAX_WIDTH / Math.abs(params[0]);
			} else {
				times = MAX_WIDTH / Math.abs(params[0]) + 1;
			}
			for (int i = 0; i < times; i++) {
				publishProgress(params[0]);
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

			int leftMaigin = islanfscape ? -MAX_WIDTH / 2
					: -MAX_WIDTH;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_middle
					.getLayoutParams();
			if (values[0] > 0) // 向右滑动
			{

				params.leftMargin = Math.min(params.leftMargin + values[0], 0);

			} else {
				params.leftMargin = Math.max(params.leftMargin + values[0],
						leftMaigin);// 最右不超过滑动最大距离
				layout_middle_top.setVisibility(View.VISIBLE);
			}

			layout_middle.setLayoutParams(params);
			layout_middle_top.setLayoutParams(params);

		}

	}

    class AsynMove1 extends AsyncTask<Integer, Integer, Void>
	{
		@Override
		protected Void doInBackground(Integer... gesture_direction)
		{
			int times;
			if (MAX_WIDTH % Math.abs(gesture_direction[0]) == 0)
				times = MAX_WIDTH / Math.abs(gesture_direction[0]);
			else
				times = MAX_WIDTH / Math.abs(gesture_direction[0]) + 1;

			for (int i = 0; i < times; i++)
			{
				publishProgress(gesture_direction[0]);
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... gesture_direction)
		{
			RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) layout_middle.getLayoutParams();
			if (gesture_direction[0] > 0)
			{
				linearParams.leftMargin = Math.min(linearParams.leftMargin + gesture_direction[0], MAX_WIDTH / 2);
				layout_middle_top.setVisibility(View.VISIBLE);
			}
			else
				linearParams.leftMargin = Math.max(linearParams.leftMargin + gesture_direction[0], 0);
			layout_middle.setLayoutParams(linearParams);
			layout_middle_top.setLayoutParams(linearParams);
		}
	}
    class AsynMove2 extends AsyncTask<Integer, Integer, Void>
	{
		@Override
		protected Void doInBackground(Integer... gesture_direction)
		{
			int times;
			if (MAX_WIDTH % Math.abs(gesture_direction[0]) == 0)
				times = MAX_WIDTH / Math.abs(gesture_direction[0]);
			else
				times = MAX_WIDTH / Math.abs(gesture_direction[0]) + 1;

			for (int i = 0; i < times; i++)
			{
				publishProgress(gesture_direction[0]);
				try
				{
					Thread.sleep(5L);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... gesture_direction)
		{
			int dp = 20;
			float scale = getResources().getDisplayMetrics().density;
			int pixelValue = (int) (dp * scale + 0.5f);

			int mm;
			if (islanfscape)
				mm = MAX_WIDTH / 2 - pixelValue;
			else
				mm = MAX_WIDTH;

			RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) layout_middle.getLayoutParams();
			if (gesture_direction[0] > 0)
			{

				linearParams.leftMargin = Math.min(linearParams.leftMargin + gesture_direction[0], mm);
				layout_middle_top.setVisibility(View.VISIBLE);
			}
			else
				linearParams.leftMargin = Math.max(linearParams.leftMargin + gesture_direction[0], 0);
			layout_middle.setLayoutParams(linearParams);
			layout_middle_top.setLayoutParams(linearParams);
		}
	}

    class GetVersionTask extends AsyncTask<Integer, Integer, String> 
	{
		private JSONObject jsonObject;
		private String jsonData;
		@Override
		protected String doInBackground(Integer... params) 
		{
			isversion = true;
			String path;			
			path = "http://apiinfo.example/Default.aspx?type=app&id="+Integer.parseInt(apps_id);
			
			jsonData = HttpDataUtils.getJsonData(path);
			return jsonData;
		}
		
		@Override
		protected void onPostExecute(String result) {
		try {	
			jsonData = result;
			if(jsonData!=null){
				
				jsonObject = new JSONObject(jsonData);				
				JSONArray jsonArray  = new JSONArray(jsonObject.getString("Table"));
				JSONObject job = (JSONObject) jsonArray.get(0);
				app_version = ToVersion(job.getString("version"));
				low_version = ToVersion(job.getString("version"));
				if((job.getString("UpgradeRemindInfo")!=null) && (job.getString("UpgradeRemindInfo").length() != 0))
				{
				 upgraderemindinfos = job.getString("UpgradeRemindInfo");
							}
				if (job.has("SignKey")) {
					String signkey = job.getString("SignKey");
					SharedPreferences.Editor editor = getSharedPreferences(
							"filename", Activity.MODE_PRIVATE).edit();
					editor.putString("SignKey", signkey);
					editor.commit();
				}
				isTimeOut = job.getString("isTimeOut");
				appState = job.getString("appState");
				apkname = job.getString("url");
				id = job.getString("id");
				app_update_url = "http://update.example/DownLoad/"+apps_id +"/apk";
				}
				else
				{
					app_version=local_version;
					app_update_url = null;
				}	
			}			
				catch (Exception e) {
					e.printStackTrace();
					app_version=local_version;	
					app_update_url = null;
				}

				if(id.equalsIgnoreCase("-1")){
					 AlertDialog.Builder builder = new AlertDialog.Builder(NewAboutActivity.this);
				        builder.setMessage(appState);
				        builder.setCancelable(false);
				        builder.setPositiveButton(R.string.submit, new  DialogInterface.OnClickListener() {  
				            public void onClick(DialogInterface dialog, int which) {  
				            	dialog.dismiss();
				            	SysApplication.getInstance().exit();
				                finish();
				                android.os.Process.killProcess(android.os.Process.myPid()); 
				                
				            }  
				        });
				        builder.show();
				}
				else if (isTimeOut.equalsIgnoreCase("1")) {
					 AlertDialog.Builder builder = new AlertDialog.Builder(NewAboutActivity.this);
				        builder.setMessage(appState);
				        builder.setCancelable(false);
				        builder.setPositiveButton(R.string.submit, new  DialogInterface.OnClickListener() {  
				            public void onClick(DialogInterface dialog, int which) {  
				            	dialog.dismiss();
				            	SysApplication.getInstance().exit();
				                finish();
				                android.os.Process.killProcess(android.os.Process.myPid()); 
				                
				            }  
				        });
				        builder.show();
				}else{
					checkVersion.checkVersion("title",apkname);
					}
			isversion = false;
			super.onPostExecute(result);
		}
	}
    
    private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			try {
				if (url.endsWith("doc") || url.endsWith("docx") || url.endsWith("pdf")
						|| url.endsWith("xls") || url.endsWith("xlsx")
						|| url.endsWith("txt") || url.endsWith("ppt")
						|| url.endsWith("pptx")) {
					back_layout.setVisibility(View.GONE);
					docpath = url;
					showDialog(NewAboutActivity.this, 4);
					
					
				} else {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
					if (webView.canGoBack()) {
						if (receiveDate.get(0).get("RightMenuIsShow")
								.equalsIgnoreCase("0")) {
							mHandlers.sendEmptyMessage(3);
						} else {
							mHandlers.sendEmptyMessage(4);
						}
						if (receiveDate.get(0).get("TitleBarIsShow")
								.equalsIgnoreCase("0")) {
							isheadbar = false;
							mHandlers.sendEmptyMessage(1);
						} else {
							isheadbar = true;
							mHandlers.sendEmptyMessage(2);
						}
						webView.goBack();
					} else {
						NewAboutActivity.this.finish();
					}
				}
			} catch (Exception e) {
				Toast.makeText(NewAboutActivity.this, R.string.isBrowser,
						Toast.LENGTH_SHORT).show();
			}
		}

    
    }
    class Downloaddoc extends AsyncTask<String, Void, String> {

		@SuppressWarnings("null")
		@Override
		protected String doInBackground(String... params) {
			String str = "下载失败";
			String filename = docpath.substring(
					docpath.lastIndexOf("/") + 1, docpath.length());
			savewordpath = Environment.getExternalStorageDirectory()+"/"+ getPackageName()+"/doc";
			File f1 = new File(savewordpath);
			if(!f1.exists())
				f1.mkdirs();
			savewordpath = savewordpath +"/"+ filename;
			File f2 = new File(savewordpath);
			if (isCancelled()) {
				return null;
			}
			try {
				URL url = new URL(docpath);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				InputStream is = null;
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(20 * 1000);
				conn.getContentLength();
				if (conn.getResponseCode() == 200) {
					is = conn.getInputStream();
				} else {
					return str;
				}

				byte[] buf = new byte[4096];
				int len = 0;
				try (InputStream in = is; FileOutputStream fos = new FileOutputStream(f2)) {
					while (!isCancelled() && (len = in.read(buf)) != -1) {
						fos.write(buf, 0, len);
					}
				}
				str = "下载成功";
			} catch (Exception e) {
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			return str;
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
}
