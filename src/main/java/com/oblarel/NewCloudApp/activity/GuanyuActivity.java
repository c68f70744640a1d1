/*
 * Shows an about screen driven by the first entry of the list returned by Detail.getCache(null).
 * That entry chooses between a title-less fullscreen window and an immersive status bar, supplies
 * the top bar and logo text colors, and, when its "xieyi" value is an http URL, reveals an
 * agreement link. The link opens NewAboutActivity with that URL as the "weburl" extra. The version
 * label shows the installed package's versionName, and both the title area and the back key finish
 * the activity.
 */
package com.oblarel.NewCloudApp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.Detail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuanyuActivity extends  BaseActivity{
    TextView info_version, backtext, banquaninfo, xieyitext;
    RelativeLayout iv_title, layout_top;
    List<Map<String, String>> receiveDate = new ArrayList<>();
    ImageView zitian_login;
    String imagurlpathunzip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        receiveDate = Detail.getCache(null);
        // This runs before the null and size checks further down, so it relies on the cache
        // holding at least one entry with "IsClosePhoneState"; the value "0" selects fullscreen.
        if (receiveDate.get(0).get("IsClosePhoneState").equalsIgnoreCase("0")){
            // requestWindowFeature has to come before setContentView, which is why the window
            // setup precedes the layout inflation below.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else {
            //透明状态栏
            boolean isInclude = receiveDate.get(0).containsKey("StatusbarBgColor");
            Log.i("abouttag",isInclude+"--状态栏颜色--");
            // Status bar color and font choice are read from the "filename" preferences, not from
            // the cache entry; an empty color is the fallback when nothing is stored.
            SharedPreferences yibushared = getSharedPreferences("filename", Context.MODE_PRIVATE);
            String fontColor = yibushared.getString("fontColor","0");
            String statusbarBgColor = yibushared.getString("statusbarBgColor","");
            Log.i("abouttag","状态栏颜色"+statusbarBgColor);
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarColor(statusbarBgColor)
                    .fitsSystemWindows(true)
                    .init();
            // A fontColor of "1" runs a second ImmersionBar init that only switches the status bar
            // to dark icons.
            if (fontColor.equalsIgnoreCase("1")){
                ImmersionBar.with(this)
                        .statusBarDarkFont(true).init();
            }
        }

        setContentView(R.layout.layout_guanyu);
        String appname = getResources().getString(R.string.appname);
        layout_top = findViewById(R.id.layout_top);
        banquaninfo = findViewById(R.id.banquaninfo);
        backtext = findViewById(R.id.backtext);
        xieyitext = findViewById(R.id.xieyitext);
        backtext.setText(getResources().getString(R.string.back));
        zitian_login = findViewById(R.id.zitian_login);

        imagurlpathunzip = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/logo/";
        //替换顶部颜色
        if (receiveDate != null && receiveDate.size() != 0) {
            // Color.parseColor throws on a missing or malformed string, so "tihuan" must hold a
            // valid color such as "#RRGGBB" whenever the list is non-empty.
            int tihuan = Color.parseColor(receiveDate.get(0).get("tihuan"));
            layout_top.setBackgroundColor(tihuan);
        }
        boolean contains = receiveDate.get(0).containsKey("xieyi");
        // Short-circuiting means get("xieyi") is only read when the key exists. If either test
        // fails, the link keeps the visibility set by the layout.
        boolean startsWith = contains && receiveDate.get(0).get("xieyi").startsWith("http");
        if (contains&&startsWith){
            xieyitext.setVisibility(View.VISIBLE);
        }
        xieyitext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("weburl",receiveDate.get(0).get("xieyi"));
                intent.setClass(GuanyuActivity.this, NewAboutActivity.class);
                startActivity(intent);
            }
        });
        iv_title = findViewById(R.id.iv_title);
        info_version = findViewById(R.id.info_version);
        TextView guanyutext  = findViewById(R.id.guanyutext);
        // An empty LogoColor is skipped because parseColor would reject it; the text then keeps
        // its layout color.
        if (receiveDate != null && receiveDate.size() != 0 &&receiveDate.get(0).containsKey("LogoColor")&& receiveDate.get(0).get("LogoColor").length() != 0) {
            guanyutext.setTextColor(Color.parseColor(receiveDate.get(0).get("LogoColor")));
        }
        banquaninfo.setText(appname + "提供技术支持");
        try {
            PackageManager manager = getPackageManager();
            // Flags 0 asks for no extra package details. If the lookup fails, the exception is
            // only printed and the label keeps its layout text.
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            info_version.setText(info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        iv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuanyuActivity.this.finish();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for every key, back included, leaves the key unconsumed, so default
        // handling still runs after finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiveDate != null && receiveDate.size() != 0 &&receiveDate.get(0).containsKey("statusbarBgColor")&& receiveDate.get(0).get("statusbarBgColor").length() != 0) {
            int SDK_INT = android.os.Build.VERSION.SDK_INT;
        }
    }
}
