package com.oblarel.NewCloudApp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.king.photo.activity.AlbumActivity;
import com.king.photo.util.Bimp;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.oblarel.NewCloudApp.ansyimage.GetImage;
import com.oblarel.NewCloudApp.ansyimageutil.FileManager;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.GetPathFromUri;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.zf.myzxing.decode.RGBLuminanceSource;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Timer;

public class NewAboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener,SurfaceHolder.Callback {
	public static PullableWebView webView;
	private Animation animHide;public static boolean newabout=false;ValueCallback<Uri> uploadFile;ValueCallback<Uri[]> uploadFiles;
	String uploadurl,IsCutS,CutWidthS,CutHeightS;public static LinearLayout layout_left;String accpettypes,scanlocalcallback;
	LinearLayout  layout_right;boolean isupload,isOnPause,iserror,isaddlist;GetImage newgetimage;ArrayList<String> picPathList,list;
	RelativeLayout releative,releativeselect,cancel;RelativeLayout layout_middle_top;Uri resulturi;File file,temps;String filepath;
	String BackKeyUseTypes;boolean isheadbar;Handler mHandlers;Handler mHandler;int R7,R8;private Timer mTimer;
	private View myView;public boolean inCustomView() {return (myView != null);}public void hideCustomView() {mychrome.onHideCustomView();}
	public WebChromeClient mychrome;private String picPath;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (inCustomView()){
					if(mTimer!=null){mTimer.cancel();mTimer.purge();mTimer=null;}hideCustomView();return true;
				}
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
					Log.i("abouttag","javascript:YdbOnBack();"+"--");Message msg = new Message();msg.what = 14;msg.obj = "javascript:YdbOnBack();";mHandler.sendMessage(msg);
					if(layout_right.isShown()||layout_left.isShown()){
						layout_middle_top.setVisibility(View.GONE);layout_right.setVisibility(View.INVISIBLE);layout_left.setVisibility(View.INVISIBLE);new AsynMove().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 30);
					}else{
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
								if(list.size()>=2){
									String urls=list.get(list.size()-2).toString();Log.i("abouttag",urls+"list");Message msgs = new Message();msgs.what = 14;msgs.obj = urls;mHandler.sendMessage(msgs);
									Message msg2 = new Message();msg2.what = 14;msg2.obj = urls;mHandler.sendMessage(msg2);webView.clearHistory();
								}else {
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
		File files=new File(FileManager.getSaveFilePath());if(!files.exists()){files.mkdirs();}
		if(files.exists()){
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");filepath=FileManager.getSaveFilePath()+"/" + System.currentTimeMillis()+".jpg";
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {Uri imageUri=FileProvider.getUriForFile(NewAboutActivity.this, getPackageName()+".camera_photos"+".fileprovider", new File(filepath));intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);startActivityForResult(intent,50);
			}else{intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filepath)));startActivityForResult(intent,50);}
		}else{Toast.makeText(this, R.string.permissions, 1).show();}
	}
	private void pickPhoto() {
		if(uploadFile!=null){
			Intent intent = new Intent();intent.setAction(Intent.ACTION_PICK);intent.setType("image/*");intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);startActivityForResult(intent, 2);
		}else{
			if(Bimp.tempSelectBitmap!=null&&Bimp.tempSelectBitmap.size()>0){Bimp.tempSelectBitmap.clear();}
			 Intent intent = new Intent(NewAboutActivity.this, AlbumActivity.class);startActivity(intent);
	}}

	private void pickFile() {
    	Intent intent = new Intent();intent.setAction(Intent.ACTION_GET_CONTENT);intent.addCategory(Intent.CATEGORY_OPENABLE);
    	if(accpettypes!=null&&accpettypes.length()!=0){intent.setType(accpettypes);}else{intent.setType("*/*");}
    	startActivityForResult(intent, 100);
	}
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

			int sampleSize = (int) (options.outHeight / 200f);

			if(sampleSize<=0){
				sampleSize=1;
			}
			options.inSampleSize = sampleSize;

			scanBitmap=BitmapFactory.decodeFile(path, options);
		}else{
			scanBitmap = BitmapFactory.decodeFile(path);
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
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String actionPath = null;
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
				String jsstrl="javascript:" + scanlocalcallback + "( '" + szContent + " ');";Message msg = new Message();msg.what = 14;msg.obj = jsstrl;mHandler.sendMessage(msg);
		}else{if (resultCode == RESULT_OK||resultCode==10) {
			if(requestCode==2){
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
			if(picPath!=null&&(picPath.endsWith(".jpg") || picPath.endsWith(".png") || picPath.endsWith(".jpeg") || picPath.endsWith(".gif")|| picPath.endsWith(".bmp"))){
				if(isupload){
					if (IsCutS.equalsIgnoreCase("1")) {
						if(requestCode==3){if(temps!=null){setPicToView(Uri.fromFile(temps));}}else{temps=newgetimage.DisplayImage(picPath);startPhotoZoom(Uri.fromFile(temps));}
					} else {int sizeW=Integer.parseInt(CutWidthS);int sizeH=Integer.parseInt(CutHeightS);String rotates="0";picPath=newgetimage.displayImage(picPath,sizeW, sizeH, rotates);toUploadFile(picPath,uploadurl);
				}}else{
					File filess = newgetimage.DisplayImage(picPath);
					if(filess!=null){
						Uri uri = Uri.fromFile(filess);

					if (uploadFile != null) {uploadFile.onReceiveValue(uri);uploadFile = null;}
					if (uploadFiles != null) {uploadFiles.onReceiveValue(new Uri[] { uri });uploadFiles = null;}
				}else{
					Toast.makeText(this, R.string.uploadfailed, 0).show();
					if (uploadFile != null) {uploadFile.onReceiveValue(null);uploadFile = null;}
					if (uploadFiles != null) {uploadFiles.onReceiveValue(null);uploadFiles = null;}
				}}
			}else if(picPath!=null&&(picPath.endsWith(".mp4"))){
				if(isupload){
					if(picPath!=null){toUploadFile(picPath,uploadurl);picPathList.add(picPath);}else{Toast.makeText(this, R.string.uploadfailed, 0).show();}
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
					if(picPath!=null){toUploadFile(picPath,uploadurl);}else{Toast.makeText(this, R.string.unupload, 0).show();}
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
				Toast.makeText(this, R.string.unupload, 0).show();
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
		}}picPathList.add(picPath);
	}super.onActivityResult(requestCode, resultCode, data);}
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
	
}
