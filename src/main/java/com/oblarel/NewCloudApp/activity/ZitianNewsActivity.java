/*
 * Hosts the app's main shell: it reads a cached configuration map (receiveDate index 0) and uses
 * it to build a title bar, a bottom tab bar, a status-bar placeholder, a splash or advert overlay
 * and a slide-out side menu around pages opened through jumpToPage. Start-up runs onCreate, then
 * an optional consent dialog, then getcontent, which posts the contentview handler one second
 * later to inflate the layout and pick a splash path. Meanwhile GetVersionTask fetches server app
 * info and chooses between a blocking notice, an app upgrade dialog or an XML resource update.
 * Static setters change bars, colors, titles and badges by posting what-codes to the shared static
 * mHandler, which works on the static context, activitys and view fields set here. The side menu
 * slides through AsyncTasks that step layout_middle's leftMargin; it opens from buttons or edge
 * swipes in dispatchTouchEvent and closes on taps, the back key or rotation.
 */
package com.oblarel.NewCloudApp.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.AndroidBug5497Workaround;
import com.oblarel.NewCloudApp.utility.AppSizeUtils;
import com.oblarel.NewCloudApp.utility.Detail;
import com.oblarel.NewCloudApp.utility.HttpDataUtils;
import com.oblarel.NewCloudApp.utility.NetUtil;
import com.oblarel.NewCloudApp.utility.StatusBarCompat;
import com.zf.myzxing.CaptureActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ZitianNewsActivity extends BaseActivity {
    /**
     * Static so that the static helpers and mHandler can reach this activity's window and
     * resources; onCreate assigns both to this, and several helpers cast context to Activity, so
     * they must not run before onCreate.
     */
    static Activity activitys;
    static Context context;
    /**
     * When some other code sets this true, the next onResume clears it, rebuilds views, menu and
     * settings and reopens the first tab.
     */
    public static boolean isResume;
    /**
     * Cleared by mHandler case 4 and set by case 5; while false, edge swipes in dispatchTouchEvent
     * do not open the side menu and cases 14 and 104 do not show the header menu buttons.
     */
    public static boolean ismorebutton=true;
    /**
     * Starts from the upgraderemindinfo resource in onCreate and is replaced by the server's
     * UpgradeRemindInfo when that is non-empty; it is the body of the forced-upgrade dialog.
     */
    public static  String upgraderemindinfos;
    /**
     * Builds the main UI one second after getcontent posts message 0: it inflates R.layout.main,
     * picks the loading indicator, sets up menu, bars and badges, then chooses how the first page
     * opens based on the launching intent.
     */
    private Handler contentview = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            setContentView(R.layout.main);
            image=(ImageView)findViewById(R.id.iv);
            releativeviewpager=(RelativeLayout)findViewById(R.id.releativeviewpager);
            ivprogresscloud=(ProgressBar)findViewById(R.id.ivprogresscloud);
            ivnewprogresscloud=(ProgressBar)findViewById(R.id.ivnewprogresscloud);
            releativeadver=(RelativeLayout)findViewById(R.id.releativeadver);
            advertext=(TextView)findViewById(R.id.advertext);
            // PreloadImg keeps its default "0" when the config has no PreloadImg key, which falls
            // through to the last branch below.
            if (receiveDate.get(0).containsKey("PreloadImg")){
                PreloadImg=receiveDate.get(0).get("PreloadImg");
            }
            // "2" hides both progress bars, "1" shows only the new-style bar, and any other value
            // (including the default "0") shows only the classic bar.
            if (PreloadImg.equalsIgnoreCase("2")){
                ivprogresscloud.setVisibility(View.GONE);
                ivnewprogresscloud.setVisibility(View.GONE);
            }else if (PreloadImg.equalsIgnoreCase("1")){
                ivprogresscloud.setVisibility(View.GONE);
                ivnewprogresscloud.setVisibility(View.VISIBLE);
            }else {
                ivprogresscloud.setVisibility(View.VISIBLE);
                ivnewprogresscloud.setVisibility(View.GONE);
            }
            intent=new Intent();
            getMenu();
            getSet();
            getMap();
            // A "notice" extra opens its weburl directly in a webview page and skips the splash; a
            // "notices" extra opens the first tab instead. Both mark isviewpager true so the
            // splash overlay is treated as already dismissed.
            if (getIntent().hasExtra("notice")){
                isviewpager=true;
                releativeviewpager.setVisibility(View.GONE);
                // When IsClosePhoneState is anything but "0" the status bar stays visible, so
                // FLAG_LAYOUT_IN_SCREEN is cleared to keep content from drawing under it.
                if (!receiveDate.get(0).get("IsClosePhoneState").equalsIgnoreCase("0")){
                    ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                }
                setstatuscolor();
                getheight();
                jumpToPage("webview","webview",getIntent().getStringExtra("weburl"));
            }else if (getIntent().hasExtra("notices")){
                isviewpager=true;
                releativeviewpager.setVisibility(View.GONE);
                if (!receiveDate.get(0).get("IsClosePhoneState").equalsIgnoreCase("0")){
                    ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                }
                setstatuscolor();
                getheight();
                jumpToPage("newcloud",infosorts.get(0).getName(),infosorts.get(0).getWeburl());
            }else{
                // A normal launch hides the overlay here and hands the splash and advert decision
                // to getfullscreen.
                releativeviewpager.setVisibility(View.GONE);
                getheight();
                getfullscreen();
            }
            // layout_middle_top is the overlay shown over the content while a side panel is open;
            // tapping it slides the content back with a negative step and hides both panels.
            layout_middle_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isrightlist = false;
                    isMenuVisible = true;
                    layout_middle_top.setVisibility(View.GONE);
                    new AsynMove1().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            -SPEED);
                    layout_right.setVisibility(View.GONE);
                    layout_left.setVisibility(View.GONE);
                }
            });
        }
    };
    /**
     * Runs after the delay set in getcache when IsAutoCache is "1"; if the app cache has reached
     * AutoCacheSize megabytes (default 100) it clears all cache. Any failure in measuring or
     * clearing is logged and ignored.
     */
    private Handler cacheController = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String autocachesize="100";
            if (receiveDate.get(0).containsKey("AutoCacheSize")&&receiveDate.get(0).get("AutoCacheSize").length()>0){
                autocachesize=receiveDate.get(0).get("AutoCacheSize");
            }
            // The size is in megabytes; with the default "100" the threshold is 100*1024*1024 =
            // 104857600 bytes. A non-numeric value throws NumberFormatException here, outside the
            // try block.
            long maxsize=Long.parseLong(autocachesize);
            try {
                if (AppSizeUtils.getCacheSize(ZitianNewsActivity.this)>=maxsize*1024L*1024L){
                    AppSizeUtils.clearAllCache(ZitianNewsActivity.this);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    /**
     * Posted with a 100 ms delay by the menu item of type "5" so the clear-cache confirmation
     * opens after the item click has finished.
     */
    private Handler showController = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            showDialog(ZitianNewsActivity.this,1);
        }
    };
    /**
     * Posted one second after a splash image is loaded: shows the advert skip area and starts the
     * countdown timer built in getfullscreen.
     */
    private Handler adverController = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            releativeadver.setVisibility(View.VISIBLE);
            timer.start();
        }
    };
    /**
     * Share entry used by the menu item of type "3". While the wechats resource still holds its
     * placeholder value, sharing goes through the system chooser (showshare); otherwise the
     * OnekeyShare panel is used.
     */
    private Handler shareController = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (AboutActivity.myPageTitle==null){
                AboutActivity.myPageTitle="";
            }
            if (getResources().getString(R.string.wechats).equalsIgnoreCase("YOUR_WECHAT_APP_ID")){
                showshare();
            }else {
                showShare(false,null);
            }
        }
    };

    /**
     * Name of the SharedPreferences file that holds status bar color, fontColor, SignKey,
     * package_id, isTimeOut, appState and the XML resource version keys.
     */
    private static final String FILENAME="filename";
    private SharedPreferences sharedPrefrence;
    /**
     * Name of the SharedPreferences file that holds cache timing (time, CashTimes, CashTimeUnits),
     * badge lists (index, countes), cookie, BackKeyUseTypes and similar per-session settings.
     */
    private static final String FILENAMES="headbar";

    private SharedPreferences sharedPrefrences;
    TextView nick;
    String nickName;
    String userHeadImg;
    /**
     * Side-panel travel distance in pixels, computed in getMAX_WIDTH as window width minus 150dp;
     * the AsynMove tasks derive step counts and margin limits from it.
     */
    private static int MAX_WIDTH;
    /** 每次移动的像素 **/
    private static final int SPEED = 60;
    /**
     * Cached app cache size in bytes; it is measured lazily when a side panel opens while it is 0,
     * and reset to 0 after the user clears the cache.
     */
    public static long cachesize;

    ImageView image;
    static TextView textcolse;
    static String closetexttitle;
    static RelativeLayout relativeLayout1;
    public static RelativeLayout releativeviewpager;
    public static RelativeLayout layout_top;
    public static RelativeLayout layout_bottom;
    static RelativeLayout releativeimage;
    /**
     * Set by mHandler case 21; once true, getheight installs its measuring listener regardless of
     * the manufacturer check.
     */
    static boolean isgetheight;
    /**
     * Handler
     */
    public static Handler mHandler = new Handler() {

        // Every UI change requested through the static setters is posted here with a what-code, so
        // the view updates run on the main thread. Codes 0 to 28 toggle bars, menus, titles,
        // badges and window flags; codes 100 to 104 carry a string payload in msg.obj.
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    layout_top.setVisibility(View.GONE);
                    break;
                case 1:
                    layout_top.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    layout_bottom.setVisibility(View.GONE);
                    break;
                case 3:
                    // With one tab or fewer the bottom bar stays hidden even when shown on
                    // request, because a single tab needs no switcher.
                    if(infosorts.size()>1){
                        layout_bottom.setVisibility(View.VISIBLE);
                    }else {
                        layout_bottom.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                     // Case 4 hides both header menu buttons and records the choice in
                     // ismorebutton; case 5 shows the one on the side given by isRightMenu.
                     ismorebutton=false;
                    leftreleativeivset.setVisibility(View.GONE);
                     releativeivset.setVisibility(View.GONE);
                    break;
                case 5:
                    ismorebutton=true;
                    // On the right side, the more button gives way to the share button when
                    // isshowreleativeivset is true; on the left side it is hidden while the back
                    // button is shown (isbackimage).
                    if (isRightMenu){
                        if (!isshowreleativeivset){
                            Log.i("abouttag","releativeivsetxiansi");
                            releativeivset.setVisibility(View.VISIBLE);
                        }else {
                            Log.i("abouttag","yincang");
                            releativeivset.setVisibility(View.GONE);
                        }
                        leftreleativeivset.setVisibility(View.GONE);
                    }else {
                        if (!isbackimage){
                            leftreleativeivset.setVisibility(View.VISIBLE);
                        }else {
                            leftreleativeivset.setVisibility(View.GONE);
                        }
                        releativeivset.setVisibility(View.GONE);
                    }

                    break;
                case 6:
                    layout_top.setVisibility(View.VISIBLE);
                    layout_bottom.setVisibility(View.GONE);
                    break;
                case 7:
                    layout_top.setVisibility(View.GONE);
                    if (infosorts.size()>1){
                        layout_bottom.setVisibility(View.VISIBLE);
                    }else {
                        layout_bottom.setVisibility(View.GONE);
                    }
                    break;
                case 8:
                    // Case 8 targets badge slot num+1 and case 9 slot num; getqipao chooses 8 for
                    // indices above 3 when there are more than five tabs. A count of "" or "0"
                    // hides the badge, INVISIBLE for case 8 and GONE for case 9.
                    num = msg.arg1;
                    counts = (String) msg.obj;
                    textviews.get(num+1).setText(""+counts);
                    if (counts.length()>0&&!counts.equalsIgnoreCase("0")){
                        releatives.get(num+1).setVisibility(View.VISIBLE);
                    }else {
                        releatives.get(num+1).setVisibility(View.INVISIBLE);
                    }
                    break;
                case 9:
                    num = msg.arg1;
                    counts = (String) msg.obj;
                    textviews.get(num).setText(""+counts);
                    if (counts.length()>0&&!counts.equalsIgnoreCase("0")){
                        releatives.get(num).setVisibility(View.VISIBLE);
                    }else {
                        releatives.get(num).setVisibility(View.GONE);
                    }
                    break;
                // Cases 10 and 11 hide or show the back button and mirror the state in
                // isbackimage, which case 5 reads when placing the left-hand menu button.
                case 10:
                    back_image.setVisibility(View.INVISIBLE);
                    isbackimage=false;
                    break;
                case 11:
                    back_image.setVisibility(View.VISIBLE);
                    isbackimage=true;
                    break;
                case 12:
                    closetextview.setVisibility(View.GONE);
                    break;
                case 13:
                    closetextview.setVisibility(View.VISIBLE);
                    leftreleativeivset.setVisibility(View.GONE);
                    break;
                // Case 14 swaps the text title for the image title and, for a left-side menu with
                // the more button enabled, shows the left menu button; case 15 reverses this and
                // hides that button.
                case 14:
                    iv_title.setVisibility(View.VISIBLE);
                    maintitle.setVisibility(View.GONE);
                    releativemaintitle.setVisibility(View.GONE);
                    if (!isRightMenu&&ismorebutton){
                        leftreleativeivset.setVisibility(View.VISIBLE);
                    }

                    break;
                case 15:

                    iv_title.setVisibility(View.GONE);
                    maintitle.setVisibility(View.VISIBLE);
                    releativemaintitle.setVisibility(View.VISIBLE);
                    leftreleativeivset.setVisibility(View.GONE);
                    break;
                case 16:
                    maintitle.setText(maintitletext);
                    break;
                case 17:
                    textcolse.setText(closetexttitle);
                    break;
                // Case 18 reveals the side panel that matches isRightMenu and hides the other;
                // case 19 hides both.
                case 18:
                    if (!isRightMenu){
                        layout_left.setVisibility(View.VISIBLE);
                        layout_right.setVisibility(View.GONE);
                    }else {
                        layout_right.setVisibility(View.VISIBLE);
                        layout_left.setVisibility(View.GONE);
                    }


                    break;
                case 19:
                    layout_left.setVisibility(View.GONE);
                    layout_right.setVisibility(View.GONE);
                    break;
                // Dismisses the splash overlay: reapplies status bar colors, hides the overlay,
                // restores the configured orientation ("1" sensor-free unspecified, "2" landscape,
                // anything else portrait) and re-runs the status-bar height check.
                case 20:
                    setstatuscolor();
                    releativeviewpager.setVisibility(View.GONE);
                    if(orieaention.equalsIgnoreCase("1")){
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }else if(orieaention.equalsIgnoreCase("2")){
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }else {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    // isfix starts true and is cleared by cases 21 and 22, so this clear of
                    // FLAG_LAYOUT_IN_SCREEN applies only while neither case has run and the status
                    // bar is configured to show.
                    if (isfix&&!getheights.equalsIgnoreCase("0")){
                        ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                    }
                    getheight();
                    break;
                // Case 21 drops full screen and lets content extend under the system bars, unless
                // the config is in full-screen mode ("0"). It always clears isfix afterwards.
                case 21:
                    if (!getheights.equalsIgnoreCase("0")) {
                        WindowManager.LayoutParams attrs = ((Activity) context).getWindow().getAttributes();
                        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        ((Activity) context).getWindow().setAttributes(attrs);
                        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                        isgetheight = true;
                        if (!isfix||!isviewpager){
                            getheight();
                        }
                    }
                    isfix = false;
                    break;
                // Case 22 hides the splash overlay and stops content from drawing under the status
                // bar, then rechecks the placeholder height.
                case 22:
                    releativeviewpager.setVisibility(View.GONE);
                    ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                    getheight();
                    isfix=false;
                    break;
                case 23:
                    releativebar.setVisibility(View.GONE);
                    break;
                // Case 24 restores the status bar placeholder hidden by case 23, except in style
                // "1", where the placeholder is always hidden.
                case 24:
                    if(StatusbarBgStyle.equalsIgnoreCase("1")){
                        releativebar.setVisibility(View.GONE);
                    }else {
                        releativebar.setVisibility(View.VISIBLE);
                    }
                    break;
                // Case 25 enters full screen; case 26 leaves it, clears FLAG_LAYOUT_NO_LIMITS and,
                // on KitKat and later, re-adds the placeholder sized to statusBarHeight and
                // colored with statusbarBgColor.
                case 25:
                    ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    releativebar.setVisibility(View.GONE);
                    break;
                case 26:
                    WindowManager.LayoutParams attrs = ((Activity) context).getWindow().getAttributes();
                    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    ((Activity) context).getWindow().setAttributes(attrs);
                    ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
                    {// 4.4 全透明状态栏
                        applyKitKatTranslucency();
                       if(StatusbarBgStyle.equalsIgnoreCase("1")){
                           releativebar.setVisibility(View.GONE);
                       }else {
                           releativebar.setVisibility(View.VISIBLE);
                       }

                        // The placeholder is sized to the status bar height read in onCreate; if
                        // that lookup failed, statusBarHeight is 0 and the placeholder collapses.
                        RelativeLayout.LayoutParams layoutParams1=(RelativeLayout.LayoutParams)    releativebar.getLayoutParams();
                        layoutParams1.height=statusBarHeight;
                        releativebar.setLayoutParams(layoutParams1);
                        releativebar.setBackgroundColor(Color.parseColor(statusbarBgColor));

                    }
                    break;
                case 27:
                    applyKitKatTranslucency();
                    getheight();
                    break;
                // Only "1" switches the status bar to dark icons through ImmersionBar; other
                // values leave the current font color unchanged.
                case 28:
                    if (msg.obj.toString().equalsIgnoreCase("1")){

                        ImmersionBar.with(((Activity) context)).statusBarDarkFont(true).init();
                    }
                    break;
                // Same mapping as case 20: "1" unspecified, "2" landscape, any other value
                // portrait.
                case 100:
                    String oriets = msg.obj.toString();
                    if(oriets.equalsIgnoreCase("1")){
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }else if(oriets.equalsIgnoreCase("2")){
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }else {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
                // An unparseable color string falls back to maintitletextcolor, the LogoColor from
                // the config or its white default.
                case 101:
                    String maintitlecolor = msg.obj.toString();
                    try{
                        maintitle.setTextColor(Color.parseColor(maintitlecolor));
                    }catch (Exception e){
                        maintitle.setTextColor(Color.parseColor(maintitletextcolor));
                    }
                    break;
                // Recolors the title bar and status placeholder, falling back to the config's
                // "tihuan" color, then resizes the title bar to TitleBarHeight dp.
                case 102:
                    String titlecolor = msg.obj.toString();
                    try {
                        layout_top.setBackgroundColor(Color.parseColor(titlecolor));
                        releativebar.setBackgroundColor(Color.parseColor(titlecolor));
                    }catch (Exception e){
                        layout_top.setBackgroundColor(Color.parseColor(layouttopcolor));
                        releativebar.setBackgroundColor(Color.parseColor(layouttopcolor));
                    }
                    float density = context.getResources().getDisplayMetrics().density;
                    ViewGroup.LayoutParams layoutParams=layout_top.getLayoutParams();
                    // dp to px with rounding: TitleBarHeight "50" at density 3.0 gives 50*3 + 0.5
                    // = 150.5, truncated to 150 px.
                    layoutParams.height=(int)(Integer.parseInt(TitleBarHeight)*density + 0.5f);
                    layout_top.setLayoutParams(layoutParams);
                    break;
                // Applies the colors stored by setBottomBarHeight, falling back to the config's
                // colors on parse failure, then resizes the bottom bar, its radio group and the
                // image strip to BottomMenuBarHeight dp.
                case 103:
                    Log.i("abouttag",BottomMenuBarHeight+"BottomMenuBarHeight");
                    try {
                        radiogroup.setBackgroundColor(Color.parseColor(newbottomcolors));
                    }catch (Exception e){
                        radiogroup.setBackgroundColor(Color.parseColor(bottomcolors));
                    }
                    try {
                        viewmenubarline.setBackgroundColor(Color.parseColor(newmenubarcolors));
                    }catch (Exception e){
                        viewmenubarline.setBackgroundColor(Color.parseColor(menubarcolors));
                    }
                    float density1 = context.getResources().getDisplayMetrics().density;
                    ViewGroup.LayoutParams layoutParams1=layout_bottom.getLayoutParams();
                    layoutParams1.height=(int)(Integer.parseInt(BottomMenuBarHeight)*density1 + 0.5f);
                    layout_bottom.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2=radiogroup.getLayoutParams();
                    layoutParams2.height=(int)(Integer.parseInt(BottomMenuBarHeight)*density1 + 0.5f);
                    radiogroup.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams3=releativeimage.getLayoutParams();
                    layoutParams3.height=(int)(Integer.parseInt(BottomMenuBarHeight)*density1 + 0.5f);
                    releativeimage.setLayoutParams(layoutParams3);
                    break;
                // "0" hides the share button and, for a right-side menu with the more button
                // enabled, brings back the more button; any other value shows the share button in
                // its place and records it in isshowreleativeivset.
                case 104:
                    String setshare=msg.obj.toString();
                    if (setshare.equalsIgnoreCase("0")){
                        showreleativeivset.setVisibility(View.GONE);
                        if (isRightMenu&&ismorebutton){
                            releativeivset.setVisibility(View.VISIBLE);
                        }
                        isshowreleativeivset=false;
                    }else {
                        isshowreleativeivset=true;
                        releativeivset.setVisibility(View.GONE);
                        showreleativeivset.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }

        }

    };
    public static LinearLayout layout_right;
    public static LinearLayout layout_left;
    static ListView right_listview;
    static ListView left_listview;
    /**
     * The content container that slides sideways; its leftMargin is the single source of truth for
     * whether a side panel is open (negative for right, positive for left, 0 closed).
     */
    private static RelativeLayout layout_middle;
    /**
     * Lets getMAX_WIDTH's pre-draw listener do its sizing only once; onConfigurationChanged resets
     * it so sizes are recomputed after rotation.
     */
    private boolean hasMeasured = false;
    TextView titledelte;
    RelativeLayout releativeguanyu;
    RelativeLayout releativezxing;
    RelativeLayout releativeadver;
    TextView advertext;
    TextView backtext;
    static RelativeLayout releativebar;
    RelativeLayout releativeupdate;
    RelativeLayout releativedelte;
    static String local_version_name;
    static float local_version;
    public static float app_version;
    public static float low_version;
    public static String app_update_url;
    public static boolean isgetcache=false;
    RelativeLayout relativelayout;
    AlertDialog builds;
    AlertDialog exitbuilds;
    public static String packageName;
    /**
     * Set when the user touches the open panel's list; dispatchTouchEvent then reattaches the
     * item-click listener on the next ACTION_UP.
     */
    static boolean isrightlist=false;
    /**
     * Tracks landscape orientation; in landscape the side panels travel only half of MAX_WIDTH.
     */
    static boolean islanfscape=false;
    /**
     * True once the splash or advert overlay is considered dismissed; mHandler case 21 reads it to
     * decide whether to rerun getheight.
     */
    public static boolean isviewpager=false;
    /**
     * Status bar height in pixels, read once in onCreate through getactionbar and used to size the
     * releativebar placeholder.
     */
    static int statusBarHeight=0;
    private float xDown;
    private float xMove;
    private float xUp;
    private float ydown;
    private float yup;
    private int mEvents;
    public static boolean isonresume=false;
    /**
     * Copy of IsClosePhoneState; "0" means the app runs full screen with no status bar, any other
     * value keeps the status bar visible.
     */
    public static String getheights="";
    public static String name="";
    int vitruelheight;
    /**
     * Counts pre-draw passes in getheight so its height check runs only for the first ten frames
     * after each call.
     */
    static int numheight=0;
    static int winowheight=0;
    static boolean isfix=true;
    /**
     * Remembers that the status placeholder was visible when getreleativebar(true) hid it, so
     * getreleativebar(false) restores it only in that case.
     */
    static boolean isflag=false;
    /**
     * Copy of IsLandscape used when the splash closes: "1" unspecified, "2" landscape, otherwise
     * portrait.
     */
    public static String orieaention="0";
    public static String IsRefreshMenu="0";
    static String barvisibles="1";
    static String maintitletextcolor="#ffffff";
    /**
     * Chooses which side the menu slides from; false only when the config's isRightMenu is "0".
     */
    static boolean isRightMenu=true;
    static String TitleBarHeight="50";
    static String BottomMenuBarHeight="50";
    static String layouttopcolor="#00afb2";
    static String menubarcolors="#b2b2b2";
    static String bottomcolors="#f8f8f8";
    static String newbottomcolors="#f8f8f8";
    static String newmenubarcolors="#b2b2b2";
    static boolean isshowreleativeivset=false;
    static boolean isbackimage=true;
    static boolean isdefault=false;
    static String statusbarBgColor="#000000";
    static String StatusbarBgStyle="0";
    /**
     * Result of getvivoflag; when true, setstatuscolor leaves status bar coloring alone and passes
     * isNavigationBar true to the keyboard layout helper.
     */
    static boolean vivoflag=false;
    File apkfile_dir;
    File[] files;
    GestureDetector gesture;
    Thread imageThread;
    boolean isConntentvisible;
    boolean isFirst;
    public boolean issliding;
    int nums;
    SimpleAdapter simpleadapter;
    private String TAG = "jj";
    List<Map<String, Object>> list = new ArrayList<>();
    Map<String, Object> data = new HashMap<>();
    List<Map<String,String>> receiveDates = new ArrayList<Map<String,String>>();
    boolean isversion=false;
    boolean iswifi=true;
    /**
     * "3" when the stored XML version is older than the server's and the update branches in
     * GetVersionTask should run; "0" otherwise.
     */
    String isupdate="0";
    String PreloadImg="0";
    long local_img_size=0L;
    long server_img_size=0L;
    /**
     * Counts onResume calls so the splash overlay is closed on every resume after the first,
     * unless a splash image path exists (newflag).
     */
    int resumenum=0;
    /**
     * True when a splash image path is stored in preferences; getfullscreen then shows the image
     * and advert countdown instead of the default background.
     */
    Boolean newflag=false;
    boolean isdownload=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window format is set to translucent both before and after reading the config; the
        // later call repeats the same value.
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        Log.i("zitiannews","oncreate");
        // apps_id identifies this app to the version endpoint and is parsed as an int in
        // GetVersionTask, so a non-numeric resource makes the version request fail.
        apps_id=getResources().getString(R.string.appsid);
        initeViews();
        // context and activitys must be set before getRealScreenHeight, which casts context to
        // Activity to read the display.
        context=this;
        activitys=this;
        vivoflag=false;
        vitruelheight=getRealScreenHeight();
        // Everything below reads receiveDate.get(0), so the cached configuration must contain at
        // least one map; an empty list throws here.
        receiveDate=Detail.getCache(null);
        getheights=receiveDate.get(0).get("IsClosePhoneState");
        orieaention=receiveDate.get(0).get("IsLandscape");
        // StatusbarBgStyle "1" forces a fully transparent status bar color; the chosen color is
        // persisted so later launches and other screens can read it.
        if (receiveDate.get(0).containsKey("StatusbarBgColor")){
            statusbarBgColor=receiveDate.get(0).get("StatusbarBgColor");
            StatusbarBgStyle=receiveDate.get(0).get("StatusbarBgStyle");
            Log.i("StatusbarBgStyle",StatusbarBgStyle+"StatusbarBgStyle");
            if(StatusbarBgStyle.equalsIgnoreCase("1")){
                statusbarBgColor="#00000000";
            }
            SharedPreferences.Editor editor=context.getSharedPreferences(FILENAME,MODE_PRIVATE).edit();
            editor.putString("statusbarBgColor",statusbarBgColor);
            editor.commit();
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // requestWindowFeature must run before setContentView, which here happens only later in
        // the contentview handler, so full-screen mode can still be requested.
        if (getheights.equalsIgnoreCase("0")){
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            //设置Activity为全屏显示
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else {
            getSharedPreferences(FILENAME,MODE_PRIVATE).getString("fontColor","0");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                applyKitKatTranslucency();
            }
        }
        // Reads the system status bar height through reflection; it is 0 if the lookup fails.
        statusBarHeight=getactionbar();
        getwifi();
        // From Android O on a background-started service must be started as a foreground service,
        // so startForegroundService is used there.
        Intent intent=new Intent(ZitianNewsActivity.this,MyService.class);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(intent);
        }else {
            startService(intent);
        }
        SharedPreferences.Editor editor=getSharedPreferences(FILENAMES,MODE_PRIVATE).edit();
        editor.putBoolean("isweinxin",false);
        editor.commit();
        // isfrist defaults to true, so a fresh install counts as first run; getcontent and the
        // consent dialog write it back.
        isFirst=getSharedPreferences("first", MODE_PRIVATE).getBoolean("isfrist",true);
        String YUNDABAO_CHANNEL;
        // The YUNDABAO_CHANNEL meta-data tag marks the distribution channel; any failure,
        // including a manifest without meta-data, falls back to "default".
        try {
            ApplicationInfo application=getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            YUNDABAO_CHANNEL = application.metaData.getString("YUNDABAO_CHANNEL");
            Log.i("abouttag",YUNDABAO_CHANNEL);
        } catch (Exception e) {
            e.printStackTrace();
            YUNDABAO_CHANNEL = "default";
        }
        // On first run a launcher shortcut is requested, except for the single excluded channel
        // value.
        if (isFirst&&!YUNDABAO_CHANNEL.equalsIgnoreCase("xiaomi")){
            createDeskShortCut();
        }
        // Resets the XML-mode markers so pages start in the default (non-XML) mode each launch.
        SharedPreferences.Editor editor1=getSharedPreferences(FILENAME,MODE_PRIVATE).edit();
        editor1.putString("main","main");
        editor1.putString("xml","");
        editor1.putString("xmlname","");
        editor1.commit();

        // getcache decides whether cached web data has expired, and getCurrentVersion fills
        // local_version and the static packageName that getfullscreen later uses for its folder
        // path.
        getcache();
        getCurrentVersion();
        upgraderemindinfos=getResources().getString(R.string.upgraderemindinfo);
        mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        sharedPrefrences=getSharedPreferences(FILENAMES,MODE_PRIVATE);

        // The consent dialog appears when both the openxieyi resource is "1" and either this is
        // the first run or the firstopen resource forces it on every launch; otherwise the content
        // loads straight away.
        if ((isFirst||getResources().getString(R.string.firstopen).equalsIgnoreCase("1"))&&getResources().getString(R.string.openxieyi).equalsIgnoreCase("1")){
            showxieyi();
        }else {
            getcontent();
        }

    }
    /**
     * Asks a launcher badge content provider to set this activity's icon badge count; on launchers
     * without that provider the call throws and the exception is ignored.
     */
    public void setBadgeNum(Context context, int num){
        try {
            Bundle bunlde = new Bundle();
            bunlde.putString("package", context.getPackageName());
            bunlde.putString("class","com.oblarel.NewCloudApp.activity.ZitianNewsActivity");
            bunlde.putInt("badgenumber",num);
            getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bunlde);
        } catch (Exception e) {

        }
    }
    /**
     * Returns true for devices matched by a hard-coded list of real screen heights together with
     * manufacturer and model substrings. Note the "SM" model test matches any model string
     * containing those two letters.
     */
    public static boolean getvivoflag(){
        String name = android.os.Build.MANUFACTURER;
        String model=android.os.Build.MODEL;
        WindowManager wm = (WindowManager) ((Activity)context).getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int vitruelheight1 = getRealScreenHeight();
        int widthpixels=dm.widthPixels;

        // First rule: one specific real height combined with one of three manufacturer substrings,
        // minus three excluded models.
        if (vitruelheight1==2400&&(name.toLowerCase().contains("oppo")||name.toLowerCase().contains("realme")||name.toLowerCase().contains("vivo"))&&!model.contains("PCKM")&&!model.contains("RMX2142")&&!model.contains("RMX2051")){
            return true;
        }else if((vitruelheight1==2376||vitruelheight1==1544||vitruelheight1==2280||vitruelheight1==2408||vitruelheight1==1440
                ||vitruelheight1==2256||vitruelheight1==2340)&&!name.toLowerCase().contains("mi")&&!name.toLowerCase().contains("huawei")
                &&!name.toLowerCase().contains("oppo")&&!name.toLowerCase().contains("realme")&&!model.contains("NTN-AN20")&&!model.contains("ELZ-AN00")
                &&!model.contains("ELZ-AN20")&&!model.contains("NTH-AN00")&&!model.contains("NTH-AN20")&&
                !model.toLowerCase().contains("y71a")&& !model.toLowerCase().contains("y85a")
                && !model.toLowerCase().contains("v1831a")&& !model.toLowerCase().contains("v1813a")
                && !model.toLowerCase().contains("v1821a")&& !model.toLowerCase().contains("v1829a")
                && !model.toLowerCase().contains("x21ud")&& !model.toLowerCase().contains("v1838a")
                && !model.toLowerCase().contains("v1731ca")){
            return true;
        }else if(model.contains("PAAM00")||model.contains("PCHM30")||model.contains("PCHM10")
                    || model.contains("PEMT00")||model.contains("LE2120")||model.contains("X21UD")
                ||model.contains("SM")||model.contains("PCNM00")||model.contains("PBCM10")
                ||model.contains("PBCT10")||model.contains("PCKM00")||model.contains("HD1900")
                ||model.contains("PDEM10")||model.contains("PBEM00")||name.toLowerCase().contains("oppo r15")
                ||model.toLowerCase().contains("in2010")){

            return true;
        }else {
            return false;
        }
    }
    /**
     * Colors the status bar on Android M and later when the status bar is kept ("0" means full
     * screen and skips everything). Style "1" only makes it translucent; otherwise unmatched
     * devices get an ImmersionBar fitted window painted statusbarBgColor, and all get the keyboard
     * layout helper and a white decor background.
     */
    public static void setstatuscolor(){
        if (!getheights.equalsIgnoreCase("0") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (StatusbarBgStyle.equalsIgnoreCase("1")){
                applyKitKatTranslucency();
            }else {
                vivoflag=getvivoflag();
                if (!vivoflag){
                    applyKitKatTranslucency();
                    ImmersionBar.with(activitys).fitsSystemWindows( true ).init();
                    StatusBarCompat.setStatusBarColor(activitys, Color.parseColor(statusbarBgColor));
                }

                boolean isNavigationBar = false;
                if (vivoflag) {
                    isNavigationBar = true;
                }
                // 当有虚拟按键时调整布局
                AndroidBug5497Workaround.assistActivity(activitys.findViewById(android.R.id.content), isNavigationBar);
                // Paints the decor view white so any area left uncovered by the resized content
                // shows white rather than the window default.
                activitys.getWindow().getDecorView().setBackgroundColor(activitys.getResources().getColor(R.color.white));
            }
        }
    }
    /**
     * Calls Display.getRealMetrics through reflection so the height includes system decorations;
     * any failure logs and returns 0.
     */
    private static int getRealScreenHeight() {
        int realHeight = 0;
        android.view.Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class c;
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics",DisplayMetrics.class);
            method.invoke(display, dm);
            realHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }
    /**
     * Orientation request from outside this class, posted to mHandler case 100.
     */
    public static void setoreatation(String oriets){
        Message message=new Message();
        message.what=100;
        message.obj=oriets;
        mHandler.sendMessage(message);
    }
    /**
     * "0" posts case 21 (content may extend under the system bars); any other value posts case 22
     * (content stays below the status bar).
     */
    public static void getisFixKeyboard(String issize){
        if (issize.equalsIgnoreCase("0")){
            mHandler.sendEmptyMessage(21);
        }else {
            mHandler.sendEmptyMessage(22);
        }
    }
    /**
     * Posts the color string to case 101, which falls back to the configured title color if it
     * does not parse.
     */
    public static void setmaintitlecolor(String maintitlecolor){
        Message message=new Message();
        message.what=101;
        message.obj=maintitlecolor;
        mHandler.sendMessage(message);
    }
    /**
     * A null or "0" height keeps the previous TitleBarHeight; the color is applied by case 102,
     * which also resizes the bar.
     */
    public static void setTitleBarHeight(String color,String titlebarheight){
        if (titlebarheight!=null&&!titlebarheight.equalsIgnoreCase("0")){
            TitleBarHeight=titlebarheight;
        }
        Message message=new Message();
        message.what=102;
        message.obj=color;
        mHandler.sendMessage(message);
    }
    /**
     * Stores the new colors first so case 103 sees them when it runs on the main thread; a null or
     * "0" height keeps the previous BottomMenuBarHeight.
     */
    public static void setBottomBarHeight(String bottomcolors,String menubarcolor,String menubarheight){
        if (menubarheight!=null&&!menubarheight.equalsIgnoreCase("0")){
            BottomMenuBarHeight=menubarheight;
        }
        newbottomcolors=bottomcolors;
        newmenubarcolors=menubarcolor;
        mHandler.sendEmptyMessage(103);
    }
    /**
     * "0" hides the share button, anything else shows it; see mHandler case 104.
     */
    public static void setshareset(String setshare){
        Message message=new Message();
        message.what=104;
        message.obj=setshare;
        mHandler.sendMessage(message);
    }
    /**
     * Updates the shared color, asks case 27 to reapply translucency and placeholder height, and
     * persists the color under statusbarBgColor.
     */
    public static void setStatusBarCorlor(String statusbarBgColor){
        ZitianNewsActivity.statusbarBgColor=statusbarBgColor;
        mHandler.sendEmptyMessage(27);
        SharedPreferences.Editor editor=context.getSharedPreferences(FILENAME,MODE_PRIVATE).edit();
        editor.putString("statusbarBgColor",statusbarBgColor);
        editor.commit();
    }
    public static void setStatusbarBgStyle(String StatusbarBgStyle){
    }
    /**
     * Case 28 only acts on "1" (dark icons); the value is persisted whatever it is.
     */
    public static void setFontColor(String fontColor){
        Message message=new Message();
        message.what=28;
        message.obj=fontColor;
        mHandler.sendMessage(message);
        SharedPreferences.Editor editor=context.getSharedPreferences(FILENAME,MODE_PRIVATE).edit();
        editor.putString("fontColor",fontColor);
        editor.commit();
    }
    /**
     * "0" posts case 25 to go full screen; any other value posts case 26 to leave it and restore
     * the status placeholder.
     */
    public static void setfullscreen(String getheight){
        if (getheight.equalsIgnoreCase("0")){
            mHandler.sendEmptyMessage(25);
        }else {
            mHandler.sendEmptyMessage(26);
        }
    }
    /**
     * iswifi is true only when the device is on Wi-Fi and NetUtil.detect also succeeds;
     * GetVersionTask uses it to allow Wi-Fi-only updates.
     */
    public void getwifi(){
        if (NetUtil.isWifiContected(this)&&NetUtil.detect(this)){
            iswifi=true;
        }else {
            iswifi=false;
        }
    }
    /**
     * Hides the status placeholder on true; on false restores it only if it was showing at the
     * last hide.
     */
    public static void getreleativebar(boolean show){
        if (show){
            if (releativebar.isShown()){
                isflag=true;
            }
            mHandler.sendEmptyMessage(23);
        }else {
            if (isflag){
                mHandler.sendEmptyMessage(24);
            }
        }
    }
    /**
     * Adds FLAG_TRANSLUCENT_STATUS so content can draw behind the status bar; the flag is only
     * added here, never cleared.
     */
    @TargetApi(19)
    public static void applyKitKatTranslucency() {
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS by editing the window attributes bitmask directly.
     */
    @TargetApi(19)
    public static void setTranslucentStatus(boolean on) {
        Window win = ((Activity)context).getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    /**
     * Only runs before KitKat or in full-screen mode ("0"), and only for a few manufacturer
     * strings or once isgetheight is set. It attaches a pre-draw listener that compares
     * layout_middle's height with the window height to decide whether the status placeholder is
     * needed.
     */
    public static void getheight(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT||getheights.equalsIgnoreCase("0")){
            String mobile=Build.MANUFACTURER;
            if (mobile.equalsIgnoreCase("Meizu")||mobile.contains("Le")||mobile.contains("vivo")||isgetheight){
                ViewTreeObserver vto = layout_middle.getViewTreeObserver();
                numheight=0;
                winowheight=((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener stays attached but stops measuring after ten frames; every
                        // call to getheight resets numheight to 0 and adds a fresh listener.
                        if (numheight<10){
                            int height=layout_middle.getMeasuredHeight();
                            Log.i("getheight",winowheight+"zitian22--"+height);
                            // Only the first frame decides to show the placeholder, when the
                            // content fills the whole window and IsClosePhoneState is "1"; any
                            // later frame with a different height hides it again.
                            if (height==winowheight&&getheights.equalsIgnoreCase("1")&&numheight==0){
                                barvisibles="0";
                                if(StatusbarBgStyle.equalsIgnoreCase("1")){
                                    releativebar.setVisibility(View.GONE);
                                }else {
                                    releativebar.setVisibility(View.VISIBLE);
                                }

                                RelativeLayout.LayoutParams layoutParams1=(RelativeLayout.LayoutParams)    releativebar.getLayoutParams();
                                layoutParams1.height=statusBarHeight;
                                releativebar.setLayoutParams(layoutParams1);
                                Log.i("getheight",winowheight+"zitian--"+height);
                            }else if (height!=winowheight){
                                barvisibles="1";
                                releativebar.setVisibility(View.GONE);
                            }
                            numheight++;
                            return true;
                        }else {
                            return true;
                        }
                    }
                });
            }
        }
    }
    /**
     * Reads the hidden status_bar_height dimension id through reflection on the internal resource
     * class and converts it to pixels; on failure it returns 0.
     */
    public int getactionbar(){
        int statusBarHeight1 = 0;
        try
        {
            Class<?> c=Class.forName("com.android.internal.R$dimen");
            Object obj=c.newInstance();
            Field field=c.getField("status_bar_height");
            int x=Integer.parseInt(field.get(obj).toString());
            statusBarHeight1=context.getResources().getDimensionPixelSize(x);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return statusBarHeight1;
    }
    ProgressBar ivprogresscloud;
    ProgressBar ivnewprogresscloud;
    String filePath;
    String img_sd_path;
    TimerTask myTimerTask;
    /**
     * Chooses the start screen for a normal launch: the first-run product intro, a stored splash
     * image with an advert countdown, or the default background. In every branch the first tab is
     * loaded behind it with jumpToPage.
     */
    public void getfullscreen(){
        sharedPrefrences=getSharedPreferences(FILENAME,MODE_PRIVATE);
        times=sharedPrefrences.getString("times","");
        iconlinks=sharedPrefrences.getString("iconlinks","");
        if (times==null||times.length()==0){
            times="4";
        }
        // Countdown length from the stored "times" seconds, default "4": (4-1)*1000 + 1050 = 4050
        // ms; with 1000 ms ticks the counter shows 4 first. A non-numeric value throws here.
        delaytime=(Integer.parseInt(times)-1)*1000+1050;
        timer=new TimeCount(delaytime,1000);
        // Uses the static packageName filled by getCurrentVersion in onCreate; the local
        // packageName declared below does not affect this path.
        filePath=Environment.getExternalStorageDirectory() + "/"+packageName+"/wta";
        File file=new File(filePath);
        if(!file.exists()){
            file.mkdirs();
        }
        String packageName=getPackageName();
        String frontSliderState = getResources().getString(R.string.FrontSliderState);
        // On first run with the FrontSliderState resource set to "1", the intro activity opens on
        // top while the first tab loads underneath.
        if ((isFirst&&frontSliderState.equalsIgnoreCase("1"))){
            setstatuscolor();
            releativeviewpager.setVisibility(View.GONE);
            Intent intent=new Intent();
            intent.setClass(this,TopicProductActivity.class);
            startActivity(intent);
            jumpToPage("0",infosorts.get(0).getName(),infosorts.get(0).getWeburl());
        }else {
            // A non-empty stored imageurl selects the splash-image path; the progress bars are
            // hidden because the image replaces them.
            img_sd_path = sharedPrefrences.getString("imageurl","");
            if(img_sd_path!=null&&img_sd_path.length()!=0){
                newflag=true;
            }
            if (newflag){
                ivprogresscloud.setVisibility(View.GONE);
                ivnewprogresscloud.setVisibility(View.GONE);
                try {
                    isviewpager=false;
                    jumpToPage("0",infosorts.get(0).getName(),infosorts.get(0).getWeburl());
                    releativeviewpager.setVisibility(View.VISIBLE);
                    // Paths ending in .gif (any case) load as animated GIFs with resource disk
                    // caching; other images decode as RGB_565 to halve memory.
                    if(img_sd_path.toLowerCase().endsWith(".gif")){
                        Glide.with(context).asGif().load(img_sd_path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(image);

                    }else {
                        Glide.with(context).load(img_sd_path).apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565)).into(image);
                    }
                    // The skip area and countdown start one second later through adverController;
                    // tapping the skip area cancels the timer and closes the overlay at once.
                    adverController.sendEmptyMessageDelayed(0,1000);
                    releativeadver.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            timer.cancel();
                            releativeadver.setVisibility(View.GONE);
                            isviewpager=true;
                            getreleativeviewpager(true);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Tapping the splash image opens iconlinks in NewAboutActivity and closes the
                // overlay; with no link stored the tap does nothing.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (iconlinks.length()>0){
                            Intent intent=new Intent();
                            intent.putExtra("weburl",iconlinks);
                            intent.setClass(ZitianNewsActivity.this,NewAboutActivity.class);
                            startActivity(intent);
                            timer.cancel();
                            releativeadver.setVisibility(View.GONE);
                            isviewpager=true;
                            getreleativeviewpager(true);
                        }
                    }
                });
            }else {
                // PreloadState "0" skips the preload background and closes the overlay
                // immediately.
                if (receiveDate.get(0).containsKey("PreloadState")&&receiveDate.get(0).get("PreloadState").equalsIgnoreCase("0")){
                    isviewpager=true;
                    ZitianNewsActivity.getreleativeviewpager(true);
                    jumpToPage("0",infosorts.get(0).getName(),infosorts.get(0).getWeburl());
                }else {
                    // When the status bar is kept, full(false) runs before the preload background
                    // is shown; full is defined outside this class.
                    if (!getheights.equalsIgnoreCase("0")){
                        full(false);
                    }
                    isviewpager=true;
                    releativeviewpager.setVisibility(View.VISIBLE);
                    releativeviewpager.setBackgroundDrawable(getResources().getDrawable(R.drawable.hyu_tp));
                    jumpToPage("0",infosorts.get(0).getName(),infosorts.get(0).getWeburl());
                }

            }
        }

    }
    /**
     * Shows the non-cancelable consent dialog. Agreeing records isfrist false and continues to
     * getcontent; refusing records isfrist true (so it asks again next launch) and kills the
     * process.
     */
    public void showxieyi(){
        RelativeLayout relativeLayout =(RelativeLayout)LayoutInflater.
                from(this).inflate(R.layout.layout_procy,null);

        final AlertDialog buildes = new AlertDialog
                .Builder(context).create();
        buildes.setCancelable(false);
        buildes.show();
        buildes.getWindow().setContentView(relativeLayout);
        TextView procycontent=(TextView) buildes.findViewById(R.id.procycontent);
        TextView textviewtitle=(TextView) buildes.findViewById(R.id.textviewtitle);
        TextView textviewprocy=(TextView) buildes.findViewById(R.id.textviewprocy);
        TextView textviewprocys=(TextView) buildes.findViewById(R.id.textviewuser);
        TextView tv_getui=(TextView) buildes.findViewById(R.id.tv_getui);
        textviewtitle.setText(getResources().getString(R.string.xieyititle));
        procycontent.setText(getResources().getString(R.string.xieyicontent));
        RelativeLayout dialogcancel=(RelativeLayout)buildes.findViewById(R.id.releativereagree);
        RelativeLayout dialogcancels=(RelativeLayout)buildes.findViewById(R.id.releativerecancel);
        TextView xieyicancel=(TextView) buildes.findViewById(R.id.xieyicancel);
        TextView xieyiagree=(TextView) buildes.findViewById(R.id.xieyiagree);
        // With xieyibutton "1" the two buttons swap labels and colors, so the handlers below swap
        // meaning too: the releativereagree button becomes refuse and releativerecancel becomes
        // agree.
        if (getResources().getString(R.string.xieyibutton).equalsIgnoreCase("1")){
            xieyicancel.setText(getResources().getString(R.string.xieyiagree));
            xieyiagree.setText(getResources().getString(R.string.xieyirefuse));
            xieyiagree.setTextColor(Color.parseColor("#7c7c7c"));
            xieyicancel.setTextColor(getResources().getColor(R.color.colorRed));
        }
        // In the swapped mode this button exits the app; otherwise it accepts and continues
        // loading.
        dialogcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getResources().getString(R.string.xieyibutton).equalsIgnoreCase("1")){
                    buildes.dismiss();
                    SharedPreferences.Editor edit = getSharedPreferences(
                            "first", MODE_PRIVATE).edit();
                    edit.putBoolean("isfrist", true);
                    edit.commit();
                    SysApplication.getInstance().exit();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    finish();
                }else {
                    SharedPreferences.Editor edit = getSharedPreferences(
                            "first", MODE_PRIVATE).edit();
                    edit.putBoolean("isfrist", false);
                    edit.commit();
                    buildes.dismiss();
                    getcontent();
                }

            }
        });
        // The mirror of the handler above: in the swapped mode this button accepts, otherwise it
        // refuses and exits.
        dialogcancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getResources().getString(R.string.xieyibutton).equalsIgnoreCase("1")){
                    SharedPreferences.Editor edit = getSharedPreferences(
                            "first", MODE_PRIVATE).edit();
                    edit.putBoolean("isfrist", false);
                    edit.commit();
                    buildes.dismiss();
                    getcontent();
                }else {
                    buildes.dismiss();
                    SharedPreferences.Editor edit = getSharedPreferences(
                            "first", MODE_PRIVATE).edit();
                    edit.putBoolean("isfrist", true);
                    edit.commit();
                    SysApplication.getInstance().exit();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    finish();
                }

            }
        });
        // The three links open the privacy, user agreement and push-service privacy pages in
        // NewAboutActivity while the dialog stays open.
        textviewprocy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.putExtra("weburl",getResources().getString(R.string.procy));
                intent.setClass(ZitianNewsActivity.this,NewAboutActivity.class);
                startActivity(intent);
            }
        });
        textviewprocys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.putExtra("weburl",getResources().getString(R.string.xieyi));
                intent.setClass(ZitianNewsActivity.this,NewAboutActivity.class);
                startActivity(intent);
            }
        });
        tv_getui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.putExtra("weburl",getResources().getString(R.string.getui_privacy_url));
                intent.setClass(ZitianNewsActivity.this,NewAboutActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Continues start-up after consent: records that the first run is over, applies web engine
     * settings, clears the launcher badge and schedules the content build.
     */
    public void getcontent(){
        SharedPreferences.Editor edit = getSharedPreferences(
                "first", MODE_PRIVATE).edit();
        edit.putBoolean("isfrist", false);
        edit.commit();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // QbSdk settings are applied before any web view is created by the content build posted
        // below.
        QbSdk.initTbsSettings(map);
        setBadgeNum(context,0);
        // The layout is built one second later by the contentview handler rather than inline.
        contentview.sendEmptyMessageDelayed(0,1000);
        // The version check is skipped for notice launches and, on Android M and later, on the
        // first run; otherwise it runs and titleversion is cleared so an up-to-date result shows
        // no toast.
        if (!getIntent().hasExtra("notice")&&!getIntent().hasExtra("notices")){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isFirst) {
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE};
            }else {
                new ZitianNewsActivity.GetVersionTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,0);
                titleversion=null;
            }
        }
    }

    /**
     * Closes the splash overlay on every resume after the first, unless a splash image is in use,
     * and rebuilds the shell when isResume has been set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i("zitiannews","onresume");
        Log.i("abouttag",isResume+"aboutzitian");
        if(showreleativeivset != null)
            Log.i("abouttag","xiansi"+showreleativeivset.isShown());
        if (resumenum!=0&&!newflag){
            if(releativeviewpager!=null)
                getreleativeviewpager(true);
        }
        resumenum++;
        // Rebuild path: views, menu and settings are recreated, window flags reset to match
        // IsClosePhoneState, and the first tab reloaded.
        if(isResume){
            isResume = false;
            isgoback=true;
            isonresume=true;
            initeViews();
            getMenu();
            getSet();
            if (receiveDate.get(0).get("IsClosePhoneState").equalsIgnoreCase("0")) {
                full(true);
            }else{
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
                jumpToPage(0+"", infosorts.get(0).getName(), infosorts.get(0).getWeburl());

        }
    }

    /**
     * Only true is acted on; it posts case 20, which dismisses the overlay and restores
     * orientation and status bar settings.
     */
    public static void getreleativeviewpager(boolean show){
        if (show){
            mHandler.sendEmptyMessage(20);
        }
    }
    /**
     * Sends the legacy launcher install-shortcut broadcast for this activity's MAIN/LAUNCHER
     * intent with the app name and icon; launchers that ignore the broadcast add nothing.
     */
    public void createDeskShortCut(){
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        // 快捷方式的名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.appname));
        shortcut.putExtra("duplicate", false); // 不允许重复创建
        // 快捷方式的图标
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(
                getApplicationContext(), R.drawable.zitian);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

        // 快捷方式的动作
        Intent shortcutIntent = new Intent(getApplicationContext(),ZitianNewsActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        sendBroadcast(shortcut);
    }
    /**
     * 显示或隐藏返回按钮
     * */
    public static void getbackimage(boolean show){
        // true posts case 11 (show, isbackimage true); false posts case 10 (hide).
        if (show){
            mHandler.sendEmptyMessage(11);
        }else {
            mHandler.sendEmptyMessage(10);
        }
    }
    /*
    显示或隐藏关闭按钮
     */
    public static void getclosetextview(boolean show){
        // true posts case 13, which also hides the left menu button to make room; false posts case
        // 12.
        if (show){
            mHandler.sendEmptyMessage(13);
        }else {
            mHandler.sendEmptyMessage(12);
        }
    }
    /**
     * Stores the text first so case 16 sets it on the main thread.
     */
    public static void setmaintitle(String maintitletexts){
        maintitletext=maintitletexts;
        mHandler.sendEmptyMessage(16);
    }
    /**
     * Stores the label in the static field read by case 17.
     */
    public static void closetext(String closetexttitle){
        ZitianNewsActivity.closetexttitle=closetexttitle;
        mHandler.sendEmptyMessage(17);
    }
    /**
     * true posts case 14 (image title), false posts case 15 (text title).
     */
    public static void getmaintitle(boolean show){
        if (show){
            mHandler.sendEmptyMessage(14);
        }else {
            mHandler.sendEmptyMessage(15);
        }
    }
    /**
     * true posts case 18 to show the side panel for the configured side; false posts case 19 to
     * hide both.
     */
    public static void getlayoutright(boolean show){
        if (show){
            mHandler.sendEmptyMessage(18);
        }else {
            mHandler.sendEmptyMessage(19);
        }
    }

    /**
     * Shared with the static helpers: maintitletext for case 16, counts and num for the badge
     * cases, apps_id for the version request.
     */
    static String maintitletext,counts,apps_id;
    static int num=0;
    static boolean flag=false;
    /**
     * When true, the next back key press is ignored and only clears this flag.
     */
    public static boolean isonkeydown=false;
    public static boolean isgoback=false;
    /**
     * Resets system UI visibility to SYSTEM_UI_FLAG_VISIBLE, bringing back any hidden navigation
     * bar.
     */
    private void showNavigationBar() {
        Window window = this.getWindow();
        int flag2 = View.SYSTEM_UI_FLAG_VISIBLE;
        window.getDecorView().setSystemUiVisibility(flag2);
    }
    /**
     * times holds either the countdown seconds (getfullscreen) or the last cache refresh timestamp
     * (getcache), depending on which ran last.
     */
    String times="";
    /**
     * Default cache lifetime of 15 minutes, used when no CashTimes setting is stored.
     */
    String CashTimes="15";
    String iconlinks="";
    String CashTimeUnits="m";
    TimeCount timer;
    int delaytime=4000;
    public  boolean isontouch=false;
    /**
     * Decides whether cached web data is stale: compares the stored "time" stamp with now in the
     * unit CashTimeUnits ("d" days, "h" hours, anything else minutes) and sets isgetcache. A
     * refresh rewrites the stamp. Parse errors are logged and leave isgetcache unchanged.
     */
    public void  getcache(){
        try {
            sharedPrefrences=getSharedPreferences(FILENAMES,MODE_PRIVATE);
            Date currentTime = new Date(System.currentTimeMillis());
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String        date = format.format(currentTime);
            CashTimes=sharedPrefrences.getString("CashTimes","");
            CashTimeUnits=sharedPrefrences.getString("CashTimeUnits","");
            times=sharedPrefrences.getString("time","");
            // A missing CashTimes falls back to 15 minutes, but only when a timestamp is already
            // stored.
            if(!times.equalsIgnoreCase("")){
                if (CashTimes.equalsIgnoreCase("")){
                    CashTimes="15";
                    CashTimeUnits="m";
                }
                // Both stamps go through the same second-precision format, so diff is a whole
                // number of seconds in milliseconds.
                Date created = format.parse(times);
                Date destime = format.parse(date);
                long diff = destime.getTime() - created.getTime();//这样得到的差值是毫秒级别
                float cashtime=Float.parseFloat(CashTimes);
                // days and hours are integer divisions; with diff = 90 minutes, days = 0 and hours
                // = 1.
                long days = diff / (1000 * 60 * 60 * 24);

                long hours = (diff-days * (1000 * 60 * 60 * 24))/(1000* 60 * 60);

                // For "d" the whole days must exceed CashTimes; for example CashTimes 2 refreshes
                // on the third full day.
                if (CashTimeUnits.equalsIgnoreCase("d")){
                    if (days>cashtime){
                        isgetcache=true;
                        SharedPreferences.Editor editor=getSharedPreferences(FILENAMES,MODE_PRIVATE).edit();
                        editor.putString("time",date);
                        editor.commit();
                    }else {
                        isgetcache=false;
                    }
                }else if (CashTimeUnits.equalsIgnoreCase("h")){
                    if ((((days*24) + hours)) > cashtime) {
                        isgetcache=true;
                        SharedPreferences.Editor editor=getSharedPreferences(FILENAMES,MODE_PRIVATE).edit();
                        editor.putString("time",date);
                        editor.commit();
                    }else {
                        isgetcache=false;
                    }
                }else {
                    // Leftover minutes: for diff = 90 minutes, 90 - 0 - 60 = 30, so the total is 0
                    // + 60 + 30 = 90, which exceeds the default 15 and triggers a refresh.
                    float minutes = (diff/(1000* 60)) - days*24*60 - hours*60;
                    if ((((days*24*60) + (hours*60) + minutes)) > cashtime) {
                        isgetcache=true;
                        SharedPreferences.Editor editor=getSharedPreferences(FILENAMES,MODE_PRIVATE).edit();
                        editor.putString("time",date);
                        editor.commit();
                    }else {
                        isgetcache=false;
                    }
                }
            }else {
                // No stored stamp means first run: data counts as stale, the stamp is written, and
                // an automatic cache size check is scheduled when IsAutoCache is "1".
                isgetcache=true;
                SharedPreferences.Editor editor=getSharedPreferences(FILENAMES,MODE_PRIVATE).edit();
                editor.putString("time",date);
                editor.commit();
                String autocachetime="10";
                if (receiveDate.get(0).containsKey("AutoCacheTime")&&receiveDate.get(0).get("AutoCacheTime").length()>0){
                    autocachetime=receiveDate.get(0).get("AutoCacheTime");
                }
                // AutoCacheTime (default "10") is used directly as the delay in milliseconds for
                // cacheController.
                if(receiveDate.get(0).containsKey("IsAutoCache")&&receiveDate.get(0).get("IsAutoCache").equalsIgnoreCase("1")){
                    int autocache=Integer.parseInt(autocachetime);
                    cacheController.sendEmptyMessageDelayed(0,autocache);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Restores tab badges from the comma lists "index" and "countes": each pair is saved through
     * getMap(index, count) and shown on the matching tab. countes needs at least as many entries
     * as index, or the loop throws ArrayIndexOutOfBoundsException.
     */
    public void getMap(){
        sharedPrefrences=getSharedPreferences(
                FILENAMES, MODE_PRIVATE);
        String index=sharedPrefrences.getString("index","");
        String countes=sharedPrefrences.getString("countes","");
        if (index.length()>0){
            String[]  indexs = index.split(",");
            String[]  countess = countes.split(",");
            for(int i=0;i<indexs.length;i++){
                getMap(indexs[i],countess[i]);
                int nums = Integer.parseInt(indexs[i]);
                counts=countess[i];
                if (nums<infosorts.size()){
                    // With more than five tabs, indices above 3 shift to slot index+1, the same
                    // mapping getqipao uses. For example, tab 5 of 7 updates textviews.get(6).
                    if (infosorts.size()>5){
                        if (nums>3){
                            textviews.get(nums + 1).setText("" +counts);
                            if (counts.length()>0&&!counts.equalsIgnoreCase("0")){
                                releatives.get(nums+1).setVisibility(View.VISIBLE);
                            }else {
                                releatives.get(nums+1).setVisibility(View.INVISIBLE);
                            }
                        }else {
                            textviews.get(nums).setText("" +counts);
                            if (counts.length()>0&&!counts.equalsIgnoreCase("0")){
                                releatives.get(nums).setVisibility(View.VISIBLE);
                            }else {
                                releatives.get(nums).setVisibility(View.GONE);
                            }
                        }
                    }else {
                        textviews.get(nums).setText("" + counts);
                        if (counts.length() > 0&&!counts.equalsIgnoreCase("0")) {
                            releatives.get(nums).setVisibility(View.VISIBLE);
                        } else {
                            releatives.get(nums).setVisibility(View.GONE);
                        }
                    }
                }

            }
        }
    }
    /**
     * Wraps one index/count pair in a map and hands it to Detail.setCache.
     */
    public void getMap(String index,String counts){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("index", index);
        map.put("count",counts);
        Detail.setCache(map);
    }
    /**
     * Enqueues the APK into the public Downloads folder with a visible notification and stores the
     * file name and download id in the "downloadapk" preferences. fileName must contain a dot;
     * otherwise the substring in the log call throws.
     */
    private void initDownloadManager(Uri uri,String fileName) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        Log.i("initdownload",fileName.substring(0,fileName.lastIndexOf(".")) + fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setDescription("新版本下载");

        //设置通知栏是否显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        //设置类型为.apk
        request.setMimeType("application/vnd.android.package-archive");
        //设置为可被媒体扫描器找到
        request.allowScanningByMediaScanner();
        //设置为可见和可管理
        request.setVisibleInDownloadsUi(true);
        //获取下载任务ID
        long downloadId = downloadManager.enqueue(request);
        // The id is saved under "apk" and the name under "apkname", so a later lookup can find
        // this download by id.
        SharedPreferences sharedPreferences =getSharedPreferences("downloadapk", MODE_PRIVATE);

        //将下载任务ID保存到本地
        sharedPreferences.edit().putString("apkname",fileName).commit();
        sharedPreferences.edit().putLong("apk",downloadId).commit();
    }
    /**
     * Deletes depth-first: files directly, directories after their children; an empty or
     * unreadable directory (listFiles null) is deleted at once.
     */
    public void delete(File file) {
        if(file.isFile()){
            file.delete();
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < childFiles.length; i++) {
                delete(childFiles[i]);
            }
            file.delete();
        }
    }

    SimpleAdapter adapter;
    /**
     * Binds the bar and menu views and sizes them from the config: title bar, bottom bar, radio
     * group and image strip in dp. It then sets colors, menu side and visibility, loads skin
     * images, attaches the menu adapter and wires the header buttons.
     */
    public void getSet(){
        //得到屏幕像素比例
        float density = getResources().getDisplayMetrics().density;
        layout_top = (RelativeLayout) findViewById(R.id.layout_top);
        releativebar=(RelativeLayout) findViewById(R.id.releativebar);
        layout_bottom = (RelativeLayout) findViewById(R.id.layout_bottom);
        releativeimage=(RelativeLayout) findViewById(R.id.releativeimage);
        // TitleBarHeight and BottomMenuBarHeight come from the config without defaults, so missing
        // or non-numeric values throw in the parseInt calls below.
        BottomMenuBarHeight=receiveDate.get(0).get("BottomMenuBarHeight");
        TitleBarHeight=receiveDate.get(0).get("TitleBarHeight");
        ViewGroup.LayoutParams layoutParams=layout_top.getLayoutParams();
        // dp to px with rounding, e.g. "50" at density 2.75 gives 137.5 + 0.5 = 138 px.
        layoutParams.height=(int)(Integer.parseInt(receiveDate.get(0).get("TitleBarHeight"))*density + 0.5f);
        //设置显示高度
        layout_top.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1=layout_bottom.getLayoutParams();
        layoutParams1.height=(int)(Integer.parseInt(receiveDate.get(0).get("BottomMenuBarHeight"))*density + 0.5f);
        layout_bottom.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2=radiogroup.getLayoutParams();
        layoutParams2.height=(int)(Integer.parseInt(receiveDate.get(0).get("BottomMenuBarHeight"))*density + 0.5f);
        radiogroup.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3=releativeimage.getLayoutParams();
        layoutParams3.height=(int)(Integer.parseInt(receiveDate.get(0).get("BottomMenuBarHeight"))*density + 0.5f);
        menubarcolors=receiveDate.get(0).get("MenuBarLineColor");
        bottomcolors=receiveDate.get(0).get("BottomMenuBarBackColor");
        releativeimage.setLayoutParams(layoutParams3);
        back_image=(RelativeLayout) findViewById(R.id.image);
        back_image.setOnClickListener(this);
        closetextview=(RelativeLayout) findViewById(R.id.closetextview);
        closetextview.setOnClickListener(this);
        layout_middle_top=(RelativeLayout) findViewById(R.id.layout_middle_top);
        layout_middle = (RelativeLayout) findViewById(R.id.layout_middle);
        layout_right = (LinearLayout) findViewById(R.id.layout_right);
        layout_left = (LinearLayout) findViewById(R.id.layout_left);
        // szbj.png from the unzipped resource folder becomes the background of both side panels;
        // if it does not load, the layout's own background stays.
        Bitmap drawable = getImageDrawable(imagurlpathunzip+"/szbj.png");


        if(drawable!=null){
            BitmapDrawable bd = new BitmapDrawable(drawable);
            layout_right.setBackground(bd);
            layout_left.setBackground(bd);
        }
        // listViewright
        right_listview = (ListView) findViewById(R.id.right_listview);
        left_listview = (ListView) findViewById(R.id.left_listview);
        releativeivset=(RelativeLayout)findViewById(R.id.releativeivset);
        showreleativeivset=(RelativeLayout)findViewById(R.id.showreleativeivset);
        leftreleativeivset=(RelativeLayout)findViewById(R.id.leftreleativeivset);
        iv_title=(ImageView)findViewById(R.id.iv_title);
        Bitmap drawable1 = getImageDrawable(imagurlpathunzip+"/main_title.png");
        if(drawable1!=null){
            iv_title.setImageBitmap(drawable1);
        }
        textcolse=(TextView)findViewById(R.id.textcolse);
        backtext=(TextView)findViewById(R.id.backtext);
        backtext.setText(getResources().getString(R.string.back));
        if(infosorts.size()>1){
            layout_bottom.setVisibility(View.VISIBLE);
        }else {
            layout_bottom.setVisibility(View.GONE);
        }

        // The "tihuan" config value colors both the title bar and the status placeholder and
        // becomes the fallback color for case 102.
        layout_top.setBackgroundColor(Color.parseColor(receiveDate.get(0).get("tihuan")));
        releativebar.setBackgroundColor(Color.parseColor(receiveDate.get(0).get("tihuan")));
        layouttopcolor=receiveDate.get(0).get("tihuan");
        // Only an explicit "0" puts the menu on the left; a missing key keeps it on the right.
        if (receiveDate.get(0).containsKey("isRightMenu")&&receiveDate.get(0).get("isRightMenu").equalsIgnoreCase("0")){
            isRightMenu=false;
        }else {
            isRightMenu=true;
        }
        // RightMenuIsShow "0" makes both menu buttons INVISIBLE (space kept); otherwise only the
        // button for the configured side is shown.
        if (receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")){
            releativeivset.setVisibility(View.INVISIBLE);
            leftreleativeivset.setVisibility(View.INVISIBLE);
        }else {
            if (!isRightMenu){
                leftreleativeivset.setVisibility(View.VISIBLE);
            }else {
                releativeivset.setVisibility(View.VISIBLE);
            }

        }
        Log.i("abouttag",receiveDate.get(0).get("TitleBarIsShow")+"TitleBarIsShow");
        if (receiveDate.get(0).get("TitleBarIsShow").equalsIgnoreCase("0")){
            layout_top.setVisibility(View.GONE);
        }else {
            layout_top.setVisibility(View.VISIBLE);
        }
        maintitle=(TextView)findViewById(R.id.maintitle);
        // LogoColor overrides the title text color and becomes the fallback for case 101; an empty
        // value keeps the layout's color.
        if(receiveDate!=null&&receiveDate.size() != 0 ){
            if (receiveDate.get(0).containsKey("LogoColor")){
                if(receiveDate.get(0).get("LogoColor").length() != 0){
                    maintitle.setTextColor(Color.parseColor(receiveDate.get(0).get("LogoColor")));
                    maintitletextcolor=receiveDate.get(0).get("LogoColor");
                }
            }

        }
        releativetitle=(RelativeLayout)findViewById(R.id.releativetitle);
        releativemaintitle=(RelativeLayout)findViewById(R.id.releativemaintitle);
        // 计算最大的宽度
        getMAX_WIDTH();
        // 添加适配器
        MyAdapter myadapter =new MyAdapter(this, mData, receiveDate,imagurlpathunzip);
        // One adapter instance serves both side lists, so both show the same mData items.
        right_listview.setAdapter(myadapter);
        left_listview.setAdapter(myadapter);
        // 双击标题栏回到顶部
        layout_top.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) { // 处理多点触摸
                    case MotionEvent.ACTION_DOWN:
                        // Two single-pointer presses on the title bar less than 300 ms apart
                        // scroll the current web page to the top; the listener returns false so
                        // the bar still receives normal clicks.
                        if (event.getPointerCount() == 1 && event.getEventTime() - lastClickTime < 300) {
                            // 双击事件处理
                            AboutActivity.webView.scrollTo(0, 0);
                        }
                        lastClickTime = event.getEventTime();
                        break;
                }
                return false;
            }
        });
        // Toggles the right panel: with leftMargin 0 or more the content slides left by -SPEED
        // steps and list clicks are enabled; with a negative margin it slides back and clicks are
        // disabled.
        releativeivset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache size is measured on first open so the menu can show it; a measurement
                // failure leaves it at 0.
                if (cachesize==0){
                    try {
                        cachesize = AppSizeUtils.getCacheSize(ZitianNewsActivity.this);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)layout_middle.getLayoutParams();
                    // 显示右边
                layout_right.setVisibility(View.VISIBLE);
                    if (layoutParams.leftMargin >= 0) {
                        right_listview.setOnItemClickListener(listener);
                        new AsynMove().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                -SPEED);
                    } else {
                        right_listview.setOnItemClickListener(null);
                        new AsynMove().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                SPEED);
                    }
            }
        });
        // Left-panel counterpart: sliding uses positive steps to open and negative steps to close,
        // the reverse of the right panel.
        leftreleativeivset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("abouttag","onclick");
                if (cachesize==0){
                    try {
                        cachesize = AppSizeUtils.getCacheSize(ZitianNewsActivity.this);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)layout_middle.getLayoutParams();
                    // 显示左边
                layout_left.setVisibility(View.VISIBLE);
                    if (layoutParams.leftMargin >= 0) {
                        left_listview.setOnItemClickListener(listener);
                        new AsynMove2().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                SPEED);
                    } else {
                        left_listview.setOnItemClickListener(null);
                        new AsynMove2().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                -SPEED);
                    }
            }
        });
        // Same share choice as shareController, run directly from the header share button.
        showreleativeivset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AboutActivity.myPageTitle==null){
                    AboutActivity.myPageTitle="";
                }
                if (getResources().getString(R.string.wechats).equalsIgnoreCase("YOUR_WECHAT_APP_ID")){
                    showshare();
                }else {
                    showShare(false,null);
                }
            }
        });

    }
    /**
     * Shows the title bar and hides the bottom bar (case 6); getBottom does the reverse (case 7),
     * still hiding the bottom bar when there is only one tab.
     */
    public static void getTop(){
        mHandler.sendEmptyMessage(6);
    }
    public static void getBottom(){
        mHandler.sendEmptyMessage(7);
    }
    /**
     * false posts case 0 to hide the title bar, true posts case 1 to show it.
     */
    public static void getTopvisible(boolean show){
        if (!show){
            mHandler.sendEmptyMessage(0);
        }else {
            mHandler.sendEmptyMessage(1);
        }
    }
    /**
     * "0" posts case 4 (hide menu buttons), any other value case 5. The log line reads
     * showreleativeivset, so getSet must have run first.
     */
    public static void getimageset(String morebutton){
        Log.i("abouttag",isRightMenu+"showreleativeivset"+showreleativeivset.isShown());
        if (morebutton.equalsIgnoreCase("0")){
            mHandler.sendEmptyMessage(4);
        }else {
            mHandler.sendEmptyMessage(5);
        }
    }
    /**
     * "0" posts case 2 to hide the bottom bar, anything else case 3, which still hides it when
     * there is only one tab.
     */
    public static void getBottomvisible(String isvisible){
        Log.i("abouttag",isvisible+"--IsVisiable");
        if (isvisible.equalsIgnoreCase("0")){
            mHandler.sendEmptyMessage(2);
        }else {
            mHandler.sendEmptyMessage(3);
        }
    }
    /**
     * Builds one of three non-cancelable dialogs from custom layouts: 1 clear cache, 2 resource
     * update prompt, 3 exit confirmation. Types 2 and 3 keep the dialog in a field so onClick can
     * dismiss it through the shared click handler.
     */
    public void showDialog(Context context,int type){
        switch (type){
            case 1:
            {
                String isclear=context.getResources().getString(R.string.isclear);
                String cache=context.getResources().getString(R.string.cache);
                RelativeLayout relativeLayout =(RelativeLayout)LayoutInflater.
                        from(this).inflate(R.layout.layout_submitdialog,null);
                final AlertDialog buildes = new AlertDialog.Builder(this).create();
                buildes.show();
                buildes.setCancelable(false);
                buildes.getWindow().setContentView(relativeLayout);
                TextView savetext = (TextView) buildes.findViewById(R.id.savetext);
                // The message is the isclear and cache strings joined with no separator.
                savetext.setText(isclear+cache);
                RelativeLayout dialogcancels=(RelativeLayout)buildes.findViewById(R.id.dialogcancels);
                RelativeLayout dialogconfirms=(RelativeLayout)buildes.findViewById(R.id.dialogconfirms);
                dialogcancels.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildes.dismiss();
                    }
                });
                dialogconfirms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming clears all app cache and resets cachesize so the next panel
                        // open measures it again.
                        AppSizeUtils.clearAllCache(ZitianNewsActivity.this);
                        cachesize=0;
                        buildes.dismiss();
                    }
                });
                break;
            }
            // Update prompt shows AlerTexts when non-empty; confirm and cancel route to onClick
            // cases releativereconfirm and releativerecancel.
            case 2:
            {
                RelativeLayout relativeLayout =(RelativeLayout)LayoutInflater.
                        from(this).inflate(R.layout.layout_xmldialog,null);
                builds = new AlertDialog.Builder(context).create();
                builds.setCancelable(false);
                builds.show();
                builds.getWindow().setContentView(relativeLayout);
                TextView updatetextviews = (TextView) builds.findViewById(R.id.updatetextviews);
                if (AlerTexts.length()!=0){
                    updatetextviews.setText(AlerTexts);
                }
                RelativeLayout dialogcancel=(RelativeLayout)builds.findViewById(R.id.releativerecancel);
                RelativeLayout dialogconfirm=(RelativeLayout)builds.findViewById(R.id.releativereconfirm);
                dialogcancel.setOnClickListener(this);
                dialogconfirm.setOnClickListener(this);
                break;
            }
            // Exit confirmation; its buttons route to onClick cases dialogconfirmexit and
            // dialogcancelexit.
            case 3:
            {
                RelativeLayout relativeLayout =(RelativeLayout)LayoutInflater.
                        from(this).inflate(R.layout.layout_exitdialog,null);
                exitbuilds = new AlertDialog.Builder(context).create();
                exitbuilds.setCancelable(false);
                exitbuilds.show();
                exitbuilds.getWindow().setContentView(relativeLayout);
                RelativeLayout dialogcancel=(RelativeLayout)exitbuilds.findViewById(R.id.dialogcancelexit);
                RelativeLayout dialogconfirm=(RelativeLayout)exitbuilds.findViewById(R.id.dialogconfirmexit);
                dialogcancel.setOnClickListener(this);
                dialogconfirm.setOnClickListener(this);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 点击每一项所进行的方法
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        // Dispatches a side-menu item by its type: "3" share, "1" about page, "4" QR scanner, "2"
        // manual version check, "5" clear cache, and anything else opens the item's page.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // 跳转到不同的界面
            if(mData.get(position).getType().equalsIgnoreCase("3")){
                // For share, the panel closes first and the share UI opens 100 ms later through
                // shareController.
                isrightlist = false;
                isMenuVisible = true;
                layout_middle_top.setVisibility(View.GONE);
                layout_right.setVisibility(View.INVISIBLE);
                layout_left.setVisibility(View.GONE);
                new ZitianNewsActivity.AsynMove1().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        -SPEED);
                shareController.sendEmptyMessageDelayed(0,100);
            } else if(mData.get(position).getType().equalsIgnoreCase("1")){
                Intent intent = new Intent(ZitianNewsActivity.this,
                        GuanyuActivity.class);
                startActivity(intent);

            }else if (mData.get(position).getType().equalsIgnoreCase("4")){
                // On Android M and later the scanner opens only with camera permission; otherwise
                // permission is requested with code 100 and the user must tap the item again.
                if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.M) {
                    String[] perms = {Manifest.permission.CAMERA};
                    if (EasyPermissions.hasPermissions(ZitianNewsActivity.this, perms)){
                        Intent intent = new Intent(ZitianNewsActivity.this,
                                CaptureActivity.class);
                        startActivity(intent);
                    }else {
                        String[] perm = {Manifest.permission.CAMERA};
                        ActivityCompat.requestPermissions(ZitianNewsActivity.this,perm,100);
                    }
                }else {
                    Intent intent = new Intent(ZitianNewsActivity.this,
                            CaptureActivity.class);
                    startActivity(intent);
                }

            } else if(mData.get(position).getType().equalsIgnoreCase("2")){
                // titleversion marks a manual check, so GetVersionTask and checkVersion show an
                // "up to date" toast when no update applies.
                titleversion="title";
                // isversion is true while a GetVersionTask runs, so repeated taps do not start a
                // second check.
                if (!isversion){
                    if (NetUtil.isNetworkConnected(ZitianNewsActivity.this)&&NetUtil.detect(ZitianNewsActivity.this)){
                        Toast.makeText(ZitianNewsActivity.this,R.string.checkstart, Toast.LENGTH_SHORT).show();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE};
                            if (EasyPermissions.hasPermissions(ZitianNewsActivity.this, perms)){
                                new ZitianNewsActivity.GetVersionTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,0);
                            }else {
                                String[] perm = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                                        .WRITE_EXTERNAL_STORAGE};
                                ActivityCompat.requestPermissions(ZitianNewsActivity.this,perm,100);
                            }
                        }else {
                            new ZitianNewsActivity.GetVersionTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,0);
                        }
                    }else {
                        isversion=false;
                        Toast.makeText(ZitianNewsActivity.this,R.string.notnetworkconnected, Toast.LENGTH_SHORT).show();
                    }

                }
            }else if (mData.get(position).getType().equalsIgnoreCase("5")){
               showController.sendEmptyMessageDelayed(0,100);
            }else {
                // For a page item, flag is set before jumpToPage and the item position becomes the
                // page id; the panel then slides closed.
                flag=true;
                isrightlist=false;
                isMenuVisible = true;
                layout_middle_top.setVisibility(View.GONE);
                name=mData.get(position).getName();
                jumpToPage(position+"", mData.get(position).getName(), mData.get(position).getWeburl());
                layout_right.setVisibility(View.INVISIBLE);
                layout_left.setVisibility(View.GONE);
                new ZitianNewsActivity.AsynMove1().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        -SPEED);
            }
        }
    };
    /**
     * Milliseconds to sleep between steps in AsynMove2; the other two move tasks publish their
     * steps without sleeping.
     */
    private static final int sleep_time = 3;
    /**
     * Closes a panel: publishes enough steps of params[0] to cover MAX_WIDTH, and each step on the
     * main thread moves layout_middle's leftMargin toward 0 or toward MAX_WIDTH/2, clamped at the
     * limit.
     */
    class AsynMove1 extends AsyncTask<Integer, Integer, Void> {
        @Override
        protected Void doInBackground(Integer... params) {
            int times;
            // Step count rounds up: MAX_WIDTH 630 with SPEED 60 gives 630 % 60 = 30, so 10 + 1 =
            // 11 steps, and clamping stops the last one at the limit. A step of 0 would divide by
            // zero.
            if (MAX_WIDTH % Math.abs(params[0]) == 0)// 整除
                times = MAX_WIDTH / Math.abs(params[0]);
            else
                times = MAX_WIDTH / Math.abs(params[0]) + 1;
            for (int i = 0; i < times; i++) {
                publishProgress(params[0]);
            }
            return null;
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            // 左边距
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layout_middle
                    .getLayoutParams();
            // Positive steps open toward MAX_WIDTH/2 and show the overlay; negative steps close
            // toward 0. The overlay shares the same params so it tracks the content.
            if (values[0] > 0) {
                layoutParams1.leftMargin = Math.min(layoutParams1.leftMargin + values[0], MAX_WIDTH/2);
                layout_middle_top.setVisibility(View.VISIBLE);
            } else {
                layoutParams1.leftMargin = Math.max(layoutParams1.leftMargin + values[0], 0);
            }
            layout_middle.setLayoutParams(layoutParams1);
            layout_middle_top.setLayoutParams(layoutParams1);
        }
    }

    /**
     * Slides the left panel: the same step count as AsynMove1 with a 3 ms pause per step; positive
     * steps open up to the limit and negative steps close to 0.
     */
    static class AsynMove2 extends AsyncTask<Integer, Integer, Void> {
        @Override
        protected Void doInBackground(Integer... params) {
            int times;
            if (MAX_WIDTH % Math.abs(params[0]) == 0)// 整除
                times = MAX_WIDTH / Math.abs(params[0]);
            else
                times = MAX_WIDTH / Math.abs(params[0]) + 1;
            for (int i = 0; i < times; i++) {
                publishProgress(params[0]);
                try {
                    Thread.sleep(sleep_time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            // 左边距
            int MAX=0;
            // The limit is MAX_WIDTH in portrait and MAX_WIDTH/2 minus 20dp in landscape; at
            // density 3 the 20dp term is 60 px, so MAX_WIDTH 1500 gives 750 - 60 = 690.
            MAX=(int)(context.getResources().getDisplayMetrics().density * 20 + 0.5f);

            if (islanfscape){
                MAX=MAX_WIDTH/2-MAX;
            }else {
                MAX=MAX_WIDTH;
            }
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layout_middle
                    .getLayoutParams();
            if (values[0] > 0) {
                layoutParams1.leftMargin = Math.min(layoutParams1.leftMargin + values[0], MAX);
                layout_middle_top.setVisibility(View.VISIBLE);
            } else {
                layoutParams1.leftMargin = Math.max(layoutParams1.leftMargin + values[0], 0);
            }

            layout_middle.setLayoutParams(layoutParams1);
            layout_middle_top.setLayoutParams(layoutParams1);
        }
    }
    //是否是显示menu
    boolean isMenuVisible = true;
    /**
     * On rotation any open panel is closed, then layout_middle is resized in a global-layout
     * listener: landscape makes it vitruelheight + statusBarHeight wide and window-width tall,
     * portrait resets it to window width by vitruelheight.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Panels are closed before sizes change because MAX_WIDTH is recomputed for the new
        // orientation once hasMeasured is cleared.
        if((layout_right!=null&&layout_right.isShown()==true)||(layout_left!=null&&layout_left.isShown()==true)){
            isrightlist = false;
            isMenuVisible = true;
            layout_middle_top.setVisibility(View.GONE);
            new AsynMove1().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    -SPEED);
            layout_right.setVisibility(View.GONE);
        }
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 竖屏转横屏
            islanfscape=true;
            // isontouch blocks edge swipes in dispatchTouchEvent; it is set in landscape unless
            // AboutActivity.island is false and the config locks landscape ("2").
            if (AboutActivity.island||!receiveDate.get(0).get("IsLandscape").equalsIgnoreCase("2")){
                isontouch=true;
                vivoflag=getvivoflag();
                if (!vivoflag){
                    ImmersionBar.with(activitys).fitsSystemWindows( false ).init();
                }
            }else {
                isontouch=false;
            }
            hasMeasured=false;
            if (!getheights.equalsIgnoreCase("0")&&releativebar!=null){
                releativebar.setVisibility(View.GONE);
            }
            // Each rotation to landscape adds another listener; they all keep firing on later
            // layouts and reapply the same sizes.
            this.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            Log.i("abouttagview",vitruelheight+"---");
                            window_width=getWindowManager().getDefaultDisplay().getWidth();
                            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)layout_middle.getLayoutParams();
                            // Width and height are swapped relative to portrait: vitruelheight was
                            // measured in portrait in onCreate, so it becomes the width.
                            layoutParams.height=window_width;
                            layoutParams.width=vitruelheight+statusBarHeight;

                            layout_middle.setLayoutParams(layoutParams);
                            numheight++;
                        }
                    });
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 横屏转竖屏
            // Back to portrait: edge swipes are allowed again, and the placeholder check and
            // status bar colors are reapplied.
            islanfscape=false;
            isontouch=false;
            hasMeasured=false;
            getheight();
            setstatuscolor();

            this.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    window_width = getWindowManager().getDefaultDisplay().getWidth();
                    getRealScreenHeight();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_middle.getLayoutParams();
                    layoutParams.width = window_width;
                    layoutParams.height = vitruelheight;

                    layout_middle.setLayoutParams(layoutParams);
                }
            });
        }
    }

    /**
     * The cached configuration list; nearly every method reads element 0, which onCreate fills
     * from Detail.getCache.
     */
    List<Map<String,String>> receiveDate = new ArrayList<Map<String,String>>();
    List<Map<String,Object>> infosource;

    /**
     * Read in onCreate from ViewConfiguration; the touch logic below uses fixed pixel thresholds
     * instead.
     */
    private int mTouchSlop;

    /**
     * Watches every touch before the views do: ACTION_UP decides whether an edge swipe opens a
     * panel or a touch outside an open panel closes it. The event is always forwarded to super,
     * and true is always returned, so touches are never refused.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the edge tests compare against window_width
                // regardless of which view got the touch.
                xDown = ev.getRawX();
                ydown=ev.getRawY();
                mEvents=0;
                break;
            case MotionEvent.ACTION_UP:
                xUp = ev.getRawX();
                // Right panel opens on a leftward swipe that starts within 50 px of the right
                // edge, travels over 50 px horizontally and under 100 px vertically, with edge
                // swipes allowed, the more button on and the menu on the right.
                if (layoutrightshown()&&(window_width-xDown)<50&&Math.abs(xUp-xDown)>50&&Math.abs((int)ev.getRawY()-ydown)<100&&!isontouch&&ismorebutton&& isRightMenu){
                    issliding=true;
                }else if (layoutleftshown()&&xDown<100&&Math.abs(xUp-xDown)>50&&Math.abs((int)ev.getRawY()-ydown)<100&&!isontouch&&ismorebutton&&!isRightMenu){
                        issliding=true;
                }
                Log.i("abouttag",     layoutleftshown()+"--layoutleftshown--"+xDown+"--xDown--"+(Math.abs(xUp-xDown)>50)+"--math--"+(Math.abs((int)ev.getRawY()-ydown)<100)+"--100math---"+!isontouch+"--!isontouch--"+ismorebutton+"--ismorebutton--"+!isRightMenu+"--!isRightMenu--");
                // A swipe toward the closing direction that starts outside the open panel clears
                // isMenuVisible, which makes layoutmiddleshown true below and closes the panel.
                if(((window_width-xDown)>MAX_WIDTH&&!islanfscape||(window_width-xDown)>MAX_WIDTH/2&&islanfscape)&& xUp-xDown>0&&layout_right.isShown()==true||((xDown>MAX_WIDTH&&!islanfscape||xDown>MAX_WIDTH/2&&islanfscape)&&(xUp-xDown)<0&&layout_left.isShown()==true)){
                    isrightlist = false;
                    layout_middle_top.setVisibility(View.GONE);
                    isMenuVisible = false;
                }
                // The open slide only starts if the content is not already shifted (leftMargin 0
                // or more), so a swipe on an open panel does nothing here.
                if (issliding){
                    if (cachesize==0){
                        try {
                            cachesize = AppSizeUtils.getCacheSize(ZitianNewsActivity.this);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    issliding=false;
                    RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)layout_middle.getLayoutParams();
                    if (isRightMenu){
                        layout_right.setVisibility(View.VISIBLE);
                        layout_left.setVisibility(View.GONE);
                        // 显示右边
                        if (layoutParams.leftMargin >= 0) {
                            right_listview.setOnItemClickListener(listener);
                            new AsynMove().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                    -SPEED);
                        }
                    }else {
                        layout_left.setVisibility(View.VISIBLE);
                        layout_right.setVisibility(View.GONE);
                        if (layoutParams.leftMargin >= 0) {
                            left_listview.setOnItemClickListener(listener);
                            new AsynMove2().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                    SPEED);
                        }
                    }
                }
                // A touch inside the open list sets isrightlist through gettopmenu's listeners;
                // re-attaching the item listener here lets that list accept clicks.
                if (isrightlist){
                    if (isRightMenu){
                        right_listview.setOnItemClickListener(listener);
                    }else {
                        left_listview.setOnItemClickListener(listener);
                    }

                }if (layoutmiddleshown()) {
                    // Runs after the checks above on the same ACTION_UP: closes any open panel and
                    // restores isMenuVisible for the next gesture.
                    isrightlist = false;
                    isMenuVisible = true;
                    layout_middle_top.setVisibility(View.GONE);
                    new AsynMove1().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, -SPEED);
                    layout_right.setVisibility(View.GONE);
                    layout_left.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mEvents = -1;
                break;
        }
        // super still dispatches the event to child views, so web pages and buttons receive it as
        // usual.
        super.dispatchTouchEvent(ev);
        return true;
    }
    /**
     * Window width in pixels, refreshed in getMAX_WIDTH and on rotation; the edge-swipe tests
     * measure from it.
     */
    private int window_width;
    //显示侧边菜单
    public static void gettopmenu() {
        // Opens the configured side panel from outside this class: posts case 18, starts the slide
        // and marks touches on the list so dispatchTouchEvent can re-enable its item clicks.
        getlayoutright(true);
        if(isRightMenu){
            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)layout_middle.getLayoutParams();
            new AsynMove().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    -SPEED);
            // The touch listener returns false, so the list still scrolls and clicks normally.
            right_listview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    isrightlist=true;
                    return false;
                }
            });
        }else {
            new AsynMove2().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    SPEED);
            left_listview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    isrightlist=true;
                    return false;
                }
            });
        }

    }
    /**
     * Both helpers read the last gesture: a leftward movement (right panel) or rightward movement
     * (left panel), counted only while isMenuVisible.
     */
    public boolean layoutrightshown(){

        return (xUp - xDown<0)&&isMenuVisible;
    }
    public boolean layoutleftshown(){

        return (xUp - xDown>0)&&isMenuVisible;
    }
    /**
     * True after dispatchTouchEvent cleared isMenuVisible for a closing swipe.
     */
    public boolean layoutmiddleshown(){

        return !isMenuVisible;

    }

    /**
     * Slides the right panel: negative steps open toward -MAX_WIDTH (or -MAX_WIDTH/2 in landscape)
     * and show the overlay; positive steps close toward 0. Steps are published without a pause.
     */
    static class AsynMove extends AsyncTask<Integer, Integer, Void> {
        @Override
        protected Void doInBackground(Integer... params) {
            int times;
            if (MAX_WIDTH % Math.abs(params[0]) == 0)// 整除
                times = MAX_WIDTH / Math.abs(params[0]);
            else
                times = MAX_WIDTH / Math.abs(params[0]) + 1;
            for (int i = 0; i < times; i++) {
                publishProgress(params[0]);
            }
            return null;
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            // 左边距
            int MAX=0;
            // The open limit is negative because the content moves left to reveal the right panel;
            // halving it in landscape matches the half-width panel set in getMAX_WIDTH.
            if(islanfscape){
                MAX=-MAX_WIDTH/2;
            }else {
                MAX=-MAX_WIDTH;
            }
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layout_middle
                    .getLayoutParams();
            if (values[0] > 0) {
                layoutParams1.leftMargin = Math.min(layoutParams1.leftMargin + values[0], 0);
            } else {
                layoutParams1.leftMargin = Math.max(layoutParams1.leftMargin + values[0], MAX);
                layout_middle_top.setVisibility(View.VISIBLE);
            }
            Log.i("layoutParams",layoutParams1.leftMargin+"layoutParams----");
            layout_middle.setLayoutParams(layoutParams1);
            layout_middle_top.setLayoutParams(layoutParams1);
        }
    }

    // 计算最大的位移
    public void getMAX_WIDTH() {
        // Sizes the content and right panel on the first pre-draw after a (re)measure: content
        // spans the window, MAX_WIDTH is width minus 150dp, and the right panel is MAX_WIDTH wide
        // (half in landscape) placed off-screen through a negative right margin.
        final ViewTreeObserver vto = layout_middle.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    // 150dp
                    int value = (int) (getResources().getDisplayMetrics().density * 150 + 0.5f);
                    // 获取最大宽度
                    window_width=getWindowManager().getDefaultDisplay().getWidth();
                    RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)layout_middle.getLayoutParams();
                    layoutParams.width=window_width;
                    layout_middle.setLayoutParams(layoutParams);
                    // At width 1080 and density 3, 150dp is 450.5 truncated to 450, so MAX_WIDTH =
                    // 630; in portrait the panel is 630 px wide with rightMargin -630.
                    MAX_WIDTH = window_width -value;
                    int maxs;
                    if(islanfscape){
                        maxs = MAX_WIDTH / 2;
                    }else {
                        maxs = MAX_WIDTH ;
                    }
                    ViewGroup.LayoutParams layoutParams1=layout_right.getLayoutParams();
                    layoutParams.width=window_width;
                    // 更新宽高
                    layoutParams.rightMargin = -maxs;
                    // The right margin lets layout_middle extend past the right edge, which the
                    // panel fills as the content slides left.
                    layout_middle.setLayoutParams(layoutParams);
                    // 设置宽度
                    layoutParams1.width = maxs;
                    layout_right.setLayoutParams(layoutParams1);
                    hasMeasured = true;
                }
                return true;
            }
        });
    }
    //显示圈子数字
    public void  getqipaos(String index,String countes){
        // Applies badge pairs from two comma lists, skipping indices beyond the tab count; countes
        // needs at least as many entries as index.
        String[]  indexs = index.split(",");
        String[]  countess = countes.split(",");
        for(int i=0;i<indexs.length;i++){
            if (Integer.parseInt(indexs[i])<infosorts.size()){
                getqipao(indexs[i], countess[i]);
            }
        }
    }
    //显示独立红点
    public  static void getqipao(String indexs,String countes){
       // Posts a badge update: with more than five tabs, indices above 3 use case 8 (slot num+1),
       // all others case 9 (slot num).
       num=Integer.parseInt(indexs);
       counts=countes;
       // Example with seven tabs: index 2 posts case 9 for slot 2, index 5 posts case 8 for slot
       // 6.
       if (infosorts.size()>5){
           if (num>3){
               mHandler.sendMessage(mHandler.obtainMessage(8, num, 0, counts));
           }else {
               mHandler.sendMessage(mHandler.obtainMessage(9, num, 0, counts));
           }
       }else {
           mHandler.sendMessage(mHandler.obtainMessage(9, num, 0, counts));
       }


    }
    /**
     * Compares the local version with the server minimum and latest versions: below the minimum or
     * below the latest, a dialog offers to open app_update_url in a browser. Otherwise a manual
     * check (titleversion set) shows an "up to date" toast.
     */
    public void checkVersion(String versionupdateurl) {
        // Version floats come from ToVersion, so the comparison is on those packed numbers rather
        // than per component.
        if (local_version < low_version) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.appupgrade)
                    .setMessage(upgraderemindinfos)
                    .setPositiveButton(R.string.upgrade, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse(app_update_url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.remind, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).show();
        } else if (local_version < app_version) {
            // Same buttons as the minimum-version dialog, but with the generic new-version
            // message.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.appupgrade)
                    .setMessage(R.string.newversion)
                    .setPositiveButton(R.string.upgrade, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse(app_update_url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.remind, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alertDialog = builder.create(); //创建对话框
            alertDialog.show(); //显示对话框
        }else if (titleversion!=null) {
            Toast.makeText(this,R.string.isnewversion, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Resets the shell for a page being returned to: bottom bar shown, title bar per
     * TitleBarIsShow, menu buttons per RightMenuIsShow. The chosen values are written to
     * AboutActivity.isheadbar and morebutton too.
     */
    public void getaboutset(){
        getBottomvisible("1");
        if (receiveDate!=null&&receiveDate.get(0).get("TitleBarIsShow").equalsIgnoreCase("0")){
            AboutActivity.isheadbar=false;
            getTopvisible(AboutActivity.isheadbar);
        }else {
            AboutActivity.isheadbar=true;
            getTopvisible(AboutActivity.isheadbar);
        }
        if (receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")){
            AboutActivity.morebutton="0";
            getimageset(AboutActivity.morebutton);
        }else {
            AboutActivity.morebutton="1";
            getimageset(AboutActivity.morebutton);
        }
    }
    /**
     * Non-null only during a manual version check from the menu; cleared when the "up to date"
     * toast is shown.
     */
    String titleversion=null;
    /**
     * Defaults to "3" and is overwritten from the server response; it is also stored under
     * package_id in the FILENAME preferences.
     */
    public static String package_id="3";
    /**
     * Event time of the previous title-bar press, used by the double-tap test in getSet.
     */
    long lastClickTime = 0;

    /**
     * Back key order: close an open side panel, else hide the more-tabs popup, else go back in the
     * web view, else return to the first tab or start the exit logic. It always returns false,
     * even when it has handled the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("abouttag","zitianfanhui"+isonkeydown);

        // A back press while isonkeydown is true is skipped once and the flag cleared in the else
        // branch.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isonkeydown) {
            if (AboutActivity.webView!=null) {
                // The page is told about every back press through its YdbOnBack JavaScript
                // function before native handling.
                AboutActivity.webView.loadUrl("javascript:YdbOnBack();");
            }
            sharedPrefrence=getSharedPreferences(
                    FILENAME, MODE_PRIVATE);
            sharedPrefrences=getSharedPreferences(
                    FILENAMES, MODE_PRIVATE);
            String isOpenGps=sharedPrefrence.getString("isOpenGps","");
            String method=sharedPrefrences.getString("cookie","");
            String BackKeyUseTypes=sharedPrefrences.getString("BackKeyUseTypes","");
            // BackKeyUseTypes "0" (also when unset) uses normal web history; other values go
            // through AboutActivity.getpath.
            if (BackKeyUseTypes.length()==0){
                BackKeyUseTypes="0";
            }
            method.length();
            if((layout_right!=null&&layout_right.isShown()==true)){
                isrightlist = false;
                isMenuVisible = true;
                layout_middle_top.setVisibility(View.GONE);
                new AsynMove1().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        -SPEED);
                layout_right.setVisibility(View.GONE);
                layout_left.setVisibility(View.GONE);
            }else if(layout_left!=null&&layout_left.isShown()==true){
                isrightlist = false;
                isMenuVisible = true;
                layout_middle_top.setVisibility(View.GONE);
                new AsynMove1().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        -SPEED);
                layout_right.setVisibility(View.GONE);
                layout_left.setVisibility(View.GONE);
            }else if (releative!=null&&releative.isShown()){
                releative.setVisibility(View.GONE);
                poses=0;
            } else {
                // The local activity id names the current page; jumpToPage ids appear to be the
                // tab name followed by its index, so the first tab is its name plus "0".
                name = getLocalActivityManager().getCurrentId(); // 获取id
                if(name==null){
                    finish();
                }else {
                    if (AboutActivity.webView!=null&&AboutActivity.webView.canGoBack()) {
                        getaboutset();
                        if (BackKeyUseTypes.equalsIgnoreCase("0")){
                            isgoback=false;
                            AboutActivity.webView.goBack(); // goBack()表示返回WebView的上一页面
                        }else {
                            isgoback=true;
                            AboutActivity.getpath();
                        }
                    } else {
                        // ExitMode "1" allows exit from any page, "2" leaves exiting to the
                        // system; ExitStyle "1" shows a confirm dialog instead of the double-press
                        // toast.
                        String exitMode = "0";
                        if (receiveDate.get(0).containsKey("ExitMode")){
                            exitMode = receiveDate.get(0).get("ExitMode");
                        }
                        // Exit handling applies only on the first tab or when ExitMode is "1";
                        // other pages go back to the first tab instead.
                        if (name.equalsIgnoreCase(infosorts.get(0).getName() + 0 + "") || exitMode.equalsIgnoreCase("1")){
                            if (exitMode.equalsIgnoreCase("2")){
                                return false;
                            }else if (receiveDate.get(0).containsKey("ExitStyle")&&receiveDate.get(0).get("ExitStyle").equalsIgnoreCase("1")){
                                showDialog(ZitianNewsActivity.this,3);
                                return false;
                            }
                            // First press shows the toast and sets isExit; a second press within
                            // 2000 ms calls exitapp, after which the timer clears isExit.
                            if (!isExit) {
                                isExit = true;
                                Toast.makeText(this, R.string.twoexit, Toast.LENGTH_SHORT).show();
                                Log.i("zitian1","zitian1");
                                // 利用Timer延迟重置退出状态
                                if (!hasTask) {
                                    // a TimerTask runs once: a new one for every first press
                                    tExit.schedule(new TimerTask() { @Override public void run() { isExit = false; } }, 2000);
                                    Log.i("zitian2","zitian2");
                                }
                            } else {
                                // Second press within the window: full shutdown.
                                exitapp();
                            }
                        } else {
                            // Any page other than the first tab returns to it, checking the first
                            // radio button so the tab bar matches.
                            radiogroup.check(R.id.radio_first);
                            flag=false;
                            jumpToPage(0 + "", infosorts.get(0).getName(), infosorts.get(0).getWeburl());
                        }
                    }
                }
            }
            return false;
        } else {
            // Keys other than back, and a back press swallowed by isonkeydown, are passed on and
            // clear isonkeydown.
            isonkeydown=false;
            return false;
        }
    }
    /**
     * Shuts the app down: stops MyService unless isOpenGps is "true", removes session cookies when
     * the cookie setting is "1", clears session-only preference keys, then exits through
     * SysApplication and kills the process.
     */
    public void exitapp(){
        sharedPrefrence=getSharedPreferences(
                FILENAME, MODE_PRIVATE);
        sharedPrefrences=getSharedPreferences(
                FILENAMES, MODE_PRIVATE);
        String isOpenGps=sharedPrefrence.getString("isOpenGps","");
        String method=sharedPrefrences.getString("cookie","");
        if (!isOpenGps.equalsIgnoreCase("true")){
            Intent intent=new Intent(ZitianNewsActivity.this,MyService.class);
            stopService(intent);
        }
        // Session cookies are removed only when the stored cookie mode is "1"; persistent cookies
        // are left as they are.
        if(method.equalsIgnoreCase("1")){
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().startSync();
            CookieManager.getInstance().removeSessionCookie();
        }
        // These keys are cleared so the next launch starts with default header, back key and
        // cookie behavior.
        SharedPreferences.Editor editor=getSharedPreferences(FILENAMES,MODE_PRIVATE).edit();
        editor.putString("HeadBars","");
        editor.putString("BackKeyUseTypes","");
        editor.putString("ShowCloseButton","");
        editor.putString("otherparam","");
        editor.putString("cookie","");
        editor.putString("backgroundcolors","");
        editor.commit();
        SysApplication.getInstance().exit();
        android.os.Process.killProcess(android.os.Process.myPid());
        finish();
    }

    /**
     * Timer used by onKeyDown to reset isExit 2000 ms after the first back press.
     */
    Timer tExit = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            isExit = false;
            hasTask = true;
        }
    };
    /**
     * Advert countdown: each one-second tick shows the remaining whole seconds, and on finish the
     * overlay hides and the splash is dismissed through case 20.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }//参数依次为总时长,和计时的时间间隔
        @Override
        public void onFinish() {//计时完毕时触发
            isviewpager=true;
            releativeadver.setVisibility(View.GONE);
            ZitianNewsActivity.getreleativeviewpager(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

            // Integer division: 4050 ms remaining shows 4, 3050 shows 3.
            advertext.setText(""+millisUntilFinished /1000);
        }
    }
    /**
     * Shared click handler for the header buttons, tab radio buttons and dialog buttons wired in
     * getSet and showDialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialogcancelexit:
                exitbuilds.dismiss();
                break;
            case R.id.dialogconfirmexit:
                exitbuilds.dismiss();
                exitapp();
                break;
            // Back button priority: close an open panel, else hide the more-tabs popup, else go
            // back in the web view, else return to the first tab unless already there.
            case R.id.image:
                if(layout_right.isShown()||layout_left.isShown()){
                    isrightlist = false;
                    isMenuVisible = true;
                    layout_middle_top.setVisibility(View.GONE);
                    new AsynMove1().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            -SPEED);
                    layout_right.setVisibility(View.GONE);
                    layout_left.setVisibility(View.GONE);
                }else if (releative.isShown()){
                    releative.setVisibility(View.GONE);
                    poses=0;
                }else {
                    getreleativebar(false);
                    if (AboutActivity.webView!=null&&AboutActivity.webView.canGoBack()) {
                            getaboutset();
                            name = getLocalActivityManager().getCurrentId(); // 获取id
                            isgoback=false;
                            AboutActivity.webView.goBack(); // goBack()表示返回WebView的上一页面
                    }else {
                        name = getLocalActivityManager().getCurrentId(); // 获取id
                        // name is the current local activity id; a null id throws here.
                        if (!name.equalsIgnoreCase(infosorts.get(0).getName() + 0 + "")){
                            flag=false;
                            radiogroup.check(R.id.radio_first);
                            jumpToPage(0 + "", infosorts.get(0).getName(), infosorts.get(0).getWeburl());
                        }

                    }
                }
                break;
            case R.id.releative:
                releative.setVisibility(View.GONE);
                poses=0;
                break;
            // Accepting the resource update opens ProgressDialogActivity with the XML paths and
            // versions GetVersionTask stored.
            case R.id.releativereconfirm:
            {
                builds.dismiss();
                Intent intent = new Intent();
                intent.putExtra("xml","xml");
                intent.putExtra("xmlname",xmlname);
                intent.putExtra("XmlVersions",XmlVersions);
                intent.putExtra("xmlRootPath",xmlRootPath);
                intent.putExtra("XmlDataRootUrl",XmlDataRootUrl);
                intent.putExtra("ResourceVersion",ResourceVersion);
                intent.setClass(this,ProgressDialogActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.releativerecancel:
                builds.dismiss();
                break;
            // Each tab button copies the tab's RefreshMenu ("0", "1" or "3") into IsRefreshMenu
            // and sets flag; any other or missing value clears flag. jumpToPage then opens the tab
            // by its index.
            case R.id.radio_first:
                flag=true;
                if(infosorts.get(0).getRefreshMenu()!=null&&infosorts.get(0).getRefreshMenu().equalsIgnoreCase("0")){
                    IsRefreshMenu="0";
                }else if(infosorts.get(0).getRefreshMenu()!=null&&infosorts.get(0).getRefreshMenu().equalsIgnoreCase("1")){
                    IsRefreshMenu="1";
                }else if(infosorts.get(0).getRefreshMenu()!=null&&infosorts.get(0).getRefreshMenu().equalsIgnoreCase("3")){
                    IsRefreshMenu="3";
                }else {
                    flag=false;
                }
                jumpToPage("0", infosorts.get(0).getName(), infosorts.get(0).getWeburl());
                break;
            case R.id.radio_news:
                flag=true;
                if(infosorts.get(1).getRefreshMenu()!=null&&infosorts.get(1).getRefreshMenu().equalsIgnoreCase("0")){
                    IsRefreshMenu="0";
                }else if(infosorts.get(1).getRefreshMenu()!=null&&infosorts.get(1).getRefreshMenu().equalsIgnoreCase("1")){
                    IsRefreshMenu="1";
                }else if(infosorts.get(1).getRefreshMenu()!=null&&infosorts.get(1).getRefreshMenu().equalsIgnoreCase("3")){
                    IsRefreshMenu="3";
                }else {
                    flag=false;
                }
                jumpToPage("1",infosorts.get(1).getName(),infosorts.get(1).getWeburl());
                break;
            case R.id.radio_produce:
                flag=true;
                if(infosorts.get(2).getRefreshMenu()!=null&&infosorts.get(2).getRefreshMenu().equalsIgnoreCase("0")){
                    IsRefreshMenu="0";
                }else if(infosorts.get(2).getRefreshMenu()!=null&&infosorts.get(2).getRefreshMenu().equalsIgnoreCase("1")){
                    IsRefreshMenu="1";
                }else if(infosorts.get(2).getRefreshMenu()!=null&&infosorts.get(2).getRefreshMenu().equalsIgnoreCase("3")){
                    IsRefreshMenu="3";
                }else {
                    flag=false;
                }
                jumpToPage("2",infosorts.get(2).getName(),infosorts.get(2).getWeburl());
                break;
            case R.id.radio_about:
                flag=true;
                if(infosorts.get(3).getRefreshMenu()!=null&&infosorts.get(3).getRefreshMenu().equalsIgnoreCase("0")){
                    IsRefreshMenu="0";
                }else if(infosorts.get(3).getRefreshMenu()!=null&&infosorts.get(3).getRefreshMenu().equalsIgnoreCase("1")){
                    IsRefreshMenu="1";
                }else if(infosorts.get(3).getRefreshMenu()!=null&&infosorts.get(3).getRefreshMenu().equalsIgnoreCase("3")){
                    IsRefreshMenu="3";
                }else {
                    flag=false;
                }
                jumpToPage("3",infosorts.get(3).getName(),infosorts.get(3).getWeburl());
                break;
            // With more than five tabs this button toggles the popup of extra tabs by parity of
            // poses (odd shows, even hides); with five or fewer it acts as the fifth tab.
            case R.id.radio_more:
                if (infosorts.size()>5){
                    poses++;
                    if (poses%2==0){
                        releative.setVisibility(View.GONE);
                    }else {
                        releative.setVisibility(View.VISIBLE);
                    }
                }else {
                    flag=true;
                    if(infosorts.get(4).getRefreshMenu()!=null&&infosorts.get(4).getRefreshMenu().equalsIgnoreCase("0")){
                        IsRefreshMenu="0";
                    }else if(infosorts.get(4).getRefreshMenu()!=null&&infosorts.get(4).getRefreshMenu().equalsIgnoreCase("1")){
                        IsRefreshMenu="1";
                    }else if(infosorts.get(4).getRefreshMenu()!=null&&infosorts.get(4).getRefreshMenu().equalsIgnoreCase("3")){
                        IsRefreshMenu="3";
                    }else {
                        flag=false;
                    }
                    jumpToPage("4",infosorts.get(4).getName(),infosorts.get(4).getWeburl());
                }
                break;
            // Tabs five to ten live in the popup, so each first hides it and resets poses to 0
            // before opening its page.
            case R.id.radio_five:
                releative.setVisibility(View.GONE);
                poses=0;
                flag=true;
                if(infosorts.get(4).getRefreshMenu()!=null&&infosorts.get(4).getRefreshMenu().equalsIgnoreCase("0")){
                    IsRefreshMenu="0";
                }else if(infosorts.get(4).getRefreshMenu()!=null&&infosorts.get(4).getRefreshMenu().equalsIgnoreCase("1")){
                    IsRefreshMenu="1";
                }else if(infosorts.get(4).getRefreshMenu()!=null&&infosorts.get(4).getRefreshMenu().equalsIgnoreCase("3")){
                    IsRefreshMenu="3";
                }else {
                    flag=false;
                }
                jumpToPage("4",infosorts.get(4).getName(),infosorts.get(4).getWeburl());
                break;
            case R.id.radio_six:
                releative.setVisibility(View.GONE);
                poses=0;
                flag=true;
                if(infosorts.get(5).getRefreshMenu()!=null&&infosorts.get(5).getRefreshMenu().equalsIgnoreCase("0")){
                    IsRefreshMenu="0";
                }else if(infosorts.get(5).getRefreshMenu()!=null&&infosorts.get(5).getRefreshMenu().equalsIgnoreCase("1")){
                    IsRefreshMenu="1";
                }else if(infosorts.get(5).getRefreshMenu()!=null&&infosorts.get(5).getRefreshMenu().equalsIgnoreCase("3")){
                    IsRefreshMenu="3";
                }else {
                    flag=false;
                }
                jumpToPage("5",infosorts.get(5).getName(),infosorts.get(5).getWeburl());
                break;
            case R.id.radio_seven:
                releative.setVisibility(View.GONE);
                poses=0;
                flag=true;
                if(infosorts.get(6).getRefreshMenu()!=null&&infosorts.get(6).getRefreshMenu().equalsIgnoreCase("0")){
                    IsRefreshMenu="0";
                }else if(infosorts.get(6).getRefreshMenu()!=null&&infosorts.get(6).getRefreshMenu().equalsIgnoreCase("1")){
                    IsRefreshMenu="1";
                }else if(infosorts.get(6).getRefreshMenu()!=null&&infosorts.get(6).getRefreshMenu().equalsIgnoreCase("3")){
                    IsRefreshMenu="3";
                }else {
                    flag=false;
                }
                jumpToPage("6",infosorts.get(6).getName(),infosorts.get(6).getWeburl());
                break;
            case R.id.radio_eight:
                releative.setVisibility(View.GONE);
                poses=0;
                flag=true;
                if(infosorts.get(7).getRefreshMenu()!=null&&infosorts.get(7).getRefreshMenu().equalsIgnoreCase("0")){
                    IsRefreshMenu="0";
                }else if(infosorts.get(7).getRefreshMenu()!=null&&infosorts.get(7).getRefreshMenu().equalsIgnoreCase("1")){
                    IsRefreshMenu="1";
                }else if(infosorts.get(7).getRefreshMenu()!=null&&infosorts.get(7).getRefreshMenu().equalsIgnoreCase("3")){
                    IsRefreshMenu="3";
                }else {
                    flag=false;
                }
                jumpToPage("7",infosorts.get(7).getName(),infosorts.get(7).getWeburl());
                break;
            case R.id.radio_nine:
                releative.setVisibility(View.GONE);
                poses=0;
                flag=true;
                if(infosorts.get(8).getRefreshMenu()!=null&&infosorts.get(8).getRefreshMenu().equalsIgnoreCase("0")){
                    IsRefreshMenu="0";
                }else if(infosorts.get(8).getRefreshMenu()!=null&&infosorts.get(8).getRefreshMenu().equalsIgnoreCase("1")){
                    IsRefreshMenu="1";
                }else if(infosorts.get(8).getRefreshMenu()!=null&&infosorts.get(8).getRefreshMenu().equalsIgnoreCase("3")){
                    IsRefreshMenu="3";
                }else {
                    flag=false;
                }
                jumpToPage("8",infosorts.get(8).getName(),infosorts.get(8).getWeburl());
                break;
            case R.id.radio_ten:
                flag=true;
                releative.setVisibility(View.GONE);
                poses=0;
                if(infosorts.get(9).getRefreshMenu()!=null&&infosorts.get(9).getRefreshMenu().equalsIgnoreCase("0")){
                    IsRefreshMenu="0";
                }else if(infosorts.get(9).getRefreshMenu()!=null&&infosorts.get(9).getRefreshMenu().equalsIgnoreCase("1")){
                    IsRefreshMenu="1";
                }else if(infosorts.get(9).getRefreshMenu()!=null&&infosorts.get(9).getRefreshMenu().equalsIgnoreCase("3")){
                    IsRefreshMenu="3";
                }else {
                    flag=false;
                }
                jumpToPage("9",infosorts.get(9).getName(),infosorts.get(9).getWeburl());
                break;
            // The close button resets the shell through getaboutset and asks AboutActivity.getpath
            // to leave the current page.
            case R.id.closetextview:
                getaboutset();
                isgoback=true;
                AboutActivity.getpath();
                break;
        }
    }

    /**
     * Shares the current web page through the system chooser as text: page title (or the app name
     * when empty), a CRLF, then the URL.
     */
    public void showshare(){
        String getshareurl=AboutActivity.webView.getUrl();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String sharetext=AboutActivity.myPageTitle;
        if (sharetext==null||sharetext.equalsIgnoreCase("")){
            sharetext=getResources().getString(R.string.appname);
        }

        shareIntent.putExtra(Intent.EXTRA_TEXT,
                sharetext + "\r\n" + getshareurl);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.appname)));
    }
    /**
     * Opens the OnekeyShare panel with the current page's title, URL and a local image from
     * ShowShare; silent true skips the panel and platform selects one target.
     */
    private void showShare(boolean silent, String platform) {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        String strImagePath=new ShowShare(this).initImagePath(this);

        String getshareurl=AboutActivity.webView.getUrl();
        oks.setTitle(""+AboutActivity.myPageTitle);
        oks.setTitleUrl(getshareurl);
        oks.setImagePath(strImagePath);
        oks.setUrl(getshareurl);
        oks.setComment(getResources().getString(R.string.share));
        oks.setSite(getResources().getString(R.string.appname));
        oks.setSiteUrl("http://www.appbuilder.example");
        oks.setVenueName("appbuilder.example");
        oks.setVenueDescription("www.appbuilder.example");
        // 是否直接分享（true则直接分享）
        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // 设置分享文本
        oks.setText(getResources().getString(R.string.appname));
        // The callback adjusts text and image per platform just before sending.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
        // 启动分享GUI
        oks.show(this);
    }
    /**
     * Per-platform tweaks: SinaWeibo and ShortMessage get the title directly followed by the URL
     * as text, and ShortMessage also gets an empty image path so no image is attached.
     */
    public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            String getshareurl=AboutActivity.webView.getUrl();
            String title=AboutActivity.myPageTitle;

            String name = platform.getClass().getSimpleName();
            if (SinaWeibo.NAME.equals(platform.getName())||(ShortMessage.NAME).equals(platform.getName())) {
                paramsToShare.setText(title + getshareurl);

            }
            if (ShortMessage.NAME.equals(platform.getName())){
                paramsToShare.setImagePath("");
            }

        }

    }
    /**
     * Packs a dotted version into a float by concatenating its parts after a leading "0",
     * multiplying by 10 when there are three parts. Example: "1.2.3" becomes "0123" = 123, then
     * 1230; "2.1" becomes 21. A non-numeric part throws NumberFormatException.
     */
    private float ToVersion(String v){
        String vs="0";
        String[] versions =v.split("\\.");
        int[] vn=new int[versions.length];
        for(int i=0;i<versions.length;i++){
            vn[i]=Integer.parseInt(versions[i]);
            vs=vs+ vn[i];
        }
        float version=Float.parseFloat(vs);
        if(versions.length==3){
            version=version*10;
        }
        return version;
    }
    /**
     * Reads the local version name, preferring the versionname resource unless it is "0", converts
     * it with ToVersion and records the package name; a failure leaves both unchanged.
     */
    public void getCurrentVersion(){
        PackageManager manager;
        PackageInfo info = null;
        manager = this.getPackageManager();
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            local_version_name=getResources().getString(R.string.versionname);
            if (local_version_name.equalsIgnoreCase("0")){
                local_version_name = info.versionName;
            }
            local_version = ToVersion(local_version_name);
            packageName = info.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fetches the app record from the server off the main thread, then on the main thread stores
     * its fields and picks one outcome: disabled-app notice, timeout notice, forced upgrade, XML
     * resource update in mode 1, 2 or 3, or an "up to date" toast.
     */
    class GetVersionTask extends AsyncTask<Integer, Integer, String> {
        private  String jsonData;
        private  JSONObject jsonObject;
        @Override
        protected String doInBackground(Integer... integers) {
            // Marks a check in progress so the menu item does not start another; onPostExecute
            // clears it.
            isversion=true;
            try{
                if (NetUtil.isNetworkConnected(ZitianNewsActivity.this)&&NetUtil.detect(ZitianNewsActivity.this)){
                    // Returns null without a connection or on any error, which sends onPostExecute
                    // into its offline defaults branch.
                    jsonData = HttpDataUtils.getJsonData("http://api.appbuilder.example/Default.aspx?type=app&id="+Integer.parseInt(apps_id));
                    return jsonData;
                }
                return null;
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }
        @Override
        protected void onPostExecute(String jsonData) {
            try {
                this.jsonData=jsonData;
                if (this.jsonData!=null){
                    jsonObject = new JSONObject(this.jsonData);

                    // The response keeps its rows under "Table" as a JSON string; only the first
                    // row is read.
                    JSONArray jsons=new JSONArray(jsonObject.getString("Table"));

                    JSONObject jsonObjs=(JSONObject)jsons.get(0);
                    if (jsonObjs.has("isTimeOut")){
                        isTimeOut=jsonObjs.getString("isTimeOut");
                        Log.i("abouttag",isTimeOut+"isTimeOut");
                    }else {
                        isTimeOut="0";
                    }
                    // Both the latest and minimum version come from the same "version" field, so
                    // any newer server version triggers the forced-upgrade dialog below.
                    app_version = ToVersion(jsonObjs.getString("version"));
                    low_version=ToVersion(jsonObjs.getString("version"));
                    if (jsonObjs.getString("UpgradeRemindInfo")!=null&&jsonObjs.getString("UpgradeRemindInfo").length()!=0){
                        upgraderemindinfos=jsonObjs.getString("UpgradeRemindInfo");
                        Log.i("abouttag",upgraderemindinfos+"--upgraderemindinfos");
                    }
                    if (jsonObjs.has("SignKey")){
                        String signKey=jsonObjs.getString("SignKey");
                        SharedPreferences.Editor editor=getSharedPreferences(FILENAME,MODE_PRIVATE).edit();
                        editor.putString("SignKey",signKey);
                        editor.commit();
                    }
                    if (jsonObjs.has("createtime")){
                        String createtime=jsonObjs.getString("createtime");
                        SharedPreferences.Editor editor=getSharedPreferences(FILENAME,MODE_PRIVATE).edit();
                        editor.putString("createtime",createtime);
                        editor.commit();
                    }
                    package_id=jsonObjs.getString("package_id");
                    SharedPreferences.Editor editors=getSharedPreferences(FILENAME,MODE_PRIVATE).edit();
                    editors.putString("package_id",package_id);
                    editors.commit();
                    appState=jsonObjs.getString("appState");
                    SharedPreferences.Editor editor=getSharedPreferences(FILENAME,MODE_PRIVATE).edit();
                    editor.putString("isTimeOut",isTimeOut);
                    editor.putString("appState",appState);
                    editor.commit();
                    id=jsonObjs.getString("id");
                    IsWifiUpdates=jsonObjs.getString("IsWifiUpdate");
                    UpdateModes=jsonObjs.getString("UpdateMode");
                    AlerTexts=jsonObjs.getString("AlerText");
                    XmlVersions=jsonObjs.getString("XmlVersion");
                    xmlname=jsonObjs.getString("XmlNames");
                    XmlDataRootUrl=jsonObjs.getString("XmlDataRootUrl");
                    apkname = jsonObjs.getString("url");
                    if (jsonObjs.has("XmlDataRootUrl")){
                        xmlRootPath=jsonObjs.getString("XmlDataRootUrl");
                    }
                    if (jsonObjs.has("ResourceVersion")){
                        ResourceVersion=jsonObjs.getString("ResourceVersion");
                    }
                    // The download URL is built from apps_id and replaces any earlier value.
                    app_update_url = "http://update.appbuilder.example/DownLoad/"+apps_id+"/apk";

                }else {
                    // Offline path: local values and stored isTimeOut and appState are used, and
                    // update fields reset so no XML update runs.
                    app_version=local_version;
                    app_update_url = null;
                    SharedPreferences sharedPrefrence = getSharedPreferences(
                            "filename", MODE_PRIVATE);
                    isTimeOut=sharedPrefrence.getString("isTimeOut","");
                    appState=sharedPrefrence.getString("appState","");
                    IsWifiUpdates="true";
                    UpdateModes="1";
                    AlerTexts="";
                    SvnOnlineVersions="0";
                    OffLinePackageUrls="";
                    XmlVersions=getResources().getString(R.string.YDBxmlversion);
                    XmlDataRootUrl="";
                    xmlRootPath="";
                    xmlname="";
                    iswifi=true;
                    isupdate="0";
                    package_id="3";
                    id="0";
                }
            }catch (Exception e){
                // A parsing failure resets to the same defaults, except appState is cleared
                // instead of read from storage.
                e.printStackTrace();
                app_version=local_version;
                app_update_url = null;
                appState="";
                IsWifiUpdates="true";
                UpdateModes="1";
                AlerTexts="";
                SvnOnlineVersions="0";
                OffLinePackageUrls="";
                XmlVersions=getResources().getString(R.string.YDBxmlversion);
                XmlDataRootUrl="";
                xmlRootPath="";
                xmlname="";
                iswifi=true;
                isupdate="0";
                package_id="3";
                id="0";
            }
            // Resource version bookkeeping runs only with a server response: it decides whether
            // the stored XML version is behind the server's.
            if (this.jsonData!=null){
                SharedPreferences sharedPreference = getSharedPreferences(
                        "filename", MODE_PRIVATE);
                String XmlVersion=sharedPreference.getString("XmlVersions","");
                String[] xmlnames=xmlname.split(",");
                // When the built-in XML version is at least the server's, the downloaded xml and
                // logo folders are emptied and the stored version is ignored, so the built-in
                // files are used.
                if (Float.parseFloat(getResources().getString(R.string.YDBxmlversion))>=Float.parseFloat(XmlVersions)){
                    XmlVersion="";
                    final String xmlpath = Environment.getExternalStorageDirectory()+ "/"+getPackageName()+"/xml";
                    File dir = new File(xmlpath);
                    if(dir.exists()) {
                        // 删除该目录下所有文件
                        File files[] = dir.listFiles();
                        for(int i=0;i<files.length;i++){
                            delete(files[i]);
                        }
                    }
                    final String logopath = Environment.getExternalStorageDirectory()+ "/"+getPackageName()+"/logo";
                    File logo = new File(logopath);
                    if(logo.exists()) {
                        // 删除该目录下所有文件
                        File files[] = logo.listFiles();
                        for(int i=0;i<files.length;i++){
                            delete(files[i]);
                        }
                    }
                }
                // An empty or untrustworthy stored version is reset to the built-in one: no stored
                // value, no xml folder, or fewer files than the server's XmlNames list.
                if (XmlVersion.length()==0){
                    XmlVersion=getResources().getString(R.string.YDBxmlversion);
                    SharedPreferences.Editor editor2 = getSharedPreferences(
                            "filename", MODE_PRIVATE).edit();
                    editor2.putString("XmlVersions", XmlVersion);
                    editor2.commit();
                }else {
                    final String nxmlpath = Environment.getExternalStorageDirectory()+ "/"+getPackageName()+"/xml";
                    File nxml = new File(nxmlpath);
                    if(!nxml.exists()){
                        XmlVersion=getResources().getString(R.string.YDBxmlversion);
                        SharedPreferences.Editor editor2 = getSharedPreferences(
                                "filename", MODE_PRIVATE).edit();
                        editor2.putString("XmlVersions", XmlVersion);
                        editor2.commit();
                    }else {
                        if(nxml.listFiles().length<xmlnames.length){
                            XmlVersion=getResources().getString(R.string.YDBxmlversion);
                            SharedPreferences.Editor editor2 = getSharedPreferences(
                                    "filename", MODE_PRIVATE).edit();
                            editor2.putString("XmlVersions", XmlVersion);
                            editor2.commit();
                        }
                    }
                }

                // Example: stored "1.0" and server "1.5" sets isupdate to "3", enabling the update
                // branches.
                if(Float.parseFloat(XmlVersion)<Float.parseFloat(XmlVersions)){
                    isupdate="3";
                }else {
                    isupdate="0";
                }
                 // With IsWifiUpdate "true" updates need iswifi from onCreate; otherwise any
                 // network connection allows them.
                 if (IsWifiUpdates.equalsIgnoreCase("true")){
                     if (iswifi==true){
                         iswificonnect=true;
                     }else {
                         iswificonnect=false;
                     }

                 }else {
                     if (NetUtil.isNetworkConnected(ZitianNewsActivity.this)){
                         iswificonnect=true;
                     }else {
                         iswificonnect=false;
                     }
                 }
            }
            // Pauses the main thread for one second before choosing a dialog.
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // id "-1" shows a notice with appState and a single button that ends the app.
            if (id.equalsIgnoreCase("-1")){

                //自定义dialog
                RelativeLayout relativeLayout =(RelativeLayout)LayoutInflater.
                        from(ZitianNewsActivity.this).inflate(R.layout.layout_updatedialog,null);
                final AlertDialog buildes = new AlertDialog.Builder(context).create();
                buildes.setCancelable(false);
                buildes.show();
                buildes.getWindow().setContentView(relativeLayout);
                TextView titleTv = (TextView) buildes.findViewById(R.id.updatetextview);
                titleTv.setText(getResources().getString(R.string.Remindering));//提醒
                TextView updatetext = (TextView) buildes.findViewById(R.id.updatetext);
                updatetext.setText(appState);
                RelativeLayout dialogcancel=(RelativeLayout)buildes.findViewById(R.id.dialogcancelremind);
                RelativeLayout dialogconfirm=(RelativeLayout)buildes.findViewById(R.id.dialogconfirmupdate);
                dialogcancel.setVisibility(View.GONE);
                dialogconfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildes.dismiss();
                        SysApplication.getInstance().exit();
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
            }else if(isTimeOut.equalsIgnoreCase("1")){
                // isTimeOut "1" shows the same exit-only notice, using the isTimeOut string when
                // appState is empty.
                if (appState==null||appState.length()==0){
                    appState=getResources().getString(R.string.isTimeOut);
                }
                RelativeLayout relativeLayout =(RelativeLayout)LayoutInflater.
                        from(ZitianNewsActivity.this).inflate(R.layout.layout_updatedialog,null);
                final AlertDialog buildes = new AlertDialog.Builder(context).create();
                buildes.setCancelable(false);
                buildes.show();
                buildes.getWindow().setContentView(relativeLayout);
                TextView titleTv = (TextView) buildes.findViewById(R.id.updatetextview);
                titleTv.setText(getResources().getString(R.string.Remindering));//提醒
                TextView updatetext = (TextView) buildes.findViewById(R.id.updatetext);
                updatetext.setText(appState);
                RelativeLayout dialogcancel=(RelativeLayout)buildes.findViewById(R.id.dialogcancelremind);
                RelativeLayout dialogconfirm=(RelativeLayout)buildes.findViewById(R.id.dialogconfirmupdate);
                dialogcancel.setVisibility(View.GONE);
                dialogconfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildes.dismiss();
                        SysApplication.getInstance().exit();
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
            }else if (local_version<low_version){
                // Forced upgrade: the confirm button downloads the APK through DownloadManager,
                // naming it from the server url field plus ".apk" or from the last segment of the
                // package name.
                RelativeLayout relativeLayout =(RelativeLayout)LayoutInflater.
                        from(ZitianNewsActivity.this).inflate(R.layout.layout_updatedialog,null);
                final AlertDialog buildes = new AlertDialog.Builder(context).create();
                buildes.setCancelable(false);
                buildes.show();
                buildes.getWindow().setContentView(relativeLayout);
                TextView titleTv = (TextView) buildes.findViewById(R.id.updatetextview);
                titleTv.setText(getResources().getString(R.string.appupgrade));//应用升级
                TextView updatetext = (TextView) buildes.findViewById(R.id.updatetext);
                Log.i("abouttag",upgraderemindinfos+"upgraderemindinfos");
                updatetext.setText(upgraderemindinfos);
                RelativeLayout dialogcancel=(RelativeLayout)buildes.findViewById(R.id.dialogcancelremind);
                RelativeLayout dialogconfirm=(RelativeLayout)buildes.findViewById(R.id.dialogconfirmupdate);
                dialogcancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildes.dismiss();
                    }
                });
                dialogconfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse(app_update_url);
                        // This handler appends ".apk" to the shared apkname field, so each further
                        // tap adds another suffix.
                        if (apkname!=null&&apkname.length()!=0){
                            apkname = apkname + ".apk";
                        }else {
                            String fileName = getPackageName();
                            apkname = fileName.substring(fileName.lastIndexOf(".")+1,fileName.length()) + ".apk";
                        }
                        // On Android M and later the download needs storage permission; without it
                        // an app-settings dialog asks the user to grant it and nothing is
                        // downloaded.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            if (EasyPermissions.hasPermissions(ZitianNewsActivity.this, perms)){
                                initDownloadManager(uri, apkname);
                            }else {
                                String[] perm = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                new AppSettingsDialog.Builder(ZitianNewsActivity.this).setTitle("申请权限").setRationale("更新软件，需要用到读写权限，请前往后台设置").build().show();
                            }
                        }else {
                            initDownloadManager(uri, apkname);
                        }
                        buildes.dismiss();
                    }
                });

            }else if(!isupdate.equalsIgnoreCase("0")&&UpdateModes.equalsIgnoreCase("1")&&iswificonnect==true&&this.jsonData!=null){

                //自定义dialog
                showDialog(ZitianNewsActivity.this,2);

            }else if(!isupdate.equalsIgnoreCase("0")&&UpdateModes.equalsIgnoreCase("2")&&iswificonnect==true&&this.jsonData!=null){
                // Mode "2" starts the resource update at once, without asking.
                Intent intent = new Intent();
                intent.putExtra("XmlDataRootUrl",XmlDataRootUrl);
                intent.putExtra("xmlRootPath",xmlRootPath);
                intent.putExtra("xmlname",xmlname);
                intent.putExtra("xml","xml");
                intent.putExtra("XmlVersions",XmlVersions);
                intent.putExtra("ResourceVersion",ResourceVersion);
                intent.setClass(ZitianNewsActivity.this,ProgressDialogActivity.class);
                startActivity(intent);
            }else if(!isupdate.equalsIgnoreCase("0")&&UpdateModes.equalsIgnoreCase("3")&&iswificonnect==true&&this.jsonData!=null){
                // Mode "3" saves the update parameters to preferences and starts MyService, which
                // reads them there.
                isdefault=true;
                SharedPreferences.Editor edit = getSharedPreferences("filename", MODE_PRIVATE).edit();
                edit.putString("xml", "xml");
                edit.putString("xmlname",xmlname);
                edit.putString("xmlRootPath",xmlRootPath);
                edit.putString("XmlDataRootUrl",XmlDataRootUrl);
                edit.putString("XmlVersions",XmlVersions);
                edit.putString("ResourceVersion",ResourceVersion);
                edit.commit();

                Intent intent=new Intent(ZitianNewsActivity.this,MyService.class);
                startService(intent);
            }else if(titleversion!=null){
                // A manual check with nothing to do ends with the "up to date" toast.
                titleversion=null;
                Toast.makeText(ZitianNewsActivity.this,R.string.isnewversion, Toast.LENGTH_LONG).show();
            }
            // Cleared after any outcome so the menu can start a new check.
            isversion=false;
            super.onPostExecute(jsonData);
        }
    }
    /**
     * Server fields filled by GetVersionTask and read by its onPostExecute and by the update
     * dialog handler in onClick.
     */
    String isTimeOut="0";
    String appState="",apkname="";
    String IsWifiUpdates="true";
    String UpdateModes="1";
    String id="";
    String AlerTexts="";
    String SvnOnlineVersions="0";
    String OffLinePackageUrls="";
    String XmlVersions="0";
    String XmlDataRootUrl="";
    String xmlRootPath="";
    String xmlname="";
    String ResourceVersion="0";
    /**
     * True when the network condition for resource updates is met; set only in GetVersionTask.
     */
    boolean iswificonnect=false;
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the launcher badge when the activity is destroyed.
        setBadgeNum(context,0);
        if(receiveDate!=null&&receiveDate.size() != 0 ){
            if (receiveDate.get(0).containsKey("statusbarBgColor")){
                if(receiveDate.get(0).get("statusbarBgColor").length() != 0){
                    int sdkversion=Build.VERSION.SDK_INT;
                }
            }
        }
    }
    public static void queryPacakgeSize(String pkgName) throws Exception {
    }

    /**
     * Clears this app's cache through AppSizeUtils, then tries the PackageManager
     * freeStorageAndNotify method by reflection, asking for free space equal to the data partition
     * size minus one byte. The observer ignores the result, and any reflection or permission
     * failure is logged and swallowed.
     */
    public static void clearsize(Context context,String pkgName) {
        // freeStorageAndNotify below needs CLEAR_APP_CACHE, which only system apps hold: empty our own caches
        AppSizeUtils.clearAllCache(context);
        PackageManager pm = context.getPackageManager();
        Method localMethod;
        try {
            localMethod = pm.getClass().getMethod(
                    "freeStorageAndNotify", Long.TYPE,
                    IPackageDataObserver.class);
            Long localLong = getEnvironmentSize() - 1L;
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = localLong;
            arrayOfObject[1] = new IPackageDataObserver.Stub() {

                @Override
                public void onRemoveCompleted(String packageName,
                                              boolean succeeded) throws RemoteException {
                }
            };
            localMethod.invoke(pm, arrayOfObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Total bytes of the data partition as block size times block count; for example 4096-byte
     * blocks times 1000000 blocks is 4096000000 bytes.
     */
    private static long getEnvironmentSize() {
        String str = Environment.getDataDirectory().getPath();
        StatFs localStatFs = new StatFs(str);
        long blockSize = localStatFs.getBlockSize();
        return blockSize * localStatFs.getBlockCount();
    }

    /**
     * Package stats callback that stores the reported cache size in the shared cachesize field.
     */
    public static class PkgSizeObserver extends IPackageStatsObserver.Stub {
        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
            cachesize=pStats.cacheSize;
        }
    }
    /**
     * Formats a byte count as a readable size string for this context's locale.
     */
    private String formateFileSize(long size) {
        return Formatter.formatFileSize(this, size);
    }
}
