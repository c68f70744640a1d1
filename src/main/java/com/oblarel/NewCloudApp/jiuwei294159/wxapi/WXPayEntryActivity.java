/*
 * Handles WeChat pay results in a translucent activity. onCreate and onNewIntent pass the intent
 * to the SDK, which calls onResp, and only pay responses are acted on. On success it builds a
 * return URL from static state shared with the two about activities. After 500 ms it opens
 * NewAboutActivity with that URL as "weburl", clears the shared trade number and attach, and
 * finishes. On failure it clears the same values and every pay-mode flag, then finishes at once.
 */
package com.oblarel.NewCloudApp.jiuwei294159.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.NewAboutActivity;
import com.oblarel.NewCloudApp.jiuwei294159.R;
import com.oblarel.NewCloudApp.utility.Detail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	String WX_APP_ID;
    private IWXAPI api;

	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明窗口
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        
		WX_APP_ID = getResources().getString(R.string.WX_APP_ID);
		
		 //获取缓存中的模板
		 receiveDate = Detail.getCache(null);
        
    	api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Re-dispatches a new intent when this activity is reused, after setIntent keeps getIntent
		// current.
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}
	String webUrl="";
	List<Map<String, String>> receiveDate=new ArrayList<Map<String,String>>();
	@Override
	public void onResp(BaseResp resp) {
		
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
			if (resp.errCode==BaseResp.ErrCode.ERR_OK) {
				// The two statics are joined, so whichever activity set an attach value supplies
				// it when the other is empty.
				String wxattach=AboutActivity.WX_attach+NewAboutActivity.WX_attach;
				Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_LONG).show();
				
				// There are three URL sources. In iswxpaynew mode it is the about activity's
				// returnurl with attach added. When neither iswxpay flag is set it is the
				// WX_return_url resource with outtradeno and attach. In iswxpay mode it is the
				// about activity's returnurl unchanged. AboutActivity wins when both of its flags
				// are set.
				if(AboutActivity.iswxpaynew||NewAboutActivity.iswxpaynew){	
					if(AboutActivity.iswxpaynew){
						webUrl=AboutActivity.returnurl;
					}else{
						webUrl=NewAboutActivity.returnurl;
					}					
					// Appends with '&' when the URL already has a query and with '?' otherwise; an
					// empty attach adds nothing.
					if(webUrl.contains("?")){					
						if(!wxattach.equalsIgnoreCase("")){
							webUrl=webUrl+"&attach="+wxattach;
						}
					}else{				
						if(!wxattach.equalsIgnoreCase("")){
							webUrl=webUrl+"?attach="+wxattach;
						}				
					}
					AboutActivity.iswxpaynew=false;
					NewAboutActivity.iswxpaynew=false;
				}else{
				
				webUrl=getResources().getString(R.string.WX_return_url);				
				if(!AboutActivity.iswxpay&&!NewAboutActivity.iswxpay){
					String outTradeNo=AboutActivity.WX_Outtradeno+NewAboutActivity.WX_Outtradeno;
				if(!outTradeNo.equalsIgnoreCase("")){
					// For a base "r" with no query, trade number "A1" and attach "b", this yields
					// "r?outtradeno=A1&attach=b". With base "r?x=1" it yields
					// "r?x=1&outtradeno=A1&attach=b".
					if(webUrl.contains("?")){
					webUrl=webUrl+"&outtradeno="+outTradeNo;
					
					if(!wxattach.equalsIgnoreCase("")){
						webUrl=webUrl+"&attach="+wxattach;
					}
					
				  }else{
						webUrl=webUrl+"?outtradeno="+outTradeNo;	
						if(!wxattach.equalsIgnoreCase("")){
							webUrl=webUrl+"&attach="+wxattach;
						}
				     }
				}else{
					if(webUrl.contains("?")){		
						if(!wxattach.equalsIgnoreCase("")){
							webUrl=webUrl+"&attach="+wxattach;
						}
					}else{				
						if(!wxattach.equalsIgnoreCase("")){
							webUrl=webUrl+"?attach="+wxattach;
						}				
					}
				}
				}else{
					if(AboutActivity.iswxpay){
						webUrl=AboutActivity.returnurl;
					}else{
						webUrl=NewAboutActivity.returnurl;
					}
					AboutActivity.iswxpay=false;				
					NewAboutActivity.iswxpay=false;
				}
				
				}
				
				
				// Built on the current thread's looper. handleMessage reads webUrl when it fires,
				// and the shared trade number and attach are cleared only after the URL was
				// already built.
				Handler handler=new Handler(){
					@Override
					public void handleMessage(Message msg) {
						Intent i = new Intent();		
						i.putExtra("weburl", webUrl);
						i.setClass(WXPayEntryActivity.this, NewAboutActivity.class);
				        startActivity(i);
				        AboutActivity.WX_Outtradeno="";
				    	NewAboutActivity.WX_Outtradeno="";
				        AboutActivity.WX_attach="";
				    	NewAboutActivity.WX_attach="";	
				    	finish();
					}
				};
				handler.sendEmptyMessageDelayed(0, 500);
			}else {
				
				// On any failed pay result every shared pay value and flag is reset, so a later
				// payment starts from a clean state.
				AboutActivity.WX_Outtradeno="";
		    	NewAboutActivity.WX_Outtradeno="";
		        AboutActivity.WX_attach="";
		    	NewAboutActivity.WX_attach="";
		    	
				Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_LONG).show();
				
				AboutActivity.iswxpay=false;
			    NewAboutActivity.iswxpay=false;
			    AboutActivity.iswxpaynew=false;
				NewAboutActivity.iswxpaynew=false;
				
				finish();
				
			}
		}
	}
}
