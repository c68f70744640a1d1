package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.tencent.smtt.sdk.DownloadListener;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.HttpDataUtils;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * About screen. Holds background tasks for animating the side layout, reading the
 * cache size, downloading documents and checking the app version over the network,
 * as well as a download listener for the web view.
 */
public class NewAboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {
	RelativeLayout back_layout;
	RelativeLayout                layout_middle_top;
	public String                 appState;
	String                        isTimeOut;
	private long cachesize;
	String savewordpath;
	boolean isheadbar;
    private RelativeLayout layout_middle;
    private int MAX_WIDTH;
    
    public static PullableWebView webView;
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
    public class PkgSizeObserver extends IPackageStatsObserver.Stub
	{
		@Override
		public void onGetStatsCompleted(PackageStats stats, boolean succeeded) throws RemoteException
		{
			cachesize = stats.cacheSize;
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
				conn.getContentLength();
				InputStream is = null;
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(20 * 1000);
				if (conn.getResponseCode() == 200) {
					is = conn.getInputStream();
				}

				byte[] buf = new byte[4096];
				FileOutputStream fos = new FileOutputStream(f2);
				int len = 0;
				while ((len = is.read(buf)) != -1) {
					fos.write(buf, 0, len);
				}
				fos.close();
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
    String docpath;
    TextView downloadtext;
    float local_version;
    public static String upgraderemindinfos;
    public static float low_version;
    public static float app_version;
    File file;
	public static String app_update_url;
	public  String apkname;
	String id;
	String apps_id;
	CheckVersion checkVersion;
	Handler mHandlers;
	boolean islanfscape;
	boolean isversion;
}
