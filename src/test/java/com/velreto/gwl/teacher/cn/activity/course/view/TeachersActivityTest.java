/*
 * Drives the teacher screens end to end against the backend. One test browses famous teachers by
 * specialty tab and opens a detail screen. Another closes the list before the specialty list is
 * answered. The third searches teachers, imports a video into the recorder, picks a teacher for
 * the course release and checks the course record the backend stored. The grid helper reaches each
 * tab's list through its page fragment, and str reads fields of the stored course.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import backend.Courses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.course.CourseRecordActivity;
import com.velreto.gwl.teacher.cn.activity.home.fragment.MineTest;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.plugin.activity.MediaRecorderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The famous teachers by specialty, and the teacher screens nothing in the app starts: search, the teacher pick, the course record. */
public class TeachersActivityTest extends PracticeTestSupport {

    /**
     * Finds the page by the tag a FragmentPagerAdapter gives its pages, "android:switcher:" plus
     * the pager id plus the position, so it only works once the pager has made that page. For a
     * page that has not been made, the lookup returns null and getView throws.
     */
    static RecyclerView grid(TeachersActivity teachers, int tab) {
        return teachers.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab)
                .getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void browsesFamousTeachersBySpecialty() {
        MainActivity main = practiceTab();
        main.findViewById(R.id.famous_teacher).performClick();
        TeachersActivity teachers = next(main, TeachersActivity.class);
        // The tabs come from the specialty list, which arrives over the network, so the test waits
        // for all four before reading their labels.
        waitFor(() -> teachers.tabLayout.getTabCount() == 4);
        // The first tab's label is empty, unlike the specialty tabs after it.
        assertEquals("", teachers.tabLayout.getTabAt(0).getText().toString());
        assertEquals("小提琴", teachers.tabLayout.getTabAt(2).getText().toString());
        waitFor(() -> texts(grid(teachers, 0)).contains("孙岚"));
        // The list lays teachers out three to a row.
        assertEquals(3, ((GridLayoutManager) grid(teachers, 0).getLayoutManager()).getSpanCount());
        // A cell's texts are its name, level and specialty, each followed by a newline.
        assertEquals("李明\n教授\n钢琴\n", texts(grid(teachers, 0).getChildAt(0)));

        // Tab 2 is selected before its grid is read, so the pager makes that page and grid can
        // find it.
        teachers.tabLayout.getTabAt(2).select();
        waitFor(() -> texts(grid(teachers, 2)).contains("赵青"));
        assertTrue(texts(grid(teachers, 2)).startsWith("赵青\n副教授\n小提琴\n"));
        // The tab's grid holds only teachers of that specialty, so a teacher from another one must
        // be absent.
        assertFalse(texts(grid(teachers, 2)).contains("李明"));
        grid(teachers, 2).getChildAt(0).performClick();
        TeacherDetailActivity detail = next(teachers, TeacherDetailActivity.class);
        assertEquals("赵青", detail.mName.getText().toString());
        assertEquals("副教授", detail.mLevel.getText().toString());
        assertEquals("小提琴", detail.mSpecialty.getText().toString());
        waitFor(() -> detail.mRelevantVideo.getChildCount() == 6);
        assertTrue(texts(detail.mRelevantVideo).contains("空弦长弓"));
    }

    @Test
    public void closingTheTeachersBeforeTheirSpecialtiesComeIsQuiet() {
        practiceTab().findViewById(R.id.famous_teacher).performClick();
        // Counts the specialty requests served so far, so the wait below can tell when the new
        // activity's own request has been answered.
        int served = backend.served("specialty/list");
        ActivityController<TeachersActivity> started = Robolectric.buildActivity(TeachersActivity.class,
                shadowOf(practiceTab()).getNextStartedActivity()).create().start().resume();
        // The activity is destroyed before its request is answered, and withoutCrash then checks
        // that the late answer does no harm.
        started.pause().stop().destroy();
        withoutCrash(() -> answered("specialty/list", served + 1));
    }

    /**
     * Throws a NullPointerException if the field is missing, because Gson's get returns null for
     * an absent member.
     */
    private static String str(JsonObject o, String field) {
        return o.get(field).getAsString();
    }

    @Test
    public void searchesAndPicksTeachersOnScreensStartedByIntent() throws Exception {
        MainActivity main = practiceTab();
        main.findViewById(R.id.layout_mime).performClick();
        waitFor(() -> main.findViewById(R.id.layout_delete_cache) != null);
        // Opens the clear-cache dialog from the Mine tab and declines it with the negative button,
        // so nothing is cleared.
        MineTest.opens(MineTest.reach(main, R.id.layout_delete_cache), AlertDialog.class, "是否清除缓存")
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SearchTeacherActivity search = open(SearchTeacherActivity.class, new Intent());
        // The search screen loads its list on start, so the count is read only after the refresh
        // spinner stops.
        waitFor(() -> !search.mSwipeRefreshLayout.isRefreshing());
        assertEquals(4, ((BaseQuickAdapter<?, ?>) search.mRecyclerView.getAdapter()).getData().size());
        search.mSearchText.setText("孙");
        // Typing alone does not search; calling onRefresh reloads the list with the typed text as
        // the query.
        search.onRefresh();
        waitFor(() -> texts(search.mRecyclerView).startsWith("孙岚\n讲师\n钢琴\n"));

        MediaRecorderActivity recorder = open(MediaRecorderActivity.class, new Intent().putExtra("paramType", 1));
        // Imports a 40000 ms video, which moves the recorder on to the course release screen.
        byte[] imported = pick(recorder, "lesson.mp4", 40000);
        ReleaseCourseActivity release = next(recorder, ReleaseCourseActivity.class);
        release.mLayoutTeacher.performClick();
        // The teacher row starts the picker for a result; the same intent is used to open the
        // list, so the list gets the extras the release screen set.
        ShadowActivity.IntentForResult pick = shadowOf(release).getNextStartedActivityForResult();
        TeacherListActivity list = open(TeacherListActivity.class, pick.intent);
        list.mSearch.setText("李");
        // The list searches on the keyboard's search action rather than on each change of text.
        list.mSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(list.mRecyclerView).equals("李明\n教授\n钢琴\n"));
        list.mRecyclerView.getChildAt(0).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // The choice button closes the dialog and finishes the list with a result, as the two
        // checks below confirm.
        choice.findViewById(R.id.btn_choice).performClick();
        assertFalse(choice.isShowing());
        assertTrue(list.isFinishing());
        // The list's result is handed back to the release screen by hand, which then fills in the
        // chosen teacher's name and price.
        shadowOf(release).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("李明", release.mTeacherName.getText().toString());
        assertEquals("200元", release.mPrice.getText().toString());
        release.mVideoTitle.setText("小奏鸣曲");
        release.mVideoIntroduce.setText("请老师指点");
        release.mSave.performClick();
        // Saving sends the course and then asks for a WeChat payment, so the stored course is read
        // only after that request.
        waitFor(AppTestSupport::weChatAsked);
        JsonObject course = Courses.course(backend, "music_name", "小奏鸣曲");
        // Joining the five fields gives one comparison that shows every wrong value at once:
        // teacher id, student name, the text typed as the introduction, price and reply status.
        assertEquals("11 王老师 请老师指点 200 0", String.join(" ", str(course, "teacher_id"), str(course, "student_name"),
                str(course, "content"), str(course, "price"), str(course, "reply_status")));
        // The video stored with the course must match the imported bytes exactly, which shows the
        // upload sent the whole file.
        assertArrayEquals(imported, fetchBytes(backend.base() + "/" + str(course, "video")));

        // The course record screen opened with an empty intent must stay open rather than finish
        // at once.
        assertFalse(open(CourseRecordActivity.class, new Intent()).isFinishing());
    }
}
