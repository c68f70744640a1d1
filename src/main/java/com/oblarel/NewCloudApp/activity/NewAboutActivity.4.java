package com.oblarel.NewCloudApp.activity;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.RemoteException;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.AppSizeUtils;
import com.oblarel.NewCloudApp.utility.TypegifView;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.zf.myzxing.ResultActivity;
import java.lang.reflect.Method;
import java.util.Timer;

public class NewAboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {
    float local_version;
    String local_version_name;
    public String packageName;

    public static LinearLayout layout_left;
    LinearLayout layout_right;
    RelativeLayout layout_middle_top;
    private RelativeLayout layout_middle;
    RelativeLayout closetextview;
    ImageView imageView;
    RelativeLayout back_layout;
    RelativeLayout image_set;
    RelativeLayout image;
    String id;
    public static boolean newabout = false;
    int R7;
    int R8;
    AlertDialog builds;
    Activity activity;
    public static PullableWebView webView;
    ListView right_listview;

    public void getCurrentVersion() {
        try {
            PackageManager pm = getPackageManager();
            // 得到应用的包名。
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            local_version_name = getResources().getString(R.string.versionname);
            if (local_version_name.equalsIgnoreCase("0")) {
                local_version_name = pi.versionName;
            }
            local_version = ToVersion(local_version_name);
            // 包名是应用的唯一标识。
            packageName = pi.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean layoutrightshown() {
        return xUp - xDown < 0 && isMenuVisible;
    }

    public boolean layoutleftshown() {
        return xUp - xDown > 0 && isMenuVisible;
    }

    public boolean layoutmiddleshown() {
        return !isMenuVisible;
    }

    public void showDialog(Context context, int i) {
        RelativeLayout include_reload, releativego;
        switch (i) {
            case 1:
                RelativeLayout cleartextcache = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_submitdialog, null);
                final AlertDialog clearbuilds = new AlertDialog.Builder(this).create();
                clearbuilds.show();
                clearbuilds.setCancelable(false);
                clearbuilds.getWindow().setContentView(cleartextcache);
                TextView cleartextviews = (TextView) clearbuilds.findViewById(R.id.savetext);
                cleartextviews.setText(getResources().getString(R.string.isclear) + getResources().getString(R.string.cache));
                RelativeLayout cleardialogclose, cleardialogconfirm;
                cleardialogclose = (RelativeLayout) clearbuilds.findViewById(R.id.dialogcancels);
                cleardialogconfirm = (RelativeLayout) clearbuilds.findViewById(R.id.dialogconfirms);
                cleardialogclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearbuilds.dismiss();
                    }
                });
                cleardialogconfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppSizeUtils.clearAllCache(NewAboutActivity.this);
                        cachesize = 0;
                        clearbuilds.dismiss();
                    }
                });
                break;
            case 2:
                RelativeLayout anotherwritee = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);
                builds = new AlertDialog.Builder(context).create();
                builds.setCancelable(false);
                builds.show();
                builds.getWindow().setContentView(anotherwritee);
                RelativeLayout dialogcancel = (RelativeLayout) builds.findViewById(R.id.dialogcancel);
                RelativeLayout dialogconfirm = (RelativeLayout) builds.findViewById(R.id.dialogconfirm);
                dialogcancel.setOnClickListener(this);
                dialogconfirm.setOnClickListener(this);
                break;
            case 3:
                RelativeLayout reloadpagewrite = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_reloaddialog, null);
                buildreload = new AlertDialog.Builder(context).create();
                buildreload.setCancelable(false);
                buildreload.show();
                buildreload.getWindow().setContentView(reloadpagewrite);
                include_reload = (RelativeLayout) buildreload.findViewById(R.id.releativereload);
                releativego = (RelativeLayout) buildreload.findViewById(R.id.releativego);
                include_reload.setOnClickListener(this);
                releativego.setOnClickListener(this);
                break;
            case 4:
                RelativeLayout anotherwidaster = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_downloaddialog, null);
                final AlertDialog downloadbuildes = new AlertDialog.Builder(this).create();
                downloadbuildes.show();
                downloadbuildes.setCancelable(false);
                downloadbuildes.getWindow().setContentView(anotherwidaster);
                TextView downloadtextviews = (TextView) downloadbuildes.findViewById(R.id.savetext);
                downloadtext = (TextView) downloadbuildes.findViewById(R.id.downloadtext);
                my_progress = (ProgressBar) downloadbuildes.findViewById(R.id.my_progress);
                progressreleative = (RelativeLayout) downloadbuildes.findViewById(R.id.progressreleative);
                downloadtextviews.setText("是否需要下载此文件");
                RelativeLayout downloaddialogcloses;
                downloaddialogcloses = (RelativeLayout) downloadbuildes.findViewById(R.id.dialogcancels);
                downloaddialogconfirms = (RelativeLayout) downloadbuildes.findViewById(R.id.dialogconfirms);
                downloaddialogcloses.setOnClickListener(new View.OnClickListener() {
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
                        if (downloadtext.getText().toString().equalsIgnoreCase("下载") || downloadtext.getText().toString().equalsIgnoreCase("重新下载")) {
                            new Downloaddoc().execute(new String[0]);
                        } else {
                            downloadbuildes.dismiss();
                            Log.i("abouttag", savewordpath + "savewordpath");
                            QbSdk.openFileReader(NewAboutActivity.this, savewordpath, null, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    Log.i("abouttag", s + "openfile");
                                }
                            });
                        }
                    }
                });
                break;
        }
    }

    public void queryPacakgeSize(String pkgName) throws Exception {
        if (pkgName != null) {
            PackageManager pManager = getPackageManager();
            try {
                // 使用放射查看PackageManager类中是否有getPackageSizeInfo方法
                Method mGetSizeObj = pManager.getClass().getMethod("getPackageSizeInfo",
                        String.class, IPackageStatsObserver.class);
                // 调用PackageManager的getPackageSizeInfo方法
                // 传递参数1：需要查询的包名
                // 传递参数2：AIDL接口IPackageStatsObserver.Stub对象
                mGetSizeObj.invoke(pManager, pkgName, new PkgSizeObserver());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // AIDL接口IPackageStatsObserver.Stub对象要实现的 方法
    public class PkgSizeObserver extends IPackageStatsObserver.Stub {
        /***
         * 回调函数，
         *
         * @param pStatus ，返回数据封装在PackageStats对象中
         * @param succeeded 代表查询是否成功
         */
        @Override
        public void onGetStatsCompleted(PackageStats pStatus, boolean succeeded) throws RemoteException {
            long cacheSize = pStatus.cacheSize;
            cachesize = cacheSize;
        }
    }

    public String formateFileSize(long size) {
        return Formatter.formatFileSize(this, size);
    }

    ValueCallback<Uri> uploadFile;
    ValueCallback<Uri[]> uploadFiles;

    private void Load404Page() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        back_layout.setVisibility(View.GONE);
        releativeview.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
    }

    TextView downloadtext;
    RelativeLayout releativeview, releativeerror, progressreleative, downloaddialogconfirms, savezxing, releativeselect;
    private RelativeLayout btn_file;
    private long cachesize;
    private Timer mTimer;
    private int window_width;
    ProgressBar my_progress;
    boolean isMenuVisible;
    AlertDialog buildreload;
    AdapterView.OnItemClickListener listeners;
    private float xDown;
    private float xUp;
    String savewordpath;
    Handler mHandlers;
    boolean isheadbar;
    TypegifView view;
    boolean islanfscape;
    boolean loadflag;
    boolean iserror;
    String path;

    public void gettarget(WebView webview) {
        webview.loadUrl("javascript: var allLinks = document.getElementsByTagName('a'); if (allLinks) {var i;for (i=0; i<allLinks.length; i++) {var link = allLinks[i];var target = link.getAttribute('target'); if (target && target == '_blank') {link.setAttribute('target','_self');link.href = 'newtab:'+link.href;}}}");
    }

    private int MAX_WIDTH;//最大宽度
    private boolean hasMeasured = false; //是否测量过

    public void getMAX_WIDTH() {
        ViewTreeObserver vto2 = layout_middle.getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    int IMAGE_WIDTH = (int) (150 * getResources().getDisplayMetrics().density + 0.5f);
                    window_width = getWindowManager().getDefaultDisplay().getWidth();
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) layout_middle.getLayoutParams();
                    params1.width = window_width;
                    layout_middle.setLayoutParams(params1);
                    MAX_WIDTH = window_width - IMAGE_WIDTH;
                    int rightwidth;
                    if (islanfscape) {
                        rightwidth = MAX_WIDTH / 2;
                    } else
                        rightwidth = (int) (MAX_WIDTH);
                    ViewGroup.LayoutParams layoutParamsrights = (ViewGroup.LayoutParams) layout_right.getLayoutParams();
                    params1.width = window_width;
                    //关键方法 - 设置网页控件偏移量
                    params1.rightMargin = -rightwidth;
                    layout_middle.setLayoutParams(params1);
                    layoutParamsrights.width = rightwidth;
                    layout_right.setLayoutParams(layoutParamsrights);
                    hasMeasured = true;
                }
                return true;
            }
        });
    }

    private Animation animHide;
    RelativeLayout releative;
    RelativeLayout save;
    RelativeLayout cancel;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                if (inCustomView()) {
                    hideCustomView();
                } else if (layout_right.isShown() || layout_left.isShown()) {
                    layout_middle_top.setVisibility(View.GONE);
                    layout_right.setVisibility(View.INVISIBLE);
                    layout_left.setVisibility(View.GONE);
                    new AsynMove().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 30);
                } else {
                    if (webView.canGoBack()) {
                        if (receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")) {
                            mHandlers.sendEmptyMessage(3);
                        } else {
                            mHandlers.sendEmptyMessage(4);
                        }
                        if (receiveDate.get(0).get("TitleBarIsShow").equalsIgnoreCase("0")) {
                            isheadbar = false;
                            mHandlers.sendEmptyMessage(1);
                        } else {
                            isheadbar = true;
                            mHandlers.sendEmptyMessage(2);
                        }
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer.purge();
                            mTimer = null;
                        }
                        webView.goBack();
                    } else {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer.purge();
                            mTimer = null;
                        }
                        if (getIntent().hasExtra("notice")) {
                            Intent notice = new Intent();
                            notice.putExtra("path", path);
                            notice.putExtra("First", "onepage");
                            notice.putExtra("Second", "0");
                            notice.putExtra("notices", "notices");
                            notice.setClass(this, ZitianNewsActivity.class);
                            startActivity(notice);
                            finish();
                        } else {
                            newabout = true;
                            finish();
                            if (getIntent().hasExtra("R7")) {
                                R7 = getIntent().getIntExtra("R7", R7);
                                R8 = getIntent().getIntExtra("R8", R8);
                                overridePendingTransition(R7, R8);
                            } else if (getIntent().hasExtra("R3")) {
                                R3 = getIntent().getIntExtra("R3", R3);
                                R4 = getIntent().getIntExtra("R4", R4);
                                overridePendingTransition(R3, R4);
                            } else {
                                overridePendingTransition(R3, R4);
                            }
                        }
                    }
                }
                break;
            case R.id.cancel:
                animHide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        releative.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });//设置（隐藏动画监听
                releative.clearAnimation();
                releative.startAnimation(animHide);//动画效果开始
                break;
            case R.id.closetextview:
                if (layout_right.isShown() || layout_left.isShown()) {
                    layout_middle_top.setVisibility(View.GONE);
                    layout_right.setVisibility(View.INVISIBLE);
                    layout_left.setVisibility(View.INVISIBLE);
                    new AsynMove().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 30);
                } else {
                    if (getIntent().hasExtra("notice")) {
                        Intent notice = new Intent();
                        notice.putExtra("First", "onepage");
                        notice.putExtra("Second", "0");
                        notice.putExtra("notices", "notices");
                        notice.setClass(this, ZitianNewsActivity.class);
                        startActivity(notice);
                        if (webView != null && webView.isShown()) {
                            webView.loadUrl("about:blank");
                        }
                        finish();
                    } else {
                        if (webView != null && webView.isShown()) {
                            webView.loadUrl("about:blank");
                        }
                        newabout = true;
                        finish();
                        if (getIntent().hasExtra("R7")) {
                            R7 = getIntent().getIntExtra("R7", R7);
                            R8 = getIntent().getIntExtra("R8", R8);
                            overridePendingTransition(R7, R8);
                        } else if (getIntent().hasExtra("R3")) {
                            R3 = getIntent().getIntExtra("R3", R3);
                            R4 = getIntent().getIntExtra("R4", R4);
                            overridePendingTransition(R3, R4);
                        } else {
                            overridePendingTransition(R3, R4);
                        }
                    }
                }
                break;
            case R.id.releativego:
                loadflag = false;
                buildreload.dismiss();
                break;
            case R.id.savezxing:
                animHide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        releative.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });//设置（隐藏动画监听
                releative.clearAnimation();
                releative.startAnimation(animHide);//动画效果开始
                if (aboutresult != null) {
                    if (aboutresult.getText().startsWith("http") || aboutresult.getText().startsWith("https")) {
                        Intent intent = new Intent();
                        intent.putExtra("weburl", aboutresult.getText());
                        intent.setClass(this, NewAboutActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("saveresult", aboutresult.getText());
                        intent.setClass(this, ResultActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.zxingresult), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.dialogcancel:
                builds.dismiss();
                break;
            case R.id.dialogconfirm:
                builds.dismiss();
                new SaveImage().execute(new String[0]);
                break;
            case R.id.image_set:
                if (cachesize == 0) {
                    try {
                        cachesize = AppSizeUtils.getCacheSize(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_middle.getLayoutParams();
                layout_right.setVisibility(View.VISIBLE);
                if (layoutParams.leftMargin >= 0) {
                    right_listview.setOnItemClickListener(listeners);
                    new AsynMove().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, -30);
                } else {
                    right_listview.setOnItemClickListener(null);
                    new AsynMove().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 30);
                }
                break;
            case R.id.imageView:
                releativeview.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                if (receiveDate.get(0).get("IsCloseLoad").equalsIgnoreCase("1")) {
                    back_layout.setVisibility(View.VISIBLE);
                }
                loadflag = false;
                iserror = true;
                releativeerror.setVisibility(View.VISIBLE);
                webView.reload();
                break;
            case R.id.releativereload:
                loadflag = false;
                buildreload.dismiss();
                releativeview.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                if (receiveDate.get(0).get("IsCloseLoad").equalsIgnoreCase("1")) {
                    back_layout.setVisibility(View.VISIBLE);
                }
                webView.reload();
                break;
            case R.id.releativesave:
                animHide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        releative.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });//设置（隐藏动画监听
                releative.clearAnimation();
                releative.startAnimation(animHide);//动画效果开始
                break;
            case R.id.btn_pick_photo:
                releativeselect.setVisibility(View.GONE);
                pickPhoto();
                break;
            case R.id.btn_take_photo:
                releativeselect.setVisibility(View.GONE);
                takePhoto();
                break;
            case R.id.btn_file:
                releativeselect.setVisibility(View.GONE);
                pickFile();
                break;
            case R.id.releativeselect:
                releativeselect.setVisibility(View.GONE);
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(null);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(null);
                    uploadFiles = null;
                }
                break;
            case R.id.save:
                releative.setVisibility(View.GONE);
                showDialog(this, 2);
                break;
            default:
                releativeselect.setVisibility(View.GONE);
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(null);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(null);
                    uploadFiles = null;
                }
                break;
        }
    }

    com.google.zxing.Result aboutresult;
}
