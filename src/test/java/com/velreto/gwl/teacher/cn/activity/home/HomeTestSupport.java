package com.velreto.gwl.teacher.cn.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoListModel;
import com.velreto.gwl.teacher.cn.activity.video.view.VideoListActivity;
import com.velreto.gwl.teacher.cn.plugin.activity.MediaRecorderActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** For the home, news and video tests: opens screens as the app does. */
public abstract class HomeTestSupport extends AppTestSupport {

    /** Hands the intent the activity started last to the activity itself, as its singleTop launch mode does. */
    protected <T extends Activity> T reuse(T top) {
        Intent intent = shadowOf(top).getNextStartedActivity();
        assertEquals(top.getClass().getName(), intent.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(top, intent);
        return top;
    }

    /** Imports a video (a stand-in MP4) into the recorder; Robolectric's media player reports the given length. Returns its bytes. */
    protected static byte[] pick(MediaRecorderActivity recorder, String name, int durationMs) throws Exception {
        recorder.findViewById(R.id.record_import).performClick();
        Intent pick = shadowOf(recorder).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        File file = new File(recorder.getExternalCacheDir(), name);
        byte[] imported = fetchBytes(backend.base() + "/home/campus201.mp4");
        Files.write(file.toPath(), imported);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        shadowOf(recorder).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> true);
        return imported;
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
