/*
 * Keeps one open Camera per instance with the surface holder it previews on; prepare opens the
 * camera for cameraId and tries to start the preview, and surfaceCreated starts it once the
 * surface is valid, so prepare may run before or after the surface exists. The output path and
 * prepared flag are static, shared by every instance including MediaRecorderSystem, which records
 * from the camera opened here. release closes the camera and unregisters the surface callback.
 */
package com.velreto.gwl.teacher.cn.plugin.helper;

import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Camera side of the recorder: opens the camera, shows its preview on the given surface, switches
 * between back and front camera and toggles the torch.
 */
public class MediaRecorderBase implements SurfaceHolder.Callback {

    protected static final String TAG = "MediaRecorder";

    private static String mOutputPath;
    private static boolean mPrepared;

    protected Camera camera;
    protected Camera.Size previewSize;
    /**
     * The facing constant doubles as the index passed to Camera.open and Camera.getCameraInfo.
     */
    protected int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    protected int orientation;
    private SurfaceHolder surfaceHolder;

    public static void setOutputPath(String path) {
        mOutputPath = path;
    }

    public static String getOutputPath() {
        return mOutputPath;
    }

    public static void setPrepared(boolean prepared) {
        mPrepared = prepared;
    }

    protected static boolean isPrepared() {
        return mPrepared;
    }

    public static boolean isSupportFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns true at the first front-facing camera; a device with none returns false.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    public void setCameraModel(int cameraId) {
        this.cameraId = cameraId;
    }

    public boolean isFrontCamera() {
        return cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        // Registering as callback lets surfaceCreated start the preview when prepare ran first.
        holder.addCallback(this);
    }

    public void setOrientation(int degrees) {
        // 450 becomes 90; a negative input stays negative, since -90 % 360 is -90.
        orientation = degrees % 360;
    }

    /**
     * Opens the camera. A device without a usable camera only logs the failure and leaves the
     * recorder without camera.
     */
    public void prepare() {
        try {
            camera = Camera.open(cameraId);
            // previewSize is read here and reused by MediaRecorderSystem as the recorded video
            // size.
            previewSize = camera.getParameters().getPreviewSize();
            // The screen is portrait.
            camera.setDisplayOrientation(90);
            startPreview();
        } catch (RuntimeException e) {
            Log.e(TAG, "camera prepare failed", e);
            // camera ends up null, so toggleFlashMode and startRecord then do nothing.
            releaseCamera();
        }
    }

    public void switchCamera() {
        // The id flips before reopening, so prepare opens the other camera; if that one cannot
        // open, no camera stays open.
        cameraId = isFrontCamera() ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        releaseCamera();
        prepare();
    }

    public void toggleFlashMode() {
        if (camera == null) return;
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Torch turns off; any other mode, including none reported, turns the torch on.
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())
                    ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.e(TAG, "flash toggle failed", e);
        }
    }

    public void release() {
        releaseCamera();
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
    }

    protected Camera.CameraInfo getCameraInfo() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info;
    }

    private void releaseCamera() {
        if (camera != null) {
            // Preview stops before release, and the field is nulled so later calls see no camera.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        if (camera == null || surfaceHolder == null) return;
        Surface surface = surfaceHolder.getSurface();
        // Returns quietly without a valid surface; surfaceCreated retries later.
        if (surface == null || !surface.isValid()) return;
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "preview failed", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the preview but keeps the camera open; a new surface restarts it through
        // surfaceCreated.
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
