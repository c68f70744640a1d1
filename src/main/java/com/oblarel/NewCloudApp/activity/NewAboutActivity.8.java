package com.oblarel.NewCloudApp.activity;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebSettings;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.dbhelper.DataHelper;
import com.oblarel.NewCloudApp.plugin.BrightnessTools;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.zf.myzxing.DecodeImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;
import org.json.JSONObject;

public class NewAboutActivity extends BaseActivity implements
		UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {

	public static String cookie = "";
	String imgurl;
	String platformname;
	Activity activity;
	public static String returnurl = "";
	String id;
	public static boolean iswxpaynew = false;
	public static String WX_attach = "";
	public static String WX_Outtradeno = "";
	public static String sharecallbacks;
	String isopenapp;
	String scanlocalcallback;
	String scanwebcallback;
	String scanwebresult;
	String titles;
	String conabstracts;
	String info;
	File file;
	String fileName;
	IWXAPI msgApi;
	PayReq req;
	WebSettings settings;
	Handler mHandler;
	String ishardwareas;
	String isfullscreen;
	String isShowLandcape;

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

	AlertDialog build;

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
		public void ScanWebImg(final String getPhotoin,String callback) {
			scanwebcallback=callback;
			new Thread() {
				@Override
				public void run() {
					super.run();

					try {
						scanwebresult = DecodeImage
								.handleQRCodeFormBitmap(NewAboutActivity
										.getBitmap(getPhotoin)).getText();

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

			startActivity(intent);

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
							if (cookie != null && cookie.length() != 0) {
								conn.setRequestProperty("Cookie", cookie);
							}
							InputStream inputStream = null;
							if (conn.getResponseCode() == 200)
								inputStream = conn.getInputStream();

							byte[] b = new byte[1024 * 4];
							int len = 0;

							FileOutputStream fw = new FileOutputStream(file);
							while ((len = inputStream.read(b)) != -1) {
								fw.write(b, 0, len);
							}

							fw.close();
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

}
