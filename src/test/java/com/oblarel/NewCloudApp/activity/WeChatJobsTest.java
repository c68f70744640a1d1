package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.jiuwei294159.wxapi.WXEntryActivity;
import com.oblarel.NewCloudApp.jiuwei294159.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Share, WeChat login and pay from the pages, with WeChat's answers handed to the entry screens as the SDK does. */
@RunWith(RobolectricTestRunner.class)
public class WeChatJobsTest {

    @Test
    public void shareFromThePageReachesOnekeyShareAndTheStateWeChatAnsweredReachesItsCallback() {
        ActivityController<ZitianNewsActivity> main = Pages.startProgram();
        AboutActivity page = Pages.tabPage(main);
        // Share takes the system chooser while R.string.wechats is unregistered; a share to WeChat is SingleShare's
        ((AboutActivity.Javascript) Pages.bridge(AboutActivity.webView))
                .SingleShare("Title", "Text", "", "http://127.0.0.1/page", "0", "onShared");
        String image = new ShowShare(page).initImagePath(page);
        assertEquals("no share service in this build; not shared: Title | Text | " + image + " | http://127.0.0.1/page",
                ShadowLog.getLogsForTag("OnekeyShare").get(0).msg);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        assertTrue(entry.isFinishing());
        assertEquals("cancel", page.getSharedPreferences("filename", Context.MODE_PRIVATE).getString("sharestate", ""));

        main.pause().resume();
        assertEquals("javascript:onShared({\"platform\":\"Wechat\",\"state\":\"cancel\"});",
                Pages.lastLoaded(AboutActivity.webView));
    }

    @Test
    public void titleBarShareOfAnAppNotRegisteredWithWeChatGoesToTheSystemChooser() {
        NewAboutActivity window = Pages.window("http://127.0.0.1/article").get();
        window.findViewById(R.id.showreleativeivset).performClick();
        Intent chooser = shadowOf(window).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://127.0.0.1/article"));
    }

    @Test
    public void loginCodeFromWeChatReachesBothContainersAndThePageLoadsWithIt() {
        ActivityController<ZitianNewsActivity> main = Pages.startProgram();
        ((AboutActivity.Javascript) Pages.bridge(AboutActivity.webView)).WXLogin("2", "http://127.0.0.1/login");

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp login = new SendAuth.Resp();
        login.errCode = BaseResp.ErrCode.ERR_OK;
        login.code = "C0DE";
        entry.onResp(login);
        assertTrue(entry.isFinishing());
        assertEquals("C0DE", AboutActivity.WX_CODE);
        assertEquals("C0DE", NewAboutActivity.WX_CODE);

        main.pause().resume();
        assertEquals("http://127.0.0.1/login?code=C0DE", Pages.lastLoaded(AboutActivity.webView));
    }

    @Test
    public void paidOrderOpensTheReturnPageWithItsNumberAndAttach() {
        Pages.startProgram();
        ((AboutActivity.Javascript) Pages.bridge(AboutActivity.webView))
                .CiticWxPay("wxapp", "mch", "prepay", "nonce", "sign", "1700000000", "T1001", "gift");

        ActivityController<WXPayEntryActivity> entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        entry.get().onResp(paid);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        Intent opened = shadowOf(entry.get()).getNextStartedActivity();
        assertEquals(NewAboutActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://localhost:8080/wxpay/return?outtradeno=T1001&attach=gift", opened.getStringExtra("weburl"));
        assertTrue(entry.get().isFinishing());
    }

    @Test
    public void payStartedFirstBySetWxpaySendThenFailedClearsThePayAndOpensNothing() {
        ActivityController<NewAboutActivity> window = Pages.window("http://127.0.0.1/shop");
        ((NewAboutActivity.Javascript) Pages.bridge(NewAboutActivity.webView)).SetWxpaySend("wxapp", "mch", "prepay",
                "Sign=WXPay", "nonce", "1700000000", "sign", "http://127.0.0.1/paid", "A7");
        assertTrue(NewAboutActivity.iswxpaynew);

        ActivityController<WXPayEntryActivity> entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        PayResp failed = new PayResp();
        failed.errCode = BaseResp.ErrCode.ERR_COMM;
        entry.get().onResp(failed);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        assertEquals("", NewAboutActivity.WX_attach);
        assertFalse(NewAboutActivity.iswxpaynew);
        assertTrue(entry.get().isFinishing());
        assertNull(shadowOf(entry.get()).getNextStartedActivity());
    }

    @Test
    public void checkWXWithoutWeChatLaunchesNothingAndSaysSo() {
        Pages.startProgram();
        ((AboutActivity.Javascript) Pages.bridge(AboutActivity.webView)).checkWX();
        shadowOf(Looper.getMainLooper()).idle();
        // utilcode's toast writes its text into its own view
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("请先安装微信", toast.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
