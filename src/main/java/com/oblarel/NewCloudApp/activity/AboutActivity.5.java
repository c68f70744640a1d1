package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.king.photo.activity.AlbumActivity;
import com.king.photo.util.Bimp;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.oblarel.NewCloudApp.ansyimageutil.FileManager;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.TypegifView;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.zf.myzxing.ResultActivity;
import com.zf.myzxing.decode.RGBLuminanceSource;
import java.io.File;
import java.util.Hashtable;

public class AboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {
	static boolean isclear;
	String filepath;
	TypegifView view;
	ValueCallback<Uri[]> uploadFiles;
	ValueCallback<Uri> uploadFile;
	public static boolean isheadbar = true;
	ImageView imageView;
	RelativeLayout releative;
	String id;
	RelativeLayout save;
	RelativeLayout releativeselect;
	private RelativeLayout btn_file;
	RelativeLayout cancel;
	private Animation animHide;
	boolean loadflag;
	public static boolean isrefresh;
	RelativeLayout releativeerror;
	public static PullableWebView webView;
	boolean isback;
	private View myView;
	String accpettypes;
	RelativeLayout releativeview;
	AlertDialog buildreload;
	com.google.zxing.Result aboutresult;
	RelativeLayout savezxing;
	String HeadBars;
	String DrageRefreshs;
	String HeadBarExceptionLists;
	String DragRefreshExceptionLists;
	boolean iserror;
	boolean isreleativeerrror;
	String refresh;
	public WebChromeClient mychrome;
	RelativeLayout back_layout;

	private void quitFullScreen() {
		final WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	public boolean inCustomView() {
		return (myView != null);
	}

	public void hideCustomView() {
		mychrome.onHideCustomView();
	}

	public void gettarget(WebView view) {
		view.loadUrl("" + "javascript: " + "var allLinks = document.getElementsByTagName('a'); " + "if (allLinks) {" + "var i;" + "for (i=0; i<allLinks.length; i++) {"
				+ "var link = allLinks[i];" + "var target = link.getAttribute('target'); " + "if (target && target == '_blank') {"
				+ "link.setAttribute('target','_self');" + "link.href = 'newtab:'+link.href;" + "}" + "}" + "}" + "");
	}

	public void	getVisibleJS(){
		String js="javascript: var div=document.getElementById('ever_toolbar'); if(null!=div&&undefined!=div) div.parentNode.removeChild(div);";
		webView.loadUrl(js);
	}

	private void getTitleListner() {
		try {
			final String addTitleListener = "javascript:(function(){" + "pageTitle = document.title; " + "if(pageTitle==\"\") {pageTitle=\"页面标题为空\"; } " + "window.imagelistner.getTitleContent(pageTitle);    " + "} )()";
			webView.loadUrl(addTitleListener.toString());

		} catch (Exception e) {

		}
	}

	public void setYDB(String Title) {
		if (HeadBars.equalsIgnoreCase("0")) {
			if (HeadBarExceptionLists.length() == 0 || !HeadBarExceptionLists.contains(Title)) {
				isheadbar = false;
				ZitianNewsActivity.getTopvisible(isheadbar);
			} else {
				isheadbar = true;
				ZitianNewsActivity.getTopvisible(isheadbar);
			}

		} else {
			if (HeadBarExceptionLists.length() == 0 || !HeadBarExceptionLists.contains(Title)) {
				isheadbar = true;
				ZitianNewsActivity.getTopvisible(isheadbar);
			} else {
				isheadbar = false;
				ZitianNewsActivity.getTopvisible(isheadbar);
			}

		}
		if (DrageRefreshs.equalsIgnoreCase("0")) {
			if (DragRefreshExceptionLists.length() == 0 || !DragRefreshExceptionLists.contains(Title)) {
				refresh = "0";
				isrefresh = true;
			} else {
				refresh = "1";
				isrefresh = false;
			}

		} else {
			if (DragRefreshExceptionLists.length() == 0 || !DragRefreshExceptionLists.contains(Title)) {
				refresh = "1";
				isrefresh = false;
			} else {
				refresh = "0";
				isrefresh = true;
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_take_photo:
				releativeselect.setVisibility(View.GONE);
				takePhoto();
				break;
			case R.id.btn_pick_photo:

				releativeselect.setVisibility(View.GONE);
				pickPhoto();
				break;
			case R.id.btn_file:
				releativeselect.setVisibility(View.GONE);
				pickFile();
				break;
			case R.id.dialogcancel:
				build.dismiss();
				break;
			case R.id.dialogconfirm:
				build.dismiss();
				new SaveImage().execute();
				break;
			case R.id.releativereload:

				releativeview.setVisibility(View.GONE);
				imageView.setVisibility(View.GONE);
				if (receiveDate.get(0).get("IsCloseLoad").equalsIgnoreCase("1")) {
					back_layout.setVisibility(View.VISIBLE);
				}

				loadflag = false;
				isback = true;
				webView.reload();
				buildreload.dismiss();
				break;
			case R.id.releativego:
				buildreload.dismiss();
				loadflag = false;
				isback = true;
				break;
			case R.id.imageView:
				releativeview.setVisibility(View.GONE);
				imageView.setVisibility(View.GONE);
				if (receiveDate.get(0).get("IsCloseLoad").equalsIgnoreCase("1")) {
					back_layout.setVisibility(View.VISIBLE);
				}
				loadflag = false;
				isback = true;
				iserror = true;
				isreleativeerrror = true;
				releativeerror.setVisibility(View.VISIBLE);
				webView.reload();
				break;
			case R.id.save:
				releative.setVisibility(View.GONE);
				showDialog(this, 1);
				break;
			case R.id.cancel:

				animHide.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						releative.setVisibility(View.GONE);
					}
				});
				releative.clearAnimation();
				releative.startAnimation(animHide);
				break;



			case R.id.releativeselect:
				releativeselect.setVisibility(View.GONE);

				if (null != uploadFile) {
					uploadFile.onReceiveValue(null);
					uploadFile = null;
				}
				if (null != uploadFiles) {
					uploadFiles.onReceiveValue(null);
					uploadFiles = null;
				}
				break;
			case R.id.releativesave:

				animHide.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						releative.setVisibility(View.GONE);
					}
				});
				releative.clearAnimation();
				releative.startAnimation(animHide);
				break;
			case R.id.savezxing:

				animHide.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						releative.setVisibility(View.GONE);
					}
				});

				releative.clearAnimation();
				releative.startAnimation(animHide);
				if (aboutresult != null) {
					if (!(aboutresult.getText().startsWith("http")) && !(aboutresult.getText().startsWith("https"))) {
						Intent Intent = new Intent();
						Intent.putExtra("saveresult", aboutresult.getText());
						Intent.setClass(this, ResultActivity.class);
						startActivity(Intent);
					} else {
						Intent Intent = new Intent();
						Intent.putExtra("weburl", aboutresult.getText());
						Intent.setClass(this, NewAboutActivity.class);
						startActivity(Intent);
					}

				} else {
					Toast.makeText(this, getResources().getString(R.string.zxingresult), Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				releativeselect.setVisibility(View.GONE);

				if (null != uploadFile) {
					uploadFile.onReceiveValue(null);
					uploadFile = null;
				}
				if (null != uploadFiles) {
					uploadFiles.onReceiveValue(null);
					uploadFiles = null;
				}
				break;

		}

	}

	RelativeLayout progressreleative;
	ProgressBar my_progress;
	TextView downloadtext;
	RelativeLayout downloaddialogconfirms;

	public void showDialog(Context act, int id) {
		switch (id) {
			case 1:
				RelativeLayout dialog = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);

				build = new AlertDialog.Builder(act).create();
				build.setCancelable(false);

				build.show();
				build.getWindow().setContentView(dialog);
				RelativeLayout dialogcancel = (RelativeLayout) build.findViewById(R.id.dialogcancel);
				RelativeLayout dialogconfirm = (RelativeLayout) build.findViewById(R.id.dialogconfirm);
				dialogcancel.setOnClickListener(this);
				dialogconfirm.setOnClickListener(this);

				break;
			case 2:
				RelativeLayout dialogs = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_submitdialog, null);

				final AlertDialog buildes = new AlertDialog.Builder(this).create();
				buildes.show();
				buildes.setCancelable(false);
				buildes.getWindow().setContentView(dialogs);
				TextView savetext = (TextView) buildes.findViewById(R.id.savetext);
				savetext.setText(getResources().getString(R.string.isclear) + getResources().getString(R.string.cache));
				RelativeLayout dialogcancels = (RelativeLayout) buildes.findViewById(R.id.dialogcancels);
				RelativeLayout dialogconfirms = (RelativeLayout) buildes.findViewById(R.id.dialogconfirms);
				dialogcancels.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						buildes.dismiss();
					}
				});
				dialogconfirms.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ZitianNewsActivity.clearsize(AboutActivity.this, ZitianNewsActivity.packageName);
						buildes.dismiss();
					}
				});
				break;
			case 3:
				RelativeLayout dialogreload = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_reloaddialog, null);

				buildreload = new AlertDialog.Builder(act).create();
				buildreload.setCancelable(false);

				buildreload.show();
				buildreload.getWindow().setContentView(dialogreload);
				RelativeLayout releativereload = (RelativeLayout) buildreload.findViewById(R.id.releativereload);
				RelativeLayout releativego = (RelativeLayout) buildreload.findViewById(R.id.releativego);
				releativereload.setOnClickListener(this);
				releativego.setOnClickListener(this);

				break;
			case 4:
				RelativeLayout dialogdown = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_downloaddialog, null);

				final AlertDialog downloadbuildes = new AlertDialog.Builder(this).create();
				downloadbuildes.show();
				downloadbuildes.setCancelable(false);
				downloadbuildes.getWindow().setContentView(dialogdown);
				TextView downtext = (TextView) downloadbuildes.findViewById(R.id.savetext);
				downloadtext = (TextView) downloadbuildes.findViewById(R.id.downloadtext);
				my_progress = (ProgressBar) downloadbuildes.findViewById(R.id.my_progress);
				progressreleative = (RelativeLayout) downloadbuildes.findViewById(R.id.progressreleative);
				downtext.setText("是否需要下载此文件");
				RelativeLayout downloaddialogcancels = (RelativeLayout) downloadbuildes.findViewById(R.id.dialogcancels);
				downloaddialogconfirms = (RelativeLayout) downloadbuildes.findViewById(R.id.dialogconfirms);
				downloaddialogcancels.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						downloadbuildes.dismiss();
						new Downloaddoc();

						if (new Downloaddoc().getStatus() == AsyncTask.Status.RUNNING) {
							new Downloaddoc().cancel(true);
						}

					}
				});
				downloaddialogconfirms.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!downloadtext.getText().toString().equalsIgnoreCase("下载")
								&& !downloadtext.getText().toString().equalsIgnoreCase("重新下载")) {
							downloadbuildes.dismiss();
							Log.i("abouttag", savewordpath + "savewordpath");
							QbSdk.openFileReader(AboutActivity.this, savewordpath, null, new ValueCallback<String>() {
								@Override
								public void onReceiveValue(String s) {
									Log.i("abouttag", s + "openfile");
								}
							});
						} else {
							new Downloaddoc().execute();
						}

					}
				});

				break;

		}

	}

	String savewordpath;

	private void takePhoto() {
		if (accpettypes != null && accpettypes.contains("image/*")) {
			onlyphoto();
		} else {
			Intent intent = new Intent();
			intent.setClass(this, TakephotoActivity.class);
			startActivityForResult(intent, 110);
		}
	}

	public void onlyphoto() {
		File file = new File(FileManager.getSaveFilePath());
		if (!file.exists()) {
			file.mkdirs();
		}
		if (file.exists()) {
			Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
			filepath = FileManager.getSaveFilePath() + "/" + System.currentTimeMillis() + ".jpg";
			if (Build.VERSION.SDK_INT < 25) {
				getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filepath)));
				startActivityForResult(getImageByCamera, 50);
			} else {
				Uri imageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".camera_photos.fileprovider", new File(filepath));
				getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(getImageByCamera, 50);
			}

		} else {
			Toast.makeText(this, R.string.permissions, Toast.LENGTH_LONG).show();
		}
	}

	private void pickPhoto() {

		if (null != uploadFile) {
			Intent photoPickerIntent = new Intent();
			photoPickerIntent.setAction(Intent.ACTION_PICK);
			photoPickerIntent.setType("image/*");
			photoPickerIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(photoPickerIntent, 2);
		} else {

			if (Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size() > 0) {
				Bimp.tempSelectBitmap.clear();
			}
			startActivity(new Intent(this, AlbumActivity.class));

		}

	}

	private void pickFile() {
		Intent pickPhotoFile = new Intent();
		pickPhotoFile.setAction(Intent.ACTION_GET_CONTENT);
		pickPhotoFile.addCategory(Intent.CATEGORY_OPENABLE);
		if (accpettypes != null && accpettypes.length() != 0) {
			pickPhotoFile.setType(accpettypes);
		} else {
			pickPhotoFile.setType("*/*");
		}

		startActivityForResult(pickPhotoFile, 100);
	}

	Activity activity;

	public com.google.zxing.Result scanningImage(String path) {

		Log.i("sacnresult", path + "---path");
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
		hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); // 设置二维码内容的编码
		Bitmap scanBitmap;
		long size = new File(path).length() / 1024;
		if (size > 1024) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inJustDecodeBounds = false;
			int sampleSizescale;
			sampleSizescale = (int) (options.outHeight / (float) 200);
			if (sampleSizescale <= 0)
				sampleSizescale = 1;
			options.inSampleSize = sampleSizescale;
			scanBitmap = BitmapFactory.decodeFile(path, options);
		} else {
			scanBitmap = BitmapFactory.decodeFile(path);

		}

		RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
		BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
		QRCodeReader reader = new QRCodeReader();
		try {
			Log.i("sacnresult", reader.decode(bitmap1, hints) + "---");

			return reader.decode(bitmap1, hints);
		} catch (Exception e) {
			Log.i("sacnresult", e + "---");
			e.printStackTrace();
			return null;
		}
	}

	AlertDialog build;

}
