/*
 * Opens VideoCampusActivity directly by intent, with a video taken from the campus list. One case
 * checks the title, the related list, a related tap that reloads the same screen with that video,
 * and a ClickFocus event that follows the column on the backend. The other case closes the screen
 * before its related videos arrive, first with the backend answering and then with a server that
 * never replies.
 */
package com.velreto.gwl.teacher.cn.activity.video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.home.HomeTestSupport;
import com.velreto.gwl.teacher.cn.activity.video.model.ClickFocus;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import java.net.ServerSocket;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** VideoCampusActivity, which nothing in the app starts: opened with a campus video, its related list and follow. */
public class VideoCampusActivityTest extends HomeTestSupport {

    @Test
    public void aCampusVideoShowsRelatedVideosAndFollowsAfterTheLoginRoute() throws Exception {
        VideoListActivity campus = openCampus();
        VideoCampusActivity video = open(VideoCampusActivity.class,
                new Intent(campus, VideoCampusActivity.class).putExtra("video", videos(campus).getData().get(0)));
        TextView title = video.findViewById(R.id.video_title);
        assertEquals("车尔尼599第一首示范", title.getText().toString());
        assertEquals(View.GONE, video.findViewById(R.id.layout_follow).getVisibility());
        // The related list loads asynchronously, so the check waits for it.
        waitFor(() -> texts(video.findViewById(R.id.list)).contains("开塞练习曲第二首"));
        video.findViewById(R.id.list).findViewById(R.id.click_layout).performClick();
        // The related tap delivers the new video to this same activity; reuse brings it back so
        // that the new title and related list can be checked.
        reuse(video);
        assertEquals("开塞练习曲第二首", title.getText().toString());
        // The video just left now appears among the related ones.
        waitFor(() -> texts(video.findViewById(R.id.list)).contains("车尔尼599第一首示范"));

        // Posting ClickFocus on the default bus follows the column without a tap, and the label
        // changes once the backend has answered.
        EventBus.getDefault().post(new ClickFocus());
        waitFor(() -> text(video, R.id.tv_follow).equals("已关注"));
        String state = fetch(backend.base() + "/v2/app/campus/video/list?token=" + AppInfo.getLoginToken());
        // The regex requires column 202 and focus "1" in the same JSON object, because [^}]*
        // cannot cross the object's closing brace.
        assertTrue(state.matches(".*\"column_id\":\"202\"[^}]*\"focus\":\"1\".*"));
    }

    /** Closed before its related videos come, the screen takes the late answer, then a dropped connection, without a crash. */
    @Test
    public void aCampusVideoClosedBeforeItsRelatedVideosComeTakesTheLateAnswer() throws Exception {
        VideoListActivity campus = openCampus();
        Intent intent = new Intent(campus, VideoCampusActivity.class).putExtra("video", videos(campus).getData().get(0));
        takesTheLateAnswer(closedBeforeTheAnswer(VideoCampusActivity.class, intent));
        Dialog failing;
        // The bound ServerSocket never accepts, so the request hangs; closing the socket at the
        // end of the try drops the connection, which takesTheLateAnswer then receives.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("api.server", "http://127.0.0.1:" + silent.getLocalPort());
            failing = closedBeforeTheAnswer(VideoCampusActivity.class, intent);
        } finally {
            // api.server is restored in finally, so later cases reach the backend again even if
            // opening the screen throws.
            System.setProperty("api.server", backend.base());
        }
        takesTheLateAnswer(failing);
    }
}
