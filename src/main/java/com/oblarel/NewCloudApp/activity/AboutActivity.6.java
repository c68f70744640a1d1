package com.oblarel.NewCloudApp.activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.analytics.MobclickAgent;
import com.oblarel.NewCloudApp.ansyimage.GetImage;
import com.oblarel.NewCloudApp.ansyimageutil.FileManager;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.GetPathFromUri;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import org.json.JSONArray;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity implements SurfaceHolder.Callback,UploadUtil.OnUploadProcessListener {


	public static PullableWebView webView;
	String menubar,scanlocalcallback,usernames,usernamevalues,userkeys,userkeyvalues,showFunS;
	private String picPath;
	boolean isupload;
	GetImage newgetimage;// 读取本地图片相关类
	RelativeLayout releative, releativeselect, cancel;
	private Animation animHide;
	Uri resulturi;
	private MyReceiver receiver=null;
	private Handler mhandlers;
	File temps ;
	String uploadurl;
	String CutWidthS,CutHeightS,IsCutS,newfrom,istouploads;
	private Timer mTimer;
	String filepath;
	Handler mHandler;
	ArrayList<String> list;// 历史记录重定向
	ArrayList<String> picPathList;// 上传图片存储地址列表
	boolean isaddlist = false;//防止重定向时添加到历史记录
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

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
			String guanJz = "javascript:" + scanlocalcallback + "("
					+ toJsStringLiteral(result2 + " ") + ");";
			Message message1 = new Message();
			message1.what = 14;
			message1.obj = guanJz;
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
				if (requestCode == 2) {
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
						Uri tt = Uri.fromFile(new File(picPath));
						releativeselect.setVisibility(View.GONE);

						if (uploadFile!=null){
							uploadFile.onReceiveValue(tt);
							uploadFile=null;

						}

						if (uploadFiles!=null){
							uploadFiles.onReceiveValue(new Uri[]{tt});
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
						Uri tt = Uri.fromFile(new File(picPath));
						if (uploadFile!=null){
							uploadFile.onReceiveValue(tt);
							uploadFile=null;

						}
						if (uploadFiles!=null){
							uploadFiles.onReceiveValue(new Uri[]{tt});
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
			picPathList.add(picPath);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	ValueCallback<Uri> uploadFile;
	ValueCallback<Uri[]> uploadFiles;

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

			Bitmap photo = BitmapFactory.decodeStream(getContentResolver()
					.openInputStream(picdata));
			picPath = FileManager.getSaveFilePath() + "/"
					+ System.currentTimeMillis() + ".jpg";
			FileOutputStream fos = new FileOutputStream(picPath);
			photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			toUploadFile(picPath, uploadurl);
			photo.recycle();
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	public void onUploadDone(int responseCode, String message) {
		Message samplingm = Message.obtain();
		samplingm.what = 2;
		samplingm.arg1 = responseCode;
		samplingm.obj = message;
		mhandlers.sendMessage(samplingm);
	}

	@Override
	public void onUploadProcess(int arg0) {
		Message message = Message.obtain();
		message.what = 5;
		message.arg1 = arg0;
		mhandlers.sendMessage(message);
	}

	@Override
	public void initUpload(int arg0) {
		Message message = Message.obtain();
		message.what = 4;
		message.arg1 = arg0;
		mhandlers.sendMessage(message);
	}

	boolean ischooseimage;//是否是使用wxjs sdk过来的图片上传
	int choosecallbackid;//wxjs sdk过来的图片的callback值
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
					String guanJz = "javascript:window.frames['service'].wx.resultForCallback(" + choosecallbackid + ","+array+");";
					ischooseimage = false;
					Log.i("abouttag",guanJz+"--choose");
					Message message1 = new Message();
					message1.what = 14;
					message1.obj = guanJz;
					mHandler.sendMessage(message1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				String guanJz = "javascript:" + showFunS + "("
						+ toJsStringLiteral(_filePath + " ") + ");";
				Message message1 = new Message();
				message1.what = 14;
				message1.obj = guanJz;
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
					String guanJz = list.get(list.size() - 2).toString();
					Log.i("abouttag", guanJz+"list");
					Message message1 = new Message();
					message1.what = 14;
					message1.obj = guanJz;
					mHandler.sendMessage(message1);
					Message message11 = new Message();
					message11.what = 14;
					message11.obj = guanJz;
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
}
