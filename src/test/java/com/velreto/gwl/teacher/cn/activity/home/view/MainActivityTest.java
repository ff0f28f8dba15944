/*
 * Tests the main screen's tab switching. One test checks that the Find tab is shown and
 * highlighted on start. The other checks that a recreated activity keeps the tab it was on and
 * still adds and switches to the others. The tabs helper turns the fragment list into one string,
 * so each check compares the whole tab state at once.
 */
package com.velreto.gwl.teacher.cn.activity.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.home.fragment.FindFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class MainActivityTest extends AppTestSupport {

    @Test
    public void startsOnTheFindTab() {
        MainActivity activity = startMain();
        // Idles the main looper so the fragment transaction has run before the fragment is looked
        // up.
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.layout_content);
        assertTrue(shown instanceof FindFragment);
        assertTrue(shown.isVisible());
        // The Find label takes the highlight color, which marks it as the current tab.
        assertEquals(activity.getResources().getColor(R.color.main_text_color_p),
                ((android.widget.TextView) activity.findViewById(R.id.text_find)).getCurrentTextColor());
    }

    @Test
    public void aRecreatedMainKeepsItsTabAndOpensTheOthers() {
        signIn();
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        started.get().findViewById(R.id.layout_exercise).performClick();
        ShadowLooper.idleMainLooper();
        // Recreating keeps the Find and Exercise fragments with Exercise still shown, as the next
        // assertion checks.
        MainActivity main = started.recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals("FindFragment ExerciseFragment+", tabs(main));
        main.findViewById(R.id.layout_mime).performClick();
        ShadowLooper.idleMainLooper();
        // The Mine fragment is added after the two restored ones and becomes the one shown.
        assertEquals("FindFragment ExerciseFragment MineFragment+", tabs(main));
        main.findViewById(R.id.layout_find).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("FindFragment+ ExerciseFragment MineFragment", tabs(main));
    }

    /** The tabs the activity holds, in the order they were added, "+" marking the one shown. */
    private static String tabs(MainActivity main) {
        StringBuilder out = new StringBuilder();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.getView() != null) {
                out.append(tab.getClass().getSimpleName()).append(tab.isVisible() ? "+ " : " ");
            }
        }
        return out.toString().trim();
    }
}
