package com.velreto.gwl.teacher.cn.activity.course.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import backend.Courses;

import com.google.gson.JsonObject;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.photo.activity.PhotoEditActivity;
import com.velreto.gwl.teacher.cn.plugin.activity.MediaRecorderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Feedback on a student's course with annotated photos and a video, each uploaded to the stand-in. */
public class CourseDetailActivityTest extends PracticeTestSupport {

    @Test
    public void givesFeedbackWithPhotosAndAVideo() throws Exception {
        String id = Courses.addCourse(backend, "1", "林同学", "月光奏鸣曲", "第一乐章", "60");
        MyCourseActivity waiting = list(R.id.layout_wait_feedback);
        CourseDetailActivity detail = openCourse(waiting, "月光奏鸣曲");
        detail.mFeedbackBtn.performClick();
        // Submitting before anything is uploaded brings up this toast.
        assertEquals("请上传您视频课程再进行反馈", ShadowToast.getTextOfLatestToast());

        File photo = photo(SysApplication.getInstance().getCacheDir(), "score.png", 80, 60);
        for (int i = 0; i < 3; i++) {
            complete(open(PhotoEditActivity.class, pickPhoto(detail, photo)));
        }
        waitFor(() -> detail.mLayoutImages.getChildCount() == 3);
        // Three photos fill the image slots, so the add tile hides; removing one shows it again.
        assertEquals(View.GONE, detail.mImageAdd.getVisibility());
        detail.mLayoutImages.getChildAt(2).findViewById(R.id.btn_remove).performClick();
        assertEquals(2, detail.mLayoutImages.getChildCount());
        assertEquals(View.VISIBLE, detail.mImageAdd.getVisibility());

        detail.mVideoAdd.performClick();
        MediaRecorderActivity recorder = next(detail, MediaRecorderActivity.class);
        byte[] video = pick(recorder, "lesson.mp4", 60000);
        waitFor(() -> detail.mLayoutVideos.getChildCount() == 1);
        assertEquals(View.GONE, detail.mVideoAdd.getVisibility());

        detail.mFeedbackIntroduce.setText("左手放松");
        detail.mFeedbackBtn.performClick();
        waitFor(detail::isFinishing);
        JsonObject course = Courses.course(backend, "id", id);
        assertEquals(1, course.get("reply_status").getAsInt());
        JsonObject reply = course.getAsJsonObject("reply");
        assertEquals("左手放松", reply.get("content").getAsString());
        // Two pictures, since the third was removed before submitting.
        assertEquals(2, reply.getAsJsonArray("pictures").size());
        assertArrayEquals(video, fetchBytes(backend.base() + "/" + reply.get("video").getAsString()));
        // Closing the detail refreshes the waiting list, which then lacks the answered course.
        waitFor(() -> shown(waiting).size() == 1);
        assertFalse(texts(waiting.mRecyclerView).contains("月光奏鸣曲"));
    }
}
