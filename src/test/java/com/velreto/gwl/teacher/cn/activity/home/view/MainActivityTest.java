package com.velreto.gwl.teacher.cn.activity.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.home.fragment.FindFragment;

import org.junit.Test;

public class MainActivityTest extends AppTestSupport {

    @Test
    public void startsOnTheFindTab() {
        MainActivity activity = startMain();
        waitFor(() -> true);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.layout_content);
        assertTrue(shown instanceof FindFragment);
        assertTrue(shown.isVisible());
        assertEquals(activity.getResources().getColor(R.color.main_text_color_p),
                ((android.widget.TextView) activity.findViewById(R.id.text_find)).getCurrentTextColor());
    }
}
