/*
 * Wraps an Android MediaPlayer that streams audio from a URL and drives a SeekBar from the
 * playback position. prepare resets the player and starts asynchronous preparation on an RxJava io
 * thread while a progress HUD shows; onPrepared starts playback and hides the HUD. A Timer task
 * fires every second and, while audio plays and the bar is not being dragged, messages a Handler
 * that maps position to bar progress and forwards it to the listener. The player and listener are
 * static, so every TrackPlayer instance shares them; reset clears them and stops the timer task,
 * while release stops and frees the player.
 */
package com.velreto.gwl.teacher.cn.activity.tracklplay.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;

import com.velreto.gwl.teacher.cn.activity.tracklplay.view.TrackPlayView;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class TrackPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener
{

    /**
     * Static, so creating another TrackPlayer replaces the player seen by the progress task and
     * handler of every instance.
     */
    private static MediaPlayer mediaPlayer;
    private static TrackPlayView listener;
    /**
     * The constructor schedules progressTask on this timer; a cancelled TimerTask cannot be
     * scheduled again, so progress ends for good after cancelProgress or reset.
     */
    private Timer timer = new Timer();
    /**
     * Becomes true as soon as prepare's work runs, before asynchronous preparation has finished.
     */
    private boolean prepared = false;
    private WeakReference<Context> contextRef = null;
    private SeekBar seekBar;
    private Handler progressHandler;

    public TrackPlayer(final SeekBar seekBar, Context context)
    {
        contextRef = new WeakReference<>(context);
        this.seekBar = seekBar;
        try
        {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);

            // The context must be an Activity, or this cast throws into the catch below. The
            // Handler binds to the calling thread's Looper, so the constructor must run on a
            // thread that has one, such as the main thread.
            progressHandler = new ProgressHandler((Activity) context, seekBar);


        }
        catch (Exception e)
        {
            Log.e("mediaPlayer", "error", e);
        }
        // Scheduled outside the try, so ticks start at once and repeat every 1000 ms even if setup
        // failed; each tick returns early while mediaPlayer is null.
        timer.schedule(progressTask, 0, 1000);// 配置播放进度定时器
    }


    public MediaPlayer getPlayer()
    {
        return mediaPlayer;
    }

    public void setListener(TrackPlayView listener)
    {
        this.listener = listener;
    }


    public void prepare(final String url)
    {
        Observable.create(new ObservableOnSubscribe<Integer>()
        {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception
            {
                prepared = true;
                // reset returns the player to the idle state, where setDataSource is accepted even
                // after an earlier track was loaded.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                // prepareAsync returns immediately; onPrepared later starts playback, or onError
                // reports the failure.
                mediaPlayer.prepareAsync();
                emitter.onNext(1);
                emitter.onComplete();
            }

        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>()
                {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d)
                    {
                        // With subscribeOn, onSubscribe runs on the calling thread, so the HUD
                        // shows before the io work begins.
                        if (contextRef != null)
                        {
                            ProgressHud.show(contextRef.get(), null);
                        }
                    }

                    @Override
                    public void onNext(Integer integer)
                    {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        e.printStackTrace();
                        // IllegalStateException, which MediaPlayer throws for a call in the wrong
                        // state, is only logged; other errors, such as an IOException from
                        // setDataSource, also show a toast.
                        if (!(e instanceof IllegalStateException))
                        {
                            ToastUtil.showToast("");
                        }
                        com.orhanobut.logger.Logger.e(e.getStackTrace() + "");
                        ProgressHud.dismiss();
                    }

                    @Override
                    public void onComplete()
                    {
                    }

                });

    }

    public void start()
    {
        mediaPlayer.start();
    }


    public void cancelProgress()
    {
        // Stops further ticks and drops any progress message already queued, so the bar stops
        // moving.
        progressTask.cancel();
        progressHandler.removeCallbacksAndMessages(null);
    }

    public void pause()
    {
        mediaPlayer.pause();
    }

    public void release()
    {
        // Does nothing once the field is null, after an earlier release or a reset.
        if (mediaPlayer != null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    public boolean isPrepared()
    {
        return prepared;
    }

    private TimerTask progressTask = new TimerTask()
    {
        @Override
        public void run()
        {
            // Runs on the Timer's background thread, so it only checks state and posts a message;
            // the SeekBar itself is updated in the handler.
            if (mediaPlayer == null)
            {
                return;
            }
            try
            {
                if (mediaPlayer.isPlaying())
                {
                    // Skipping updates while the bar is pressed keeps the thumb under the user's
                    // finger during a drag.
                    if (!seekBar.isPressed())
                    {
                        progressHandler.sendEmptyMessage(0);
                    }
                }
            }
            catch (Exception e)
            {
                com.orhanobut.logger.Logger.e(e.getMessage());
            }
        }
    };


    /**
     * Static nested class with no reference to its TrackPlayer; it reads the static player and
     * listener directly.
     */
    private static class ProgressHandler extends Handler
    {
        private WeakReference<Activity> activityRef;
        private SeekBar seekBar;

        ProgressHandler(Activity activity, SeekBar seekBar)
        {
            activityRef = new WeakReference<>(activity);
            this.seekBar = seekBar;
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Returns quietly once release or reset has nulled the player or the listener.
            if (activityRef == null || mediaPlayer == null || listener == null)
            {
                return;
            }
            int position = mediaPlayer.getCurrentPosition();// 获取当前播放位置
            int duration = mediaPlayer.getDuration();// 获取音频总长度
            // Zero or negative durations are skipped, since they would make the division below
            // fail or meaningless.
            if (duration > 0)
            {
                // Scales position to the bar range: with max 100, position 30000 ms and duration
                // 120000 ms, 100 * 30000 / 120000 gives 25.
                long pos = seekBar.getMax() * position / duration;
                // 直接将数字赋值到进度条的进度即可更新进度

                seekBar.setProgress((int) pos);

                listener.updateDuration((int) pos);
            }
        }
    }


    public void reset()
    {
        // Nulls the shared static fields without releasing the player, so release must come first
        // if the native player is to be freed; the progress task is cancelled for good.
        listener = null;
        mediaPlayer = null;
        progressTask.cancel();
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent)
    {
        // percent is the buffered share from 0 to 100, applied directly as secondary progress,
        // which lines up with the bar only when its max is 100.
        seekBar.setSecondaryProgress(percent);
        if (mediaPlayer.getDuration() != 0)
        {
            int currentProgress = seekBar.getMax()
                    * mediaPlayer.getCurrentPosition()
                    / mediaPlayer.getDuration();
            Log.e(currentProgress + "", percent + "% buffer");
        }

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer)
    {
        Log.e("mediaPlayer", "onCompletion");
        // Resets the listener's progress display when the track ends; needs setListener to have
        // been called and not cleared by reset.
        listener.resetProgress();
    }


    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        ProgressHud.dismiss();
        // After the media server dies the player is reset to idle, so prepare must run again
        // before playback.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED)
        {
            ToastUtil.showToast("");
            mediaPlayer.reset();
        }
        else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN)
        {
            switch (extra)
            {
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    ToastUtil.showToast("");
                    break;
                case MediaPlayer.MEDIA_ERROR_IO:
                    ToastUtil.showToast("文件不存在或错误，或网络不可访问错误");
                    break;
                default:
                    return false;
            }
        }
        // Every path returns false, which tells MediaPlayer the error was not handled, so it then
        // calls onCompletion and the listener's progress is reset.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer)
    {
        // The parameter shadows the static field but is the same player; playback starts as soon
        // as preparation ends.
        mediaPlayer.start();
        ProgressHud.dismiss();
        Log.e("mediaPlayer", "onPrepared");
    }

}
