package com.oblarel.NewCloudApp.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.system.text.ShortMessage;
import com.king.photo.activity.AlbumActivity;
import com.king.photo.activity.ShowAllPhoto;
import com.king.photo.util.Bimp;
import com.tencent.smtt.sdk.ValueCallback;
import com.oblarel.NewCloudApp.ansyimageutil.FileManager;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.CollectCach;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.zf.myzxing.CaptureActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewAboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback {

    Handler mHandler;
    public static String WX_CODE = "";
    public static String sharecallbacks;
    String platformname;
    String titles;
    String imagelurls;
    String conabstracts;
    String info;
    String imagePath;
    RelativeLayout layout_top;
    private MyReceiver receiver;
    public static boolean isWXLogin;
    public static PullableWebView webView;
    String DoWithScans;
    RelativeLayout back_layout;
    int choosecallbackid;
    RelativeLayout releativeselect;
    String scancallbackid;
    ShowShare showshare;
    ValueCallback<Uri> uploadFile;
    ValueCallback<Uri[]> uploadFiles;
    boolean ismorebutton;
    Handler mHandlers;
    boolean isheadbar;
    boolean isOpenGps;
    List<Map<String, String>> receiveDates;
    JSONArray array;
    String uploadurl;
    String usernames;
    String userkeys;
    String usernamevalues;
    String userkeyvalues;
    int pos;
    String backimage;
    boolean ischooseimage;
    String isfullscreen;
    boolean isOnPause;
    private Handler mhandlers;

    @Override
    protected void onResume() {
        super.onResume();

        if (NewAboutActivity.isWXLogin) {
            NewAboutActivity.isWXLogin = false;

            if (!WX_CODE.equalsIgnoreCase("")) {
                if (receiveDate.get(0).get("IsCloseLoad").equalsIgnoreCase("1")) {
                    back_layout.setVisibility(View.VISIBLE);
                }
                loadWXUserInfo();
            }

        }
        webView = (PullableWebView) findViewById(R.id.pull_refresh_webview);
        try {
            if (isOnPause) {
                if (webView != null) {
                    webView.getClass()
                            .getMethod("onResume").invoke(webView, (Object[]) null);
                }
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pos = 0;
        loadflag = false;

        int progress = webView.getProgress();
        if (progress < 100) {
            if (receiveDate.get(0).get("IsCloseLoad")
                    .equalsIgnoreCase("1")) {
                back_layout.setVisibility(View.VISIBLE);
            }
        } else {
            back_layout.setVisibility(View.GONE);
        }
        if (backimage.equalsIgnoreCase("0")) {
            mHandlers.sendEmptyMessage(9);
        } else {
            mHandlers.sendEmptyMessage(8);
        }
        if (isheadbar) {
            mHandlers.sendEmptyMessage(2);
        } else {
            mHandlers.sendEmptyMessage(1);
        }

        if (!ismorebutton) {
            mHandlers.sendEmptyMessage(3);
        } else {
            mHandlers.sendEmptyMessage(4);
        }
        setfullscreen(isfullscreen);
        releativeselect.setVisibility(View.GONE);
        if (CaptureActivity.newflag) {
            CaptureActivity.newflag = false;
            // the scanned text goes into a quoted JS string, so it is escaped first
            String scanResult = String.valueOf(CaptureActivity.results).replace("\\", "\\\\")
                    .replace("'", "\\'").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
                    .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
            if (DoWithScans != null && !DoWithScans.equals("") && DoWithScans.length() != 0) {
                webView.loadUrl("javascript:" + DoWithScans
                        + "( '" + scanResult + "');");
                DoWithScans = null;
            } else if (scancallbackid != null && !scancallbackid.equals("") && scancallbackid.length() != 0) {
                String ss = "{\"errMsg\":\"scanQRCode:ok\",\"resultStr\":" + "\"{\"scan_code\": {\"scan_result\":\"" + scanResult + "\"}}\"}";
                String url_s = "javascript:wx.resultForCallback(" + scancallbackid + ",[" + ss + "]);";
                Message message1 = new Message();
                message1.what = 14;
                message1.obj = url_s;
                mHandler.sendMessage(message1);
                scancallbackid = null;
            }
        }
        getSpeechResult();
        if (CropImageActivity.newflag) {
            CropImageActivity.newflag = false;
            String bitmap = CropImageActivity.imagepicPath;
            if (bitmap != null) {
                Log.i("bitmapimage", "" + bitmap);
                toUploadFile(bitmap, uploadurl);
            } else {
                Toast.makeText(this, getResources().getString(R.string.uploadfailed),
                        Toast.LENGTH_SHORT).show();
            }
        }
        if (inCustomView()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            layout_top.setVisibility(View.GONE);
        }
        SharedPreferences perferences = getSharedPreferences("filename",
                MODE_MULTI_PROCESS);
        String sharestate = perferences.getString("sharestate", "");
        if (sharecallbacks != null && !sharestate.equals("") && sharestate.length() != 0 && !platformname.equals("") && platformname.length() != 0) {
            try {
                JSONObject object = new JSONObject();
                object.put("platform", platformname);
                object.put("state", sharestate);
                Editor edit = perferences.edit();
                edit.putString("sharestate", "");
                edit.commit();
                String obj = "javascript:" + sharecallbacks + "(" + object + ");";
                Log.i("abouttag", obj + "--response");
                Message message1 = new Message();
                message1.what = 14;
                message1.obj = obj;
                mHandler.sendMessage(message1);
                sharecallbacks = null;
                platformname = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Editor edit = perferences.edit();
            edit.putString("sharestate", "");
            edit.commit();
        }
        //tempSelectBitmap是选测的图片
        if ((AlbumActivity.ischoosed || ShowAllPhoto.ischoosed) && Bimp.tempSelectBitmap.size() > 0) {
            AlbumActivity.ischoosed = false;
            ShowAllPhoto.ischoosed = false;
            String[] fileArray = new String[Bimp.tempSelectBitmap.size()];
            Uri[] imagePath = new Uri[Bimp.tempSelectBitmap.size()];
            for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                fileArray[i] = Bimp.tempSelectBitmap.get(i).imagePath;
                Log.i("abouttag", "tempSelectBitmap" + fileArray[i]);
                Uri uri = Uri.fromFile(new File(fileArray[i]));
                imagePath[i] = uri;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(imagePath);
                uploadFiles = null;
            } else {
                UploadUtil upload = UploadUtil.getInstance();
                upload.setOnUploadProcessListener(this);
                Map<String, String> params = new HashMap<String, String>();
                params.put(usernames, usernamevalues);
                params.put(userkeys, userkeyvalues);
                upload.uploadFile(fileArray, "file", uploadurl, params);
            }
        } else if (uploadFiles != null) {
            uploadFiles.onReceiveValue(null);
            uploadFiles = null;
        }
    }

    String id;

    /**
     * 添加图片点击的监听
     */
    private void addImageClickListner() {
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var mydata=\"{root:[\";for(var j=0;j<objs.length;j++){if(objs[j].parentElement.tagName=='A'||objs[j].attributes['Is9VImg']==undefined||objs[j].attributes['Is9VImg'].nodeValue.toLowerCase()!='true') continue; mydata+=\"{title:'\"+objs[j].title+\"',url:\\\"\"+objs[j].src+\"\\\"},\";}var lastIndDot = mydata.lastIndexOf(',');if((lastIndDot+1)== mydata.length) mydata = mydata.substring(0,lastIndDot);mydata+=\"]}\";for(var i=0;i<objs.length;i++)  {objs[i].onclick=function(){ if(this.parentElement.tagName!='A'&&(this.attributes['Is9VImg']!=undefined&&this.attributes['Is9VImg'].nodeValue.toLowerCase()=='true')) window.imagelistner.openImage(mydata,this.src);  } }})()");
    }
    /**
     * 添加获取页面标题的监听
     */
    private void getTitleListner() {
        try {
            webView.loadUrl("javascript:(function(){pageTitle = document.title; if(pageTitle==\"\") {pageTitle=\"页面标题为空\"; } window.imagelistner.getTitleContent(pageTitle);    } )()");
        } catch (Exception e) {}
    }

    public void getVisibleJS() {
        webView.loadUrl("javascript: var div=document.getElementById(\'ever_toolbar\'); " +
                "if(null!=div&&undefined!=div) div.parentNode.removeChild(div);");
    }

    public void setfullscreen(String isfullscreen) {
        if (isfullscreen.equalsIgnoreCase("0")) {
            mHandler.sendEmptyMessage(9);
        } else {
            mHandler.sendEmptyMessage(10);
        }
    }

    public void getqipao(String sendindex, String sendcount) {
        String[] index = sendindex.split(",");
        String[] countes = sendcount.split(",");
        int num = 0;
        for (int i = 0; i < index.length; i++) {
            getMap(index[i], countes[i]);
            if (Integer.parseInt(index[i]) < infosorts.size()) {
                ZitianNewsActivity.getqipao(index[i], countes[i]);
            } else {
                num = num + 1;
                if (num == 1) {
                    Toast.makeText(NewAboutActivity.this, R.string.Indexnum, Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    public void getMap(String sendindex, String sendcount) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("index", sendindex);
        map.put("count", sendcount);
        CollectCach.setCache(map);
        receiveDates = CollectCach.getCache(null);
        showshare.getList(receiveDates);
        String indexes = "", countes = "";
        for (int i = 0; i < receiveDates.size(); i++) {
            indexes = indexes + receiveDates.get(i).get("index") + ",";
            countes = countes + receiveDates.get(i).get("count") + ",";
        }
        SharedPreferences headbar = NewAboutActivity.this.getSharedPreferences("headbar", Context.MODE_PRIVATE);
        Editor edit = headbar.edit();
        edit.putString("index", indexes);
        edit.putString("countes", countes);
        edit.commit();
    }

    private void showShare(String titlesc, String imagelurlsc, String conabstractsc, String infoc,
                           boolean silent, String platform, String sharecallback) {
        sharecallbacks = sharecallback;
        ShowShare showshare = new ShowShare(NewAboutActivity.this);

        titles = titlesc;
        imagelurls = imagelurlsc;
        conabstracts = conabstractsc;
        info = infoc;
        imagePath = showshare.initImagePath(NewAboutActivity.this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        if (titles == null || titles.equalsIgnoreCase("")) {
            titles = getResources().getString(R.string.appname);
        }
        if (conabstracts == null || conabstracts.equalsIgnoreCase("")) {
            conabstracts = getResources().getString(R.string.appname);
        }
        oks.setText(conabstracts + "");
        if (imagelurls != null && !imagelurls.equalsIgnoreCase("")
                && (imagelurls.startsWith("http")
                || imagelurls.startsWith("https"))) {
            oks.setImageUrl(imagelurls);
        } else {
            oks.setImagePath(imagePath);
        }
        oks.setTitle(titles);
        oks.setTitleUrl(info);
        oks.setUrl(info);

        oks.setComment(getResources().getString(R.string.share));

        oks.setSite(getResources().getString(R.string.appname));
        oks.setSiteUrl("http://www.sharesite.example");


        oks.setVenueName("sharesite.example");
        oks.setVenueDescription("www.sharesite.example");
        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                if (sharecallbacks != null && !ShortMessage.NAME.equals(arg0.getName())) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("platform", arg0.getName().toString());
                        object.put("state", "fail");
                        String obj = "javascript:" + sharecallbacks + "(" + object + ");";
                        Log.i("abouttag", obj + "--response");
                        Message message1 = new Message();
                        message1.what = 14;
                        message1.obj = obj;
                        mHandler.sendMessage(message1);
                        sharecallbacks = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onComplete(Platform arg0, int arg1,
                                   HashMap<String, Object> arg2) {
                if (sharecallbacks != null && !ShortMessage.NAME.equals(arg0.getName())) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("platform", arg0.getName().toString());
                        object.put("state", "success");
                        String obj = "javascript:" + sharecallbacks + "(" + object + ");";
                        Log.i("abouttag", obj + "--response");
                        Message message1 = new Message();
                        message1.what = 14;
                        message1.obj = obj;
                        mHandler.sendMessage(message1);
                        sharecallbacks = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                if (sharecallbacks != null && !ShortMessage.NAME.equals(arg0.getName())) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("platform", arg0.getName().toString());
                        object.put("state", "cancel");
                        String obj = "javascript:" + sharecallbacks + "(" + object + ");";
                        Log.i("abouttag", obj + "--response");
                        Message message1 = new Message();
                        message1.what = 14;
                        message1.obj = obj;
                        mHandler.sendMessage(message1);
                        sharecallbacks = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        oks.show(NewAboutActivity.this);
    }

    private String picPath;

    private Animation animHide;
    private Animation animShow;

    private void initAnim() {
        animShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        animShow.setDuration(300);
        animHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        animHide.setDuration(300);
    }

    private void setPicToView(Uri uri) {
        // 保存裁剪后的图片到SD卡
        // 向服务器发送裁剪后的图片
        try {
            ContentResolver cr = this.getContentResolver();
            Bitmap bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));
            picPath = FileManager.getSaveFilePath() + "/"
                    + System.currentTimeMillis() + ".jpg";
            FileOutputStream fos = new FileOutputStream(picPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            toUploadFile(picPath, uploadurl);
            bitmap.recycle();
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadDone(int responseCode, String message) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.arg1 = responseCode;
        msg.obj = message;
        mhandlers.sendMessage(msg);

    }

    @Override
    public void onUploadProcess(int uploadSize) {
        Message msg = Message.obtain();
        msg.what = 5;
        msg.arg1 = uploadSize;
        mhandlers.sendMessage(msg);

    }

    @Override
    public void initUpload(int fileSize) {
        Message msg = Message.obtain();
        msg.what = 4;
        msg.arg1 = fileSize;
        mhandlers.sendMessage(msg);
    }

    String CutWidthS, CutHeightS;
    String showFunS;//图片选择后回调的JS方法
    String istouploads;
    boolean loadflag;

    public void toUploadFile(String filePath, String fileRUL) {
        if (istouploads.equalsIgnoreCase("0")) {
            if (ischooseimage) {
                try {
                    JSONArray array = new JSONArray();
                    JSONArray filepath = new JSONArray();
                    filepath.put(filePath);
                    JSONObject object = new JSONObject();
                    object.put("tempFilePaths", filepath);
                    object.put("errMsg", "chooseImage:ok");
                    array.put(object);
                    String url_s = "javascript:window.frames['service'].wx.resultForCallback(" + choosecallbackid + ","
                            + array + ");";
                    ischooseimage = false;
                    Log.i("abouttag", url_s + "--choose");
                    Message message1 = new Message();
                    message1.what = 14;
                    message1.obj = url_s;
                    mHandler.sendMessage(message1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String obj = "javascript:" + showFunS + "( '" + filePath
                        + " ');";
                Message message1 = new Message();
                message1.what = 14;
                message1.obj = obj;
                mHandler.sendMessage(message1);
            }
        } else {
            UploadUtil upload = UploadUtil.getInstance();
            upload.setOnUploadProcessListener(this);
            Map<String, String> params = new HashMap<String, String>();
            params.put(usernames,
                    usernamevalues);
            params.put(userkeys,
                    userkeyvalues);
            upload.uploadFile(new String[]{filePath}, "file", fileRUL, params);
        }
    }

    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent();
        intent.putExtra("path", picPath);
        intent.putExtra("width", "" + CutWidthS);
        intent.putExtra("height", "" + CutHeightS);
        intent.putExtra("newabout", "newabout");
        intent.setClass(NewAboutActivity.this, CropImageActivity.class);
        startActivity(intent);
    }

    public String GenerateImage(String imgStr, File fileName) {
        int index = imgStr.indexOf(",");
        String substring = imgStr.substring(0, index + 1);
        String replace = imgStr.replace(substring, "");
        try {
            byte[] imageBytes = Base64.decode(replace, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            FileOutputStream targetFile = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, targetFile);
            return getResources().getString(R.string.picture) + fileName.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return getResources().getString(R.string.savepictureerror);
        }
    }

    public void getGps(String explain) {
        SharedPreferences settings = getSharedPreferences(
                "filename", MODE_PRIVATE);
        Editor edit = settings.edit();
        edit.putString("isOpenGps", "" + isOpenGps);
        edit.putString("main", "about");
        edit.putString("userid", explain);
        edit.commit();
        startService(new Intent(NewAboutActivity.this, MyService.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
