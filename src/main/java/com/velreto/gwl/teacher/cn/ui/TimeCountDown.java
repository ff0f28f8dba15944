package com.velreto.gwl.teacher.cn.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

/**
 * Button for SMS codes: after startCountDown it stays disabled for 60 seconds, reports each
 * second left to the listener, then gets back its text and becomes enabled again.
 */
public class TimeCountDown extends android.support.v7.widget.AppCompatButton {

    private static final int SECONDS = 60;

    private TimeCountDownListener listener;
    private CountDownTimer timer;
    private CharSequence idleText;

    public TimeCountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTimerCountDownListener(TimeCountDownListener listener) {
        this.listener = listener;
    }

    public void startCountDown() {
        if (timer != null) return;
        idleText = getText();
        setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick((int) ((millisUntilFinished + 999) / 1000));
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(idleText);
                setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface TimeCountDownListener {
        void onTick(int seconds);
    }
}
