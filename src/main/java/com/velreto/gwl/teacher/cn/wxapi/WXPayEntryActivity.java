package com.velreto.gwl.teacher.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velreto.gwl.teacher.cn.activity.course.model.CourseSuccess;
import com.velreto.gwl.teacher.cn.activity.track.model.BuySeccess;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay's callback: WeChat starts it with the pay result. A paid order tells the screens that
 * wait for it (tracks reload, the course screen, the bought-track list); then it closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            sendBroadcast(new Intent("com.velreto.gewolian.cn.RefreshTrackReceiver"));
            EventBus.getDefault().post(new CourseSuccess());
            EventBus.getDefault().post(new BuySeccess());
        }
        finish();
    }
}
