package com.oblarel.NewCloudApp.activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.webkit.JavascriptInterface;
import android.widget.Toast;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.dbhelper.DataHelper;
import com.oblarel.NewCloudApp.plugin.BrightnessTools;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.zf.myzxing.DecodeImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity implements SurfaceHolder.Callback, UploadUtil.OnUploadProcessListener {

    Handler mHandler;
    PayReq req;
    IWXAPI msgApi;
    public static boolean iswxpaynew = false;//是否为微信支付调用
    public static String returnurl = "";//跳回网站地址
    public static String WX_Outtradeno = "";//订单号
    public static String WX_attach = "";// 调用者自定义参数
    public static String cookie = "";
    String isopenapp;//是否开启内部支付宝微信
    String screenoreation;//切换横竖屏
    String isShowLandcape;
    String scanlocalcallback;//扫描本地二维码
    String scanwebcallback;//扫描网络二维码
    String scanwebresult; //存储网络二维码解码后内容
    String ishardwareas; //是否硬件加速
    String isfullscreen;//是否显示状态栏
    String imgurl;//img图片下载地址
    boolean statusBarHidden; //记录全屏和退出全屏操作
    File file;//随机文件名+后缀

    String fileName;//文件名

    /**
     * 处理网页给的js代码，促动事件
     */

    public class Javascript {

        // 使js可以获取android的context
        private Context context;

        // 保存调用方传入的context
        public Javascript(Context context) {
            this.context = context;
        }

        //根据包名强制打开本地微信
        @JavascriptInterface
        public void checkWX() {
            //判断是否已安装微信
            if (AppUtils.isAppInstalled("com.tencent.mm")) {
                AppUtils.launchApp("com.tencent.mm");
            } else {
                ToastUtils.showShort("请先安装微信");
            }
        }


        //根据包名强制打开支付宝
        @JavascriptInterface
        public void checkZFB() {
            //判断是否已安装支付宝
            if (AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
                AppUtils.launchApp("com.eg.android.AlipayGphone");
            } else {
                ToastUtils.showShort("请先安装支付宝");
            }
        }

        //微信支付宝的调用方式
        @JavascriptInterface
        public void EnableOuterApp(final String flag) {
            isopenapp = flag;
        }

        //横竖屏切换
        @JavascriptInterface
        public void screenOrientation(final String str) {
            screenoreation = str;
            Log.i("abouttag", str + "--str");
            Message msg =new Message();
            msg.what=100;
            msg.obj=str;
            mHandler.sendMessage(msg);
        }

        //横竖屏切换
        @JavascriptInterface
        public void IsShowLandcape(final String str) {
            isShowLandcape = str;
            Log.i("abouttag", isShowLandcape + "javascript");
        }


        //是否显示状态栏
        @JavascriptInterface
        public void statusBarHidden(final String str) {
            isfullscreen=str;
            //记录现在的操作
            statusBarHidden = true;
            //全屏切换为显示状态栏
            //显示状态栏为全屏1
            //显示状态栏不全屏0
            if (str.equalsIgnoreCase("0")) {
                ZitianNewsActivity.setfullscreen("0");
            } else {
                ZitianNewsActivity.setfullscreen("1");
            }
        }

        //开启硬件加速
        @JavascriptInterface
        public void SetHardware(final String str) {
            ishardwareas=str;
        }

        //扫描本地图片二维码
        @JavascriptInterface
        public void ScanLocalImg(final String str) {
            //选择扫描本地图片
            scanlocalcallback = str;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            Intent wrapperIntent = Intent.createChooser(intent, "请选择二维码图片");
            startActivityForResult(wrapperIntent, 80); // 开始扫描本地图片

        }


        //扫描网络图片二维码
        @JavascriptInterface
        public void ScanWebImg(final String str, final String str1) {
            //扫描网络图片
            scanwebcallback = str1;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        scanwebresult=DecodeImage.handleQRCodeFormBitmap(getBitmap(str)).getText();
                    } catch (Exception e) {
                        scanwebresult=getResources().getString(R.string.zxingerror);
                    }
                    // 转义解码内容，避免其中的引号等字符改变注入网页的脚本
                    String safeResult = scanwebresult == null ? null : scanwebresult.replace("\\", "\\\\")
                            .replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
                    final String javascript =  "javascript:" + scanwebcallback + "( '" + safeResult +" ');";
                    Log.i("abouttag", javascript + "--");
                    final Message massage = new Message();
                    massage.obj = javascript;
                    massage.what = 14;
                    mHandler.sendMessage(massage);
                }
            }.start();
        }

        //获取发布时间和appid并回调网页
        @JavascriptInterface
        public void GetAppInfo(final String str) {
            //获取发布时间和appid
            SharedPreferences prefs = getSharedPreferences("filename", MODE_PRIVATE);

            int resid=Integer.parseInt(getResources().getString(R.string.appsid));
            String createtime = prefs.getString("createtime", "");
            if(createtime==null || createtime.length()==0){

            }else{
                Pattern p=Pattern.compile("[^0-9]");
                Matcher m=p.matcher(createtime);
                createtime= m.replaceAll("");
            }
            try {
                JSONObject jsonbj = new JSONObject();
                jsonbj.put("createtime", createtime);
                jsonbj.put("appid", resid);

                final String javascript = "javascript:" + str + "(" + jsonbj +");";
                Log.i("abouttag", javascript + "--response");
                Message massage = new Message();
                massage.obj = javascript;
                massage.what = 14;
                mHandler.sendMessage(massage);
            } catch (Exception e) {
            }
        }

        //检测App是否安装并返回方法
        @JavascriptInterface
        public void checkapp(String str,String str1) {
            String packagename=str;
            boolean result=AppUtils.isAppInstalled(packagename);

            final String javascript =  "javascript:" + str1 + "( '" + result + " ');";
            Log.i("abouttag", javascript + "--");
            final Message massage = new Message();
            massage.obj = javascript;
            massage.what = 14;
            mHandler.sendMessage(massage);

        }
        //打开目标app
        @JavascriptInterface
        public void openapp(String str) {
            String packagename=str;

            AppUtils.launchApp(packagename);
        }

        //使用浏览器打开url
        @JavascriptInterface
        public void OpenByBrowser(final String browser, final String url) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri u = Uri.parse(url);
            if (browser.equalsIgnoreCase("qq")) {
                if (isApplicationAvilible(AboutActivity.this, "com.tencent.mtt")) {
                    intent.setClassName("com.tencent.mtt", "com.tencent.mtt.MainActivity");
                } else {
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                }
            } else if (browser.equalsIgnoreCase("uc")) {
                if (isApplicationAvilible(AboutActivity.this, "com.UCMobile")) {
                    intent.setClassName("com.UCMobile", "com.UCMobile.main.UCMobile");
                } else {
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                }
            } else if (browser.equalsIgnoreCase("360")) {
                if (isApplicationAvilible(AboutActivity.this, "com.qihoo.browser")) {
                    intent.setClassName("com.qihoo.browser", "com.qihoo.browser.launcher.LauncherActivity");
                } else {
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                }

            }else if (browser.equalsIgnoreCase("baidu")) {
                if (isApplicationAvilible(AboutActivity.this, "com.baidu.browser.apps")) {
                    intent.setClassName("com.baidu.browser.apps", "com.baidu.browser.framework.BdBrowserActivity");
                } else {
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                }

            }else if (browser.equalsIgnoreCase("opera")) {
                if (isApplicationAvilible(AboutActivity.this, "com.oupeng.browser")) {
                    intent.setClassName("com.oupeng.browser", "com.opera.android.OperaStartActivity");
                } else {
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                }

            } else {
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            }
            intent.setData(u);
            startActivity(intent);
        }


        //复制
        @JavascriptInterface
        public void copyPasteboardText(final String copytext) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(copytext);
        }

        //提供的方法用于网页js调用,修改亮度;
        @JavascriptInterface
        public void SetBrightness(String str) {
            ContentResolver resolver = getContentResolver();
            //关闭自动亮度
            if (BrightnessTools.isAutoBrightness(resolver)) {
                BrightnessTools.stopAutoBrightness(AboutActivity.this);
            }
            double value = Double.parseDouble(str);
            BrightnessTools.getScreenBrightness(AboutActivity.this);
            int brightness = (int) (value * 255.0);
            BrightnessTools.setBrightness(AboutActivity.this, brightness);
            BrightnessTools.saveBrightness(resolver, brightness);
        }

        //提供的方法用于网页js调用
        @JavascriptInterface
        public void CiticWxPay(String appid, String partnerid, String prepayid, String noncestr, String sign, String timestamp, String orderId, String amount) {
            msgApi = WXAPIFactory.createWXAPI(context, null);
            WX_Outtradeno = orderId;
            WX_attach = amount;
            req = new PayReq();
            msgApi.registerApp(appid);
            req.appId = appid; // 微信开放平台审核通过的应用APPID
            req.partnerId = partnerid; // 微信支付分配的商户号
            req.prepayId = prepayid; // 预支付订单
            req.packageValue = "Sign=WXPay";
            req.nonceStr = noncestr; // 随机串，防重发
            req.timeStamp = timestamp; // 时间戳，防重发
            req.sign = sign; // 签名
            msgApi.registerApp(appid);
            msgApi.sendReq(req);
        }

        //微信新接入购买选购成功跳回网站
        @JavascriptInterface
        public void SetWxpaySend(String appid, String partnerid, String prepayid, String packageValue, String noncestr, String timestamp, String sign, String returnurl2, String attach) {
            iswxpaynew = true;
            returnurl = returnurl2;
            WX_attach = attach;
            req = new PayReq();
            req.appId = appid; // 微信开放平台审核通过的应用APPID
            req.partnerId = partnerid; // 微信支付分配的商户号
            req.prepayId = prepayid; // 预支付订单
            req.packageValue = packageValue;
            req.nonceStr = noncestr; // 随机串，防重发
            req.timeStamp = timestamp; // 时间戳，防重发
            req.sign = sign; // 签名
            msgApi.registerApp(appid);
            msgApi.sendReq(req);
        }

        //提供的方法用于网页js调用设置状态栏颜色
        @JavascriptInterface
        public void SetStatusCorlor(String str) {
            ZitianNewsActivity.setStatusBarCorlor(str);
        }

        DataHelper db = new DataHelper(AboutActivity.this);
        String discussgroupid = "";
        String sdpath = Environment.getExternalStorageDirectory()
                .toString() + File.separator + getPackageName() + File.separator + "zip/" + getResources().getString(R.string.appsid) + "/";
        String trgFileabs;
    }


    private class MyReceiver extends BroadcastReceiver {
        private final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        private final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason == null)
                    return;
                if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    String url = "javascript:YdbOnHome();";
                    Log.i("abouttag", url + "--");
                    Message massage = new Message();
                    massage.what = 14;
                    massage.obj = url;
                    mHandler.sendMessage(massage);
                }
                if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                    String url = "javascript:YdbOnTask();";
                    Log.i("abouttag", url + "--");
                    Message massage = new Message();
                    massage.what = 14;
                    massage.obj = url;
                    mHandler.sendMessage(massage);
                }
            }
        }
    }

    private class SaveImage extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... params) {
            String result = "";

            try {

                //获取SD存储卡状态：
                String state = Environment.getExternalStorageState();

                //获取相册目录
                String filename = getResources().getString(R.string.appname) + "Photo";
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

                    file = new File(dirPath + "/" + filename);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    if (file.exists()) {
                        //dirPath/filename下载的图片地址
                        if (imgurl.startsWith("http") || imgurl.startsWith("https")) {
                            if (imgurl.endsWith(".png") || imgurl.endsWith(".jpg") || imgurl.endsWith(".jpeg") || imgurl.endsWith(".gif")) {
                                int pos = imgurl.lastIndexOf(".");
                                String suffix = imgurl.substring(pos);
                                fileName = System.currentTimeMillis() + suffix;
                            } else {
                                fileName = System.currentTimeMillis() + ".jpg";
                            }
                            file = new File(dirPath + "/" + filename + "/" + fileName);

                            int HTTP_TIMEOUT = 20 * 1000;    //setup the socket timeout

                            //下载图片
                            URL iconUrl = new URL(imgurl);
                            HttpURLConnection conn = (HttpURLConnection) iconUrl.openConnection();
                            conn.setRequestMethod("GET");
                            conn.setConnectTimeout(HTTP_TIMEOUT);
                            //to use cookies
                            if (cookie != null && cookie.length() != 0)
                                conn.setRequestProperty("Cookie", cookie);
                            InputStream is = null;
                            if (conn.getResponseCode() == 200) {
                                is = conn.getInputStream();
                            }

                            //下载图片到文件系统dirPath + "/" + filename
                            int byteread = 0;
                            byte[] buffer = new byte[4096];
                            FileOutputStream fos = new FileOutputStream(file);
                            while ((byteread = is.read(buffer)) != -1) {
                                fos.write(buffer, 0, byteread);
                            }
                            fos.close();
                            result = getResources().getString(R.string.picture) + file.getAbsolutePath();

                        } else {
                            fileName = System.currentTimeMillis() + ".jpg";
                            file = new File(dirPath + "/" + filename + "/" + fileName);
                            result = GenerateImage(imgurl, file);
                        }
                    } else {
                        result = getResources().getString(R.string.permissions);
                    }
                }

            } catch (Exception e) {
                Log.i("abouttag", e + "abouttag");
                result = getResources().getString(R.string.savepictureerror);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                result = getResources().getString(R.string.savepictureerror);
            }


            return result;
        }

        // 下载结束后提示结果
        @Override
        protected void onPostExecute(String result) {

            if (!result.equalsIgnoreCase(getResources().getString(R.string.savepictureerror)) && !result.equalsIgnoreCase(getResources().getString(R.string.permissions))) {
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);

                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                    if (file.exists()) {
                        file.delete();
                    }
                    Toast.makeText(AboutActivity.this, getResources().getString(R.string.saveimgtip), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AboutActivity.this, result, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AboutActivity.this, result, Toast.LENGTH_SHORT).show();
            }


        }


    }


}
