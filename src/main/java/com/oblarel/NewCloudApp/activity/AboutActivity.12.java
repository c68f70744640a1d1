package com.oblarel.NewCloudApp.activity;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.yanzhenjie.permission.AndPermission;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {

	public boolean isopennewwindow = false;
	boolean isbar;
	boolean isSetGlobal = false;
	int R1, R2;

	public static boolean isrefresh = false;
	public static boolean isOpenGps = false;
	String DoWithSpeechRecognitions, DoWithGPSes;
	AlertDialog build;
	private SharedPreferences sharedPrefrences;
	File file;
	int poses;
	TextView downloadtext;
	Handler mHandler;
	String refresh, backgroundcolors, showFunS, IsCutS, CutWidthS, CutHeightS, sourceTypes;
	String uploadurl, HeadBars, DrageRefreshs, HeadBarExceptionLists, DragRefreshExceptionLists, usernames, usernamevalues, userkeyvalues, userkeys, BackKeyUseTypes;
	String[] otherparam;
	boolean isupload;
	RelativeLayout back_layout;
	String docpath, savewordpath, istouploads;
	Activity activity;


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
					conn.getContentLength();
					conn.setRequestMethod("GET");
					conn.setConnectTimeout(20 * 1000);
					if (conn.getResponseCode() == 200) {
						is = conn.getInputStream();
					}

					byte[] buffer = new byte[4096];
					int len;
					FileOutputStream fos = new FileOutputStream(file);
					while ((len = is.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
					}
					fos.close();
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

	public class Javascript {
		private Context context = AboutActivity.this;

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

	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
			try {
				if (s.endsWith("doc") || s.endsWith("docx") ||
						s.endsWith("pdf") || s.endsWith("xls") || s.endsWith("xlsx")
						|| s.endsWith("txt") || s.endsWith("ppt") || s.endsWith("pptx")) {
					back_layout.setVisibility(View.GONE);
					docpath = s;
					showDialog(AboutActivity.this, 4);

				} else {
					Uri uri = Uri.parse(s);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			} catch (Exception e) {
				Toast.makeText(AboutActivity.this, R.string.isBrowser, Toast.LENGTH_SHORT).show();
			}
		}
	}



}
