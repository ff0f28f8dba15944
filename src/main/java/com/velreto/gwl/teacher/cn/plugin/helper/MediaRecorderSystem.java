/*
 * startRecord borrows the camera MediaRecorderBase opened: it unlocks it, builds a MediaRecorder
 * around it, sets the shared prepared flag and starts; stopRecord stops and releases the recorder
 * and locks the camera again. stopRecord leaves the prepared flag set, so a later startRecord
 * returns at once until setPrepared(false) is called.
 */
package com.velreto.gwl.teacher.cn.plugin.helper;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.Log;

import com.velreto.gwl.teacher.cn.plugin.VideoPlugin;

import java.io.IOException;

/**
 * Records the camera with the system MediaRecorder into getOutputPath() + "gwl.mp4".
 */
public class MediaRecorderSystem extends MediaRecorderBase {

    private MediaRecorder mediaRecorder;

    /**
     * Without an open camera, or when the recorder cannot be prepared, nothing is recorded and
     * the failure is only logged.
     */
    public void startRecord() {
        if (camera == null || isPrepared()) return;
        try {
            Camera.CameraInfo info = getCameraInfo();
            // The camera must be unlocked before MediaRecorder can use it; releaseRecorder locks
            // it again.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            // Sources come before the output format and encoders after it, the order MediaRecorder
            // requires.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (previewSize != null) {
                mediaRecorder.setVideoSize(previewSize.width, previewSize.height);
            }
            mediaRecorder.setVideoEncodingBitRate(VideoPlugin.getVideoBitrate());
            // Back camera with sensor 90 and orientation 90 gives 180; front with sensor 270 and
            // orientation 90 gives (270 - 90 + 360) % 360 = 180.
            mediaRecorder.setOrientationHint(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (info.orientation - orientation + 360) % 360 : (info.orientation + orientation) % 360);
            // No separator is added, so the output path needs its trailing one.
            mediaRecorder.setOutputFile(getOutputPath() + "gwl.mp4");
            mediaRecorder.prepare();
            // Set before start; a failing start clears it again in the catch.
            setPrepared(true);
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "record start failed", e);
            releaseRecorder();
            setPrepared(false);
        }
    }

    public void stopRecord() {
        if (mediaRecorder == null) return;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop fails when no data was recorded yet
            Log.e(TAG, "record stop failed", e);
        }
        releaseRecorder();
    }

    @Override
    public void release() {
        // Stops first so the camera is relocked before the base class releases it.
        stopRecord();
        super.release();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException e) {
                Log.e(TAG, "camera lock failed", e);
            }
        }
    }
}
