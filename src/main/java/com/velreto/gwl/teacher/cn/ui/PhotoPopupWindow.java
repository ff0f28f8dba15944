/*
 * A focusable popup with take-photo and pick-photo buttons that both report to one click listener.
 * A cancel button closes it, and so does a tap above the panel. It fills the width, wraps its
 * height, and uses a tinted background and the AnimBottom animation style.
 */
package com.velreto.gwl.teacher.cn.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.velreto.gwl.teacher.cn.R;

public class PhotoPopupWindow extends PopupWindow {
    private View contentView;
    private Button takePhotoButton, pickPhotoButton, cancelButton;

    public PhotoPopupWindow(final Activity activity, View.OnClickListener listener) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.alert_dialog, null);
        takePhotoButton = (Button) contentView.findViewById(R.id.btn_take_photo);
        pickPhotoButton = (Button) contentView.findViewById(R.id.btn_pick_photo);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Both action buttons share the caller's listener, which has to tell them apart by the
        // clicked view.
        pickPhotoButton.setOnClickListener(listener);
        takePhotoButton.setOnClickListener(listener);

        this.setContentView(contentView);
        this.setWidth(RelativeLayout.LayoutParams.FILL_PARENT);
        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // 点击弹出区域以上的位置时关闭
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top edge within the content view marks the area above the buttons; a
                // release above that edge closes the popup.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch that reaches this listener is consumed, including touches inside the
                // panel.
                return true;
            }
        });
    }

}
