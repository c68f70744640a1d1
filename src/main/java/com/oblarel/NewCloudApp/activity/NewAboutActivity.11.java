package com.oblarel.NewCloudApp.activity;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.blankj.utilcode.util.DeviceUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.oblarel.NewCloudApp.wxpay.Util;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class NewAboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener,
	SurfaceHolder.Callback {
	StringBuffer sb;
	AlertDialog build;
	IWXAPI msgApi;
	PayReq req;
	String WX_APP_ID;
	String WX_MCH_ID;
	String WX_API_KEY;
	public static String WX_Outtradeno = "";
	public static String WX_attach = "";
	Map<String, String> resultunifiedorder;
	RelativeLayout layout_middle_top;
	private RelativeLayout layout_middle;
	private SharedPreferences sharedPrefrences;
	public class Javascript {
		private Context context;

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
			String Imei = tm.getDeviceId();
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

	private int MAX_WIDTH;

	/**
	 * startActivity 动画定义
	 */
	int R5;
	int R6;
	int R7;
	int R8;
	Activity activity;
	Handler mHandler;
	ArrayList<String> list;
	boolean isOpenGps;
	boolean islanfscape;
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
	String istouploads;
	public  boolean isopennewwindow;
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

}
