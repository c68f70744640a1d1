package com.oblarel.NewCloudApp.activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.CollectCach;
import com.oblarel.NewCloudApp.utility.HorizontalProgressBarWithNumber;
import com.oblarel.NewCloudApp.utility.MyListener;
import com.oblarel.NewCloudApp.utility.PullToRefreshLayout;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class AboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {

	public static PullableWebView webView;
	Handler mHandler;
	RelativeLayout layout_middle;
	RelativeLayout back_layout, releativecloud, releativeprogress,
			releativeselect;
	private FrameLayout frameLayout;

	private RelativeLayout takePhotoBtn, pickPhotoBtn, cancelBtn, btn_file;
	HorizontalProgressBarWithNumber progressabout;
	RelativeLayout releativelayoutprogress;
	View view1, view2;
	RelativeLayout save, cancel, savezxing, releative, savereleative;
	public static boolean isrefresh;
	public static String morebutton = "1";
	RelativeLayout dialogLayout, releativeview, releativeerror;
	ImageView imageView, progressimageicon;
	PullToRefreshLayout linearlayout;
	ImageView imagegif;
	private Timer mTimer;
	String newmypagetitle;
	static String myPageTitle="";
	public static boolean isRefreshtype;
	boolean loadflag;
	public static boolean isheadbar = true;
	String YDBtitle;
	long lastClickTime;
	int dispos;
	float x, y;
	String[] temp;
	public static boolean isconfig, island;
	List<Map<String, String>> receiveDates;
	private RelativeLayout releativegif;
	ProgressBar progresscloud;

	View viewzxing;
	LinearLayout ll_webview;

	boolean ismenuautos, isSetGlobal, issetheadbar, isbarchecked, isbar,
			isbarcheck;
	String menubar, refresh, ishardwareas, screenoreation;
	boolean issoftware;
	public MyListener listener;

	@Override
	public void getview() {
		imagurlpathunzip = Environment.getExternalStorageDirectory()
				+ "/" + this.getPackageName() + "/logo/";

		ll_webview = (LinearLayout) this.findViewById(R.id.ll_webview);
		releativegif = (RelativeLayout) findViewById(R.id.releativegif);
		imagegif = (ImageView) findViewById(R.id.imagegif);
		layout_middle = (RelativeLayout) this.findViewById(R.id.layout_middle);
		back_layout = (RelativeLayout) this.findViewById(R.id.back_layout);
		releativecloud = (RelativeLayout) this
				.findViewById(R.id.releativecloud);
		releativeprogress = (RelativeLayout) this
				.findViewById(R.id.releativeprogress);

		releativeselect = (RelativeLayout) this
				.findViewById(R.id.releativeselect);
		dialogLayout = (RelativeLayout) this.findViewById(R.id.dialog_layout);
		takePhotoBtn = (RelativeLayout) this.findViewById(R.id.btn_take_photo);
		pickPhotoBtn = (RelativeLayout) this.findViewById(R.id.btn_pick_photo);
		progressabout = (HorizontalProgressBarWithNumber) this.findViewById(R.id.progressabout);
		releativelayoutprogress = (RelativeLayout) this
				.findViewById(R.id.releativelayoutprogress);
		view1 = (View) this.findViewById(R.id.view);
		view2 = (View) this.findViewById(R.id.view2);
		btn_file = (RelativeLayout) this.findViewById(R.id.btn_file);
		cancelBtn = (RelativeLayout) this.findViewById(R.id.btn_cancel);
		save = (RelativeLayout) this.findViewById(R.id.save);
		cancel = (RelativeLayout) this.findViewById(R.id.cancel);
		savezxing = (RelativeLayout) this.findViewById(R.id.savezxing);
		savereleative = (RelativeLayout) this.findViewById(R.id.savereleative);
		viewzxing = (View) this.findViewById(R.id.viewzxing);
		releative = (RelativeLayout) this.findViewById(R.id.releativesave);
		linearlayout = (PullToRefreshLayout) this
				.findViewById(R.id.refresh_view);
		releativeview = (RelativeLayout) this.findViewById(R.id.releativeview);
		imageView = (ImageView) this.findViewById(R.id.imageView);


		Bitmap bitmaps = getImageDrawable(imagurlpathunzip + "/empty_view.png");
		if (bitmaps != null) {
			imageView.setImageBitmap(bitmaps);
		} else {
			imageView.setImageDrawable(getResources().getDrawable(
					R.drawable.empty_view));
		}
		
		if(receiveDate.get(0).containsKey("webviewbg")){
			
			String webviewbg=receiveDate.get(0).get("webviewbg");
			if(webviewbg.equalsIgnoreCase("0")){
				String imagpath = imagurlpathunzip + "/webviewimg.png";
				Log.i("abouttag", imagpath+"abouttag");
				Bitmap bitmap = getImageDrawable(imagpath);
				if (bitmap != null) {
					BitmapDrawable bitmapDrawable=new BitmapDrawable(bitmap);
					Log.i("abouttag",bitmapDrawable+"bdabouttag");
					ll_webview.setBackgroundDrawable(bitmapDrawable);
					linearlayout.setBackgroundDrawable(bitmapDrawable);
				
				}else{
					ll_webview.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.webviewimg));
					linearlayout.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.webviewimg));
				}
			}else{
				ll_webview.setBackgroundColor(Color.parseColor(webviewbg));
				linearlayout.setBackgroundColor(Color.parseColor(webviewbg));
							}
		}
	
		frameLayout = (FrameLayout) this.findViewById(R.id.framelayout);
		releativeerror = (RelativeLayout) this
				.findViewById(R.id.releativeerror);
		progressimageicon = (ImageView) this
				.findViewById(R.id.progressimageicon);
		progresscloud = (ProgressBar) this.findViewById(R.id.progresscloud);
		
		imageView.setOnClickListener(this);
		if (receiveDate.get(0).get("IsCloseLoad").equalsIgnoreCase("1")) {
			back_layout.setVisibility(View.VISIBLE);
		}
		releativeview.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);
		releativeerror.setVisibility(View.GONE);
		cancel.setOnClickListener(this);
		savezxing.setOnClickListener(this);
		save.setOnClickListener(this);
		releative.setOnClickListener(this);
		linearlayout.setOnRefreshListener(listener);
		cancelBtn.setOnClickListener(this);
		pickPhotoBtn.setOnClickListener(this);
		takePhotoBtn.setOnClickListener(this);
		releativeselect.setOnClickListener(this);
		btn_file.setOnClickListener(this);
		screenoreation = receiveDate.get(0).get("IsLandscape");
		if (receiveDate != null && receiveDate.size() != 0
				&& receiveDate.get(0).get("IsLandscape").equalsIgnoreCase("1")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else if (receiveDate != null && receiveDate.size() != 0
				&& receiveDate.get(0).get("IsLandscape").equalsIgnoreCase("2")) {

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (receiveDate.get(0).get("RefresImageType")
				.equalsIgnoreCase("0")) {
			isRefreshtype = false;
			
		} else {
			isRefreshtype = true;
		}
		if (receiveDate.get(0).get("LoaderImageType")
				.equalsIgnoreCase("0")) {
			Log.i("mNames", "0");

			mHandler.sendEmptyMessage(9);

		} else if (receiveDate.get(0).get("LoaderImageType")
				.equalsIgnoreCase("1")) {
			mHandler.sendEmptyMessage(10);
		} else if (receiveDate.get(0).get("LoaderImageType").equalsIgnoreCase("3")){
			mHandler.sendEmptyMessage(18);
		} else {
			mHandler.sendEmptyMessage(11);
		}

		if (receiveDate.get(0).get("RightMenuIsShow")
				.equalsIgnoreCase("0")) {
			morebutton = "0";
		} else {
			morebutton = "1";
		}
		if (receiveDate.get(0).get("TitleBarIsShow")
				.equalsIgnoreCase("0")) {
			isheadbar = false;
		} else {
			isheadbar = true;
		}
		AnimationDrawable anim = new AnimationDrawable();

		Log.i("abouttag", receiveDate.get(0).get("LoaderImageType")+"LoaderImageType");
		try {
			int[] gifs=new int[]{
					R.drawable.gifhuds01,
					R.drawable.gifhuds02,
					R.drawable.gifhuds03,
					R.drawable.gifhuds04,
					R.drawable.gifhuds05,
					R.drawable.gifhuds06,
					R.drawable.gifhuds07,
					R.drawable.gifhuds08,
					R.drawable.gifhuds09,
					R.drawable.gifhuds10,

			};
			int gifcount=4;
			if(receiveDate.get(0).containsKey("GifhudCount")){
			
				if(receiveDate.get(0).get("GifhudCount").length()!=0){
					gifcount=Integer.parseInt(receiveDate.get(0).get("GifhudCount"));
				}
					}
			if(gifcount>10){
				gifcount=10;
			}
			// Prefer frames unpacked to storage, fall back to the bundled drawables
			for (int i = 0; i <gifcount; i++) {
				String imagpath ;
				if(i==9){
					imagpath = imagurlpathunzip
							+ "/gifhuds10.png";
				}else {
					imagpath = imagurlpathunzip
							+ "/gifhuds0"+(i+1)+".png";
				}
				Bitmap bitmap = getImageDrawable(imagpath);
				if (bitmap != null) {
					anim.addFrame(new BitmapDrawable(bitmap), 100);
				}else{
					anim.addFrame(getResources().getDrawable(gifs[i]), 100);
				}

			}

			anim.setOneShot(false);
			imagegif.setBackgroundDrawable(anim);

		} catch (Exception e) {
			Log.i("abouttag", e+"abouttag");
			imagegif.setBackgroundResource(R.anim.webviewanim);
		}
		AnimationDrawable anima = (AnimationDrawable) imagegif.getBackground();
		anima.start();
	}

	private void Load404Page() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer.purge();
			mTimer = null;
		}

		releativeview = (RelativeLayout) this.findViewById(R.id.releativeview);
		imageView = (android.widget.ImageView) this
				.findViewById(R.id.imageView);
		back_layout.setVisibility(View.GONE);
		releativeview.setVisibility(View.VISIBLE);
		imageView.setVisibility(View.VISIBLE);
	}

	// 保存状态
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		webView.saveState(outState);
	}

	public void setheadbar(String type) {

		if (type.equalsIgnoreCase("0")) {
			issetheadbar = false;
			ZitianNewsActivity.getTopvisible(issetheadbar);
		} else {
			issetheadbar = true;
			ZitianNewsActivity.getTopvisible(issetheadbar);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			if (!island && receiveDate.get(0).get("IsLandscape").equalsIgnoreCase("2")) {

				isconfig = true;

				ZitianNewsActivity.getBottomvisible(menubar);
			} else {
				isconfig = true;

				ZitianNewsActivity.getBottomvisible("0");
				ZitianNewsActivity.getTopvisible(false);
			}
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.i("abouttag", menubar+"menubar--");
			isconfig = false;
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


			ZitianNewsActivity.getBottomvisible(menubar);

		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:

			loadflag = false;
			x = ev.getX();

			y = ev.getY();
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// In landscape a double tap toggles the title and bottom bars
				if (ev.getPointerCount() == 1
						&& ev.getEventTime() - lastClickTime < 300) {

					dispos++;
					Log.i("abouttag", dispos%2 + "--dispos");
					if (dispos % 2 == 0) {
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
						Log.i("abouttag", menubar + "--menubar");
						ZitianNewsActivity.getBottomvisible(menubar);
					} else {
						ZitianNewsActivity.getTopvisible(false);
						ZitianNewsActivity.getBottomvisible("0");
					}

				}
				lastClickTime = ev.getEventTime();

			}
			break;

		case MotionEvent.ACTION_UP:
			float x1 = ev.getX();

			float y1 = ev.getY();
			float changex = Math.abs(x1 - x);
			float changey = Math.abs(y1 - y);

			if (ismenuautos) {
				if (webView.canPullDown() || webView.canPullUp()) {
					ZitianNewsActivity.getTopvisible(isheadbar);
					if (isbarchecked) {
						ZitianNewsActivity.getTopvisible(isheadbar);
					}
					if (isSetGlobal) {
						ZitianNewsActivity.getTopvisible(isbar);
					}
					if (isbarcheck) {
						ZitianNewsActivity.getTopvisible(issetheadbar);
					}

					ZitianNewsActivity.getBottomvisible(menubar);
				} else {

					if ((y1 - y) < 0) {
						if (menubar.equalsIgnoreCase("1")) {
							ZitianNewsActivity.getBottom();
						}
					} else {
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
						ZitianNewsActivity.getBottomvisible("0");

					}

				}

			}

			if (changey >= 50) {
				loadflag = false;
			} else {
				loadflag = true;
			}

			if (Build.VERSION.SDK_INT > 19) {
				if ((webView.getX5WebViewExtension()) == null) {
					if (ishardwareas.equalsIgnoreCase("1")) {
						if (issoftware) {
							issoftware=false;
							webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
						}
					}

				}
			}
			break;

		default:
			break;
		}

		return super.dispatchTouchEvent(ev);
	}

	public void Ydbset(String url) {
		if (url.contains("YDBSet")) {
			int indexset = url.indexOf("YDBSet");
			String sub = url.substring(indexset, url.length());
			String ur = url.substring(0, indexset);
			temp = sub.split("&");
			for (int i = 0; i < temp.length; i++) {
				if (temp[i].contains("YDBPopUp=")) {
					int indexs = temp[i].indexOf("=");
					int indexdouhao = temp[i].indexOf(",");
					String indexpopup = temp[i].substring(indexs + 1,
							indexdouhao);
					String countpopup = temp[i].substring(indexdouhao + 1);
					getMap(indexpopup, countpopup);
					if (Integer.parseInt(indexpopup) < infosorts.size()) {
						ZitianNewsActivity.getqipao(indexpopup, countpopup);
					} else {
						Toast.makeText(this, R.string.Indexnum,
								Toast.LENGTH_SHORT).show();
					}

				} else if (temp[i].contains("YDBSetTitle=")) {

					int indextitle = temp[i].indexOf("=");
					YDBtitle = temp[i].substring(indextitle + 1);
					if (YDBtitle != null && YDBtitle.length() != 0) {
						myPageTitle = getURLDecoder(YDBtitle);
						newmypagetitle = myPageTitle;
						ZitianNewsActivity.setmaintitle(myPageTitle);

					}

				}

			}

			if (sub.contains("YDBSetHeadBar")) {
				isbarchecked = true;
				if (sub.contains("YDBSetHeadBar=0")) {
					isheadbar = false;
					ZitianNewsActivity.getTopvisible(isheadbar);
				} else {
					isheadbar = true;
					ZitianNewsActivity.getTopvisible(isheadbar);
				}
			}

			if (sub.contains("YDBSetDragRefresh")) {
				if (sub.contains("YDBSetDragRefresh=0")) {
					refresh = "0";

					isrefresh = true;
				} else {
					refresh = "1";

					isrefresh = false;
				}
			}

			if (sub.contains("YDBSetMoreButton")) {
				if (sub.contains("YDBSetMoreButton=0")) {
					ZitianNewsActivity.getimageset("0");
				} else {
					ZitianNewsActivity.getimageset("1");
				}

			}
		}
	}

	public void getMap(String topic, String topics) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("index", topic);
		map.put("count", topics);
		CollectCach.setCache(map);
		receiveDates = CollectCach.getCache(null);
		getList(receiveDates);

		String indexes = "";
		String countes = "";
		for (int i = 0; i < receiveDates.size(); i++) {
			indexes += receiveDates.get(i).get("index") + ",";
			countes += receiveDates.get(i).get("count") + ",";
		}
		SharedPreferences spf = getSharedPreferences("headbar", MODE_PRIVATE);
		SharedPreferences.Editor editors = spf.edit();
		editors.putString("index", indexes);
		editors.putString("countes", countes);
		editors.commit();
	}

	public void getList(List receiveDates) {

		List listId = new ArrayList();
		List listDup = new ArrayList();
		int size = receiveDates.size();
		for (int i = 0; i < receiveDates.size(); i++) {
			Map map = (Map) receiveDates.get(i);
			String id = (String) map.get("index");
			if (!listId.contains(id)) {
				listId.add(id);
			} else {
				receiveDates.remove(i);
				listDup.add(map);
			}

		}
		for (int i = 0; i < receiveDates.size(); i++) {
			Map map = (Map) receiveDates.get(i);
			String id = (String) map.get("index");
			String count = (String) map.get("count");

			for (int j = 0; j < listDup.size(); j++) {
				Map maps = (Map) listDup.get(j);
				String ids = (String) maps.get("index");
				String counts = (String) maps.get("count");
				if (id.equals(ids)) {
					map.put("index", ids);
					map.put("count", counts);

				}

			}

		}
	}

	private void setSystemUIVisible(boolean show) {
		if (show) {
			getWindow().getDecorView().setSystemUiVisibility(  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		} else {
			getWindow().getDecorView().setSystemUiVisibility(  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	private void setFullScreen() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(params);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}



}
