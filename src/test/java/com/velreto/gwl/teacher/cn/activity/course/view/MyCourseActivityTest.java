package com.velreto.gwl.teacher.cn.activity.course.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import backend.Courses;

import com.google.gson.JsonParser;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.course.model.Curriculum;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The Practice tab's course lists, a student's course, feedback already given. */
public class MyCourseActivityTest extends PracticeTestSupport {

    @Test
    public void listsCoursesByStatusPageByPage() throws Exception {
        // Ten added courses make the first page full, so reaching the seeded ones needs a second
        // page.
        for (int i = 0; i < 10; i++) {
            Courses.addCourse(backend, "1", "学生" + i, "练习曲" + i, "", "30");
        }
        MyCourseActivity all = list(R.id.layout_my_course);
        assertEquals("我的课程", all.tvTitle.getText().toString());
        assertEquals(10, shown(all).size());
        assertTrue(texts(all.mRecyclerView).contains("练习曲9\n未反馈"));
        // Scrolling past the tenth row asks for the next page.
        all.mRecyclerView.scrollToPosition(10);
        int total = new JsonParser().parse(api("course/list?limit=0"))
                .getAsJsonObject().getAsJsonObject("data").get("total").getAsInt();
        waitFor(() -> shown(all).size() == total);
        assertEquals("土耳其进行曲", shown(all).get(total - 1).getMusic_name());
        assertEquals(2, shown(all).get(total - 1).getReply_status());

        MyCourseActivity waiting = list(R.id.layout_wait_feedback);
        assertEquals("待反馈课程", waiting.tvTitle.getText().toString());
        // Every row of the waiting list must carry reply_status 0, whatever the page holds.
        for (Curriculum.Data.CourseList course : shown(waiting)) {
            assertEquals(0, course.getReply_status());
        }

        MyCourseActivity answered = list(R.id.layout_already_feedback);
        assertEquals("已反馈课程", answered.tvTitle.getText().toString());
        assertEquals(1, shown(answered).size());
        // A row's texts read piece, status label, time, note, then a name, in that order.
        assertTrue(texts(answered.mRecyclerView).startsWith("致爱丽丝\n已反馈\n2019-04-20 18:40\n中段总是弹快\n刘一鸣\n"));
    }

    @Test
    public void showsAStudentsCourse() {
        String id = Courses.addCourse(backend, "1", "吴桐", "夜曲", "想请老师听踏板", "120");
        CourseDetailActivity detail = openCourse(list(R.id.layout_my_course), "夜曲");
        assertTrue(texts(detail.getWindow().getDecorView()).contains("夜曲\n吴桐\n¥120\n想请老师听踏板\n"));
        assertEquals(backend.base() + "/course/" + id + ".mp4", detail.mVideoPlayer.jzDataSource.getCurrentUrl().toString());
        assertEquals(View.VISIBLE, detail.mFeedbackBtn.getVisibility());
    }

    @Test
    public void showsFeedbackAlreadyGivenReadOnly() {
        CourseDetailActivity detail = openCourse(list(R.id.layout_already_feedback), "致爱丽丝");
        EditText text = detail.mFeedbackIntroduce;
        // The stored feedback arrives by a later request, so the text fills in after the screen
        // opens.
        waitFor(() -> text.getText().length() > 0);
        assertEquals("中段放慢练习，先用节拍器六十", text.getText().toString());
        // An answered course is read-only: no focus, and no submit or add controls.
        assertFalse(text.isFocusable());
        assertEquals(View.GONE, detail.mFeedbackBtn.getVisibility());
        assertEquals(View.GONE, detail.mImageAdd.getVisibility());
        assertEquals(View.GONE, detail.mVideoAdd.getVisibility());
        LinearLayout images = detail.mLayoutImages;
        assertEquals(2, images.getChildCount());
        assertEquals(View.GONE, images.getChildAt(0).findViewById(R.id.btn_remove).getVisibility());
        assertEquals(1, detail.mLayoutVideos.getChildCount());
        // The reply video's address is kept in a private field, read here by reflection.
        assertEquals(backend.base() + "/reply/102.mp4", ReflectionHelpers.getField(detail, "videoUrl"));
    }
}
