/*
 * Covers the wallet screens reached from the Mine tab, with the pay password stored on the backend
 * as an MD5 hash. openWallet seeds that hash before entering, because with no pay password the
 * wallet row leads to the set-password screen instead. The tests cover setting and changing the
 * pay password, the balance, a withdrawal, the paged history, WeChat binding through a simulated
 * SDK reply, and bank card binding observed through an EventBus subscriber. Several tests also
 * check that no password text appears in the recorded query.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import static com.velreto.gwl.teacher.cn.activity.home.fragment.MineTest.openMine;
import static com.velreto.gwl.teacher.cn.activity.home.fragment.MineTest.opens;
import static com.velreto.gwl.teacher.cn.activity.home.fragment.MineTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.activity.setting.adapter.WithdrawHistoryAdapter;
import com.velreto.gwl.teacher.cn.util.Md5Util;
import com.velreto.gwl.teacher.cn.wxapi.WXEntryActivity;

import backend.Profile;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTestSupport {

    /** Signed in with this pay password: Mine, the wallet row, then BalanceActivity once it shows the balance. */
    static BalanceActivity openWallet(String payPassword) {
        Profile.setPayPassword(backend, "1", Md5Util.md5(payPassword));
        MainActivity main = openMine();
        main.findViewById(R.id.layout_wallet).performClick();
        BalanceActivity wallet = next(main, BalanceActivity.class);
        waitFor(() -> text(wallet, R.id.balance).length() > 0);
        return wallet;
    }

    /**
     * A grid password view keeps its input in an EditText as its first child; setting that child's
     * text enters all the digits at once.
     */
    static void type(View gridPasswordView, String digits) {
        ((EditText) ((ViewGroup) gridPasswordView).getChildAt(0)).setText(digits);
    }

    /**
     * Fills the old, new and repeat grids in order, then saves; callers pass "" for the old
     * password when no password exists yet.
     */
    static void setPassword(PayPwSetActivity screen, String old, String password, String repeat) {
        type(screen.findViewById(R.id.pswView0), old);
        type(screen.findViewById(R.id.pswView1), password);
        type(screen.findViewById(R.id.pswView2), repeat);
        screen.findViewById(R.id.save).performClick();
    }

    @Test
    public void setsAndChangesThePayPassword() {
        // A null hash means no pay password, so the wallet row opens PayPwSetActivity directly.
        Profile.setPayPassword(backend, "1", null);
        MainActivity main = openMine();
        main.findViewById(R.id.layout_wallet).performClick();
        PayPwSetActivity set = next(main, PayPwSetActivity.class);
        // With no existing password, the old-password section is hidden.
        assertEquals(View.GONE, set.findViewById(R.id.layout_updata_password).getVisibility());
        // The mismatch is caught on the device and the screen stays open for the next attempt.
        setPassword(set, "", "246810", "246811");
        assertEquals("两次密码不相同", ShadowToast.getTextOfLatestToast());
        setPassword(set, "", "246810", "246810");
        waitFor(set::isFinishing);
        // The backend must store the MD5 of the new password.
        assertEquals(Md5Util.md5("246810"), Profile.profile(backend, "1").get("pay_password").getAsString());

        main.findViewById(R.id.layout_wallet).performClick();
        BalanceActivity wallet = next(main, BalanceActivity.class);
        wallet.findViewById(R.id.layout_modify_password).performClick();
        PayPwSetActivity change = next(wallet, PayPwSetActivity.class);
        assertEquals("修改支付密码", text(change, R.id.title));
        // A wrong old password is rejected by the server, so the toast arrives asynchronously and
        // the screen must stay open.
        setPassword(change, "000000", "135790", "135790");
        waitFor(() -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        setPassword(change, "246810", "135790", "135790");
        waitFor(change::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Md5Util.md5("135790"), Profile.profile(backend, "1").get("pay_password").getAsString());
        // Matching "assword" catches both "password" and "Password" in any parameter name, such as
        // a camel-case one.
        assertFalse(backend.lastQuery("user/savePayPassword").contains("assword"));
    }

    @Test
    public void showsTheBalance() {
        BalanceActivity wallet = openWallet("135790");
        // The balance is shown exactly as String.valueOf of the stored amount, so an amount of
        // 1280.5 appears as "1280.5".
        assertEquals(String.valueOf(Profile.profile(backend, "1").get("amount").getAsDouble()),
                text(wallet, R.id.balance));
        // The withdrawal ratio is shown as a percentage.
        assertEquals("提现比例：90%", text(wallet, R.id.prompt2));
    }

    /**
     * Opens the withdrawal dialog from its row (with an empty expected message), enters the
     * password and confirms.
     */
    static void withdraw(BalanceActivity wallet, String password) {
        AlertDialog dialog = opens(wallet.findViewById(R.id.layout_withdraw_apply), AlertDialog.class, "");
        type(dialog.findViewById(R.id.passwordview), password);
        dialog.findViewById(R.id.btn_complete).performClick();
    }

    @Test
    public void withdrawsTheBalanceWithThePayPassword() {
        BalanceActivity wallet = openWallet("135790");
        TextView balance = wallet.findViewById(R.id.balance);
        assertEquals("1280.5", balance.getText().toString());
        // Records the count first, so the new withdrawal is expected at index before.
        int before = Profile.withdrawals(backend, "1").size();
        withdraw(wallet, "111111");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected password must leave the balance unchanged.
        assertEquals("1280.5", balance.getText().toString());
        withdraw(wallet, "135790");
        // A successful withdrawal takes the whole balance, so it drops to "0.0" and the new record
        // holds the full 1280.5.
        waitFor(() -> balance.getText().toString().equals("0.0"));
        assertEquals("提现成功,将在1-3个工作日内到账。", ShadowToast.getTextOfLatestToast());
        List<JsonObject> withdrawals = Profile.withdrawals(backend, "1");
        assertEquals(before + 1, withdrawals.size());
        assertEquals(1280.5, withdrawals.get(before).get("amount").getAsDouble(), 0);
        assertFalse(backend.lastQuery("user/withdraw").contains("password"));
    }

    @Test
    public void pagesTheWithdrawalHistory() {
        BalanceActivity wallet = openWallet("135790");
        wallet.findViewById(R.id.layout_withdraw_record).performClick();
        WithdrawalsHistoryActivity history = next(wallet, WithdrawalsHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        WithdrawHistoryAdapter adapter = (WithdrawHistoryAdapter) list.getAdapter();
        // The first page holds 10 records. Scrolling to the last item loads further pages until
        // every backend record is in the adapter.
        waitFor(() -> adapter.getData().size() == 10);
        int total = Profile.withdrawals(backend, "1").size();
        // The actual amount received follows the 90% ratio: 95.00 × 0.9 = 85.50.
        assertTrue(texts(list).contains("¥95.00\n2024-11-08 10:00:00\n实际到账 ¥85.50\n已到账\n审核通过\n"));
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == total);
        // Scrolls back so that a rejected record, with its reason, is laid out where texts can see
        // it.
        list.scrollToPosition(total - 9);
        waitFor(() -> texts(list).contains("¥75.00\n2024-09-08 10:00:00\n已驳回\n审核未通过\n开户行信息有误\n"));
    }

    @Test
    public void bindsWechatForPayouts() {
        BalanceActivity wallet = openWallet("135790");
        // Log output is cleared just before the bind click, so what is logged afterwards comes
        // from that click.
        ShadowLog.clear();
        wallet.findViewById(R.id.layout_wechat_bind).performClick();
        TextView status = wallet.findViewById(R.id.bind_status);
        // The status must read "not bound" while the app waits for WeChat to reply.
        waitFor(() -> status.getText().toString().equals("未绑定"));
        assertTrue(weChatAsked());

        // What WeChat sends back once the user allows it: the SDK's own message to the app's WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        // The SDK's SendAuth response carries the authorization code, which is serialized into the
        // bundle that MMessageActV2 sends to the app package.
        resp.code = "wx-code-1";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = wallet.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(wallet, args);
        // The intent that send started is given the token extra, then used to open
        // WXEntryActivity.
        Intent fromWechat = shadowOf(wallet).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // WXEntryActivity must finish as soon as it has handled the reply.
        assertTrue(open(WXEntryActivity.class, fromWechat).isFinishing());

        // Binding is complete once the backend profile has an openid and the screen shows "bound".
        waitFor(() -> Profile.profile(backend, "1").has("openid") && status.getText().toString().equals("已绑定"));
        // The toast must show the openid stored on the backend.
        assertEquals(Profile.profile(backend, "1").get("openid").getAsString(), ShadowToast.getTextOfLatestToast());
    }

    /**
     * EventBus subscriber that records whether a SaveCardEvent was posted; registered for the card
     * test only.
     */
    public static class CardSaved {
        boolean seen;

        @Subscribe
        public void on(BalanceActivity.SaveCardEvent event) {
            seen = true;
        }
    }

    @Test
    public void bindsABankCard() {
        BalanceActivity wallet = openWallet("135790");
        CardSaved saved = new CardSaved();
        EventBus.getDefault().register(saved);
        // Each pass opens a fresh CardBindActivity. The wrong password "000000" must fail without
        // finishing or posting the event; the correct one must finish the screen.
        for (String password : new String[] {"000000", "135790"}) {
            CardBindActivity card = open(CardBindActivity.class, new Intent(wallet, CardBindActivity.class).putExtra("title", "绑定银行卡"));
            type(card.findViewById(R.id.passwordview), password);
            card.findViewById(R.id.validate).performClick();
            // Validate reveals the card form even when the password is wrong, so the password is
            // only judged when the form is completed.
            assertEquals(View.VISIBLE, card.findViewById(R.id.layout_card_info).getVisibility());
            // Bank position 1 is saved as bank_id "2".
            pick(card.findViewById(R.id.bank), 1);
            assertEquals("中国建设银行", text(card, R.id.bank));
            ((EditText) card.findViewById(R.id.name)).setText("王芳");
            ((EditText) card.findViewById(R.id.card_num)).setText("6217000010002000300");
            ((EditText) card.findViewById(R.id.account_address)).setText("深圳南山支行");
            card.findViewById(R.id.complete).performClick();
            if (password.equals("000000")) {
                waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(card.isFinishing() || saved.seen);
            } else {
                waitFor(card::isFinishing);
            }
        }
        // Unregisters before asserting, so a failed assertion cannot leave the subscriber on the
        // default bus.
        EventBus.getDefault().unregister(saved);
        assertTrue(saved.seen);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("{\"name\":\"王芳\",\"card_no\":\"6217000010002000300\",\"bank_id\":\"2\",\"subbranch\":\"深圳南山支行\"}",
                Profile.profile(backend, "1").get("bankcard").toString());
        // The recorded save query must contain neither "cardNo" nor "password".
        assertFalse(backend.lastQuery("user/saveBankcardInfo").matches(".*(cardNo|password).*"));
    }
}
