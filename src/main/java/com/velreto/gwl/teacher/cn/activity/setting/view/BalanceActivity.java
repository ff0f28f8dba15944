/*
 * Wallet screen that shows the balance and withdrawal ratio, runs withdrawals behind a pay
 * password and binds a WeChat account. Every server call goes through the WalletPresenter created
 * in initView, which answers through the AccountView callbacks. A withdrawal runs
 * checkPayPasswordSet, then showPaySet opens either the password dialog or the setup screen, and
 * onPayPasswordEntered sends the password's MD5. WeChat binding runs checkWechatBind, then
 * showWechatBindStatus, the returned code via onWechatCodeEvent, showAccess, bindWechat, and
 * finally showWechatBound.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.setting.model.AccessModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.AuthModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.BalanceModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.BankCardModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.PaySetModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.WechatModel;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.WalletContract;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.WalletPresenter;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.ui.PayDialog;
import com.velreto.gwl.teacher.cn.util.Md5Util;
import com.velreto.gwl.teacher.cn.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class BalanceActivity extends BaseActivity implements View.OnClickListener, AccountView {

    @BindView(R.id.layout_withdraw_apply)
    LinearLayout mLayoutWithdrawApply;
    @BindView(R.id.layout_withdraw_record)
    LinearLayout mLayoutWithdrawRecord;
    @BindView(R.id.layout_wechat_bind)
    LinearLayout mLayoutWechatBind;
    @BindView(R.id.layout_modify_password)
    LinearLayout mLayoutModifyPassword;
    @BindView(R.id.prompt2)
    TextView mBalancePrompt;
    @BindView(R.id.bind_status)
    TextView mBindStatus;
    @BindView(R.id.balance)
    TextView mBalance;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Created and registered in initView, and used by showWechatBindStatus to send the
     * authorization request.
     */
    private IWXAPI wxApi;
    /**
     * Created in initView, so every callback and click handler relies on initView having run
     * first.
     */
    private WalletContract presenter;

    /**
     * CardBindActivity posts this after a card is saved. onSaveCardInfo reacts by repeating the
     * loadBankCard call from initView.
     */
    public static class SaveCardEvent {
    }

    void initToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void showAccess(AccessModel accessModel) {
        ToastUtil.showToast(accessModel.getOpenid());
        presenter.bindWechat(accessModel.getOpenid(), accessModel.getUnionid());
    }

    @Override
    public void showWechatBound(AuthModel authModel) {
        mBindStatus.setText("已绑定");
    }

    @Override
    public void showBalance(BalanceModel balanceModel) {
        // A null balanceModel leaves both views unchanged. The prompt fills the balance_prompt
        // string resource with the withdraw ratio.
        if (balanceModel != null && !TextUtils.isEmpty(balanceModel.getData().getAmount() + "")) {
            mBalance.setText(balanceModel.getData().getAmount() + "");
            mBalancePrompt.setText(String.format(getResources().getString(R.string.balance_prompt), balanceModel.getData().getWithdraw_ratio()));
        }
    }

    @Override
    public void showBankCard(BankCardModel bankCardModel) {

    }

    @Override
    public void showPaySet(PaySetModel paySetModel) {
        if (paySetModel.isData()) {
            PayDialog.showPasswordDialog(BalanceActivity.this, this);
        } else {
            startActivity(new Intent(this, PayPwSetActivity.class));
        }
    }

    @Override
    public void onPayPasswordEntered(String password) {
        // Only the MD5 digest of the password goes to withdraw, and the outcome arrives in
        // showBalanceResult.
        presenter.withdraw(Md5Util.md5(password));
    }

    @Override
    public void showWechatBindStatus(AuthModel authModel) {
        // Data "1" counts as bound. Any other value shows the unbound label and starts
        // authorization.
        if (authModel.getData().equals("1")) {
            mBindStatus.setText("已绑定");

        } else {
            mBindStatus.setText("未绑定");
            // Not bound yet: start WeChat authorization
            final SendAuth.Req req = new SendAuth.Req();
            // WeChat returns the state value together with its response to this request.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxApi.sendReq(req);

        }
    }

    @Override
    public void showBalanceResult(BalanceModel balanceModel) {
        // On success the toast is followed by the same loadBalance call made at start-up, so
        // the balance shown afterwards comes from that reload.
        if (balanceModel != null && "1".equals(balanceModel.getStatus())) {
            ToastUtil.showToast("提现成功,将在1-3个工作日内到账。");
            presenter.loadBalance();
        } else {
            // Any status other than "1" shows the server's message instead.
            ToastUtil.showToast(balanceModel.getMessage());
        }
    }


    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_balance_activity);
    }

    @Override
    public void initView() {
        super.initView();
        // Paired with the unregister in onDestroy, so the two @Subscribe handlers receive events
        // only while this activity is alive.
        EventBus.getDefault().register(this);
        initToolbar();
        mLayoutWithdrawApply.setOnClickListener(this);
        mLayoutWithdrawRecord.setOnClickListener(this);
        mLayoutWechatBind.setOnClickListener(this);
        mLayoutModifyPassword.setOnClickListener(this);

        // Built before the two loads, whose results come back through showBankCard and
        // showBalance.
        presenter = new WalletPresenter(this, this);
        presenter.loadBankCard();
        presenter.loadBalance();


        // Starts as bound. showWechatBindStatus overwrites it once the presenter reports.
        mBindStatus.setText("已绑定");
        // The app is registered here, before showWechatBindStatus can send a request through
        // wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // The withdraw and WeChat rows only start presenter checks. The record and password rows
        // open their screens directly, with the password screen given a title extra.
        switch (v.getId()) {
            case R.id.layout_withdraw_apply:
                presenter.checkPayPasswordSet();
                break;
            case R.id.layout_withdraw_record:
                intent = new Intent(this, WithdrawalsHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_wechat_bind:
                presenter.checkWechatBind();
                break;
            case R.id.layout_modify_password:
                intent = new Intent(this, PayPwSetActivity.class);
                intent.putExtra("title", "修改支付密码");
                startActivity(intent);
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu offers the same withdrawal-record and change-password targets as the rows,
        // handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;

        switch (item.getItemId()) {
            case R.id.action_withdrawals_record:
                intent = new Intent(this, WithdrawalsHistoryActivity.class);
                startActivity(intent);
                break;

            case R.id.action_register_password:
                intent = new Intent(this, PayPwSetActivity.class);
                intent.putExtra("title", "修改支付密码");
                startActivity(intent);
                break;
        }

        // Every item, matched or not, also passes to the superclass, which handles items such as
        // home/up.
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatCodeEvent(WechatModel model) {
        // The code carried by the event goes to loadWechatAccessToken. Runs on the main thread because of the
        // subscription mode.
        presenter.loadWechatAccessToken(model.getCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveCardInfo(SaveCardEvent event) {
        presenter.loadBankCard();
    }
}
