package com.oblarel.NewCloudApp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.HorizontalProgressBarWithNumber;
import com.oblarel.NewCloudApp.utility.MyListener;
import com.oblarel.NewCloudApp.utility.PullToRefreshLayout;
import com.oblarel.NewCloudApp.utility.TypegifView;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.yanzhenjie.permission.AndPermission;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;
import pub.devrel.easypermissions.EasyPermissions;

public class AboutActivity extends BaseActivity implements
		UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {

	public static String cookie = "";
	static boolean flag = true;
	public static PullableWebView webView;
	private Timer mTimer;
	private Timer newmTimer;
	private long timeout = (20 * 1000);
	private long newtimeout = (3 * 1000);
	private final int MSG_PAGE_TIMEOUT = 1;
	private final int MSG_CONNECT_TIMEOUT = 2;
	private final int MSG_CONNECT_SUCCESS = 3;
	RelativeLayout releativeprogress;
	ProgressBar progresscloud;
	ImageView progressimageicon;
	private RelativeLayout releativegif;
	TypegifView view;
	RelativeLayout releativecloud;
	RelativeLayout releativelayoutprogress;
	ImageView imageView;
	RelativeLayout back_layout;
	public static boolean island;
	boolean isshown = true;
	public static boolean isheadbar = true;
	public static String morebutton = "1";
	RelativeLayout layout_middle;
	public boolean getviewpager = false;
	public static boolean isrefresh;
	RelativeLayout releativeerror;
	PullToRefreshLayout linearlayout;
	RelativeLayout releativeview;
	String id;
	static String path;
	LinearLayout ll_webview;
	Activity activity;
	HorizontalProgressBarWithNumber progressabout;
	RelativeLayout cancel;
	private RelativeLayout btn_file;
	private RelativeLayout pickPhotoBtn;
	private RelativeLayout takePhotoBtn;
	RelativeLayout savereleative;
	RelativeLayout savezxing;
	private SharedPreferences sharedPrefrences;
	ValueCallback<Uri> uploadFile;
	ValueCallback<Uri[]> uploadFiles;
	View view1;
	View view2;
	View viewzxing;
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
								linearlayout.refreshFinish(0);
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
				final String webhtml = msg.obj.toString();
				webView.loadUrl(webhtml);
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
				webView.getSettings().setCacheMode(2);

			}
		};
	};
	boolean iserror = false;
	boolean isback = true;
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
	String accpettypes;

	public AboutActivity() {
	}

	boolean ispause = false;
	RelativeLayout releativeselect;
	int kk = 0;
	int pos = 0;

	boolean loadflag = false;
	String imgurl = "";
	AlertDialog build = null;
	AlertDialog buildreload = null;
	String HeadBars = "1";
	String DrageRefreshs = "1";
	String HeadBarExceptionLists = "";
	String DragRefreshExceptionLists = "";
	String menubar = "1";
	String headbar = "1";
	String jsmorebutton = "1";
	boolean isjsmorebutton = false;
	boolean ismenubar = true;
	boolean isbarcheck = false;
	boolean isbarchecked = false;
	int poses = 0;
	String[] temp = null;
	boolean isSetGlobal = false;
	boolean isbar = true;
	boolean barcheck = false;
	String YDBtitle = "";
	List<Map<String, String>> receiveDates = new ArrayList<>();
	String CashTimes = "15";
	String CashTimeUnits = "m";
	String times = "";
	String BackKeyUseTypes = "0";
	boolean imageviewstate = false;
	String otherparameters = "";
	String[] otherparam = null;
	String ShowCloseButton = "0";
	boolean isclose = false;
	boolean isreleativeerrror = false;
	boolean isbackimage = false;
	boolean isupload = false;
	String uploadurl = "";
	String usernames = "";
	String userkeys = "";
	String usernamevalues = "";
	String userkeyvalues = "";
	String IsCutS = "0";
	String CutWidthS = "";
	String CutHeightS = "";
	String showFunS = "";
	String sourceTypes = "0";
	File temps = null;
	String backgroundcolors = "#efefef";
	String backgroundcolor = "";
	boolean issetheadbar = false;
	String titles = "";
	String imagelurls = "";
	String conabstracts = "";
	String info = "";
	String imagePath = "";
	String refresh = "1";
	ArrayList<String> picPathList = new ArrayList<>();
	String istouploads = "1";
	int R1 = R.anim.from_left_right_in;
	int R2 = R.anim.from_left_right_out;
	public boolean isopennewwindow = false;
	String local_version_name = "";
	String singleDisInfo = "";
	String UserAgentTypes = "0";
	String myuseragent = "";
	String UserAgentContents = "";
	long lastClickTime = 0L;
	String ishardwareas = "1";
	boolean iszxing = false;
	boolean ischooseimage = false;
	String nativeurl = "";
	ArrayList<String> list = new ArrayList<>();
	String platformname = "";
	String isfullscreen = "1";
	String isShowLandcape = "1";
	String screenoreation = "0";
	boolean issoftware = false;
	String newfrom = "default";
	boolean statusBarHidden = false;
	String isopenapp = "1";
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
		}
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
					linearlayout.refreshFinish(0);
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
	boolean isnewback = true;
	boolean isclosetextview = false;
	boolean ismaintitle = true;
	static String myPageTitle = "";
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
						linearlayout.refreshFinish(0);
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
						linearlayout.refreshFinish(0);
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
			sourceTypes = "0";
			mHandler.sendEmptyMessage(6);
		}

		public void openFileChooser(ValueCallback<Uri> valueCallback) {
			Log.i("test", "openFileChooser 2");
			uploadFile = valueCallback;
			sourceTypes = "0";
			mHandler.sendEmptyMessage(6);
		}

		@Override
		public void openFileChooser(ValueCallback<Uri> valueCallback,
				String acceptType, String capture) {
			Log.i("test", "openFileChooser 3");
			uploadFile = valueCallback;
			sourceTypes = "0";
			mHandler.sendEmptyMessage(6);
		}

		@Override
		public boolean onShowFileChooser(WebView webView,
				ValueCallback<Uri[]> filePathCallback,
				WebChromeClient.FileChooserParams fileChooserParams) {
			Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
			uploadFiles = filePathCallback;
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
		public void onGeolocationPermissionsShowPrompt(String origin,
				GeolocationPermissionsCallback callback) {
			callback.invoke(origin, true, false);
			super.onGeolocationPermissionsShowPrompt(origin, callback);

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

	private FrameLayout frameLayout = null;
	private View myView = null;
	private IX5WebChromeClient.CustomViewCallback myCallBack = null;

	private boolean hasSurface;
	private Handler showController = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (releativeerror.isShown())
				releativeerror.setVisibility(View.GONE);
			back_layout.setVisibility(View.GONE);
		}

	};

	boolean isYDBSet = false;
	boolean ismenuautos = false;

	String newmypagetitle = "";

	int margintopheight = 0;

	int dispos = 0;

	boolean isaddlist = false;

	static boolean isclear = false;

	private Handler mhandlers = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				back_layout.setVisibility(View.GONE);
				Toast.makeText(AboutActivity.this, R.string.uploadpatherror,
						Toast.LENGTH_LONG).show();
				break;
			case 2:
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
			case 5:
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
}
