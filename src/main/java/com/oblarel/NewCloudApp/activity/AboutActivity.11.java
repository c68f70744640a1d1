package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.blankj.utilcode.util.DeviceUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.AppSizeUtils;
import com.oblarel.NewCloudApp.utility.UploadUtil;
import com.oblarel.NewCloudApp.wxpay.Util;
import com.zf.myzxing.CaptureActivity;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AboutActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener, SurfaceHolder.Callback{
    Activity activity;
    Handler mHandler;
    public static boolean isheadbar=true;//设置顶部边框默认有
    public static PullableWebView webView;
    String headbar;
    String menubar;
    String jsmorebutton;
    boolean isjsmorebutton;
    boolean ismenuautos;
    boolean isbarcheck;
    boolean isbarchecked;
    boolean isSetGlobal;
    boolean isbar;
    boolean issetheadbar;
    int height;
    public static boolean isRefreshtype=false;
    public static boolean isrefresh;
    String refresh;
    int margintopheight;
    String DoWithScans;
    boolean imageviewstate;
    static String myPageTitle = "";

    String GetCacheSizes;//获取缓存大小的回调
    boolean isnewback;
    boolean isbackimage;

    String WX_APP_ID;
    String WX_API_KEY;
    String WX_MCH_ID;
    StringBuffer sb;
    Map<String, String> resultunifiedorder;
    IWXAPI msgApi;
    PayReq req;
    ArrayList<String> list;
    public static String WX_Outtradeno = "";
    public static String WX_attach = "";

    public class Javascript {
        private Context context;
        /**
         * 微信支付接口
         * body 商品名称或描述
         * totalfee 支付金额，单位为元，格式为：10.00
         * outtradeno 商户内的订单号，需保持唯一
         * */
        @JavascriptInterface
        public void SetWxpayInfo(String body, String callback, String totalfee, String outtradeno,String attach){
            msgApi = WXAPIFactory.createWXAPI(context, null);//微信支付操作
            WX_APP_ID = getResources().getString(R.string.WX_APP_ID);
            WX_MCH_ID = getResources().getString(R.string.WX_MCH_ID);
            WX_API_KEY = getResources().getString(R.string.WX_API_KEY);
            WX_Outtradeno = outtradeno;
            WX_attach = attach;
            req = new PayReq();
            sb = new StringBuffer();
            msgApi.registerApp(WX_APP_ID);
            String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
            StringBuffer xml_pay = new StringBuffer();
            String entity = null;
            String totalFee = "";
            try {
                String nonceStr = Util.genNonceStr();
                xml_pay.append("</xml>");
                List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
                packageParams.add(new BasicNameValuePair("appid", WX_APP_ID));
                packageParams.add(new BasicNameValuePair("attach",attach));
                packageParams.add(new BasicNameValuePair("body", body));
                packageParams.add(new BasicNameValuePair("mch_id", WX_MCH_ID));
                packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
                packageParams.add(new BasicNameValuePair("notify_url", getResources().getString(R.string.WX_notify_url)));
                packageParams.add(new BasicNameValuePair("out_trade_no", outtradeno));
                packageParams.add(new BasicNameValuePair("spbill_create_ip", "127.0.0.1"));
                BigDecimal demom = new BigDecimal(totalfee);
                double total_fee = demom.multiply(new BigDecimal("100")).doubleValue();
                totalFee = String.valueOf(Double.valueOf(total_fee).intValue());
                packageParams.add(new BasicNameValuePair("total_fee", totalFee));
                packageParams.add(new BasicNameValuePair("trade_type", "APP"));
                String sign = Util.genPackageSign(packageParams,WX_API_KEY);
                packageParams.add(new BasicNameValuePair("sign", sign));
                entity = Util.toXml(packageParams);
            } catch (Exception e) {
                Log.e("TAG", "genProductArgs fail, ex = " + e.getMessage());
            }
            Log.e("orion", entity);
            byte[] buf = Util.httpPost(url, entity);
            String content = new String(buf);
            Log.e("orion", content);
            resultunifiedorder = Util.decodeXml(content);
            sb.append("prepay_id\n" + resultunifiedorder.get("prepay_id") + "\n\n");
            req.appId = WX_APP_ID;
            req.partnerId = WX_MCH_ID;
            req.prepayId = resultunifiedorder.get("prepay_id");
            req.packageValue = "Sign=WXPay";
            req.nonceStr = Util.genNonceStr();
            req.timeStamp = String.valueOf(Util.genTimeStamp());
            List<NameValuePair> packageParamsa = new LinkedList<NameValuePair>();
            packageParamsa.add(new BasicNameValuePair("appid", req.appId));
            packageParamsa.add(new BasicNameValuePair("noncestr", req.nonceStr));
            packageParamsa.add(new BasicNameValuePair("package", req.packageValue));
            packageParamsa.add(new BasicNameValuePair("partnerid", req.partnerId));
            packageParamsa.add(new BasicNameValuePair("prepayid", req.prepayId));
            packageParamsa.add(new BasicNameValuePair("timestamp", req.timeStamp));
            req.sign = Util.genAppSign(packageParamsa, WX_API_KEY);
            sb.append("sign\n" + req.sign + "\n\n");
            Log.e("orion", packageParamsa.toString());
            msgApi.registerApp(WX_APP_ID);
            msgApi.sendReq(req);
            if(resultunifiedorder.containsKey("return_msg")){
                String msg = resultunifiedorder.get("return_msg");
                if(msg != null && msg.length() > 0)
                {
                    if( !msg.contains("OK")) {
                        Toast.makeText(getApplication(),msg,Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        //微信登录
        @JavascriptInterface
        public void WXLogin(String returnType, String explainUrl){
            SetWxlogin(returnType,explainUrl);
        }

        //原生返回键改变
        @JavascriptInterface
        public void SetReturnButtonMode(String isDefault){
            if (isDefault.equalsIgnoreCase("0")) {
                isnewback = false;
            } else {
                isnewback = true;
            }
            if (isnewback&&isbackimage == true) {
                ZitianNewsActivity.getbackimage(true);
            } else {
                ZitianNewsActivity.getbackimage(false);
            }
        }

        //获取设备号
        @JavascriptInterface
        public void GetDeviceInformation(String jsCallBack) {
            TelephonyManager TelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String szImei = TelephonyMgr.getDeviceId();
            if (szImei == null || szImei.length() == 0) {
                szImei = DeviceUtils.getUniqueDeviceId();
            }
            String str = "javascript:" + jsCallBack + "( '" + szImei + " ');";
            Message msg = new Message();
            msg.what = 14;
            msg.obj = str;
            mHandler.sendMessage(msg);
        }
        public  String getUniquePsuedoID() {
            String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) +
                    (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                    (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) +
                    (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                    (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);

            String serial = null;
            try {
                serial = android.os.Build.class.getField("SERIAL").get(null).toString();
                return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
            } catch (Exception exception) {
                serial = "serial";
            }
            // 获取不到 SERIAL 时使用固定字符串
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        }

        //platform 平台，0微信，1微信朋友圈，2新浪微博，3QQ，4QQ空间，5短信
        @JavascriptInterface
        public void SingleShare(String title, String abstracting, String img, String url,String platform,String jscallback) {
            switch(Integer.parseInt(platform)) {
                case 0:
                    String title0 = title;
                    String abstracting0 = abstracting;
                    String img0 = img;
                    String url0 = url;
                    String platform0 = Wechat.NAME;
                    String EDIT0 = jscallback;
                    showShare(title0, img0, abstracting0, url0, false, platform0, EDIT0);
                    break;
                case 1:
                    String title1 = title;
                    String abstracting1 = abstracting;
                    String img1 = img;
                    String url1 = url;
                    String platform1 = WechatMoments.NAME;
                    String EDIT1 = jscallback;
                    showShare(title1, img1, abstracting1, url1, false, platform1, EDIT1);
                    break;
                case 2:
                    String title2 = title;
                    String abstracting2 = abstracting;
                    String img2 = img;
                    String url2 = url;
                    String platform2 = SinaWeibo.NAME;
                    String EDIT2 = jscallback;
                    showShare(title2, img2, abstracting2, url2, false, platform2, EDIT2);
                    break;
                case 3:
                    String title3 = title;
                    String abstracting3 = abstracting;
                    String img3 = img;
                    String url3 = url;
                    String platform3 = QQ.NAME;
                    String EDIT3 = jscallback;
                    showShare(title3, img3, abstracting3, url3, false, platform3, EDIT3);
                    break;
                case 4:
                    String title4 = title;
                    String abstracting4 = abstracting;
                    String img4 = img;
                    String url4 = url;
                    String platform4 = QZone.NAME;
                    String EDIT4 = jscallback;
                    showShare(title4, img4, abstracting4, url4, false, platform4, EDIT4);
                    break;
                case 5:
                    String title5 = title;
                    String abstracting5 = abstracting;
                    String img5 = img;
                    String url5 = url;
                    String platform5 = ShortMessage.NAME;
                    String EDIT5 = jscallback;
                    showShare(title5, img5, abstracting5, url5, false, platform5, EDIT5);
                    break;
            }

        }

        //微信分享，微信小程序
        @JavascriptInterface
        public void ShareWxMini(String title, String abstrct,String img,String url,String ids,String path) {
            final String id = ids;
            final String url1 = url;
            final String path2 = path;
            OnekeyShare oks = new OnekeyShare();
            oks.setPlatform(Wechat.NAME);
            // title标题
            oks.setTitle(title);
            // text是分享文本
            oks.setText(abstrct);
            //分享网络文件到微信必须使用URL方式
            oks.setImageUrl(img);
            oks.setUrl(url1);
            //小程序分享
            oks.setSilent(false);
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform,
                                    Platform.ShareParams paramsToShare) {
                    paramsToShare.setShareType(Platform.SHARE_WXMINIPROGRAM);
                    paramsToShare.setWxUserName(id);
                    paramsToShare.setWxPath(path2);
                }
            });
            // 启动分享GUI
            oks.show(AboutActivity.this);

        }

        @JavascriptInterface
        public void Share(String title, String abstracting, String img, String url) {
            try {
                if (url != null && !url.equalsIgnoreCase("")) {
                } else {
                    url = webView.getUrl();
                }
                String title1 = "";
                String abstracting1 = "";
                if (title != null && !title.equalsIgnoreCase("")) {
                    title1 = getURLDecoder(title);
                } else {
                    title1 = myPageTitle;
                }

                if (abstracting.length() != 0) {
                    abstracting1 = getURLDecoder(abstracting);
                } else {
                    abstracting1 = abstracting;
                }

                img = (img != null && img.length() != 0) ? img : "";

                if (getResources().getString(R.string.wechats).equalsIgnoreCase("YOUR_WECHAT_APP_ID")) {
                    String title2 = title1;
                    String url1 = url;
                    showshare(title2, url1);
                } else {
                    String title2 = title1;
                    String img1 = img.trim();
                    String abstracting2 = abstracting1;
                    String url2 = url;
                    boolean EDIT = false;
                    String platform = null;
                    String EDIT1 = null;
                    showShare(title2, img1, abstracting2, url2, EDIT, platform, EDIT1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 带自定义回调参数的分享方法
         * @param title
         * @param abstracting
         * @param img
         * @param url
         * @param calback
         */
        @JavascriptInterface
        public void Share(String title, String abstracting, String img, String url,String calback) {
            try {
                if (url != null && !url.equalsIgnoreCase("")) {
                } else {
                    url = webView.getUrl();
                }
                String title1 = "";
                String abstracting1 = "";
                if (title != null && !title.equalsIgnoreCase("")) {
                    title1 = getURLDecoder(title);
                } else {
                    title1 = myPageTitle;
                }

                if (abstracting.length() != 0) {
                    abstracting1 = getURLDecoder(abstracting);
                } else {
                    abstracting1 = abstracting;
                }

                img = (img != null && img.length() != 0) ? img : "";

                if (getResources().getString(R.string.wechats).equalsIgnoreCase("YOUR_WECHAT_APP_ID")) {
                    String title2 = title1;
                    String url1 = url;
                    showshare(title2, url1);
                } else {
                    String title2 = title1;
                    String img1 = img.trim();
                    String abstracting2 = abstracting1;
                    String url2 = url;
                    boolean EDIT = false;
                    String platform = null;
                    String EDIT1 = calback;
                    showShare(title2, img1, abstracting2, url2, EDIT, platform, EDIT1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * JS清除缓存方法
         */
        @JavascriptInterface
        public void ClearCache() {
            showDialog(AboutActivity.this, 2);
        }

        //获取缓存大小
        @JavascriptInterface
        public void GetCacheSize(String jsCallBack) {
            GetCacheSizes = jsCallBack;
            String packageName = getPackageName();
            String str = null;
            try {
                str = AppSizeUtils.getTotalCacheSize(AboutActivity.this);
                String str1 = "javascript:" + GetCacheSizes + "( '" + str + " ');";
                //执行js方法，获取缓存大小
                Message msg = new Message();
                msg.what = 14;
                msg.obj = str1;
                mHandler.sendMessage(msg);
            } catch (Exception e) {

            }
        }

        //设置主标题颜色
        @JavascriptInterface
        public void SetTitleColor(String color) {
            ZitianNewsActivity.setmaintitlecolor(color);
        }

        //旧扫码
        @JavascriptInterface
        public void Scan() {
            Intent i = new Intent(AboutActivity.this, CaptureActivity.class);
            startActivity(i);
        }
        //页面扫码
        @JavascriptInterface
        public void GetScan(String callback){
            DoWithScans = callback;
            Intent i = new Intent(AboutActivity.this, CaptureActivity.class);
            i.putExtra("DoWithScan", callback);
            startActivity(i);
        }

        @JavascriptInterface
        public void GetHalfScan(String param0,String param1,String param2){
            Log.i("abouttag", "GetHalfScan");

            final float density = getResources().getDisplayMetrics().density;
            if (param1!=null&&param1.length()!=0&&!param1.equalsIgnoreCase("0")){
                margintopheight = (int)(Integer.parseInt(param1)* density + 0.5f);
            }else{
                margintopheight = 0;
            }
            if (param2!=null&&param2.length()!=0&&!param2.equalsIgnoreCase("0")){
                height = (int)(Integer.parseInt(param2)* density + 0.5f);
            }else{
                int width = getResources().getDisplayMetrics().widthPixels;
                double d = 0.9;
                height = ((int) (width*d*0.6));
            }

            DoWithScans = param0;
            mHandler.sendEmptyMessage(19);

        }

        @JavascriptInterface
        public void CloseScan(){

            mHandler.sendEmptyMessage(20);
        }

        //设置顶部导航
        @JavascriptInterface
        public void SetHeadBar(String index){
            headbar = index;
            isbarcheck = true;
            if(isSetGlobal){
                mHandler.sendEmptyMessageDelayed(5,500);
            }
            else{
                mHandler.sendEmptyMessage(5);
            }
        }
        @JavascriptInterface
        public void SetHeadBar(String param0,String param1,String param2,String param3){
            //设置顶部条变化颜色param1，高度变化param2
            Log.i("abouttag",param3+"height");
            headbar = param0;
            isbarcheck = true;
            if(isSetGlobal){
                mHandler.sendEmptyMessageDelayed(5,500);
            }
            else{
                mHandler.sendEmptyMessage(5);
            }
            ZitianNewsActivity.setmaintitlecolor(param1);
            ZitianNewsActivity.setTitleBarHeight(param2,param3);
        }


        //设置菜单条,此处修改高度，长度
        @JavascriptInterface
        public void SetMenuBar(String param0,String param1,String param2,String param3,String param4){
            ZitianNewsActivity.setBottomBarHeight(param1,param2,param3);
            if(param4!=null&&param4.length()!=0) {
                Message msg = new Message();
                msg.what = 14;
                msg.obj = param4;
                mHandler.sendMessage(msg);
            }
        }

        //是否设置下拉刷新
        @JavascriptInterface
        public void SetDragRefresh(String param0,String param1,String param2){
            if(param0.equalsIgnoreCase("0")){
                refresh = "0";
                isrefresh = true;
            }else{
                refresh = "1";
                isrefresh = false;
            }
            if(param1.equalsIgnoreCase("0")){
                isRefreshtype = false;
            }else{
                isRefreshtype = true;
            }
            if (param2.equalsIgnoreCase("0")){
                Log.i("mNames","0");
                mHandler.sendEmptyMessage(9);
            }else if (param2.equalsIgnoreCase("1")){
                mHandler.sendEmptyMessage(10);
            }else if (param2.equalsIgnoreCase("3")) {
                mHandler.sendEmptyMessage(18);
            }else{
                mHandler.sendEmptyMessage(11);
            }
        }

        @JavascriptInterface
        public void IsShareSet(String param0){
            ZitianNewsActivity.setshareset(param0);
        }

        @JavascriptInterface
        public void ImageViewState(String param0){
            if (param0.equalsIgnoreCase("0")){
                imageviewstate = false;
            }else{
                imageviewstate = true;
                mHandler.sendEmptyMessage(15);
            }
        }

        //是否显示菜单条
        @JavascriptInterface
        public void SetMenuBar(String param){
            menubar = param;
            ZitianNewsActivity.getBottomvisible(menubar);
        }

        //设置顶部按钮
        @JavascriptInterface
        public void SetMoreButton(String index){
            isjsmorebutton = true;
            jsmorebutton = index;
            ZitianNewsActivity.getimageset(jsmorebutton);
        }

        //是否显示右菜单
        @JavascriptInterface
        public void isRightMenu(String param){
            if(param.equalsIgnoreCase("0")){
                ZitianNewsActivity.isRightMenu = false;
            }else{
                ZitianNewsActivity.isRightMenu =true;
            }
            ZitianNewsActivity.getimageset(jsmorebutton);
        }

        //设置H5菜单条滑动和隐藏
        @JavascriptInterface
        public void MenuBarAutoHide(String param){
            if(param.equalsIgnoreCase("0")){
                ismenuautos = false;
                ZitianNewsActivity.getTopvisible(isheadbar);
                if(isbarchecked){
                    ZitianNewsActivity.getTopvisible(isheadbar);
                }
                if(isSetGlobal)
                ZitianNewsActivity.getTopvisible(isbar);

                if(isbarcheck)
                    ZitianNewsActivity.getTopvisible(issetheadbar);
                ZitianNewsActivity.getBottomvisible(menubar);

            }else{
                ismenuautos = true;
            }
        }

    }
}
