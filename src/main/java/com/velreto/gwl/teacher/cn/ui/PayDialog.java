/*
 * Builds two payment dialogs: a password prompt that hands the entered password to an AccountView,
 * and a picker that shows an amount with two payment-method buttons. Both store the dialog they
 * create in the static payDialog. Their own buttons and dismiss() close that field, so only the
 * most recently shown dialog can be closed this way.
 */
package com.velreto.gwl.teacher.cn.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.setting.view.AccountView;

public class PayDialog {

    public static AlertDialog payDialog;
    public static PayDialog instance;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards;
     * showPayDialog and dismiss are reached through it.
     */
    public static PayDialog getInstance(){
        if(instance == null){
            instance = new PayDialog();
            return instance;
        }else{
            return instance;
        }
    }

    /**
     * 输入密码弹框
     */
    public static void showPasswordDialog(final Context context, final AccountView accountView){
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        final View contentView = View.inflate(context, R.layout.layout_pay_password_dialog, null);
        final View btnComplete = contentView.findViewById(R.id.btn_complete);
        final GridPasswordView passwordView = (GridPasswordView)contentView.findViewById(R.id.passwordview);
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty password is ignored and the dialog stays open; otherwise the password
                // goes to the account view before the dialog closes.
                if(!TextUtils.isEmpty(passwordView.getPassWord())){
                    accountView.onPayPasswordEntered(passwordView.getPassWord());
                    payDialog.dismiss();
                }
            }
        });
        payDialog = dialog.create();
        // Zero spacing on all sides lets the custom layout fill the dialog without default
        // padding.
        payDialog.setView(contentView, 0, 0, 0, 0);
        payDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Requested in onShow so the password view is already in a showing window when the
                // keyboard is asked for.
                InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(passwordView, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        payDialog.show();
    }

    public <T extends CharSequence> void showPayDialog(Context context,
                                    String title,
                                    String strMoney,
                                    View.OnClickListener btnWechatPayClick,
                                    View.OnClickListener btnAlipayClick) {
        payDialog = new AlertDialog.Builder(context).create();
        // show() must come first, because showing runs AlertDialog's own content setup, which
        // would replace a layout set earlier on the window.
        payDialog.show();
        Window window = payDialog.getWindow();
        window.setContentView(R.layout.layout_pay_all_dialog);

        TextView dialog_title = (TextView) window.findViewById(R.id.dialog_title);
        TextView money = (TextView) window.findViewById(R.id.dialog_pay_money);
        TextView tips = (TextView) window.findViewById(R.id.tips);
        TextView cancle_pay = (TextView) window.findViewById(R.id.cancle_pay);
        View btn_wechat = window.findViewById(R.id.btn_wechat);
        View btn_alipay = window.findViewById(R.id.btn_alipay);

        // The title argument fills the tips view.
        tips.setText(title);
        money.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        money.getPaint().setAntiAlias(true);//抗锯齿
        cancle_pay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancle_pay.getPaint().setAntiAlias(true);//抗锯齿
        // A null or empty amount shows as 0 after the currency sign, so strMoney "12.50" displays
        // ¥12.50 and null displays ¥0.
        money.setText("\u00a5" + (StringUtils.isNullOrEmpty(strMoney) ? "0" : strMoney));
        btn_wechat.setOnClickListener(btnWechatPayClick);
        btn_alipay.setOnClickListener(btnAlipayClick);
        cancle_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
    }

    /**
     * Closes whichever dialog either method showed last; a dialog must have been shown first,
     * because payDialog starts null.
     */
    public void dismiss(){
        payDialog.dismiss();
    }
}
