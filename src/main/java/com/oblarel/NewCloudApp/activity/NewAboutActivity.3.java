package com.oblarel.NewCloudApp.activity;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.AppSizeUtils;
import com.oblarel.NewCloudApp.utility.HorizontalProgressBarWithNumber;
import com.oblarel.NewCloudApp.utility.InfoSort;
import com.oblarel.NewCloudApp.utility.NewMyListener;
import com.oblarel.NewCloudApp.utility.NewPullToRefreshLayout;
import com.oblarel.NewCloudApp.utility.TypegifView;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import java.util.List;

public class NewAboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {
	static String TitleBarHeight = "50";
	public static boolean isRefreshtype;
	public static PullableWebView webView;
	String id;
	String myPageTitle;
	private RelativeLayout layout_middle;
	RelativeLayout layout_top;
	public static LinearLayout layout_left;
	LinearLayout layout_right, ll_webview;
	RelativeLayout layout_middle_top;
	ListView left_listview;
	ListView right_listview;
	RelativeLayout image, image_set, leftreleativeivset, showreleativeivset;
	RelativeLayout releative, releativecloud;
	private RelativeLayout releativegif;
	RelativeLayout releativeprogress, releativelayoutprogress;
	ImageView progressimageicon, imagegif;
	TypegifView view;
	ProgressBar progresscloud;
	NewPullToRefreshLayout linearlayout;
	RelativeLayout releativeview;
	RelativeLayout releativeerror;
	ImageView imageView;
	int height;

	private RelativeLayout dialogLayout;
	private RelativeLayout pickPhotoBtn;
	private RelativeLayout takePhotoBtn;
	private RelativeLayout cancelBtn;
	private RelativeLayout btn_file;
	RelativeLayout releativeselect;
	public static String sharecallbacks;
	private long cachesize;

	HorizontalProgressBarWithNumber progressabout;

	ShowShare showshare;

	private int window_width;

	RelativeLayout back_layout;
	TextView textcolse, backtext;
	RelativeLayout closetextview;
	RelativeLayout savezxing, savereleative;
	View viewzxing;
	BitmapDrawable gifhuds01, gifhuds02, gifhuds03, gifhuds04;

	private FrameLayout frameLayout;
	boolean ismorebutton;
	boolean isheadbar;

	@Override
	public void getview() {
		ll_webview = (LinearLayout) findViewById(R.id.ll_webview);
		releativegif = (RelativeLayout) findViewById(R.id.releativegif);
		imagegif = (ImageView) findViewById(R.id.imagegif);

		image = (RelativeLayout) this.findViewById(com.umeng.cconfig.R.id.image);
		image_set = (RelativeLayout) this.findViewById(R.id.image_set);
		leftreleativeivset = (RelativeLayout) this.findViewById(R.id.leftreleativeivset);
		showreleativeivset = (RelativeLayout) this.findViewById(R.id.showreleativeivset);

		layout_top = (RelativeLayout) this.findViewById(R.id.layout_top);
		iv_title = (TextView) this.findViewById(R.id.iv_title);
		back_layout = (RelativeLayout) this.findViewById(R.id.back_layout);
		textcolse = (TextView) this.findViewById(R.id.textcolse);
		textcolse.setText(otherparamesters);
		backtext = (TextView) this.findViewById(R.id.backtext);
		backtext.setText(getResources().getString(R.string.back));

		if (receiveDate.get(0).get("IsCloseLoad").equalsIgnoreCase("1")) {
			back_layout.setVisibility(View.VISIBLE);
		}
		releativecloud = (RelativeLayout) this.findViewById(R.id.releativecloud);
		releativeprogress = (RelativeLayout) this.findViewById(R.id.releativeprogress);
		releativeselect = (RelativeLayout) this.findViewById(R.id.releativeselect);

		dialogLayout = (RelativeLayout) this.findViewById(R.id.dialog_layout);
		releativeselect.setOnClickListener(this);
		takePhotoBtn = (RelativeLayout) this.findViewById(R.id.btn_take_photo);
		takePhotoBtn.setOnClickListener(this);
		pickPhotoBtn = (RelativeLayout) this.findViewById(R.id.btn_pick_photo);
		pickPhotoBtn.setOnClickListener(this);

		progressabout = (HorizontalProgressBarWithNumber) this.findViewById(R.id.progressabout);

		releativelayoutprogress = (RelativeLayout) this.findViewById(R.id.releativelayoutprogress);

		view1 = (View) this.findViewById(R.id.view);
		view2 = (View) this.findViewById(R.id.view2);
		cancelBtn = (RelativeLayout) this.findViewById(R.id.btn_cancel);
		cancelBtn.setOnClickListener(this);

		btn_file = (RelativeLayout) this.findViewById(R.id.btn_file);
		closetextview = (RelativeLayout) this.findViewById(R.id.closetextview);
		closetextview.setOnClickListener(this);
		frameLayout = (FrameLayout) this.findViewById(R.id.framelayout);
		save = (RelativeLayout) this.findViewById(R.id.save);
		cancel = (RelativeLayout) this.findViewById(R.id.cancel);

		savezxing = (RelativeLayout) this.findViewById(R.id.savezxing);
		savereleative = (RelativeLayout) this.findViewById(R.id.savereleative);
		viewzxing = (View) this.findViewById(R.id.viewzxing);
		releative = (RelativeLayout) this.findViewById(R.id.releativesave);
		releativeview = (RelativeLayout) this.findViewById(R.id.releativeview);
		imageView = (ImageView) this.findViewById(R.id.imageView);

		TitleBarHeight = receiveDate.get(0).get("TitleBarHeight");
		float dpf = getResources().getDisplayMetrics().density;
		ViewGroup.LayoutParams paramslayouttop = (ViewGroup.LayoutParams) layout_top
				.getLayoutParams();
		paramslayouttop.height = (int) (Integer.parseInt(receiveDate.get(0)
				.get("TitleBarHeight"))
				* dpf + 0.5f);
		layout_top.setLayoutParams(paramslayouttop);

		Bitmap bitmap = getImageDrawable(imagurlpathunzip + "/empty_view.png");
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageDrawable(getResources().getDrawable(
					R.drawable.empty_view));
		}
		releativeerror = (RelativeLayout) this.findViewById(R.id.releativeerror);
		progressimageicon = (ImageView) this.findViewById(R.id.progressimageicon);
		progresscloud = (ProgressBar) this.findViewById(R.id.progresscloud);
		releativeview.setVisibility(View.GONE);
		releativeerror.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);
		imageView.setOnClickListener(this);
		btn_file.setOnClickListener(this);
		savezxing.setOnClickListener(this);
		initAnim();
		cancel.setOnClickListener(this);
		save.setOnClickListener(this);

		getdata();
		if (receiveDate != null && receiveDate.size() != 0 && receiveDate.get(0).get("IsLandscape").equalsIgnoreCase("1")) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else if (receiveDate != null && receiveDate.size() != 0 && receiveDate.get(0).get("IsLandscape").equalsIgnoreCase("2")) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}


		if (receiveDate != null && receiveDate.size() != 0&&receiveDate.get(0).containsKey("LogoColor")&&receiveDate.get(0).get("LogoColor").length()!=0)
			iv_title.setTextColor(Color.parseColor(receiveDate.get(0).get("LogoColor")));

		if (receiveDate != null && receiveDate.size() != 0) {
			layout_top.setBackgroundColor(Color.parseColor(
					receiveDate.get(0).get("tihuan")));
		}
		if (ShowCloseButton.equalsIgnoreCase("0")) {
			closetextview.setVisibility(View.GONE);
		} else {
			closetextview.setVisibility(View.VISIBLE);
		}
		if(receiveDate.get(0).containsKey("isRightMenu")&&receiveDate.get(0).get("isRightMenu").equalsIgnoreCase("0")){
			isRightMenu=false;
		}else{
			isRightMenu=true;
		}
		Log.i("abouttag", isRightMenu+"isRightMenu");
		if (receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")) {
			ismorebutton = false;
			image_set.setVisibility(View.INVISIBLE);
			leftreleativeivset.setVisibility(View.INVISIBLE);
		} else {
			ismorebutton = true;
			if(!isRightMenu){
				leftreleativeivset.setVisibility(View.VISIBLE);
			}else{
				image_set.setVisibility(View.VISIBLE);
			}
		}
		if (receiveDate.get(0).get("TitleBarIsShow").equalsIgnoreCase("0")) {
			isheadbar = false;
			layout_top.setVisibility(View.GONE);
		} else {
			isheadbar = true;
			layout_top.setVisibility(View.VISIBLE);
		}
		this.linearlayout = (NewPullToRefreshLayout) findViewById(R.id.refresh_view);
		linearlayout.setOnRefreshListener(listener);

		image_set.setOnClickListener(this);
		image.setOnClickListener(this);

		linearlayout.setOnSildingFinishListener(new NewPullToRefreshLayout.OnSildingFinishListener() {

			@Override
			public void onSildingFinish() {
				if(webView!=null){
					if(webView.isShown()){
						webView.loadUrl("about:blank");
					}
				}
				NewAboutActivity.this.finish();
			}
		});
		linearlayout.setTouchView(linearlayout);

		if (receiveDate.get(0).get("RefresImageType").equalsIgnoreCase("0")) {
			isRefreshtype = false;
		} else {
			isRefreshtype = true;
		}
		if (receiveDate.get(0).get("LoaderImageType").equalsIgnoreCase("0")) {
			releativegif.setVisibility(View.GONE);
			releativecloud.setVisibility(View.VISIBLE);
			releativeprogress.setVisibility(View.GONE);
			releativelayoutprogress.setVisibility(View.GONE);
		} else if (receiveDate.get(0).get("LoaderImageType").equalsIgnoreCase("1")) {
			releativegif.setVisibility(View.GONE);
			releativecloud.setVisibility(View.GONE);
			releativeprogress.setVisibility(View.VISIBLE);
			releativelayoutprogress.setVisibility(View.GONE);
			progressimageicon.setVisibility(View.GONE);
			progresscloud.setVisibility(View.VISIBLE);
		}else if(receiveDate.get(0).get("LoaderImageType").equalsIgnoreCase("3")){
			releativecloud.setVisibility(View.GONE);
			releativeprogress.setVisibility(View.GONE);
			releativelayoutprogress.setVisibility(View.GONE);
			releativegif.setVisibility(View.VISIBLE);
		}else {
			releativegif.setVisibility(View.GONE);
			releativecloud.setVisibility(View.GONE);
			releativeprogress.setVisibility(View.GONE);
			releativelayoutprogress.setVisibility(View.VISIBLE);
		}


		AnimationDrawable anim = new AnimationDrawable();
		Log.i("abouttag", (String)receiveDate.get(0).get("LoaderImageType")+"LoaderImageType");
		try {
			int[] gifhudrainbow = new int[]{R.drawable.gifhuds01, R.drawable.gifhuds02,
					R.drawable.gifhuds03,R.drawable.gifhuds04,
					R.drawable.gifhuds05,R.drawable.gifhuds06,
					R.drawable.gifhuds07, R.drawable.gifhuds08,R.drawable.gifhuds09,R.drawable.gifhuds10};
			int gifcount = 4;
			if(receiveDate.get(0).containsKey("GifhudCount")&&receiveDate.get(0).get("GifhudCount").length()!=0){
				gifcount=Integer.parseInt(receiveDate.get(0).get("GifhudCount"));
			}

			if(gifcount>10){
				gifcount = 10;
			}
			// Frames come from the unpacked skin folder, falling back to the bundled drawables
			for(int i=0;i<gifcount;i++){
				String path = null;
				if(i==9){
					path = imagurlpathunzip + "/gifhuds"+10+".png";
				}else{
					path = imagurlpathunzip + "/gifhuds0"+(i+1)+".png";
				}
				Bitmap framebitmap = getImageDrawable(path);
				if (framebitmap != null) {
					anim.addFrame(new BitmapDrawable(framebitmap), 100);
				}else{
					anim.addFrame(getResources().getDrawable(gifhudrainbow[i]), 100);
				}
			}
			anim.setOneShot(false);
			imagegif.setBackgroundDrawable(anim);
		} catch (Exception e) {
			Log.i("abouttag", e+"abouttag");
			imagegif.setBackgroundResource(R.anim.webviewanim);
		}

		AnimationDrawable anim2 = (AnimationDrawable) imagegif.getBackground();
		anim2.start();

	}

	@SuppressLint("NewApi")
	public void getdata() {
		layout_middle_top = (RelativeLayout) this.findViewById(R.id.layout_middle_top);
		layout_right = (LinearLayout) this.findViewById(R.id.layout_right);
		layout_left = (LinearLayout) this.findViewById(R.id.layout_left);
		Bitmap bg = getImageDrawable(imagurlpathunzip + "/szbj.png");

		if (bg != null) {
			BitmapDrawable draw = new BitmapDrawable(bg);

			layout_right.setBackground(draw);
			layout_left.setBackground(draw);
		}
		layout_middle = (RelativeLayout) this.findViewById(R.id.layout_middle);
		right_listview = (ListView) this.findViewById(R.id.right_listview);
		left_listview = (ListView) this.findViewById(R.id.left_listview);
		MyAdapter adapter = new MyAdapter(this, mData, receiveDate,
				imagurlpathunzip);

		right_listview.setAdapter(adapter);
		left_listview.setAdapter(adapter);
		layout_top.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View touchedView, MotionEvent event) {
				if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN){
					if(event.getPointerCount() == 1){
						if(event.getEventTime() - lastClickTime < 300){ //双击属性的时间间隔应小于300ms
							webView.scrollTo(0, 0);
						}
					}
					lastClickTime = event.getEventTime();
				}
				return false;
			}
		});
		getMAX_WIDTH();

		layout_middle_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layout_middle_top.setVisibility(View.GONE);
				new AsynMove1().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						-30);
				layout_right.setVisibility(View.GONE);
				layout_left.setVisibility(View.GONE);
			}
		});

		leftreleativeivset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("abouttag", "onclick");
				if(cachesize == 0){
					try {
						cachesize=AppSizeUtils.getCacheSize(NewAboutActivity.this);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				RelativeLayout.LayoutParams paramsmiddler = (RelativeLayout.LayoutParams) layout_middle
						.getLayoutParams();
				layout_left.setVisibility(View.VISIBLE);
				if (paramsmiddler.leftMargin >= 0) {
					left_listview.setOnItemClickListener(listeners);
					new AsynMove2().executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, 30);
				} else {
					left_listview.setOnItemClickListener(null);
					new AsynMove2().executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, -30);
				}
			}

		});

		showreleativeivset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sharecallbacks = null;
				platformname = "";
				String url = webView.getUrl();
				if (getResources().getString(R.string.wechats).equalsIgnoreCase("WECHAT_APP_ID_PLACEHOLDER")) {
					showshare.showShare(myPageTitle, url);
				}else{
					showshare.showShare(myPageTitle, "", "", url, false, null);
				}
			}

		});

	}

	public static boolean isRightMenu = true;
	private float xDown;
	private float xUp;
	public NewMyListener listener;
	AdapterView.OnItemClickListener listeners;
	/**
	 * 左右菜单是否滑动打开
	 */
	public boolean issliding;
	/***
	 * 将版本号转换为数字进行比较
	 * 
	 * @param v
	 * @return
	 */
	private float ToVersion(String v) {
		String ver = "0";
		String[] str = v.split("\\.");
		int[] vint = new int[str.length];
		for (int i = 0; i < str.length; i++) {
			vint[i] = Integer.parseInt(str[i]);
			String strv = String.valueOf(vint[i]);
			ver += strv;
		}
		float last = Float.parseFloat(ver);
		if (str.length == 3) {
			last = last * 10;
		}
		return last;
	}

	private float ydown;
	Handler mHandlers;
	long lastClickTime;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				loadflag = false;
				xDown = ev.getRawX();
				ydown = ev.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				xUp = ev.getRawX();
				// An edge swipe opens the side menu on the configured side
				if (layoutrightshown() && window_width - xDown < 50
						&& Math.abs(xUp - xDown) > 50
						&& Math.abs((int) ev.getRawY() - ydown) < 100 && !isontouch && ismorebutton
						&& isRightMenu) {
					issliding = true;
				} else if (layoutleftshown() && xDown < 100 && Math.abs(xUp - xDown) > 50
						&& Math.abs((int) ev.getRawY() - ydown) < 100 && !isontouch && ismorebutton
						&& !isRightMenu) {
					issliding = true;
				}
				if ((xUp - xDown > 0 && layout_right.isShown()) || (xUp - xDown < 0 && layout_left.isShown())) {
					layout_middle_top.setVisibility(View.GONE);
					isMenuVisible = false;
				}
				float newY = (int) ev.getRawY();
				float ydowns = Math.abs(newY - ydown);
				if (issliding) {
					if(cachesize == 0){
						try {
							cachesize=AppSizeUtils.getCacheSize(NewAboutActivity.this);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					issliding = false;
					RelativeLayout.LayoutParams paramsmiddler = (RelativeLayout.LayoutParams) layout_middle
							.getLayoutParams();
					if (isRightMenu) {
						layout_right.setVisibility(View.VISIBLE);
						layout_left.setVisibility(View.GONE);
						if (paramsmiddler.leftMargin >= 0) {
							right_listview.setOnItemClickListener(listeners);
							new AsynMove().executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR, -30);
						} else {
							right_listview.setOnItemClickListener(null);
							new AsynMove()
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR,
											30);
						}
					}else {
						layout_left.setVisibility(View.VISIBLE);
						layout_right.setVisibility(View.GONE);
						if (paramsmiddler.leftMargin >= 0) {
							left_listview.setOnItemClickListener(listeners);
							new AsynMove2().executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR, 30);
						}
					}
				} else {
					if (ismenuautos) {
						if (webView.canPullDown() || webView.canPullUp()) {
							if (!isheadbar) {
								mHandlers.sendEmptyMessage(1);
							} else {
								mHandlers.sendEmptyMessage(2);
							}
						} else {
							if (newY - ydown < 0) {
								mHandlers.sendEmptyMessage(1);
							} else {
								if (isheadbar) {
									mHandlers.sendEmptyMessage(2);
								}
							}
						}

					}

					if(ydowns >= 50){
						loadflag = false;
					}else{
						loadflag = true;
					}
				}

				if (layoutmiddleshown()) {
					isMenuVisible = true;
					layout_middle_top.setVisibility(View.GONE);
					new AsynMove1().executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, -30);
					layout_right.setVisibility(View.GONE);
					layout_left.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
		super.dispatchTouchEvent(ev);
		return true;
	}

	String otherparamesters;
	boolean ismenuautos;
	boolean loadflag;
	protected List<InfoSort> mData;

	String ShowCloseButton;

	public boolean isontouch;
	boolean isMenuVisible;
	String platformname;
	RelativeLayout save, cancel;
	View view1, view2;
	TextView iv_title;

}
