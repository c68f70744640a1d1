/*
 * Shows a first-run guide as a swipeable pager of full-screen images, closed either by a button or
 * by a tap on the last page, depending on the cached template. onCreate reads the first template
 * map from Detail.getCache and applies fullscreen and orientation from it. It then calls
 * initPagerChild, which builds one page and one indicator dot per image and prefers a PNG from
 * external storage over the bundled drawable. Page changes go to setposition, which redraws the
 * dots through refreshShow. Pressing Back twice within two seconds exits the whole app through
 * SysApplication.
 */
package com.oblarel.NewCloudApp.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.Detail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/*
 * 第一次打开程序的引导页
 */
public class TopicProductActivity extends BaseActivity {

	/**
	 * Bundled fallback images, matched by index with drawablespaths. Both arrays hold seven
	 * entries, so the page count used in initPagerChild must stay at or below seven.
	 */
	int[] drawables = {
	        R.drawable.firststartimg01, R.drawable.firststartimg02, 
	        R.drawable.firststartimg03, R.drawable.firststartimg04,
	        R.drawable.firststartimg05, R.drawable.firststartimg06,
	        R.drawable.firststartimg07};
	private ArrayList<View> arrayList;
	ViewPager viewPager;
	ViewGroup indicator;
	int nums;// 当前第几个dot
	View linear;
	ImageView imageview;
	ImageView releativebutton;
	List<ImageView> dots;
	String[] drawablespaths;

	
	
	/**
	 * Static, so the pending-exit state is shared by every instance of this activity. onKeyDown
	 * sets it and a timer task clears it.
	 */
	public static Boolean isExit = false;
	public static Boolean hasTask = false;
	Timer tExit = new Timer();
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			isExit = false;
			hasTask = true;
		}
	};
	
	static String apps_id;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initeViews();
		 //获取缓存中的模板
		receiveDate = Detail.getCache(null);
		// 隐藏状态栏
		if (receiveDate.get(0).get("IsClosePhoneState").equalsIgnoreCase("0")) {
			// Runs only when the template's IsClosePhoneState is "0". It must come before
			// setContentView below, because Android rejects requestWindowFeature once content is
			// set. The template list must hold at least one map, since its first entry is read
			// here without a check.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.list_main);
		SysApplication.getInstance().addActivity(this);			
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		indicator = (ViewGroup) findViewById(R.id.indicator);
		
		//获取图片的路径
		imagurlpathunzip = Environment.getExternalStorageDirectory() + "/"
				+ this.getPackageName() + "/logo/";
		// Per-page override paths under the package's logo folder on external storage; index i
		// pairs with drawables[i].
		drawablespaths = new String[] {
                imagurlpathunzip + "/firststartimg01.png", 
                imagurlpathunzip + "/firststartimg02.png",
				imagurlpathunzip + "/firststartimg03.png", 
				imagurlpathunzip + "/firststartimg04.png",
				imagurlpathunzip + "/firststartimg05.png", 
				imagurlpathunzip + "/firststartimg06.png",
				imagurlpathunzip + "/firststartimg07.png" };
		
		
		// 获取旋转屏
		orieaention = receiveDate.get(0).get("IsLandscape");
		// 屏幕方向控制
		if (orieaention.equalsIgnoreCase("1")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED); // 系统默认方向
		} else if (orieaention.equalsIgnoreCase("2")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏模式
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏模式
		}
		// Called last because it needs viewPager, indicator and drawablespaths, which are set
		// above.
		initPagerChild();

	}

	/**
	 * Records the selected page and repaints the dots unless the template's isShowPagecontrol is
	 * "1". In that mode refreshShow never runs, so the dots never get an image.
	 */
	public void setposition(int position) {
		nums = position;
		if (receiveDate == null
				|| !receiveDate.get(0).containsKey("isShowPagecontrol")
				|| !receiveDate.get(0).get("isShowPagecontrol")
						.equalsIgnoreCase("1")) {
			refreshShow();
		}

	}

	/**
	 * Gives dot nums the xto image and every other dot xtt; for three dots and nums 1 the images
	 * are xtt, xto, xtt.
	 */
	private void refreshShow() {
		for (int i = 0; i < dots.size(); i++) {
			ImageView iv = dots.get(i);
			if (nums == i) {
				iv.setImageResource(R.drawable.xto);
			} else {
				iv.setImageResource(R.drawable.xtt);
			}
		}
	}

	@SuppressLint("InflateParams")
	public void initPagerChild() {
		dots = new ArrayList<ImageView>();
		arrayList = new ArrayList<View>();
		// The page count comes from the FrontSliderImageCount string resource, and parseInt throws
		// if it is not an integer. Zero is raised to one so the pager always has a page.
		int imagcount = 
		        Integer.parseInt(getResources().getString(R.string.FrontSliderImageCount));
		if(imagcount==0){
		    imagcount=1;
		}
		
	for (int i = 0; i < imagcount; i++) {

			View view = getLayoutInflater().inflate(R.layout.page_view, null);
			imageview = (ImageView) view.findViewById(R.id.iv);
			releativebutton = (ImageView) view.findViewById(R.id.releativebutton);
			// Defaults to "0" when there is no template or the key is absent, and "0" shows the
			// close button.
			String isShowPagecontrol = "0";
			if (receiveDate != null
					&& receiveDate.get(0).containsKey("isShowPagecontrol")) {
				isShowPagecontrol = receiveDate.get(0).get(
						"isShowPagecontrol");
			}
			
			// Only the last page gets a visible close button, and only in mode "0"; with a count
			// of 4 that is page index 3.
			if ((i == imagcount-1) && isShowPagecontrol.equalsIgnoreCase("0")) {
				releativebutton.setVisibility(View.VISIBLE);
			} else {
				releativebutton.setVisibility(View.GONE);
			}

            releativebutton.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    finish();
                    
                }
            });
			
			imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			// The bundled image is set first, so the page still has a picture if the lookup below
			// fails.
			imageview.setImageDrawable(getResources().getDrawable(drawables[i]));
			
			try {

				// An external PNG wins when it decodes. A null result, any Exception or an
				// OutOfMemoryError all fall back to drawables[i].
				Bitmap bitmap = getImageDrawable(drawablespaths[i]);

				if (bitmap != null) {
					Log.i("abouttag", bitmap +"imagedrable");
	
					imageview.setImageBitmap(bitmap);
				} else {
				    imageview.setImageDrawable(getResources().getDrawable(drawables[i]));
				}
			} catch (Exception e) {
				Log.i("abouttag", e + "");
				 imageview.setImageDrawable(getResources().getDrawable(drawables[i]));
			}catch (OutOfMemoryError e) {
                imageview.setImageDrawable(getResources().getDrawable(drawables[i]));
            }
	
			arrayList.add(view);
			// 小圆点
			ImageView dot = new ImageView(this);
			// One dot per page, added in page order so that dot i matches page i in refreshShow.
			dot.setPadding(10, 10, 10, 10);
			indicator.addView(dot);
			dots.add(dot);

			// The adapter and listener are replaced on every pass using the list built so far, so
			// only the last pass leaves an adapter covering all pages. setposition(0) keeps the
			// first dot selected.
			viewPager.setAdapter(new ViewPagerAdapter(arrayList));
			setposition(0);

			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int i) {
					setposition(i);
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});
		}
	
	// In mode "1" the close button is hidden on every page, so tapping the last page itself
	// finishes the activity instead.
	if (receiveDate != null
            && receiveDate.get(0).containsKey("isShowPagecontrol")
            && receiveDate.get(0).get(
                "isShowPagecontrol").equalsIgnoreCase("1")) {
	    arrayList.get(arrayList.size()-1).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                    finish();               
            }
        });
            
	}

		
	}

	/**
	 * Serves the prebuilt page views by index. The views are never recreated, so instantiateItem
	 * and destroyItem only attach and detach them.
	 */
	public class ViewPagerAdapter extends PagerAdapter {

		private List<View> views;

		public ViewPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public int getCount() {
			if (views != null) {
				return views.size();
			}
			return 0;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void finishUpdate(View container) {
		}

		/**
		 * Each page's key object is the view itself, so an identity check is enough.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

	}
	
	List<Map<String, String>> receiveDate = new ArrayList<Map<String, String>>();
	String imagurlpathunzip="";
	public String orieaention = "0";
	
	//捕获back按键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back press arms the exit and shows a hint, and a second press before the
		// two-second reset exits. For example, presses at 0 ms and 1500 ms exit, while at 0 ms and
		// 2500 ms the second press just arms it again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isExit) {
				isExit = true;
				Toast.makeText(TopicProductActivity.this,
						R.string.twoexit, Toast.LENGTH_SHORT).show();
				if (!hasTask) {
					// a TimerTask runs once: a new one for every first press
					tExit.schedule(new TimerTask() { @Override public void run() { isExit = false; } }, 2000);
				}

			} else {
				// Closes the activities registered with SysApplication, then ends the whole
				// process rather than only this screen.
				SysApplication.getInstance().exit();
				android.os.Process.killProcess(android.os.Process.myPid());
				finish();
			}
		}
		// Returns false in every case, Back included, so this method never reports the key as
		// handled.
		return false;

	}
}
