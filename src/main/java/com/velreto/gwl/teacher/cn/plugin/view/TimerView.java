package com.velreto.gwl.teacher.cn.plugin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.velreto.gwl.teacher.cn.plugin.util.ConvertToUtils;

public class TimerView extends android.support.v7.widget.AppCompatTextView {

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Mode 1 shows the elapsed time, mode 2 the time left until max; both in seconds.
     */
    public void setTime(int mode, int max, int elapsed) {
        setText(ConvertToUtils.getTextTime(mode == 2 ? max - elapsed : elapsed));
    }
}
