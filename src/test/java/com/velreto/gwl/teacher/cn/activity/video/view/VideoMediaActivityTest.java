/*
 * Opens video 101 from the home feed and checks its player screen: the title, the stream URL from
 * the backend, the related list, and a related tap that reloads the same screen. It also checks
 * following behind the login gate, the WeChat share, and closing the screen before the video has
 * loaded. Follow state is checked both on the label and by asking the backend for the video's
 * focus value.
 */
package com.velreto.gwl.teacher.cn.activity.video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.home.HomeTestSupport;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.activity.launch.view.TrendActivity;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JzvdStd;

/** A feed video with its related videos, follow and WeChat share. */
public class VideoMediaActivityTest extends HomeTestSupport {

    /** Opens video 101, the feed's second card. */
    private VideoMediaActivity openFeedVideo() {
        MainActivity main = startMain();
        RecyclerView grid = feed(main);
        // Row 2 of the feed grid is the card for video 101.
        tap(grid, rowAt(grid, 2));
        VideoMediaActivity video = next(main, VideoMediaActivity.class);
        // Waiting for the related list to fill means the video's details have loaded as well.
        waitFor(() -> texts(video.findViewById(R.id.list)).contains("音阶与琶音练习"));
        return video;
    }

    @Test
    public void aFeedVideoPlaysWithItsRelatedVideosAndARelatedTapOpensThatOne() {
        VideoMediaActivity video = openFeedVideo();
        assertEquals("钢琴触键基础", text(video, R.id.video_title));
        assertEquals(backend.base() + "/home/video101.mp4", ((JzvdStd) video.findViewById(R.id.videoplayer)).getCurrentUrl());
        assertFalse(texts(video.findViewById(R.id.list)).contains("小提琴持弓方法"));

        video.findViewById(R.id.list).findViewById(R.id.click_layout).performClick();
        // The tap opens the related video in this same activity; reuse resumes it before the
        // checks.
        reuse(video);
        // The video just left now appears among the related ones.
        waitFor(() -> texts(video.findViewById(R.id.list)).contains("钢琴触键基础"));
        assertEquals("音阶与琶音练习", text(video, R.id.video_title));
    }

    @Test
    public void followIsBehindTheLoginGateAndTogglesInTheStandIn() throws Exception {
        VideoMediaActivity video = openFeedVideo();
        // When the user is not signed in, the follow button leads to TrendActivity.
        video.findViewById(R.id.layout_follow).performClick();
        assertEquals(TrendActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());

        signIn();
        video.findViewById(R.id.layout_follow).performClick();
        waitFor(() -> text(video, R.id.tv_follow).equals("已关注"));
        // Each tap toggles the video's focus on the backend between "1" and "0".
        assertTrue(api("media/video/get?id=101").contains("\"focus\":\"1\""));
        video.findViewById(R.id.layout_follow).performClick();
        waitFor(() -> text(video, R.id.tv_follow).equals("关注"));
        assertTrue(api("media/video/get?id=101").contains("\"focus\":\"0\""));

        // With a stale token, the follow request ends in the re-login toast and the label keeps
        // its last state.
        PrefsUtil.putString(SysApplication.getInstance(), "LOGIN_TOKEN", "stale");
        video.findViewById(R.id.layout_follow).performClick();
        waitFor(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", text(video, R.id.tv_follow));
    }

    @Test
    public void sharingReachesTheWeChatSdkWhichFindsNoWeChatApp() {
        VideoMediaActivity video = openFeedVideo();
        video.findViewById(R.id.shared_wx).performClick();
        // weChatAsked reports that the share reached the WeChat SDK; with no WeChat app present,
        // the screen stays open.
        waitFor(() -> weChatAsked());
        assertFalse(video.isFinishing());
    }

    @Test
    public void aFeedVideoClosedBeforeItLoadsTakesTheLateAnswer() {
        // The screen is started from the video id alone, with nothing passed in beforehand.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMediaActivity.class).putExtra("id", "101");
        takesTheLateAnswer(closedBeforeTheAnswer(VideoMediaActivity.class, intent));
    }
}
