/*
 * Builds a configurable bottom tab bar for an ActivityGroup host and shows child activities inside
 * it. initeViews reads the menu rows, the top-menu rows and the name/value colour table, trying
 * the xml folder on external storage first and the packaged XML resources second, and puts the
 * colour table into the Detail cache. getMenu then finds the tab widgets, and getview arranges up
 * to ten items with icons from the external logo folder or bundled drawables. Finally getMenu
 * colours the bar from the cached values. The order onCreate, then initeViews, then getMenu is
 * required, because each step reads state the one before filled. jumpToPage starts an
 * AboutActivity through the LocalActivityManager and puts its window into the layout_news_main
 * container.
 */
package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.zxing.Result;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.oblarel.NewCloudApp.ansyimage.GetImage;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.Detail;
import com.oblarel.NewCloudApp.utility.InfoSort;
import com.oblarel.NewCloudApp.utility.StringName;
import com.zf.myzxing.camera.CameraManager;
import com.zf.myzxing.decode.CaptureActivityHandler;
import com.zf.myzxing.decode.InactivityTimer;
import com.zf.myzxing.view.ViewfinderView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Base for tabbed screens: it registers itself with SysApplication, owns the shared menu widgets
 * and lists (many of them static, so the latest instance overwrites them), and answers the
 * permission request made with code 100.
 */
public class BaseActivity extends ActivityGroup implements OnClickListener,
        ActivityCompat.OnRequestPermissionsResultCallback {

    public String url;

    /**
     * Set in onCreate to the most recently created instance; applyKitKatTranslucency passes it to
     * the tint manager.
     */
    static Activity activitys;

    /**
     * Static window owner for setTranslucentStatus, which casts it to Activity; it points at
     * whichever instance ran onCreate last.
     */
    static Context context = null;
    /**
     * Static, so these views belong to the last screen that assigned them, not to each instance
     * separately.
     */
    public static RelativeLayout closetextview, back_image,
            releativeivset, showreleativeivset, leftreleativeivset,
            releativetitle, releativemaintitle;
    static RelativeLayout layout_middle_top;
    public static ImageView iv_set, iv_title;
    public static TextView maintitle;
    // 底部菜单字
    public static List<TextView> textviews;

    // 底部单选按钮
    public static List<RelativeLayout> releatives;
    // 设置选中底部单选按钮
    public static RadioGroup radiogroup, radiogroups;
    // 设置分隔线的背景颜色
    public static View viewmenubarline;
    // 当前拉取自定义导航栏title名字
    List<InfoSort> mData = new ArrayList<InfoSort>();
    /**
     * Parsed separately from the same menu file as infosorts, so it keeps its full length while
     * getview trims infosorts; the trim loop takes its indices from this list's size.
     */
    List<InfoSort> newinfosorts = new ArrayList<InfoSort>();


    /**
     * Nothing in this class assigns these scanning fields, so the getters below return null until
     * something else sets them.
     */
    public CameraManager cameraManager;
    public CaptureActivityHandler handler;


    public InactivityTimer inactivityTimer;

    public ViewfinderView viewfinderView;

    public Result savedResultToShow;


    /**
     * Held as a string, with "0" as the starting position.
     */
    public static String positions = "0";


    /**
     * Shared across instances; the timer task below puts it back to false when it runs.
     */
    public static Boolean isExit = false;

    // 已经开始
    public static Boolean hasTask = false;

    String SentCost;

    String SentTime;


    InfoSort infoSort;
    /**
     * Static menu rows read from myxml.xml, capped at ten entries by getview.
     */
    static List<InfoSort> infosorts = new ArrayList<InfoSort>();

    public static String News_Blocks_id;
    /**
     * Weburl receives the URL-decoded link each time jumpToPage runs.
     */
    static String Slide_Blocks_id, apps_id, Weburl;

    Intent intent1 = new Intent();

    int arg = 1;


    public RelativeLayout rlNewsMain = null;

    public LinearLayout.LayoutParams params = null;

    public Intent intent = null;

    public View vNewsMain = null;

    public ArrayList<Activity> allActivity = new ArrayList<Activity>();

    public Boolean myflag = true;

    static int pos;

    String notice = null;

    /**
     * Timer meant for the task below; the task has to be scheduled on it before it does anything.
     */
    Timer tExit = new Timer();

    /**
     * When run, clears the exit flag and marks the task as having started.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            isExit = false;
            hasTask = true;
        }
    };

    boolean loadflag = false;

    int num = 0;

    int poses = 0;

    Intent getintent;

    RelativeLayout share_app;

    String telephone;

    String userid;


    /**
     * External icon paths by item index: checked images end in "a" (db_1a for index 0), normal
     * images do not; initeViews fills both arrays.
     */
    String[] drawableschecks;
    String[] drawablenomals;
    /**
     * Bundled drawable ids with the same index order as the path arrays, used when an external
     * image cannot be loaded.
     */
    int[] newdrawableschecks;
    int[] newdrawablesnomals;
    /**
     * The eleven tab buttons in layout order; position 4 is the "more" slot when more than five
     * items exist.
     */
    List<RadioButton> radiobuttons;
    /**
     * The five divider views in reverse order, so index 0 is viewfive and index 4 is viewfirst;
     * the trailing-hide loop in getview depends on this order.
     */
    List<View> views;
    List<RadioButton> qipaoradiobuttons;
    // 底部菜单
    public RadioButton radio_first, radio_news, radio_produce, radio_about,
            radio_more, radio_five, radio_six, radio_seven, radio_eight,
            radio_nine, radio_ten;
    /**
     * Six buttons whose icons are cleared alongside the first six tab buttons when the first row
     * has no image URL.
     */
    public RadioButton qipaofirst, qipaotwo, qipaothree, qipaofour, qipaofive,
            qipaosix;
    TextView textviewfirst, textviewtwo, textviewthree, textviewfour,
            textviewmore, textviewfive, textviewsix, textviewseven,
            textvieweight, textviewnine, textviewten;

    public View viewfirst, viewtwo, viewthree, viewfour, viewfive;

    /**
     * Containers matching each tab button; releative is the extra container hidden in the
     * five-or-fewer layout.
     */
    RelativeLayout releative, releativefirst, releativetwo, releativethree,
            releativefour, releativemores, releativefive, releativesix,
            releativeseven, releativeeight, releativenine, releativeten,
            releativemore;


    /**
     * Getters for the scanning fields; they hand back whatever the public fields hold, null if
     * unassigned.
     */
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }


    public Handler getHandler() {
        return handler;
    }


    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Forwards to the finder view, so viewfinderView must be set before this is called.
     */
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    /**
     * Registers with SysApplication and records this instance in the static context and activitys
     * that the window helpers read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysApplication.getInstance().addActivity(this);
        context = this;
        activitys = this;
    }


    /**
     * Returns false without calling super, so Activity's default key handling, back-key handling
     * included, is skipped here and the event is reported as not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * getMenu routes every tab button and releative here; the base body does nothing with the
     * click.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Handles the request made with code 100; any other code, or an empty result array from a
     * cancelled request, only reaches the superclass call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //申请权限结果
        if (requestCode == 100 && grantResults.length > 0) {
            // Counts denied permissions; a single denial among several requests is enough to show
            // the settings dialog.
            int error = 0;
            //遍历请求的结果
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    error++;
                }
            }

            // The dialog from easypermissions sends the user to the app's system settings to grant
            // what is missing.
            if (error != 0) {
                //有未授权的权限，需要去检查一下
                new AppSettingsDialog.Builder(this)
                        .setTitle("申请权限")
                        .setRationale("权限缺失可能导致某些功能无法正常使用，请前往设置-权限管理-打开所需权限")
                        .build()
                        .show();
            }
        }


    }


    /**
     * Derives a device id without permissions: "35" followed by thirteen digits, each the length
     * of a Build field mod 10 (a 12-character BOARD gives '2'). The string's hashCode becomes the
     * UUID's high 64 bits and the serial's hashCode its low bits.
     */
    public String getUniquePsuedoID() {

        // Always 15 characters, so builds whose field lengths share last digits produce the same
        // prefix hash.
        String m_szDevIDShort = "35" +

                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +

                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +

                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +

                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +

                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +

                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +

                (Build.USER.length() % 10);

        String serial;

        try {

            // SERIAL is read by reflection; if the field is missing or the read throws, the catch
            // swaps in a fixed word, so the id then depends only on the build fields.
            serial = Build.class.getField("SERIAL").get(null).toString();

            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();

        } catch (Exception e) {

            // The fixed substitute gives every device that cannot read SERIAL the same low half of
            // the UUID.
            serial = "serial";

        }

        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();

    }

    /**
     * Sets or clears the translucent-status bit on the window of the static context, which must be
     * an Activity or the cast fails.
     */
    public static void setTranslucentStatus(boolean on) {
        Window win = ((Activity) context).getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only this bit and AND with the complement clears only it, so other window
            // flags are kept.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Changes to the attribute copy take effect only once written back to the window.
        win.setAttributes(winParams);
    }


    /**
     * Runs only on API 19 and above, where translucent status bars exist; it makes the bar
     * translucent and tints it with the transparent colour.
     */
    public static void applyKitKatTranslucency() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            setTranslucentStatus(true);

            // 创建状态栏的管理实例
            SystemBarTintManager tintManager = new SystemBarTintManager(activitys);
            // 激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);

            // 设置一个颜色给系统栏
            tintManager.setStatusBarTintResource(R.color.transparent);

        }
    }

    /**
     * Only true does anything: it adds fullscreen and no-limits flags so the window can extend
     * past the screen bounds; false leaves the flags as they are.
     */
    public void full(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


    /**
     * Prepares everything getMenu and getview need: the app folder, the icon path arrays, the menu
     * and top-menu rows, and the colour cache. Call it before getMenu.
     */
    public void initeViews() {

//创建文件夹

        File dirFileimgpath = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName());

        // mkdirs also creates missing parent folders; its result is not checked.
        if (!dirFileimgpath.exists()) {
            dirFileimgpath.mkdirs();

        }
        dirFileimgpath.exists();

        // Empties the previous cache snapshot so stale colours do not remain if the reload below
        // produces nothing.
        if (receiveDate != null && receiveDate.size() != 0) {
            receiveDate.clear();
        }

        // Folder that holds the tab icons; the lines below append "/db_<n>.png" names to it.
        imagurlpathunzip = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/logo/";

        Log.i("abouttag", imagurlpathunzip + "imagurlpathunzip");

        // Index i holds the checked image for item i+1, for example index 0 is db_1a.png.
        drawableschecks = new String[11];

        drawableschecks[0] = imagurlpathunzip + "/db_1a.png";
        drawableschecks[1] = imagurlpathunzip + "/db_2a.png";
        drawableschecks[2] = imagurlpathunzip + "/db_3a.png";
        drawableschecks[3] = imagurlpathunzip + "/db_4a.png";
        drawableschecks[4] = imagurlpathunzip + "/db_5a.png";
        drawableschecks[5] = imagurlpathunzip + "/db_6a.png";
        drawableschecks[6] = imagurlpathunzip + "/db_7a.png";
        drawableschecks[7] = imagurlpathunzip + "/db_8a.png";
        drawableschecks[8] = imagurlpathunzip + "/db_9a.png";
        drawableschecks[9] = imagurlpathunzip + "/db_10a.png";
        drawableschecks[10] = imagurlpathunzip + "/db_11a.png";


        drawablenomals = new String[11];

        drawablenomals[0] = imagurlpathunzip + "/db_1.png";
        drawablenomals[1] = imagurlpathunzip + "/db_2.png";
        drawablenomals[2] = imagurlpathunzip + "/db_3.png";
        drawablenomals[3] = imagurlpathunzip + "/db_4.png";
        drawablenomals[4] = imagurlpathunzip + "/db_5.png";
        drawablenomals[5] = imagurlpathunzip + "/db_6.png";
        drawablenomals[6] = imagurlpathunzip + "/db_7.png";
        drawablenomals[7] = imagurlpathunzip + "/db_8.png";
        drawablenomals[8] = imagurlpathunzip + "/db_9.png";
        drawablenomals[9] = imagurlpathunzip + "/db_10.png";
        drawablenomals[10] = imagurlpathunzip + "/db_11.png";


        // Same layout as the path arrays, but packaged resource ids, so a fallback exists for each
        // of the eleven slots.
        newdrawableschecks = new int[11];

        newdrawableschecks[0] = R.drawable.db_1a;
        newdrawableschecks[1] = R.drawable.db_2a;
        newdrawableschecks[2] = R.drawable.db_3a;
        newdrawableschecks[3] = R.drawable.db_4a;
        newdrawableschecks[4] = R.drawable.db_5a;
        newdrawableschecks[5] = R.drawable.db_6a;
        newdrawableschecks[6] = R.drawable.db_7a;
        newdrawableschecks[7] = R.drawable.db_8a;
        newdrawableschecks[8] = R.drawable.db_9a;
        newdrawableschecks[9] = R.drawable.db_10a;
        newdrawableschecks[10] = R.drawable.db_11a;


        newdrawablesnomals = new int[11];

        newdrawablesnomals[0] = R.drawable.db_1;
        newdrawablesnomals[1] = R.drawable.db_2;
        newdrawablesnomals[2] = R.drawable.db_3;
        newdrawablesnomals[3] = R.drawable.db_4;
        newdrawablesnomals[4] = R.drawable.db_5;
        newdrawablesnomals[5] = R.drawable.db_6;
        newdrawablesnomals[6] = R.drawable.db_7;
        newdrawablesnomals[7] = R.drawable.db_8;
        newdrawablesnomals[8] = R.drawable.db_9;
        newdrawablesnomals[9] = R.drawable.db_10;
        newdrawablesnomals[10] = R.drawable.db_11;


        // Fresh lists first, so a failed load never leaves rows from an earlier call.
        infosorts = new ArrayList<InfoSort>();

        mData = new ArrayList<InfoSort>();
        newinfosorts = new ArrayList<InfoSort>();


        // External copies are tried first; getXmlInfo returns null when the folder is missing,
        // empty or unreadable, and an empty list when no file name matches.
        infosorts = getXmlInfo(R.xml.myxml, true,
                "myxml.xml");
        // Parsed a second time so this list is a separate object with the untrimmed count.
        newinfosorts = getXmlInfo(R.xml.myxml, true, "myxml.xml");

        mData = getXmlInfo(R.xml.topmenu, true,
                "topmenu.xml");

        // Name/value pairs from newstring.xml on external storage, or null on the same conditions
        // as above.
        mNames = getMntXmlInfo(true);

        // Null or empty external results fall back to the packaged XML; the packaged branch only
        // looks at the resource id, not the file name.
        if (infosorts == null || infosorts.size() == 0) {
            infosorts = getXmlInfo(R.xml.myxml, false,
                    "myxml.xml");
            newinfosorts = getXmlInfo(R.xml.myxml, false, "myxml.xml");
        }
        // The resource id R.xml.topmenu makes these rows store "type" rather than image and
        // refresh attributes.
        if (mData == null || mData.size() == 0) {
            mData = getXmlInfo(R.xml.topmenu, false,
                    "myxml.xml");
        }
        // The packaged branch never returns null, so the loop below can read the list safely.
        if (mNames == null || mNames.size() == 0) {
            mNames = getMntXmlInfo(false);
        }
        // Builds a name-to-value map; a duplicate name keeps the last value read.
        HashMap<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < mNames.size(); i++) {
            map.put(mNames.get(i).getName(), mNames.get(i).getValue());
        }
        // The map goes into the Detail cache, and receiveDate is read back from it; getMenu reads
        // its first entry for the bar colours.
        Detail.setCache(map);
        receiveDate = Detail.getCache(null);

    }


    /**
     * Lays out the tab bar from infosorts. It needs getMenu to have created and filled the widget
     * fields, and initeViews to have set infosorts and the icon arrays. Up to five items map one
     * per button; with more, button 4 becomes "more" and items from index 4 on shift one button
     * right.
     */
    public void getview() {
        // Index order here must match radiobuttons and textviews, because getview pairs them by
        // position.
        releatives.add(releativefirst);
        releatives.add(releativetwo);
        releatives.add(releativethree);
        releatives.add(releativefour);
        releatives.add(releativemores);
        releatives.add(releativefive);
        releatives.add(releativesix);
        releatives.add(releativeseven);
        releatives.add(releativeeight);
        releatives.add(releativenine);
        releatives.add(releativeten);


        radiobuttons.add(radio_first);
        radiobuttons.add(radio_news);
        radiobuttons.add(radio_produce);
        radiobuttons.add(radio_about);
        radiobuttons.add(radio_more);
        radiobuttons.add(radio_five);
        radiobuttons.add(radio_six);
        radiobuttons.add(radio_seven);
        radiobuttons.add(radio_eight);
        radiobuttons.add(radio_nine);
        radiobuttons.add(radio_ten);


        textviews.add(textviewfirst);
        textviews.add(textviewtwo);
        textviews.add(textviewthree);
        textviews.add(textviewfour);
        textviews.add(textviewmore);
        textviews.add(textviewfive);
        textviews.add(textviewsix);
        textviews.add(textviewseven);
        textviews.add(textvieweight);
        textviews.add(textviewnine);
        textviews.add(textviewten);


        qipaoradiobuttons.add(qipaofirst);
        qipaoradiobuttons.add(qipaotwo);
        qipaoradiobuttons.add(qipaothree);
        qipaoradiobuttons.add(qipaofour);
        qipaoradiobuttons.add(qipaofive);
        qipaoradiobuttons.add(qipaosix);


        // Added last to first, matching the reverse indexing of the hide loop at the end.
        views.add(viewfive);
        views.add(viewfour);
        views.add(viewthree);
        views.add(viewtwo);
        views.add(viewfirst);

        // Starts with all eleven buttons hidden; only buttons given an item are made visible
        // again.
        for (int i = 0; i < 11; i++) {
            radiobuttons.get(i).setVisibility(View.GONE);
        }
        // 最多保留十个菜单项
        if (infosorts.size() > 10) {

            // Removes items past the tenth from the end, for example 12 items give NUM 2 and
            // remove indices 11 then 10. The index comes from the untrimmed list, so it equals the
            // current last index of infosorts each time.
            int NUM = newinfosorts.size() - 10;

            for (int i = 0; i < NUM; i++) {
                infosorts.remove(newinfosorts.size() - i - 1);
            }
        }


        // Each pass fills one item; the first row's image URL and name decide for every row
        // whether icons and labels are shown at all.
        for (int i = 0; i < infosorts.size(); i++) {
            radiobuttons.get(i).setTextSize(13);
            // ImgUrl为空的处理
            if (infosorts.get(0).getImgurl().length() == 0) {
                // An empty image URL on the first row removes the icon from this button and from
                // the matching qipao button, if one exists at this index.
                radiobuttons.get(i).setCompoundDrawables(null, null, null, null);
                if (i < qipaoradiobuttons.size()) {
                    qipaoradiobuttons.get(i).setCompoundDrawables(null, null, null, null);
                }
            }


            // More-than-five layout: items 0 to 3 stay on buttons 0 to 3, item i from 4 on goes to
            // button i+1, and button 4 is kept for "more".
            if (infosorts.size() > 5) {

                radiobuttons.get(i + 1).setTextSize(13);

                // ImgUrl为空的处理
                if (infosorts.get(0).getImgurl().length() == 0) {

                    radiobuttons.get(i + 1).setCompoundDrawables(null, null, null, null);
                } else {

                    // Items from index 4 on get a left-side icon with 20 dp spacing, matching a
                    // list-style row rather than a tab.
                    if (i > 3) {
                        Log.i("abouttagi", infosorts.size() + "abouttagi" + i);
                        // External images are looked up by item index i; if either the checked or
                        // the normal image is missing, the bundled fallback below is picked by
                        // button position i+1.
                        Bitmap bitmap1 = getImageDrawable(drawableschecks[i]);
                        Bitmap bitmapnomal1 = getImageDrawable(drawablenomals[i]);

                        // 20 * density + 0.5 rounds dp to pixels: at density 3.0 that is 60.5, cut
                        // to 60 px; at 1.5 it is 30 px.
                        float density = getResources().getDisplayMetrics().density;

                        if (bitmap1 != null && bitmapnomal1 != null) {

                            Drawable drawable1 = new BitmapDrawable(bitmap1);  // check
                            Drawable drawablenomal = new BitmapDrawable(bitmapnomal1);
                            StateListDrawable sld = getSelector(drawablenomal,
                                    drawable1);
                            // Compound drawables need explicit bounds when set with
                            // setCompoundDrawables, otherwise they draw with zero size.
                            sld.setBounds(0, 0, (int) (20 * density + 0.5f),
                                    (int) (20 * density + 0.5f));
                            radiobuttons.get(i + 1).setCompoundDrawables(sld,
                                    null, null, null);
                            radiobuttons.get(i + 1).setCompoundDrawablePadding((int) (20 * density + 0.5f));


                        } else {


                            // The bundled selector uses the normal drawable as the default state
                            // and the "a" drawable as the checked state.
                            Drawable drawable1 = getResources().getDrawable(
                                    newdrawablesnomals[i + 1]);
                            Drawable drawable2 = getResources().getDrawable(
                                    newdrawableschecks[i + 1]);

                            StateListDrawable sld = getSelector(drawable1,
                                    drawable2);
                            sld.setBounds(0, 0, (int) (20 * density + 0.5f),
                                    (int) (20 * density + 0.5f));
                            radiobuttons.get(i + 1).setCompoundDrawables(sld,
                                    null, null, null);

                            radiobuttons.get(i + 1).setCompoundDrawablePadding((int) (20 * density + 0.5f));

                        }
                    } else {


                        // The first four items keep a top icon with 1 dp spacing, like a regular
                        // tab.
                        Bitmap bitmap1 = getImageDrawable(drawableschecks[i]);
                        Bitmap bitmapnomal1 = getImageDrawable(drawablenomals[i]);

                        float density = getResources().getDisplayMetrics().density;

                        if (bitmap1 != null && bitmapnomal1 != null) {

                            Drawable drawable1 = new BitmapDrawable(bitmap1);  // check
                            Drawable drawablenomal = new BitmapDrawable(bitmapnomal1);

                            StateListDrawable sld = getSelector(drawablenomal,
                                    drawable1);
                            sld.setBounds(0, 0, (int) (20 * density + 0.5f),
                                    (int) (20 * density + 0.5f));
                            // Top position puts the icon above the label.
                            radiobuttons.get(i).setCompoundDrawables(null, sld,
                                    null, null);
                            radiobuttons.get(i).setCompoundDrawablePadding((int) (1 * density + 0.5f));

                        } else {


                            Drawable drawable1 = getResources().getDrawable(
                                    newdrawablesnomals[i]);
                            Drawable drawable2 = getResources().getDrawable(
                                    newdrawableschecks[i]);
                            StateListDrawable sld = getSelector(drawable1,
                                    drawable2);
                            sld.setBounds(0, 0, (int) (20 * density + 0.5f),
                                    (int) (20 * density + 0.5f));
                            radiobuttons.get(i).setCompoundDrawables(null, sld,
                                    null, null);
                            radiobuttons.get(i).setCompoundDrawablePadding((int) (1 * density + 0.5f));

                        }
                        // Runs on each of the first four passes and gives the "more" button the
                        // bundled db_5 normal image for both states, so its icon does not change
                        // when checked.
                        Drawable drawable1 = getResources().getDrawable(
                                newdrawablesnomals[4]);
                        Drawable drawable2 = getResources().getDrawable(
                                newdrawablesnomals[4]);
                        StateListDrawable sld = getSelector(drawable1,
                                drawable2);
                        sld.setBounds(0, 0, (int) (20 * density + 0.5f),
                                (int) (20 * density + 0.5f));
                        radiobuttons.get(4).setCompoundDrawables(null, sld,
                                null, null);
                        radiobuttons.get(4).setCompoundDrawablePadding((int) (1 * density + 0.5f));
                    }
                }


                // Labels follow the same split: items from 4 on go to button i+1, earlier ones to
                // button i.
                if (i > 3) {
                    //如果文字为空，无法修改字体
                    if (infosorts.get(0).getName().length() == 0) {
                        // Text size 0 hides the label when the first row has no name.
                        radiobuttons.get(i + 1).setTextSize(0);
                    } else {
                        radiobuttons.get(i + 1).setText(infosorts.get(i).getName());
                        radiobuttons.get(i).setTextSize(13);
                    }

                    radiobuttons.get(i + 1).setVisibility(View.VISIBLE);
                } else {
                    //如果文字为空，无法修改字体
                    if (infosorts.get(0).getName().length() == 0) {
                        radiobuttons.get(i).setTextSize(0);
                    } else {
                        radiobuttons.get(i).setText(infosorts.get(i).getName());
                        radiobuttons.get(i).setTextSize(13);
                    }


                    radiobuttons.get(i).setVisibility(View.VISIBLE);
                }
                //如果文字为空，无法修改字体
                if (infosorts.get(0).getName().length() == 0) {
                    radiobuttons.get(4).setTextSize(0);
                } else {
                    // The "more" slot takes its label from the string resource instead of a menu
                    // row.
                    radiobuttons.get(4).setText(
                            getResources().getString(R.string.more));
                    radiobuttons.get(i).setTextSize(13);
                }

                radiobuttons.get(4).setVisibility(View.VISIBLE);

            } else {


                // ImgUrl为空的处理
                if (infosorts.get(0).getImgurl().length() == 0) {
                    // Five-or-fewer layout: item i uses button i directly with a top icon chosen
                    // as above.
                    radiobuttons.get(i).setCompoundDrawables(null, null, null, null);
                } else {


                    Bitmap bitmap1 = getImageDrawable(drawableschecks[i]);
                    Bitmap bitmapnomal1 = getImageDrawable(drawablenomals[i]);
                    float density = getResources().getDisplayMetrics().density;
                    if (bitmap1 != null && bitmapnomal1 != null) {

                        Drawable drawable1 = new BitmapDrawable(bitmap1);  // check
                        Drawable drawablenomal = new BitmapDrawable(bitmapnomal1);

                        StateListDrawable sld = getSelector(drawablenomal,
                                drawable1);
                        sld.setBounds(0, 0, (int) (20 * density + 0.5f),
                                (int) (20 * density + 0.5f));
                        radiobuttons.get(i).setCompoundDrawables(null, sld,
                                null, null);
                        radiobuttons.get(i).setCompoundDrawablePadding((int) (1 * density + 0.5f));

                    } else {

                        Drawable drawable1 = getResources().getDrawable(
                                newdrawablesnomals[i]);
                        Drawable drawable2 = getResources().getDrawable(
                                newdrawableschecks[i]);
                        StateListDrawable sld = getSelector(drawable1,
                                drawable2);
                        sld.setBounds(0, 0, (int) (20 * density + 0.5f),
                                (int) (20 * density + 0.5f));
                        radiobuttons.get(i).setCompoundDrawables(null, sld,
                                null, null);
                        radiobuttons.get(i).setCompoundDrawablePadding((int) (1 * density + 0.5f));

                    }
                }
                // In this layout the container at the same index and releative are hidden.
                releatives.get(i).setVisibility(View.GONE);
                //如果文字为空，无法修改字体
                if (infosorts.get(0).getName().length() == 0) {
                    radiobuttons.get(i).setTextSize(0);
                } else {
                    radiobuttons.get(i).setText(infosorts.get(i).getName());
                    radiobuttons.get(i).setTextSize(13);
                }

                radiobuttons.get(i).setVisibility(View.VISIBLE);

                // releative is hidden once per item; the result is the same after the first pass.
                releative.setVisibility(View.GONE);
            }

        }

        // Hides the unused trailing slots: with 7 items the loop runs 11-7-1 = 3 times and hides
        // buttons and containers 10, 9 and 8 plus views 2, 1 and 0 (viewthree, viewfour,
        // viewfive); with 10 items it runs zero times.
        if (infosorts.size() > 5) {
            // The bound is 10 minus the item count, one fewer than the empty buttons because
            // button 4 holds "more".
            for (int i = 0; i < radiobuttons.size() - infosorts.size() - 1; i++) {
                radiobuttons.get(radiobuttons.size() - i - 1).setVisibility(
                        View.GONE);

                // The views index counts down from 11 - n - 2, which stays between 0 and 4 for n
                // from 6 to 10.
                views.get(
                        radiobuttons.size() - infosorts.size() - i - 1 - 1)
                        .setVisibility(View.GONE);

                releatives.get(radiobuttons.size() - i - 1).setVisibility(
                        View.GONE);
            }

        }

    }

    /**
     * Loads a bitmap through GetImage and turns any exception or OutOfMemoryError into null, so
     * callers switch to bundled drawables instead of crashing.
     */
    public Bitmap getImageDrawable(String urls) {
        Bitmap bt;

        try {
            GetImage image = new GetImage(this);
            bt = image.getimage(urls);

        } catch (Exception e) {
            // Catching OutOfMemoryError lets one oversized image fall back rather than end the
            // process.
            return null;
        } catch (java.lang.OutOfMemoryError ooe) {
            return null;
        }
        if (bt != null) {
            return bt;
        }


        return null;
    }

    /**
     * Builds a two-state drawable: img2 while the button is checked, img1 in every other state.
     */
    private StateListDrawable getSelector(Drawable img1, Drawable img2) {
        StateListDrawable sld = new StateListDrawable();
        // StateListDrawable uses the first matching entry, and the empty state set matches
        // everything, so the checked entry must come first.
        sld.addState(new int[]{android.R.attr.state_checked}, img2);
        sld.addState(new int[]{}, img1);
        return sld;
    }

    public void getMenu() {
        // New lists on every call, so calling getMenu again does not double the entries getview
        // adds.
        radiobuttons = new ArrayList<RadioButton>();
        views = new ArrayList<View>();
        qipaoradiobuttons = new ArrayList<RadioButton>();
        releatives = new ArrayList<RelativeLayout>();
        textviews = new ArrayList<TextView>();
        viewmenubarline = (View) this.findViewById(R.id.viewmenubarline);
        textviewfirst = (TextView) this.findViewById(R.id.textviewfirst);
        textviewtwo = (TextView) this.findViewById(R.id.textviewtwo);
        textviewthree = (TextView) this.findViewById(R.id.textviewthree);
        textviewfour = (TextView) this.findViewById(R.id.textviewfour);
        textviewmore = (TextView) this.findViewById(R.id.textviewmore);
        textviewfive = (TextView) this.findViewById(R.id.textviewfive);
        textviewsix = (TextView) this.findViewById(R.id.textviewsix);
        textviewseven = (TextView) this.findViewById(R.id.textviewseven);
        textvieweight = (TextView) this.findViewById(R.id.textvieweight);
        textviewnine = (TextView) this.findViewById(R.id.textviewnine);
        textviewten = (TextView) this.findViewById(R.id.textviewten);
        radiogroup = (RadioGroup) this.findViewById(R.id.radiogroup);
        radio_first = (RadioButton) this.findViewById(R.id.radio_first);
        radio_news = (RadioButton) this.findViewById(R.id.radio_news);
        radio_produce = (RadioButton) this.findViewById(R.id.radio_produce);
        radio_about = (RadioButton) this.findViewById(R.id.radio_about);
        radio_more = (RadioButton) this.findViewById(R.id.radio_more);
        radio_five = (RadioButton) this.findViewById(R.id.radio_five);
        radio_six = (RadioButton) this.findViewById(R.id.radio_six);
        radio_seven = (RadioButton) this.findViewById(R.id.radio_seven);
        radio_eight = (RadioButton) this.findViewById(R.id.radio_eight);
        radio_nine = (RadioButton) this.findViewById(R.id.radio_nine);
        radio_ten = (RadioButton) this.findViewById(R.id.radio_ten);
        qipaofirst = (RadioButton) this.findViewById(R.id.qipaofirst);
        qipaotwo = (RadioButton) this.findViewById(R.id.qipaotwo);
        qipaothree = (RadioButton) this.findViewById(R.id.qipaothree);
        qipaofour = (RadioButton) this.findViewById(R.id.qipaofour);
        qipaofive = (RadioButton) this.findViewById(R.id.qipaofive);
        qipaosix = (RadioButton) this.findViewById(R.id.qipaosix);
        releativefirst = (RelativeLayout) this.findViewById(R.id.releativefirst);
        releativetwo = (RelativeLayout) this.findViewById(R.id.releativetwo);
        releativethree = (RelativeLayout) this
                .findViewById(R.id.releativethree);
        releativefour = (RelativeLayout) this.findViewById(R.id.releativefour);
        releativemores = (RelativeLayout) this.findViewById(R.id.releativemores);
        releativefive = (RelativeLayout) this.findViewById(R.id.releativefive);
        releativesix = (RelativeLayout) this.findViewById(R.id.releativesix);
        releativeseven = (RelativeLayout) this
                .findViewById(R.id.releativeseven);
        releativeeight = (RelativeLayout) this
                .findViewById(R.id.releativeeight);
        releativenine = (RelativeLayout) this.findViewById(R.id.releativenine);
        releativeten = (RelativeLayout) this.findViewById(R.id.releativeten);
        viewfirst = (View) this.findViewById(R.id.viewfirst);
        viewtwo = (View) this.findViewById(R.id.viewtwo);
        viewthree = (View) this.findViewById(R.id.viewthree);
        viewfour = (View) this.findViewById(R.id.viewfour);
        viewfive = (View) this.findViewById(R.id.viewfive);
        releativemore = (RelativeLayout) this.findViewById(R.id.releativemore);
        releative = (RelativeLayout) this.findViewById(R.id.releative);

        // Needs the layout with these ids already set and initeViews already run, since getview
        // reads infosorts and the icon arrays.
        getview();
        // 动态获取导航栏颜色
        if (receiveDate != null && receiveDate.size() != 0) {

            // Colours come from the first cached map; a missing key gives null, which
            // Color.parseColor cannot parse, so all four keys need values such as "#RRGGBB".
            radiogroup.setBackgroundColor(Color.parseColor(receiveDate.get(0).get("BottomMenuBarBackColor")));
            viewmenubarline.setBackgroundColor(Color.parseColor(receiveDate.get(0).get("MenuBarLineColor")));
            String str_nom = receiveDate.get(0).get("BMenubarTextcolorNomal");
            String str_acitive = receiveDate.get(0).get("BMenubarTextcolorActive");
            // Called with normal, active, normal, active, so in the list below checked and enabled
            // buttons show the active colour and unchecked enabled ones the normal colour.
            ColorStateList colorStateList = createColorStateList(Color.parseColor(str_nom), Color.parseColor(str_acitive),
                    Color.parseColor(str_nom), Color.parseColor(str_acitive));
            radio_first.setTextColor(colorStateList);
            radio_news.setTextColor(colorStateList);
            radio_produce.setTextColor(colorStateList);
            radio_about.setTextColor(colorStateList);
            radio_more.setTextColor(colorStateList);
            radio_five.setTextColor(colorStateList);
            radio_six.setTextColor(colorStateList);
            radio_seven.setTextColor(colorStateList);
            radio_eight.setTextColor(colorStateList);
            radio_nine.setTextColor(colorStateList);
            radio_ten.setTextColor(colorStateList);
        }

        // Every tab routes to onClick, which a subclass has to override for the tabs to respond.
        radio_first.setOnClickListener(BaseActivity.this);
        radio_news.setOnClickListener(BaseActivity.this);
        radio_produce.setOnClickListener(BaseActivity.this);
        radio_about.setOnClickListener(BaseActivity.this);
        radio_more.setOnClickListener(BaseActivity.this);
        radio_five.setOnClickListener(BaseActivity.this);
        radio_six.setOnClickListener(BaseActivity.this);
        radio_seven.setOnClickListener(BaseActivity.this);
        radio_eight.setOnClickListener(BaseActivity.this);
        radio_nine.setOnClickListener(BaseActivity.this);
        radio_ten.setOnClickListener(BaseActivity.this);
        releative.setOnClickListener(BaseActivity.this);
    }


    /**
     * Maps widget states to colours; ColorStateList uses the first state set the view matches, so
     * order decides the result.
     */
    private ColorStateList createColorStateList(int normal, int preference, int pressed, int selected) {
        // Each colour lines up with the state set at the same index, for example index 0, checked
        // and enabled, gets preference.
        int[] colors = new int[]{preference, pressed, normal, pressed, selected, normal};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_checked, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_checked};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_checked};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        // The empty last set matches any state and gives normal as the default.
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    // 屏幕宽度
    public int getScreenWidth() {
        // Size in pixels of the default display, read through the window manager.
        return getWindowManager().getDefaultDisplay().getWidth();
    }

    // 屏幕high
    public int getScreenHeight() {
        return getWindowManager().getDefaultDisplay().getHeight();
    }




    //解析自定义导航栏string

    List<StringName> mNames = new ArrayList<StringName>();

    /**
     * Reused holder while parsing; each row gets a new object before it is added.
     */
    StringName stringname;


    /**
     * Snapshot of the Detail cache; getMenu reads only its first map.
     */
    List<Map<String, String>> receiveDate = new ArrayList<Map<String, String>>();

    /**
     * Sent as the "zipname" extra by jumpToPage; nothing in this class changes it from empty.
     */
    String zipname = "";

    /**
     * Slide-in and slide-out animation resource ids kept for transitions.
     */
    int R3 = R.anim.from_right_left_in;

    int R4 = R.anim.from_right_left_out;


    /**
     * Set by initeViews to the logo folder under the package folder on external storage.
     */
    public String imagurlpathunzip = "";

    /**
     * Parses "row" elements into InfoSort objects. With flay true it reads files under <external
     * storage>/<package>/xml whose path contains filename, otherwise the packaged resource id.
     * Menu rows keep name, imgurl, optional RefreshMenu and weburl; other files keep name, type
     * and weburl.
     */
    public List<InfoSort> getXmlInfo(int id, boolean flay, String filename) {
        List<InfoSort> sort = new ArrayList<InfoSort>();
        String filepath = null;
        File file = null;
        FileInputStream filepathinputstrem = null;
        // External branch: null tells the caller to fall back; an empty list means no file name
        // matched.
        if (flay) {
            // 组装文件目录
            Resources resouce = getResources();
            String packagenames = GetpackageName();
            filepath = Environment.getExternalStorageDirectory() + "/"
                    + packagenames + "/xml";
            file = new File(filepath);
            // A missing folder returns null straight away.
            if (!file.exists()) {
                return null;
            }
            filepath = Environment.getExternalStorageDirectory() + "/"
                    + packagenames + "/xml";
            File fileall = new File(filepath);
            File[] files = fileall.listFiles();
            // An empty or unreadable folder also returns null.
            if (files != null && files.length != 0) {
                for (int i = 0; i < files.length; i++) {

                    // Substring match on the full path, so several matching files would all be
                    // parsed into one list.
                    if (files[i].getAbsolutePath().contains(filename)) {

                        try {
                            filepath = files[i].getAbsolutePath();
                            filepathinputstrem = new FileInputStream(filepath);
                            XmlPullParserFactory factory = XmlPullParserFactory
                                    .newInstance();
                            factory.setNamespaceAware(true);
                            XmlPullParser parser = factory.newPullParser();
                            parser.setInput(filepathinputstrem, "UTF-8");
                            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                                switch (parser.getEventType()) {
                                    case XmlPullParser.START_DOCUMENT:
                                        break;
                                    case XmlPullParser.START_TAG:
                                        // Only "row" start tags create entries; every other event
                                        // just moves on.
                                        if (parser.getName().equals("row")) {
                                            infoSort = new InfoSort();
                                            infoSort.setName(parser
                                                    .getAttributeValue(null, "name"));
                                            if (filename.contains("myxml.xml")) {

                                                infoSort.setImgurl(parser
                                                        .getAttributeValue(null, "imgurl"));
                                                // RefreshMenu is read only when the element has more
                                                // than three attributes.
                                                if (parser.getAttributeCount() > 3) {
                                                    infoSort.setRefreshMenu(parser.getAttributeValue(null, "RefreshMenu"));
                                                }
                                            } else {
                                                infoSort.setType(parser
                                                        .getAttributeValue(null, "type"));
                                            }
                                            infoSort.setWeburl(parser
                                                    .getAttributeValue(null, "weburl"));
                                            sort.add(infoSort);
                                        }
                                        break;
                                    case XmlPullParser.END_TAG:
                                        break;
                                }
                                parser.next();
                            }
                            filepathinputstrem.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse or read error drops the rows already collected and returns
                            // null.
                            return null;
                        }
                    }
                }

            } else {
                // Same null result as the missing-folder case.
                return null;
            }
        } else {
            // 取本地安装包文件
            Resources resouce = getResources();
            // Packaged branch: parsing failures are only logged, and the rows read before the
            // error are returned.
            XmlPullParser parser = resouce.getXml(id);
            try {
                while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                    switch (parser.getEventType()) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if (parser.getName().equals("row")) {
                                infoSort = new InfoSort();

                                Log.i("xmljie", parser.getAttributeValue(null, "name") + "name");
                                infoSort.setName(parser.getAttributeValue(null, "name"));
                                // The resource id, not the file name, picks which attributes are
                                // stored here.
                                if (id == R.xml.myxml) {
                                    infoSort.setImgurl(parser
                                            .getAttributeValue(null, "imgurl"));
                                    Log.i("xmljie", parser
                                            .getAttributeValue(null, "imgurl") + "abouttag");
                                    if (parser.getAttributeCount() > 3) {
                                        Log.i("xmljie", parser.getAttributeValue(null, "RefreshMenu") + "refreshmenu");
                                        infoSort.setRefreshMenu(parser.getAttributeValue(null, "RefreshMenu"));
                                    }
                                } else {
                                    infoSort.setType(parser.getAttributeValue(
                                            null, "type"));
                                }
                                Log.i("xmljie", (parser.getAttributeValue(
                                        null, "weburl")) + "weburl");
                                infoSort.setWeburl(parser.getAttributeValue(
                                        null, "weburl"));
                                sort.add(infoSort);
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                    }
                    parser.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Empty list if nothing matched; null only from the external branch cases above.
        return sort;
    }


    /**
     * Reads this app's package name back through PackageManager; returns null if the lookup
     * throws, which puts "null" in the folder paths built from it.
     */
    public String GetpackageName() {
        String name = null;
        try {
            name = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;

    }

    /**
     * Reads newstring.xml into name/value pairs from "string" and "color" elements, first from the
     * external xml folder, otherwise from the packaged resource. The external branch returns null
     * when the folder is missing, empty or unreadable; the packaged branch always returns a list.
     */
    public List<StringName> getMntXmlInfo(boolean flay) {
        List<StringName> sort = new ArrayList<StringName>();

        if (flay) {
            String filepath = null;

            File file = null;

            String packagenames = GetpackageName();

            filepath = Environment.getExternalStorageDirectory() + "/"
                    + packagenames + "/xml";


            file = new File(filepath);
            // Same null rules as getXmlInfo, so initeViews can fall back to the packaged copy.
            if (!file.exists()) {
                return null;
            }

            filepath = Environment.getExternalStorageDirectory() + "/"
                    + packagenames + "/xml";
            File fileall = new File(filepath);

            File[] files = fileall.listFiles();

            if (files != null && files.length != 0) {
                for (int i = 0; i < files.length; i++) {
                    // Any file whose path contains this name is parsed, and all entries go into
                    // one list.
                    if (files[i].getAbsolutePath().contains("newstring.xml")) {
                        Log.i("mNames", "newstring");
                        filepath = files[i].getAbsolutePath();
                        file = new File(filepath);
                        Resources resouce = this.getResources();
                        InputStream filepathinputstrem1 = null;

                        try {
                            filepathinputstrem1 = new FileInputStream(filepath);

                            XmlPullParserFactory factory = XmlPullParserFactory
                                    .newInstance();
                            factory.setNamespaceAware(true);
                            XmlPullParser parser = factory.newPullParser();
                            parser.setInput(filepathinputstrem1, "UTF-8");
                            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                                switch (parser.getEventType()) {
                                    case XmlPullParser.START_DOCUMENT:
                                        break;
                                    case XmlPullParser.START_TAG:
                                        String name = parser.getName();
                                        if (name.equals("string") || name.equals("color")) {
                                            stringname = new StringName();
                                            // The name is the first attribute by position,
                                            // whatever that attribute is called.
                                            stringname.setName(parser.getAttributeValue(0));
                                            // nextText reads the element text and leaves the
                                            // parser on the end tag, which the next call to next
                                            // steps past.
                                            stringname.setValue(parser.nextText());
                                            sort.add(stringname);
                                        }
                                        break;
                                    case XmlPullParser.END_TAG:
                                        break;
                                }
                                parser.next();
                            }
                            filepathinputstrem1.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A read or parse error returns null and drops partial results.
                            return null;
                        }
                    }


                }
            } else {
                return null;
            }
        } else {
            Resources resouce = this.getResources();
            // Packaged copy; errors are logged and the pairs read so far are returned.
            XmlPullParser parser = resouce.getXml(R.xml.newstring);
            Log.i("mNames", "newstring2");
            try {
                while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                    switch (parser.getEventType()) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            String name = parser.getName();
                            if (name.equals("string") || name.equals("color")) {
                                stringname = new StringName();
                                stringname.setName(parser.getAttributeValue(0));
                                stringname.setValue(parser.nextText());
                                sort.add(stringname);
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                    }
                    parser.next();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        // Non-null in the packaged branch even if parsing failed, possibly empty.
        return sort;


    }


    /**
     * Empty callback with the decode signature; scanning screens override it to handle a result.
     */
    public void handleDecode(Result obj, Bitmap bitmap, float scaleFactor) {

    }


    /**
     * Shows an AboutActivity for the given link inside layout_news_main. The child id is linkUrl
     * followed by intentStr, so the same pair can let LocalActivityManager reuse the running child
     * instead of creating one.
     */
    public void jumpToPage(String intentStr, String linkUrl, final String weburl) {
        // For example linkUrl "a" and intentStr "1" give the id "a1".
        String name = linkUrl + intentStr;
        try {
            // The decoded URL goes into static Weburl; a decode failure is ignored and the
            // previous value stays, while the intent extra still carries the raw string.
            Weburl = URLDecoder.decode(weburl, "utf-8");
        } catch (Exception e) {

        }
        // Stores the child id in a static field of ZitianNewsActivity.
        ZitianNewsActivity.name = name;
        Intent aboutintent = new Intent();
        rlNewsMain = (RelativeLayout) findViewById(R.id.layout_news_main);
        aboutintent.putExtra("weburl", weburl);
        aboutintent.putExtra("zipname", zipname);
        aboutintent.putExtra("appid", "");
        aboutintent.setClass(BaseActivity.this,AboutActivity.class);
        // SINGLE_TOP lets an existing child with the same id receive the new intent instead of
        // being restarted.
        vNewsMain = getLocalActivityManager().startActivity(name,
                aboutintent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                .getDecorView();
        // A reused child's window may still be attached to an earlier parent; a view that has a
        // parent cannot be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) vNewsMain.getParent();
        if (parent != null) {
            // 移除子组件
            parent.removeView(vNewsMain);
        }
        // Clears the previous child so only one page shows in the container.
        rlNewsMain.removeAllViews();
        params = null;
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        rlNewsMain = (RelativeLayout) findViewById(R.id.layout_news_main);
        // Fills the container with the child's window at match-parent size in both directions.
        rlNewsMain.addView(vNewsMain, params);


    }
}
