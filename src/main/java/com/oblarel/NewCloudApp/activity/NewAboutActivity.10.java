package com.oblarel.NewCloudApp.activity;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.AppSizeUtils;
import com.oblarel.NewCloudApp.utility.HttpDataUtils;
import com.oblarel.NewCloudApp.utility.NetUtil;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.zf.myzxing.CaptureActivity;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;
import org.json.JSONException;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

public class NewAboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {
	String myPageTitle;
	public static boolean isRefreshtype;
	public static PullableWebView webView;
	public static boolean isrefresh;
	ShowShare showshare;
	static String TitleBarHeight = "50";

	public static String sharecallbacks;
	String DoWithScans;
	int poses;
	String DoWithGPSes;
	String headbar;
	String backgroundcolors;
	String backimage;
	boolean ismorebutton;
	boolean ismenuautos;
	boolean imageviewstate;
	String DoWithSpeechRecognitions;
	String YDBtitle;
	boolean isheadbar;
	String platformname;
	public static boolean isRightMenu = true;
	String GetCacheSizes;
	int height;
	int margintopheight;

	HttpHandler handle;

	Activity activity;

	Handler mHandler;
	Handler mHandlers;

	// Bridge methods exposed to page scripts
	public class Javascript {
		private Context context;

		String sdpath = Environment.getExternalStorageDirectory().toString() + File.separator
				+ getPackageName() + File.separator + "zip/" +
				getResources().getString(R.string.appsid) + "/";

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

		private boolean isInsideFolder(String base, String path) {
			try {
				String basePath = new File(base).getCanonicalPath();
				String targetPath = new File(path).getCanonicalPath();
				return targetPath.startsWith(basePath + File.separator);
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
					url = NewAboutActivity.webView.getUrl();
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
					url = NewAboutActivity.webView.getUrl();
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
			getPackageName();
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
	}

}
