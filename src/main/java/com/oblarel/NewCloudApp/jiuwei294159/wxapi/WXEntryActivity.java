/*
 * Receives WeChat callbacks for login, sharing and mini-program launches. onCreate and onNewIntent
 * pass the incoming intent to the SDK, which then calls onResp. A mini-program result is only
 * logged. Otherwise a successful login hands the auth code to both about activities through their
 * static fields, and a share outcome is written under "sharestate" to the private preferences file
 * "filename".
 */
package com.oblarel.NewCloudApp.jiuwei294159.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.oblarel.NewCloudApp.activity.AboutActivity;
import com.oblarel.NewCloudApp.activity.NewAboutActivity;
import com.oblarel.NewCloudApp.jiuwei294159.R;

/**
 * 微信登陆,分享
 * 
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	String WX_APP_ID;
	String WX_APP_SECRET;
	EditText result_tv;
	String WX_CODE;
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WX_APP_ID = getResources().getString(R.string.WX_APP_ID);
		WX_APP_SECRET = getResources().getString(R.string.WX_SECRET);
		result_tv = (EditText)findViewById(R.id.result_tv);

		api = WXAPIFactory.createWXAPI(WXEntryActivity.this, WX_APP_ID);

		// handleIntent parses the intent and calls back onReq or onResp on this object.
		api.handleIntent(getIntent(), this);

	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
		    WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
		      String extraData =launchMiniProResp.extMsg; //小程序的附加消息
		      Log.i("wxentry", "extraData"+extraData);
		      finish();
		}else{
		
		SharedPreferences config = getSharedPreferences("filename", MODE_PRIVATE);
		Editor edit = config.edit();
		
		switch (resp.errCode) {

		// On success the login flags decide what the response means. If either about activity is
		// in login mode, the response is cast to SendAuth.Resp and its code is copied to both
		// activities. Otherwise a share counts as successful when either share callback is set.
		case BaseResp.ErrCode.ERR_OK:		
			if(AboutActivity.isWXLogin||NewAboutActivity.isWXLogin){	
				WX_CODE = ((SendAuth.Resp) resp).code;
			
				 AboutActivity.WX_CODE = WX_CODE;			
				 NewAboutActivity.WX_CODE = WX_CODE;

			}else if(AboutActivity.sharecallbacks!=null||NewAboutActivity.sharecallbacks!=null){			
					edit.putString("sharestate","success");
					// commit writes synchronously, so the value is stored before finish runs.
					edit.commit();
				}						
			finish();
			break;
		// Cancel, denial and send failure record a share outcome only outside login mode and only
		// when a share callback is set. A failed login leaves WX_CODE untouched.
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			if(!AboutActivity.isWXLogin&&!NewAboutActivity.isWXLogin){			
				if(AboutActivity.sharecallbacks!=null||NewAboutActivity.sharecallbacks!=null){				
					edit.putString("sharestate","cancel");
					edit.commit();
				}				
				}
			finish();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			if(!AboutActivity.isWXLogin&&!NewAboutActivity.isWXLogin){
				if(AboutActivity.sharecallbacks!=null||NewAboutActivity.sharecallbacks!=null){				
					edit.putString("sharestate","fail");
					edit.commit();
				}			
				}
			
			// The denial toast is shown whether the request was a login or a share.
			Toast.makeText(this, "被拒绝",Toast.LENGTH_LONG).show();
			finish();
			break;
		
		case BaseResp.ErrCode.ERR_SENT_FAILED:
			if(!AboutActivity.isWXLogin&&!NewAboutActivity.isWXLogin){				
				if(AboutActivity.sharecallbacks!=null||NewAboutActivity.sharecallbacks!=null){				
					edit.putString("sharestate","fail");
					edit.commit();
				}				
				}
			finish();
			break;
			
		// Any other error code records nothing and does not finish, so this activity stays open.
		default:			
			break;
		}	
	  } 	  
	}

	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Re-dispatches when the activity is reused with a new intent; setIntent keeps getIntent
		// current.
		setIntent(intent);
		api.handleIntent(intent, this);
		
	}
}
