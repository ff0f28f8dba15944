package com.velreto.gwl.teacher.cn.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoListModel;
import com.velreto.gwl.teacher.cn.activity.video.view.VideoListActivity;

import androidx.test.platform.app.InstrumentationRegistry;

/** For the home, news and video tests: opens screens as the app does. */
public abstract class HomeTestSupport extends AppTestSupport {

    /** Hands the intent the activity started last to the activity itself, as its singleTop launch mode does. */
    protected <T extends Activity> T reuse(T top) {
        Intent intent = shadowOf(top).getNextStartedActivity();
        assertEquals(top.getClass().getName(), intent.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(top, intent);
        return top;
    }

    /** Signs in and opens the campus videos from the Find tab, with their first page. */
    protected VideoListActivity openCampus() {
        MainActivity main = startMain();
        signIn();
        main.findViewById(R.id.layout_qqxy).performClick();
        VideoListActivity campus = next(main, VideoListActivity.class);
        waitFor(() -> videos(campus).getData().size() == 10);
        return campus;
    }

    /** The Find tab's feed, once its first page (12 items) has come. */
    protected static RecyclerView feed(MainActivity main) {
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        waitFor(() -> items(grid).getData().size() == 12);
        return grid;
    }

    @SuppressWarnings("unchecked")
    protected static BaseQuickAdapter<VideoListModel.Data.MediaList, ?> videos(Activity campus) {
        return (BaseQuickAdapter<VideoListModel.Data.MediaList, ?>) items(campus.findViewById(R.id.recyclerView));
    }

    protected static BaseQuickAdapter<?, ?> items(View list) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter();
    }
}
