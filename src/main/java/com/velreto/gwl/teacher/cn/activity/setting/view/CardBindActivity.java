/*
 * Collects bank card details and saves them together with a six-digit pay password. Validate hides
 * the password layout and shows the card-info layout only once six digits are entered. The bank
 * field loads the bank list through WalletPresenter and opens a picker. Complete sends the name,
 * card number, chosen bank id, account address and password to saveBankCard. onResult posts
 * BalanceActivity.SaveCardEvent and closes on status "1", and otherwise shows the server message.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.setting.model.BankListModel;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.WalletContract;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.WalletPresenter;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.ui.DialogHelper;
import com.velreto.gwl.teacher.cn.ui.pickerview.OptionsPicker;
import com.velreto.gwl.teacher.cn.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class CardBindActivity extends BaseActivity implements View.OnClickListener, BankListView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.layout_validate_password)
    View mLayoutValidatePassword;
    @BindView(R.id.layout_card_info)
    View mLayoutCardInfo;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.passwordview)
    GridPasswordView mPasswordView;
    @BindView(R.id.validate)
    TextView mValidate;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.card_num)
    EditText mCardNum;
    @BindView(R.id.bank)
    EditText mBank;
    @BindView(R.id.account_address)
    EditText mAccountAddress;
    @BindView(R.id.toast_info)
    ImageView mToastInfo;
    @BindView(R.id.remove)
    ImageView mRemove;
    @BindView(R.id.complete)
    TextView mComplete;
    private WalletContract presenter;
    /**
     * Stays empty until a bank is picked, so saveBankCard receives "" if the user never picks one.
     */
    private String bankId = "";
    private OptionsPicker<String> bankPicker;

    /**
     * Both lists are replaced by showBankList. The picker shows bankNames but reads banks by the
     * same index, so the two must be in the same order.
     */
    private ArrayList<BankListModel.Data.Bank> banks = new ArrayList<>();
    private ArrayList<String> bankNames = new ArrayList<>();
    private String bankName;

    private void showBankPicker() {

        // A new picker is built for every bank list result, with the first entry preselected.
        bankPicker = new OptionsPicker<>(this);
        bankPicker.setTitle("选择银行");

        // Only the first column is filled, since the second and third option lists are null.
        bankPicker.setPicker(bankNames, null, null, true);
        bankPicker.setCyclic(false, false, false);
        bankPicker.setSelectOptions(0, 0, 0);
        bankPicker.setOnOptionsSelectListener(new OptionsPicker.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // option1 is the position in bankNames. For example, picking the third name reads
                // banks.get(2) for both the name and the id.
                bankName = banks.get(option1).getName();
                bankId = banks.get(option1).getId();
                mBank.setText(bankName);
            }
        });
        bankPicker.show();
    }

    void initToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    @Override
    public void onResult(BaseResponse baseResponse) {

        String status = baseResponse.getStatus();
        // Putting the literal first means a null status takes the failure branch instead of
        // throwing.
        if ("1".equals(status)) {
            ToastUtil.showToast("保存成功");
            // Posted before finish so BalanceActivity, if registered on the default bus, reloads
            // the bank card.
            EventBus.getDefault().post(new BalanceActivity.SaveCardEvent());
            finish();
        } else {
            ToastUtil.showToast(baseResponse.getMessage());
        }

    }

    @Override
    public void showBankList(ArrayList<BankListModel.Data.Bank> banks, ArrayList<String> bankNames) {
        this.banks = banks;
        this.bankNames = bankNames;
        showBankPicker();
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_card_bind_activity);
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar();

        // An optional "title" extra replaces the header text. A missing or empty extra keeps the
        // text from the layout.
        if (null != getIntent().getExtras()) {
            String title = getIntent().getExtras().getString("title", null);
            if (!TextUtils.isEmpty(title))
                mTitle.setText(title);
        }

        presenter = new WalletPresenter(this, this);
        mValidate.setOnClickListener(this);
        mToastInfo.setOnClickListener(this);
        mRemove.setOnClickListener(this);
        mComplete.setOnClickListener(this);
        mBank.setOnClickListener(this);

        mCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the card number field has text. The remove
                // case empties the field, which hides the icon again through this watcher.
                mRemove.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.remove:
                mCardNum.setText("");
                break;
            case R.id.validate:
                // With fewer than six digits the layouts stay as they are, and no message is
                // shown.
                if (mPasswordView.getPassWord().length() == 6) {
                    mLayoutValidatePassword.setVisibility(View.GONE);
                    mLayoutCardInfo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bank:
                // Each tap reloads the list, and the result arrives in showBankList, which opens
                // the picker.
                presenter.loadBankList();
                break;
            case R.id.toast_info:
                DialogHelper.showAlertDialog(this, "绑卡提示", "为保证用户资金安全，请仔细填写信息", "知道了", null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogHelper.dismissDialog();
                    }
                }, null);
                break;
            case R.id.complete:
                // Field contents are sent as typed, with no checks in this class. bankId comes
                // from the last picker choice, and the password is the one entered before
                // validation.
                presenter.saveBankCard(mName.getText().toString(), mCardNum.getText().toString(), bankId, mAccountAddress.getText().toString(), mPasswordView.getPassWord());
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initView after the superclass teardown.
        presenter.detach();
    }
}
