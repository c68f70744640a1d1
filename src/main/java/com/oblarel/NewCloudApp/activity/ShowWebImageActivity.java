/*
 * Shows a full-screen, swipeable viewer for a list of image URLs passed in the launching Intent,
 * either as a JSON array of URL strings under "imagjason" or as a JSON object whose "root" array
 * holds title/url entries under "image". onCreate parses the list, prebuilds one page view per
 * entry through the adapter, then selects the page whose URL matches "imgurl". setposition points
 * the shared image, progress and bitmap fields at the selected page and loads its bitmap through
 * AsyncImage; once a bitmap is present the activity becomes the pager's touch listener. onTouch
 * edits one shared Matrix for drag, pinch and double-tap zoom, clamps it with boundary, CheckView
 * and center, and returns flag from slideJudge so that a true result keeps the pager from paging.
 */
package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.oblarel.NewCloudApp.ansyimage.AbstractFileCache;
import com.oblarel.NewCloudApp.ansyimage.MemoryCache;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.ImageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowWebImageActivity extends Activity implements
		View.OnTouchListener {

    ViewPager viewPager;
	private TextView imageTextView = null;
	private String imagePath = null;
	List<ImageInfo> myListImage = new ArrayList<ImageInfo>();
	List<ImageInfo> idlList = new ArrayList<ImageInfo>();
	/**
	 * One inflated page_test view per image, built in setNewsId; index i matches myListImage entry
	 * i, and the adapter serves these same views.
	 */
	ArrayList<View> arrayList = new ArrayList<View>();
	ImageInfo imageInfo=null;
	int itemposition;
	int pos;
	RelativeLayout lt;
	ImageView back;
	View view;
	private ExecutorService executorService;
	private ViewTreeObserver viewTreeObserver;
	LayoutInflater mInflater;
	AsyncImage asyncImageLoader;
	ImageLoder1 imageloader;
	private ViewPagerAdapter adapter;// 适配器
	private AbstractFileCache fileCache;

	/**
	 * Transform for the current page's ImageView; setVision creates a new one for each loaded
	 * bitmap, so it stays null until the first load.
	 */
	private Matrix matrix;

	private Matrix matrixInit = new Matrix();
	Matrix savedMatrix = new Matrix();
	/**
	 * Re-pointed by setview for every inflated page and by setposition for the selected page.
	 */
	ImageView image;
	Bitmap bitmap;
	float w, h;//初始化图片的宽高
	DisplayMetrics dm;//屏幕宽高

	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;

	/**
	 * Milliseconds between two ACTION_DOWN event times that count as a double tap.
	 */
	static final int DOUBLE_CLICK_TIME_SPACE = 300;// 双击时间间隔
	static final float MAX_SCALE = 3f;



	int mode = NONE;

	float x, y;
	float x0, y0;
	float x2, y2;

	PointF prev = new PointF();//拖动起点

	PointF mid = new PointF();//两指中间点

	float dis;
	/**
	 * Fit-to-screen scale from minZoom; CheckView and the double-tap reset use it as the floor.
	 */
	float minScaleR;

	/**
	 * True once the image is zoomed by a pinch move or a double-tap zoom-in; mouseDown allows
	 * dragging only then, and changeSize uses it to choose between zooming in and resetting.
	 */
	boolean isclick;

	float dist = 1f;
	private long startTimeMills;
	long lastClickTime = 0;//上次点击事件
	private long waittime = 8000;
	/**
	 * Factor that a double-tap zoom-in applies about the tapped point.
	 */
	float scale=4;

	boolean isfirst = true;

	float oldscale, newscale;

	/**
	 * Last horizontal drag direction, set on drag moves and read by slideJudge.
	 */
	private String slide_dire = "INMOVE";
	private final String SLIDE_RIGHT = "SLIDE_RIGHT";
	private final String SLIDE_LEFT = "SLIDE_LEFT";
	private final String INMOVE = "INMOVE";

	String url = null;

	private Map<Bitmap, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<Bitmap, String>());

	/**
	 * Returned by onTouch; true consumes the event so the ViewPager does not page.
	 */
	boolean flag;

	boolean dragging = true;
	int	position = 0;

	public MemoryCache memoryCache = new MemoryCache();
	float recfheight;
	float recfwidth;

	TextView tv;
	String[] shareStr;
	float textSize;
	String[] shareImg;
	RectF rect;
	ProgressBar pro;

	String imagurl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_webimage);
		viewPager = findViewById(R.id.viewpager);
		lt = findViewById(R.id.layout_text);
		back = findViewById(R.id.image);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);//获取屏幕宽高

		// 获取图片地址
		if(getIntent().hasExtra("imagjason")){
			imagePath = getIntent().getStringExtra("imagjason");
		}else{
			imagePath = getIntent().getStringExtra("image");
		}

		imagurl= getIntent().getStringExtra("imgurl");

		asyncImageLoader = new AsyncImage(ShowWebImageActivity.this);
		myListImage = getImageJson(imagePath);
		imageloader = new ImageLoder1(ShowWebImageActivity.this);

		adapter = new ViewPagerAdapter(ShowWebImageActivity.this);
		viewPager.setAdapter(adapter);
		// Fills arrayList before the matching loop below, because setposition looks up its page
		// view by index in that list.
		adapter.setNewsId(myListImage);

		//判断点击了那张图片
		for (int i = 0; i < myListImage.size(); i++) {
			if (myListImage.get(i).getUrl().equalsIgnoreCase(imagurl)) {
				setposition(i);
				viewPager.setCurrentItem(i);
				break;
			}
		}
		if (url == null && !myListImage.isEmpty()) setposition(0);

		// With one image the listener is never attached, so that image loads only through the loop
		// above.
		if (myListImage.size() > 1) {
			viewPager.setOnPageChangeListener(pageChangeListener);
		}

	}

	/**
	 * minZoom may scale the matrix down to fit, then center moves it into place before it is
	 * applied.
	 */
	public void setcenter() {//适应屏幕居中
		minZoom();//最小缩放比
		center();//居中设置
		image.setImageMatrix(matrix);
	}

	/**
	 * Inflating also re-points the image and progress fields, so after setNewsId they refer to the
	 * last page until setposition changes them.
	 */
	public View setview() {
		View view=getLayoutInflater().inflate(R.layout.page_test, null);
		image = view.findViewById(R.id.iv);
		progress=view.findViewById(R.id.progress);
		return view;
	}

	LinearLayout progress;

	public void setposition(int index) {
		if (myListImage.get(index).getUrl() != null) {
			url = myListImage.get(index).getUrl();
			image = arrayList.get(index).findViewById(R.id.iv);
			progress=arrayList.get(index).findViewById(R.id.progress);
			// A bitmap already held by AsyncImage comes back at once and is shown now; otherwise
			// the spinner shows and the callback calls setVision later, if this page is still the one shown.
			Bitmap cached = asyncImageLoader.loaDrawable(url,
					new AsyncImage.ImageCallBack() {
						@Override
						public void imageLoaded(Bitmap loadedBitmap) {
							if (!myListImage.get(index).getUrl().equals(url)) return;// 已翻到别的页
							bitmap = loadedBitmap;
							if (bitmap!=null) {
								/**
								 * 设置图片大小
								 */
								setVision();
								viewPager.setOnTouchListener(ShowWebImageActivity.this);
							}
						}
					});
			if( cached==null){
				progress.setVisibility(View.VISIBLE);//显示圆环
			}else{
				bitmap = cached;
				setVision();
				viewPager.setOnTouchListener(ShowWebImageActivity.this);
			}

		}
		if (myListImage.get(index).getTitle() != null){
			((TextView) findViewById(R.id.tv_title)).setText(myListImage.get(index).getTitle());
		}
		((TextView) findViewById(R.id.tv_count)).setText(index+1+"/"+arrayList.size());

	}

	public void setVision() {
		matrix = new Matrix();
		w = (float) bitmap.getWidth();
		h = (float) bitmap.getHeight();
		float screenWidth = (float) dm.widthPixels;
		float screenHeight = (float) dm.heightPixels;

		// Example: a 540x800 bitmap on a 1080x1920 screen gives widthScale=2 and heightScale=2.4, so fitScale=2, the
		// image becomes 1080x1600 and ty=(1920-800)/2=560; setcenter then moves the top to
		// (1920-1600)/2=160. A bitmap larger than the screen skips this block and is shrunk by
		// minZoom instead.
		float widthScale = screenWidth / w;
		float heightScale = screenHeight / h;
		float fitScale = Math.min(widthScale, heightScale);
		float tx=0,ty=0;

		if (fitScale > 1) {
			matrix.postScale(fitScale, fitScale);
			RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			// Records the unscaled bitmap size, since the rect is mapped only afterwards.
			recfheight = rect.height();
			recfwidth = rect.width();
			matrix.mapRect(rect);
			if(fitScale==widthScale){//按宽缩放
				if(h<screenHeight){//图片高度比屏幕小，居中放
					ty=(screenHeight-h)/2-rect.top;
				}
			}else if(fitScale==heightScale){//按高缩放
				if(w<screenWidth){//图片宽度比屏幕窄，居中放
					tx=(screenWidth-w)/2-rect.left;
				}
			}
		}
		matrix.postTranslate(tx, ty);
		image.setImageBitmap(bitmap);
		progress.setVisibility(View.GONE);
		setcenter();
	}

	@Override
	protected void onDestroy() {
		// Only the bitmap last loaded into the shared field is recycled here.
		if (bitmap != null && (!bitmap.isRecycled())) {
			bitmap.recycle();
			bitmap = null;
		}
		viewPager.setAdapter(null);
		System.gc();
		super.onDestroy();
	}

	public Bitmap drawToBmp(Drawable d) {
		Bitmap bitmap = null;
		// Casts to BitmapDrawable, so any other Drawable type throws ClassCastException; a null
		// drawable yields null.
		if (d != null)
			bitmap = ((BitmapDrawable) d).getBitmap();
		return bitmap;
	}

	/**
	 * 解析详细Json
	 *
	 * @param jsonStr
	 *            json
	 */
	private List<ImageInfo> getImageJson(String jsonStr) {
		// Expected shapes are ["u1","u2"] or {"root":[{"title":"t","url":"u"}]}; a parse error is
		// printed and the entries read so far are returned, so bad input gives a shorter or empty
		// list.
		List<ImageInfo> list = new ArrayList<ImageInfo>();
		JSONArray jsonlist = null;
		if(getIntent().hasExtra("imagjason")){
			try {
				jsonlist = new JSONArray(jsonStr);
				for (int i = 0; i < jsonlist.length(); i++) {
					imageInfo = new ImageInfo();
					// Non-string array elements become their JSON text as the URL.
					imageInfo.setUrl(jsonlist.get(i).toString());
					list.add(imageInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			try {
				JSONObject jsonobject = new JSONObject(jsonStr);
				Log.i("tag",jsonobject.toString());
				//获取 root 数组
				JSONArray art_new = new JSONArray(jsonobject.getString("root"));
				//遍历
				for (int index = 0; index < art_new.length(); index++) {
					//获取数组下的每一个JSONObject
					jsonobject = (JSONObject) art_new.get(index);
					//实例化 ImageInfo  并向其中填充数据
					imageInfo = new ImageInfo();
					// Title is optional, but a missing "url" throws and ends parsing at that
					// entry.
					if (jsonobject.has("title")) {
						imageInfo.setTitle(jsonobject.getString("title"));
					}
					imageInfo.setUrl(jsonobject.getString("url"));
					list.add(imageInfo);
				}
				Log.i("size",list.size()+"");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			// ACTION_UP toggles the title overlay on every finger lift, drags included.
			case MotionEvent.ACTION_DOWN:
				mouseDown(event);
				break;
			case MotionEvent.ACTION_UP:
				oldscale = newscale;
				if (lt.getVisibility() == View.INVISIBLE) {
					lt.setVisibility(View.VISIBLE);
				} else {
					lt.setVisibility(View.INVISIBLE);
				}

				break;

			// 手指压下屏幕
			case MotionEvent.ACTION_POINTER_DOWN:
				// Records finger spacing, midpoint and a matrix snapshot so each ZOOM move scales
				// from this start, e.g. fingers moving from 200px to 300px apart give tScale 1.5
				// about mid.
				dist = spacing(event);
				savedMatrix.set(matrix);
				midPoint(mid, event);
				mode = ZOOM;
				isfirst=false;
				break;

			// 手指离开屏幕
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting either finger ends the gesture; dragging resumes only after a new
				// ACTION_DOWN.
				mode = NONE;

				break;

			case MotionEvent.ACTION_MOVE:
				if (mode == DRAG) {
					// Each move rebuilds from the snapshot taken at ACTION_DOWN plus the total
					// offset, so offsets do not accumulate.
					matrix.set(savedMatrix);
					matrix.postTranslate(event.getX() - prev.x, event.getY()
							- prev.y);
					if (event.getX() - prev.x < 0) {
						slide_dire = SLIDE_LEFT;
					} else if (event.getX()
							- prev.x > 0) {
						slide_dire = SLIDE_RIGHT;
					} else {
						slide_dire = INMOVE;
					}
				} else if (mode == ZOOM) {

					float newDist = spacing(event);
					float tScale = newDist / dist;
					matrix.set(savedMatrix);
					matrix.postScale(tScale, tScale, mid.x, mid.y);
					isclick=true;
				}
				break;
		}
		// Runs after every event once a bitmap exists, keeping the matrix inside the screen and
		// updating flag before the ImageView is redrawn.
		if (bitmap != null) {
			boundary();//边缘设置
			slideJudge(slide_dire);//是否拦截事件
			image.setImageMatrix(matrix);
			CheckView();
		}

		return flag;
	}

	/**
	 * 适配图片
	 */
	private void center() {
		center(true, true);
	}

	/**
	 * 缩放后立即进行限制
	 */
	private void CheckView() {
		// p[0] is the horizontal scale; going below minScaleR resets scale and translation, while
		// exceeding 8 restores the snapshot taken when the pinch began, and center then
		// repositions either result.
		float p[] = new float[9];
		matrix.getValues(p);
		if (mode == ZOOM) {
			if (p[0] < minScaleR) {
				oldscale = 0f;
				matrix.setScale(minScaleR, minScaleR);
			}
			if (p[0] > 8f) {
				matrix.set(savedMatrix);
			}
		}
		center();
	}

	/**
	 * 最小默认缩放值
	 */
	private void minZoom() {
		// Example: a 2160x1920 bitmap on a 1080x1920 screen gives min(0.5, 1)=0.5, so the image
		// shrinks to 1080x960; images that already fit keep their scale here.
		minScaleR = Math.min(
				(float) dm.widthPixels / (float) bitmap.getWidth(),
				(float) dm.heightPixels / (float) bitmap.getHeight());
		if (minScaleR < 1.0) {
			matrix.postScale(minScaleR, minScaleR);
		}
	}

	/**
	 * 居中方法
	 *
	 * @param horizontal
	 *            横向
	 * @param vertical
	 *            纵向
	 */
	protected void center(boolean horizontal, boolean vertical) {

		// Works on the bitmap bounds mapped through a copy of matrix: an axis shorter than the
		// screen is centred, a longer axis has any gap at the top/left or bottom/right closed,
		// e.g. height 1600 with top 560 on a 1920 screen gives deltaY=160-560=-400.
		Matrix m = new Matrix();
		m.set(matrix);
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		m.mapRect(rect);

		float height = rect.height();
		float width = rect.width();

		float deltaX = 0, deltaY = 0;

		if (vertical) {// 纵向

			int screenHeight = dm.heightPixels;

			if (height < screenHeight) {
				deltaY = (screenHeight - height) / 2 - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < screenHeight) {
				// The vertical bottom case aligns to the ImageView's height, while the horizontal
				// case uses the screen width.
				deltaY = image.getHeight() - rect.bottom;
			}
		}

		if (horizontal) {// 横向
			int screenWidth = dm.widthPixels;

			if (width < screenWidth) {

					deltaX = (screenWidth - width) / 2 - rect.left;

			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < screenWidth) {
				deltaX = screenWidth - rect.right;
			}
		}

		matrix.postTranslate(deltaX, deltaY);// 当居中时两个坐标都要移动动
	}

	/**
	 * 计算两指之间的距离
	 */
	private float spacing(MotionEvent event) {
		// Needs two pointers; it is reached only after ACTION_POINTER_DOWN and during ZOOM moves.
		float x = event.getX(0) - event.getX(1);
		float y =  event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * 两指的中间点
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * ACTION_DOWN
	 */
	public void mouseDown(MotionEvent event) {
		// Example: downs at event times 1000 and 1200 differ by 200 < 300, so the second is a
		// double tap; lastClickTime updates on every down, so a third quick tap toggles the zoom
		// again.
		mode = NONE;
		if (event.getPointerCount() == 1) {

			if (event.getEventTime() - lastClickTime < DOUBLE_CLICK_TIME_SPACE) {//双击方法
				changeSize(scale, scale,event.getX(),event.getY() );
			} else if(isclick){
				mode = DRAG;
				savedMatrix.set(matrix);
				prev.set(event.getX(), event.getY());
			}

		}
		lastClickTime = event.getEventTime();
	}

	/**
	 * 双击倍数
	 */
	private void changeSize(float scale1, float scale2,float centx,float centy) {
		// Zooming out resets to the fit scale with no offset, and the boundary and centring pass
		// in onTouch then puts the image back in the middle; zooming in scales by the field scale
		// about the tap point.
		if (isclick) {
			matrix.reset();
			matrix.postScale(minScaleR, minScaleR);
			isclick=false;
			oldscale=0f;
		} else {
			oldscale=3f;
			matrix.postScale(scale,scale,centx,centy);
			isclick=true;
		}
		image.setImageMatrix(matrix);
	}

	/**
	 * 边界设置
	 */
	private void boundary() {


		// Same clamping as center but always on both axes, with inclusive edge checks
		// horizontally; an image at least as tall as the screen can meet at most one of its top or
		// bottom conditions.
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		matrix.mapRect(rect);

		float height = rect.height();
		float width = rect.width();


		float deltaX = 0, deltaY = 0;


		int screenHeight = dm.heightPixels;
		float screenWidth = dm.widthPixels;


			if (height < screenHeight) {

				deltaY = (screenHeight - height) / 2 - rect.top;//位移
				System.out.println("位移："+deltaY);
			} else {
				if (rect.top > 0)
					deltaY = -rect.top;

				if (rect.bottom < screenHeight)
					deltaY = screenHeight - rect.bottom;
			}

		if (width < screenWidth) {
			deltaX = (screenWidth - width) / 2 - rect.left;

		} else {
			if (rect.left >= 0)
				deltaX = -rect.left;
			if (rect.right <= screenWidth)
				deltaX = screenWidth - rect.right;
		}

		matrix.postTranslate(deltaX, deltaY);
	}

	/**
	 * 边界判定</br> <br>
	 *
	 * @param image_dire
	 */
	private void slideJudge(String image_dire) {

		// flag stays true while a wider-than-screen image has room to pan, so the pager keeps
		// still; it goes false when the left edge is reached while dragging right or the right
		// edge while dragging left, letting the pager turn, and always when the image fits the
		// width.
		int screenHeight = dm.heightPixels;
		float screenWidth = dm.widthPixels;

		RectF rect = new RectF(0, 0, bitmap.getWidth(),
				bitmap.getHeight());
		matrix.mapRect(rect);

		float width = rect.width();

		if (width > screenWidth && rect.left < 0 && rect.right > screenWidth) {
			flag = true;
		} else if (width > screenWidth && rect.left > 0
				&& image_dire.equals(SLIDE_LEFT)) {
			flag = true;
		} else if (width > screenWidth && rect.left >= 0
				&& image_dire.equals(SLIDE_RIGHT)) {
			flag = false;
		} else if (width > screenWidth && rect.right <= screenWidth
				&& image_dire.equals(SLIDE_RIGHT)) {
			flag = true;
		} else if (width > screenWidth && rect.right <= screenWidth
				&& image_dire.equals(SLIDE_LEFT)) {
			flag = false;
		} else if (width <= screenWidth) {
			flag = false;
		} else {
			flag = false;
		}

	}

	// viewPager重写加载view
	public class ViewPagerAdapter extends PagerAdapter {
		Context context;//上下文
		String categoryId;

		public ViewPagerAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			if (arrayList != null) {
				return arrayList.size();
			}
			return 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Appends one prebuilt page per entry; getCount follows arrayList, not the list passed in.
		 */
		public void setNewsId(List<ImageInfo> idlList) {
				ShowWebImageActivity.this.idlList = idlList;
				for (int i = 0;i<idlList.size();i++){
					arrayList.add(setview());
				}
				notifyDataSetChanged();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(arrayList.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(arrayList.get(position));
			return arrayList.get(position);
		}

		@Override
		public void startUpdate(View container) {

		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

	}

	/**
	 *
	 * page改变时候
	 *
	 */
	public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Loads the newly selected page, showing a cached bitmap at once, and toggles the
			// overlay on each page change.
			setposition(position);
			if(lt.getVisibility()==View.INVISIBLE){
				lt.setVisibility(View.VISIBLE);
			}else{
				lt.setVisibility(View.INVISIBLE);
			}

		}
	};

}
