/*
 * When a broadcast this receiver is registered for arrives, it creates a WeChat open SDK API
 * object from the receiving context and registers the app ID with it.
 */
package com.velreto.gwl.teacher.cn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		IWXAPI api = WXAPIFactory.createWXAPI(context,null);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}
}
