/*
 * Covers the campus video list and the recorder reached from it. The list opens only after
 * sign-in, pages ten videos at a time until it reaches the total, and stores the video bitrate. An
 * imported video is uploaded, published and shown both at the top of the list and on the teacher's
 * page, and the recorder returns to idle after a cancel or a pause. The refusal case stops
 * publishing one step at a time: a too-short import, an empty form, an unreachable server and a
 * stale login token. openRecorder stores the list screen in campus, which the publishing checks
 * read later.
 */
package com.velreto.gwl.teacher.cn.activity.video.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.course.view.TeacherDetailActivity;
import com.velreto.gwl.teacher.cn.activity.home.HomeTestSupport;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.activity.launch.view.TrendActivity;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoListModel;
import com.velreto.gwl.teacher.cn.plugin.activity.MediaRecorderActivity;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Campus videos behind the login gate, recording, and publishing an imported video through Qiniu. */
public class VideoListActivityTest extends HomeTestSupport {

    /**
     * Bytes of the most recent import, compared with what the published video URL serves.
     */
    private byte[] imported;
    /**
     * Set by openRecorder and read after publishing, once the recorder and release screens have
     * finished.
     */
    private VideoListActivity campus;

    /**
     * Reaches the recorder the way the app does, through the record button on the campus list.
     */
    private MediaRecorderActivity openRecorder() {
        campus = openCampus();
        campus.findViewById(R.id.video_record).performClick();
        return next(campus, MediaRecorderActivity.class);
    }

    /** Imports a video long enough to publish: the release screen opens once the upload token has come. */
    private Activity importVideo(MediaRecorderActivity recorder) throws Exception {
        // A length of 40000 passes the recorder's check, unlike the 10000 import that the refusal
        // case tries.
        imported = pick(recorder, "lesson.mp4", 40000);
        return next(recorder, ReleaseVideoActivity.class);
    }

    /**
     * Filling both fields keeps the empty-form toast from showing, so the save goes on to upload.
     */
    private static void fill(Activity release, String title) {
        ((EditText) release.findViewById(R.id.video_title)).setText(title);
        ((EditText) release.findViewById(R.id.video_introduce)).setText("慢速练习");
    }

    @Test
    public void campusVideosAreBehindTheLoginGateAndPagedUntilTheTotal() {
        MainActivity main = startMain();
        // When the user is not signed in, the campus tile leads to TrendActivity instead of the
        // list.
        main.findViewById(R.id.layout_qqxy).performClick();
        assertEquals(TrendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        signIn();
        main.findViewById(R.id.layout_qqxy).performClick();
        campus = next(main, VideoListActivity.class);
        RecyclerView list = campus.findViewById(R.id.recyclerView);
        // The first page holds ten videos.
        waitFor(() -> videos(campus).getData().size() == 10);
        assertTrue(texts(rowAt(list, 0)).contains("李明"));
        // Opening the list saves 800000 under the video_bitrate preference.
        assertEquals(800000, (int) PrefsUtil.getInt(SysApplication.getInstance(), "video_bitrate", 0));
        // Scrolling to the end fetches one more video, for 11 in all; a second scroll adds none,
        // so paging stops at the total.
        scrollToEnd(list);
        waitFor(() -> videos(campus).getData().size() == 11);
        scrollToEnd(list);
        assertEquals(11, videos(campus).getData().size());
    }

    @Test
    public void anImportedVideoIsUploadedThroughQiniuAndPublished() throws Exception {
        MediaRecorderActivity recorder = openRecorder();
        Activity release = importVideo(recorder);
        fill(release, "我的示范课");
        release.findViewById(R.id.save).performClick();
        // Saving uploads the file and publishes the video; the release screen finishes once both
        // have succeeded.
        waitFor(release::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The recorder finishes as well, so the user lands back on the list.
        assertTrue(recorder.isFinishing());
        waitFor(() -> "我的示范课".equals(videos(campus).getData().get(0).getTitle()));
        VideoListModel.Data.MediaList published = videos(campus).getData().get(0);
        assertEquals("1", published.getTeacher_id());
        // The URL stored with the published video serves exactly the imported bytes.
        assertArrayEquals(imported, fetchBytes(published.getVideo_url()));

        // Tapping the header of the new row opens the uploader's own teacher page, which lists the
        // video among its relevant videos.
        rowAt(campus.findViewById(R.id.recyclerView), 0).findViewById(R.id.header).performClick();
        TeacherDetailActivity own = next(campus, TeacherDetailActivity.class);
        LinearLayout videos = own.findViewById(R.id.relevant_video);
        waitFor(() -> videos.getChildCount() == 1);
        assertEquals("王老师\n讲师\n钢琴\n", texts(own.findViewById(R.id.name)) + texts(own.findViewById(R.id.level))
                + texts(own.findViewById(R.id.specialty)));
        assertTrue(texts(videos).contains("慢速练习"));
    }

    /** Whether the recorder's orientation listener is registered. */
    private static boolean orienting(SensorManager sensors) {
        // OrientationEventListener registers a sensor listener of a class nested inside it, so
        // such a listener being present means orientation tracking is enabled.
        return shadowOf(sensors).getListeners().stream().anyMatch(l -> l.getClass().getEnclosingClass() == OrientationEventListener.class);
    }

    @Test
    public void aResetOrAPauseReturnsTheRecorderToIdle() {
        // Registering both a back and a front camera lets the recorder open a camera and show the
        // switcher.
        Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        SensorManager sensors = (SensorManager) SysApplication.getInstance().getSystemService(Context.SENSOR_SERVICE);
        // Without an accelerometer, the orientation listener has no sensor to register with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MediaRecorderActivity recorder = openRecorder();
        View start = recorder.findViewById(R.id.img_start), importer = recorder.findViewById(R.id.record_import);
        start.performClick();
        // After 35 seconds of recording, the import button is hidden while the recorder is busy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        assertEquals(View.INVISIBLE, importer.getVisibility());
        // Two more taps on start bring up an alert, and its negative button returns the recorder
        // to idle.
        start.performClick();
        start.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the looper runs the reset's posted work before the visibility checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, importer.getVisibility());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.record_camera_switcher).getVisibility());

        start.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Pausing while recording must unregister the orientation listener.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(recorder);
        assertFalse(orienting(sensors));
        // A minute passes while paused; on resume the clock still reads 00:00 and the timer,
        // progress and import button are back in their idle states, so recording did not carry on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(recorder);
        assertTrue(orienting(sensors));
        assertEquals("00:00", text(recorder, R.id.title_text));
        assertEquals(View.GONE, recorder.findViewById(R.id.timer_text).getVisibility());
        assertEquals(View.INVISIBLE, recorder.findViewById(R.id.record_progress).getVisibility());
        assertEquals(View.VISIBLE, importer.getVisibility());
    }

    @Test
    public void publishingRefusesAShortVideoAnEmptyTitleAFailedUploadAndAStatus0Reply() throws Exception {
        MediaRecorderActivity recorder = openRecorder();
        // An import of length 10000 is refused with a toast, and no release screen starts.
        pick(recorder, "short.mp4", 10000);
        assertEquals("视频时长不能小于30秒", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recorder).peekNextStartedActivity());

        Activity release = importVideo(recorder);
        // Empty fields stop the save before any upload starts.
        release.findViewById(R.id.save).performClick();
        assertEquals("请完善视频信息", ShadowToast.getTextOfLatestToast());

        fill(release, "我的示范课");
        // Port 1 on localhost refuses the connection, so the upload fails at once; finally
        // restores the server address.
        System.setProperty("api.server", "http://127.0.0.1:1");
        try {
            release.findViewById(R.id.save).performClick();
            waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("api.server", backend.base());
        }

        // Clearing the toasts keeps the earlier failure toast from satisfying the next wait.
        ShadowToast.reset();
        String token = AppInfo.getLoginToken();
        // With a stale token the publish reply fails: the release screen stays open, and nothing
        // is published under the real token.
        PrefsUtil.putString(SysApplication.getInstance(), "LOGIN_TOKEN", "stale");
        release.findViewById(R.id.save).performClick();
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(release.isFinishing());
        assertFalse(fetch(backend.base() + "/v2/app/campus/video/list?token=" + token).contains("我的示范课"));
    }
}
