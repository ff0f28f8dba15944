/*
 * Drives the track player through the app's own screens, each case starting from a signed-in
 * teacher whose bundle is already paid, so tracks open without a purchase. One case follows a
 * track from search to playback, checking the page images, the download into the cache path, the
 * play count on the backend and the clock text across pause, seek and resume. The other cases
 * check that only a cached track opens with no network, and that a player error during preparation
 * closes the progress dialog. ShadowMediaPlayer's media info provider sets the duration and
 * preparation delay that each case sees.
 */
package com.velreto.gwl.teacher.cn.activity.tracklplay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import backend.Tracks;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.track.view.TrackActivity;
import com.velreto.gwl.teacher.cn.activity.track.view.TrackScreens;
import com.velreto.gwl.teacher.cn.retrofit.DownLoadManager;
import com.velreto.gwl.teacher.cn.ui.photoview.ImagePreviewDialog;
import com.velreto.gwl.teacher.cn.util.TimeFormat;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TrackPlayActivityTest extends TrackScreens {

    @Test
    public void playsABoughtTrackWithItsPagesAndKeepsTheAudio() throws Exception {
        signIn();
        boughtBefore();
        // Deleting the cached file forces a fresh download, so the file size checked below
        // measures this run's download.
        File audio = new File(DownLoadManager.cachePath + "春江花月夜.wav");
        audio.delete();
        // 6000 ms with no preparation delay: prepare completes at once, and the screen shows this
        // duration as "0:06".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        TrackActivity tracks = openTracks();
        // The buy button is hidden because boughtBefore left a paid order for the bundle.
        assertEquals(View.GONE, tracks.findViewById(R.id.buy_btn).getVisibility());
        ((EditText) tracks.findViewById(R.id.search)).setText("春江");
        ListView list = tracks.findViewById(R.id.list_view);
        // The search text narrows the list to a single row, which is the track opened next.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        TrackPlayActivity play = next(tracks, TrackPlayActivity.class);
        assertEquals("春江花月夜", text(play, R.id.title));
        assertEquals("0:06", text(play, R.id.total_duration));
        ViewPager pager = play.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Tapping a page opens the image preview dialog, which is dismissed before playback
        // starts.
        pager.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImagePreviewDialog);
        ShadowDialog.getLatestDialog().dismiss();

        View playButton = play.findViewById(R.id.btn_play);
        playButton.performClick();
        assertEquals(R.drawable.ic_qp_on, statusIcon(play));
        // The wait needs both the finished download, 44 + 8000 × 6 = 48044 bytes, and exactly one
        // play click recorded for track 204 on the backend.
        waitFor(() -> audio.length() == 44 + 8000 * 6 && Tracks.clicks(backend, "204") == 1);
        // Two seconds of main-looper time move the shadow player forward, so the elapsed clock
        // reads "0:02".
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> "0:02".equals(text(play, R.id.duration)));

        playButton.performClick();
        assertEquals(R.drawable.ic_qp_off, statusIcon(play));
        SeekBar seekBar = play.findViewById(R.id.seekBar);
        // Pressing at 60% of the bar's width on a 6-second track lands near 3.6; the range 3 to 4
        // allows for the bar's padding and for rounding of the progress.
        float x = seekBar.getWidth() * 0.6f;
        touch(seekBar, MotionEvent.ACTION_DOWN, x, 5);
        touch(seekBar, MotionEvent.ACTION_MOVE, x, 5);
        touch(seekBar, MotionEvent.ACTION_UP, x, 5);
        int at = seekBar.getProgress();
        assertTrue(at >= 3 && at <= 4);
        // While paused, the elapsed clock follows the seek position and uses the same formatting
        // as the progress.
        assertEquals(TimeFormat.toClockText("" + at), text(play, R.id.duration));
        playButton.performClick();
        assertEquals(R.drawable.ic_qp_on, statusIcon(play));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One more second after resuming moves the clock to the seek position plus one, so
        // playback resumed from where the bar was dropped.
        waitFor(() -> TimeFormat.toClockText("" + (at + 1)).equals(text(play, R.id.duration)));
        // Pausing, seeking and resuming do not count another play.
        assertEquals(1, Tracks.clicks(backend, "204"));
    }

    @Test
    public void offlineOnlyACachedTrackOpens() throws Exception {
        signIn();
        boughtBefore();
        File cached = new File(DownLoadManager.cachePath + "阿里郎.wav");
        // An empty file under the track's name is enough for the list to treat the track as
        // cached; the parent directories are created in case the cache path does not exist yet.
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        new File(DownLoadManager.cachePath + "半个月亮爬上来.wav").delete();
        TrackActivity tracks = openTracks();
        ListView list = tracks.findViewById(R.id.list_view);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the list can only tell the rows apart by whether a track is
        // cached.
        shadowOf(network).setActiveNetworkInfo(null);

        // Row 1 has no cached file, so it shows the connection toast and starts nothing; row 0 is
        // the cached track and still opens.
        list.getChildAt(1).performClick();
        assertEquals("网络失去连接，请检查您的网络", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tracks).getNextStartedActivity());
        list.getChildAt(0).performClick();
        assertEquals("阿里郎", text(next(tracks, TrackPlayActivity.class), R.id.title));
    }

    @Test
    public void aTrackThatFailsToOpenClosesItsProgress() throws Exception {
        signIn();
        boughtBefore();
        new File(DownLoadManager.cachePath + "阿里郎.wav").delete();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // A preparation delay of -1 keeps the shadow player in PREPARING, so the progress dialog
        // stays up until the error is injected.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, -1));
        TrackActivity tracks = openTracks();
        ((ListView) tracks.findViewById(R.id.list_view)).getChildAt(0).performClick();
        next(tracks, TrackPlayActivity.class).findViewById(R.id.btn_play).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The create listener collects every player, and the last one belongs to the play screen
        // just opened.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        waitFor(() -> player.getState() == ShadowMediaPlayer.State.PREPARING);
        // The injected IO error must both show the file-or-network toast and dismiss the progress
        // dialog.
        player.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertEquals("文件不存在或错误，或网络不可访问错误", ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());
    }

    /**
     * Returns the resource id that the play status drawable was created from, which tells the
     * playing icon from the paused one.
     */
    private static int statusIcon(TrackPlayActivity play) {
        return shadowOf(((ImageView) play.findViewById(R.id.play_status)).getDrawable()).getCreatedFromResId();
    }
}
