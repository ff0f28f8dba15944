/*
 * Shows and dismisses two kinds of dialog through static methods: a bottom sheet with choice,
 * details and cancel buttons, and a standard message box. The last dialog of each kind is kept in
 * a static field. dismissDialog closes whichever of these is still referenced, and prefers the
 * message box.
 */
package com.velreto.gwl.teacher.cn.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.velreto.gwl.teacher.cn.R;

import java.lang.ref.WeakReference;

public class DialogHelper
{

    /**
     * Set by showAlertDialog and cleared by showBottomDialog, so a non-null value means a message
     * box was shown after the last bottom dialog.
     */
    static android.support.v7.app.AlertDialog alertDialog;
    static Dialog bottomDialog;

    private static DialogHelper instance = null;



    /**
     * If a message box is still referenced, only that is dismissed; a bottom dialog is cancelled
     * only when alertDialog is null, so it stays open if a message box was shown after it. With
     * neither shown, nothing happens.
     */
    public static void dismissDialog(){
        if(alertDialog!=null)
            alertDialog.dismiss();
        else if(bottomDialog!=null)
            bottomDialog.cancel();
    }

    /**
     * 显示底部DiaLog
     * @param choice 选择按钮
     * @param details 详情按钮
     */
    public static void showBottomDialog(Context context, View.OnClickListener choice, View.OnClickListener details) {
        bottomDialog = new Dialog(context, R.style.BottomDialog);
        // Cleared so that dismissDialog reaches this bottom dialog rather than an older message
        // box.
        alertDialog = null;
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_bottom_dialog, null);
        contentView.findViewById(R.id.btn_choice).setOnClickListener(choice);
        contentView.findViewById(R.id.btn_details).setOnClickListener(details);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });
        bottomDialog.setContentView(contentView);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = context.getResources().getDisplayMetrics().widthPixels; // 宽度
        // Zero specs mean UNSPECIFIED, so the layout reports its natural height, and the window is
        // then sized exactly to the content.
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
    }

    /**
     * 显示消息弹框
     */
    public static void showAlertDialog(Context context, String title,
                                       String message, String btnOkName, String btnCancelName,
                                       DialogInterface.OnClickListener onClickOkLinstener,
                                       DialogInterface.OnClickListener onClickCancelLinstener)
    {
        WeakReference<Context> abstractContext = new WeakReference<>(context);
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(abstractContext.get());
        builder.setTitle(title);
        builder.setMessage(message);
        // The negative button is added only for a non-empty cancel name; the positive button is
        // always added.
        if (!TextUtils.isEmpty(btnCancelName))
            builder.setNegativeButton(btnCancelName, onClickCancelLinstener);
        builder.setPositiveButton(btnOkName, onClickOkLinstener);
        alertDialog = builder.show();
    }

}
