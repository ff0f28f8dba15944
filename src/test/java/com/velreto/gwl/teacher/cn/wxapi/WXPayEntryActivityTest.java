/*
 * Drives the WeChat branch of the track purchase under Robolectric. The test signs in, opens the
 * track screen, taps buy and then the WeChat button in the pay dialog. It checks that an order of
 * kind "wechat" with pay_status "0" was recorded and that no app activity was started. It then
 * sends WeChat's answer through the SDK message channel twice, first cancelled and then paid, and
 * expects the entry activity to finish both times. The refresh broadcast must appear only after
 * the paid answer, and the buy button must end up hidden.
 */
package com.velreto.gwl.teacher.cn.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;

import backend.Tracks;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.track.view.TrackActivity;
import com.velreto.gwl.teacher.cn.activity.track.view.TrackScreens;
import com.velreto.gwl.teacher.cn.ui.PayDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WXPayEntryActivityTest extends TrackScreens {

    @Test
    public void weChatPayReachesSendReqAndThePaidResultReloadsTheTracks() throws Exception {
        signIn();
        TrackActivity tracks = openTracks();
        View buy = tracks.findViewById(R.id.buy_btn);
        buy.performClick();
        PayDialog.payDialog.findViewById(R.id.btn_wechat).performClick();
        waitFor(() -> weChatAsked());
        assertNull(shadowOf(tracks).getNextStartedActivity());
        assertEquals("wechat", lastOrder().get("kind").getAsString());
        assertEquals("0", lastOrder().get("pay_status").getAsString());

        // A cancelled answer still closes the entry activity, but it must not send the refresh
        // broadcast, so the broadcast list has to be empty at this point.
        assertTrue(resultFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        // The order is marked paid in the backend before the OK answer arrives, so the reload that
        // the broadcast starts sees the track as bought; only then can the buy button turn GONE.
        Tracks.markPaid(backend, lastOrder().get("order_number").getAsString());
        assertTrue(resultFromWeChat(BaseResp.ErrCode.ERR_OK).isFinishing());
        assertEquals("com.velreto.gewolian.cn.RefreshTrackReceiver",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        waitFor(() -> buy.getVisibility() == View.GONE);
    }

    /** WeChat hands its pay result to the app through the SDK's channel: it starts WXPayEntryActivity. */
    private WXPayEntryActivity resultFromWeChat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Picks up the WXPayEntryActivity that the send started, so the caller can check whether
        // it is already finishing.
        return next(main, WXPayEntryActivity.class);
    }
}
