/*
 * Downloads the configuration XML files named in the launching intent, then an image zip archive,
 * unpacks it, records version strings in the "filename" shared preferences and closes itself.
 * onCreate reads the extras and calls getxml, which clears the xml folder and starts one download
 * per comma-separated name. The shared counter num decides when every XML download has succeeded,
 * and only then does getimagezip run. getimagezip either saves the versions and finishes, or
 * downloads appid.zip into the logo folder, which ImageTask unpacks off the UI thread. download()
 * fetches a separate zip and chains into getxml when the "zipxml" extra is present. Any failed
 * download shows a toast and finishes; onDestroy stops every handler still held.
 */
package com.oblarel.NewCloudApp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.NetUtil;
import com.oblarel.NewCloudApp.utility.ZIP;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

public class ProgressDialogActivity extends Activity {
	ProgressBar progressbar;
	TextView textprogress;
	FinalHttp fh;
	String img_sd_path;// 本地保存图片的路径
	File[] filexmls;
	File[] filelogos;
	String xmlfilepath = "";
	HttpHandler handle;
	HttpHandler handles;
	/**
	 * Keeps every per-XML download handler, because handles is overwritten on each loop pass in
	 * getxml and would only reach the last one.
	 */
	List<HttpHandler> xmlhandles = new ArrayList<HttpHandler>();
	long server_img_size;// 服务器图片大小
	long local_img_size;
	boolean flag = true;
	String zipname = "";
	String[] xmls;
	String appid = "";// 应用id
	/**
	 * Number of XML downloads that have succeeded so far; getxml does not reset it.
	 */
	int num = 0;
	String xmlname = "";// 保存xml文件名字
	String XmlDataRootUrl = "";// 当前上传数据配置信息的服务器地址
	String xmlurl;
	String xmlRootPath = "";

	String logourlpath = "";
	String logourl = "";
	String ResourceVersion = "0";
	/**
	 * True when the intent carries a "default" extra; such runs hide the progress panel and finish
	 * without the delayed handler.
	 */
	boolean isdefault = false;
	RelativeLayout progressreleative;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		setContentView(R.layout.layout_progressdialog);

		progressreleative = (RelativeLayout) findViewById(R.id.progressreleative);
		textprogress = (TextView) findViewById(R.id.textprogress);
		progressbar = (ProgressBar) findViewById(R.id.my_progress);
		appid = getResources().getString(R.string.appsid);
		// Without an "xmlname" extra nothing is downloaded and the activity only shows its layout.
		if (getIntent().hasExtra("xmlname")) {
			xmlname = getIntent().getStringExtra("xmlname");
			XmlDataRootUrl = getIntent().getStringExtra("XmlDataRootUrl");

			xmlRootPath = getIntent().getStringExtra("xmlRootPath");
			ResourceVersion = getIntent().getStringExtra("ResourceVersion");
			if (getIntent().hasExtra("default")) {
				isdefault = true;
			} else {
				isdefault = false;
			}

			// A value such as "a.xml,strings.xml" becomes two entries, and each entry gets its own
			// download in getxml.
			xmls = xmlname.split(",");
			getxml();
		}

	}

	/**
	 * Prefers the "zipurl" extra and falls back to "zipxml" when that one is null or empty.
	 */
	public void getzip() {
		String zipurl = getIntent().getStringExtra("zipurl");
		if (zipurl == null || zipurl.length() == 0) {
			zipurl = getIntent().getStringExtra("zipxml");
		}
		download(zipurl);
	}

	/**
	 * Deletes depth-first, so each directory is emptied by the recursive calls before its own
	 * delete is attempted.
	 */
	public void delete(File file) {
		if (file.isFile()) {
			file.delete();
		}
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files == null || files.length == 0) {
				file.delete();
			} else {
				for (int i = 0; i < files.length; i++) {
					delete(files[i]);
				}
				file.delete();
			}
		}
	}

	public void download(String url) {
		// Takes the text after the last slash as the local file name, so ".../files/res.zip" is
		// saved as "res.zip".
		zipname = url.substring((url.lastIndexOf("/") + 1), url.length());
		String savePath = Environment.getExternalStorageDirectory() + "/" + this.getPackageName() + "/zip";
		File dir = new File(savePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		// Only subdirectories left in the zip folder are removed; plain files stay.
		File[] files = dir.listFiles();
		if (files.length != 0) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					delete(files[i]);
				}
			}
		}
		savePath = savePath + "/" + zipname;
		fh = new FinalHttp();

		handle = fh.download(url, savePath, true, new AjaxCallBack<File>() {

			@Override
			public void onStart() {
				super.onStart();
				Toast.makeText(getApplicationContext(), R.string.downloadstart, Toast.LENGTH_SHORT).show();
			}

			@SuppressLint("DefaultLocale")
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
				int value = -1;
				// Both a finished transfer and a zero current value show 100; for example count
				// 2000 and current 500 give 500 / 2000 * 100 = 25.
				if (current == count || current == 0) {
					value = 100;
				} else {
					value = (int) ((float) current / count * 100f);
				}
				progressbar.setProgress(value);
				textprogress.setText(value + getResources().getString(R.string.textjinduhezhuanhuan) + "%");
			}

			@Override
			public void onSuccess(File t) {
				super.onSuccess(t);//t是下载的zip文件位置
				SharedPreferences prefs = getSharedPreferences("filename", Activity.MODE_PRIVATE);
				Editor editor = prefs.edit();
				// The stored SvnOnlineVersions is taken from the intent and is written only after
				// the zip has arrived.
				editor.putString("SvnOnlineVersions", getIntent().getStringExtra("SvnOnlineVersions"));
				editor.commit();

				// When the zip was given through "zipxml", the XML stage runs next instead of the
				// activity closing.
				if (getIntent().hasExtra("zipxml")) {
					getxml();
				} else {
					Toast.makeText(getApplicationContext(), R.string.downloadsuccess, Toast.LENGTH_SHORT).show();
					finish();
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				handle.stop();
				Toast.makeText(getApplicationContext(), R.string.downloadfail, Toast.LENGTH_SHORT).show();
				// This extra toast appears only when NetUtil.detect is false while
				// isNetworkConnected is true.
				if (!NetUtil.detect(ProgressDialogActivity.this) && NetUtil.isNetworkConnected(ProgressDialogActivity.this)) {
					Toast.makeText(ProgressDialogActivity.this, R.string.networkavailable, Toast.LENGTH_SHORT).show();
				}
				finish();

			}
		});
	}

	//下载xml文件
	public void getxml() {
		if (xmlname == null || xmlname.length() == 0) {
			return;
		}
		xmlfilepath = Environment.getExternalStorageDirectory() + "/" + this.getPackageName() + "/xml";
		File dir = new File(xmlfilepath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Any file already in the xml folder is deleted first, so only the files of this run
		// remain.
		if (dir.exists()) {
			filexmls = new File(xmlfilepath).listFiles();
			for (int i = 0; i < filexmls.length; i++) {
				filexmls[i].delete();
			}
		} else {
			Toast.makeText(this, R.string.permissions, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		for (int p = 0; p < xmls.length; p++) {
			// "strings.xml" is matched without regard to case and fetched from
			// "/android/newstring.xml" under the root URL, so it is saved locally as
			// newstring.xml.
			if (xmls[p].equalsIgnoreCase("strings.xml")) {
				xmlurl = XmlDataRootUrl + "/android/newstring.xml";
			} else {
				xmlurl = XmlDataRootUrl + "/" + xmls[p];
			}
			String xmlfilename = xmlurl.substring((xmlurl.lastIndexOf("/") + 1), xmlurl.length());
			String std_xml_path = xmlfilepath + "/" + xmlfilename;
			FinalHttp fs = new FinalHttp();

			handles = fs.download(xmlurl, std_xml_path, true, new AjaxCallBack<File>() {

				@Override
				public void onStart() {
					super.onStart();
				}

				@Override
				public void onLoading(long count, long current) {
					super.onLoading(count, current);

					// Progress values are computed the same way as in download(), but the text
					// puts the progress label before the number.
					if (isdefault) {
						progressreleative.setVisibility(View.GONE);//默认加载
					} else {
						progressreleative.setVisibility(View.VISIBLE);
						int value = -1;
						if (current == count || current == 0) {
							value = 100;
						} else {
							value = (int) ((float) current / count * 100f);
						}
						progressbar.setProgress(value);
						String str = getResources().getString(R.string.progress);
						textprogress.setText(str + value + "%");
					}

				}

				@Override
				public void onSuccess(File t) {
					super.onSuccess(t);
					// The image stage starts only when every XML download has succeeded; one
					// failure finishes the activity, so num never reaches xmls.length.
					if (++num == xmls.length) {

						getimagezip();
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					handles.stop();
					Toast.makeText(getApplicationContext(), R.string.downloadfail, Toast.LENGTH_SHORT).show();
					if (!NetUtil.detect(ProgressDialogActivity.this) && NetUtil.isNetworkConnected(ProgressDialogActivity.this)) {
						Toast.makeText(ProgressDialogActivity.this, R.string.networkavailable, Toast.LENGTH_SHORT).show();
					}
					finish();
				}
			});
			xmlhandles.add(handles);
		}

	}

	public void getimagezip() {
		// With no image root path, or with ResourceVersion "0", the image zip is skipped and
		// XmlVersions is saved straight from the intent.
		if (xmlRootPath == null || xmlRootPath.length() == 0 || ResourceVersion.equalsIgnoreCase("0")) {

			SharedPreferences prefs = getSharedPreferences("filename", Activity.MODE_PRIVATE);
			Editor editor = prefs.edit();
			editor.putString("XmlVersions", getIntent().getStringExtra("XmlVersions"));
			editor.commit();
			if (isdefault) {
				ZitianNewsActivity.isResume = true;
				finish();
			} else {
				delayToStartPlay.sendEmptyMessageAtTime(0, 1000);
			}

			return;
		}
		logourlpath = Environment.getExternalStorageDirectory() + "/" + this.getPackageName() + "/logo";
		File dir = new File(logourlpath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Clears the logo folder so that the new archive and its unpacked files replace the old
		// set.
		filelogos = new File(logourlpath).listFiles();
		for (int i = 0; i < filelogos.length; i++) {
			filelogos[i].delete();
		}


		// The archive is named after the appsid string resource and sits in the "android" folder
		// under xmlRootPath.
		logourl = xmlRootPath + "/android/" + appid + ".zip";
		Log.i("abouttag", logourl+"logourl");
		String zippath = logourlpath + "/" + appid + ".zip";
		Log.i("abouttag", zippath+"saveFilePath");
		FinalHttp fs = new FinalHttp();

		handles = fs.download(logourl, zippath, true, new AjaxCallBack<File>() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(File t) {
				super.onSuccess(t);
				//t是下载的zip文件位置
				try {
					// The archive is unpacked on a background task, and the preferences are
					// updated later in onPostExecute.
					ImageTask task = new ImageTask(ProgressDialogActivity.this);
					task.execute();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				handles.stop();

				// When the image download fails, XmlVersions is reset to the YDBxmlversion
				// resource instead of the intent's value.
				String initXmlVersions = getResources().getString(R.string.YDBxmlversion);
				SharedPreferences prefs = getSharedPreferences("filename", Activity.MODE_PRIVATE);
				Editor editor = prefs.edit();
				editor.putString("XmlVersions", initXmlVersions);
				editor.commit();
				delayToStartPlay.sendEmptyMessageAtTime(0, 0);
			}
		});

	}

	/**
	 * Marks ZitianNewsActivity for resume and closes this activity when the queued message is
	 * handled.
	 */
	private Handler delayToStartPlay = new Handler() {
		public void handleMessage(Message msg) {
			Log.i("mNames", "progress");
			ZitianNewsActivity.isResume = true;
			finish();
		};
	};

	private class ImageTask extends AsyncTask<String, Integer, String> {
		private Context context;

		public ImageTask(Context c) {
			context = c;
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				String img_zip_name = appid + ".zip";

				String img_zip_path = Environment.getExternalStorageDirectory() + "/" + ProgressDialogActivity.this.getPackageName() + "/logo" + "/" + img_zip_name;

				String img_local_path = Environment.getExternalStorageDirectory() + "/" + ProgressDialogActivity.this.getPackageName() + "/logo";
				File myZip = new File(img_zip_path);
				ZIP Uzip = new ZIP();
				Uzip.upZipFile(myZip, img_local_path);//解压

			} catch (Exception e) {
				e.printStackTrace();
				// A failed unpack returns the YDBxmlversion resource, so the stored version
				// matches the one used when the image download fails.
				return getResources().getString(R.string.YDBxmlversion);
			}
			return getIntent().getStringExtra("XmlVersions");
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread and stores whichever version doInBackground returned.
			SharedPreferences prefs = getSharedPreferences("filename", Activity.MODE_PRIVATE);
			Editor editor = prefs.edit();
			editor.putString("XmlVersions", result);
			editor.commit();

			if (isdefault) {
				ZitianNewsActivity.isResume = true;
				finish();
			} else {
				delayToStartPlay.sendEmptyMessageAtTime(0, 1000);
			}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the main zip download, the last XML or image handler and every queued XML handler,
		// so no callback keeps running after the screen is gone.
		if (handle != null) {
			handle.stop();
		}
		if (handles != null) {
			handles.stop();
		}
		for (HttpHandler h : xmlhandles) {
			h.stop();
		}
	}
}
