/*
 * Opens the campus video list, taps the avatar on a row, and checks that the teacher screen it
 * starts shows that row's teacher: name, level, specialty and six related videos that belong to
 * this teacher alone.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.home.HomeTestSupport;
import com.velreto.gwl.teacher.cn.activity.video.view.VideoListActivity;

import org.junit.Test;

/** A campus video's avatar opens its teacher with that teacher's videos only. */
public class TeacherBehindVideoTest extends HomeTestSupport {

    @Test
    public void theAvatarOpensTheTeacherAndTheirVideos() {
        VideoListActivity campus = openCampus();
        // The row is checked to carry the teacher's name before its avatar is tapped, so the later
        // checks compare against a known teacher.
        View row = rowAt(campus.findViewById(R.id.recyclerView), 1);
        assertTrue(texts(row).contains("赵青"));
        row.findViewById(R.id.header).performClick();

        TeacherDetailActivity teacher = next(campus, TeacherDetailActivity.class);
        LinearLayout videos = teacher.findViewById(R.id.relevant_video);
        // The related videos fill in after the screen opens, so the texts are read only once all
        // six rows are there.
        waitFor(() -> videos.getChildCount() == 6);
        assertEquals("赵青", text(teacher, R.id.name));
        assertEquals("副教授", text(teacher, R.id.level));
        assertEquals("小提琴", teacher.mSpecialty.getText().toString());
        assertTrue(texts(videos).contains("空弦长弓"));
        // A name from another teacher must not appear, which shows the related videos are filtered
        // to this teacher.
        assertFalse(texts(videos).contains("李明"));
    }
}
