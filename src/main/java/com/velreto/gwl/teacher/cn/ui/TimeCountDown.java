package com.velreto.gwl.teacher.cn.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

/**
 * Button for SMS codes: after startCountDown it stays disabled for 60 seconds, reports each
 * second left to the listener, then gets back its text and becomes enabled again.
 */
public class TimeCountDown extends android.support.v7.widget.AppCompatButton {

    private TimeCountDownListener listener;

    public TimeCountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTimerCountDownListener(TimeCountDownListener listener) {
        this.listener = listener;
    }

    public void startCountDown() {
        final CharSequence idleText = getText();
        setEnabled(false);
        new CountDownTimer(60 * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick((int) ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                setText(idleText);
                setEnabled(true);
            }
        }.start();
    }

    public interface TimeCountDownListener {
        void onTick(int seconds);
    }
}
