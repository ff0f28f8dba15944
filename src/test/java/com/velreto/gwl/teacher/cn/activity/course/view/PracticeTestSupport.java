package com.velreto.gwl.teacher.cn.activity.course.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.course.model.Curriculum;
import com.velreto.gwl.teacher.cn.activity.home.HomeTestSupport;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.photo.activity.PhotoEditActivity;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** For the Practice tab tests: signs in and opens screens as the app starts them. */
public abstract class PracticeTestSupport extends HomeTestSupport {

    private MainActivity main;

    /** MainActivity on its Practice tab, behind the login gate. */
    protected MainActivity practiceTab() {
        if (main == null) {
            signIn();
            main = startMain();
            main.findViewById(R.id.layout_exercise).performClick();
            waitFor(() -> main.findViewById(R.id.layout_my_course) != null);
        }
        return main;
    }

    /** The course list behind a Practice tile, with its first page. */
    protected MyCourseActivity list(int tile) {
        practiceTab().findViewById(tile).performClick();
        MyCourseActivity list = next(main, MyCourseActivity.class);
        waitFor(() -> !list.mSwipeRefreshLayout.isRefreshing());
        return list;
    }

    @SuppressWarnings("unchecked")
    protected static List<Curriculum.Data.CourseList> shown(MyCourseActivity list) {
        return ((BaseQuickAdapter<Curriculum.Data.CourseList, ?>) list.mRecyclerView.getAdapter()).getData();
    }

    /** Opens the course with this piece from the list, once its upload token has come. */
    protected CourseDetailActivity openCourse(MyCourseActivity list, String piece) {
        row(list.mRecyclerView, piece).performClick();
        CourseDetailActivity detail = next(list, CourseDetailActivity.class);
        waitFor(() -> ReflectionHelpers.getField(detail, "token") != null);
        return detail;
    }

    /** Picks the photo from the gallery on the course screen: the intent of the photo editor it starts. */
    protected static Intent pickPhoto(CourseDetailActivity detail, File photo) {
        detail.mImageAdd.performClick();
        PopupWindow popup = shadowOf(SysApplication.getInstance()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), edit.getComponent().getClassName());
        return edit;
    }

    /** Taps "complete" in the photo editor and lets the merge (timed on the main looper) and the upload run. */
    protected static void complete(PhotoEditActivity edit) {
        edit.findViewById(R.id.complete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(edit::isFinishing);
    }
}
