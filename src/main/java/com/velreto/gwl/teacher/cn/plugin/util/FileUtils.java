package com.velreto.gwl.teacher.cn.plugin.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import com.velreto.gwl.teacher.cn.photo.download.BitmapSaver;
import com.velreto.gwl.teacher.cn.plugin.helper.MediaRecorderBase;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    public static boolean checkFile(File file) {
        return file != null && file.exists();
    }

    /**
     * The first frame of the video scaled and cropped to width x height, or null when the video
     * cannot be read.
     */
    public static Bitmap createVideoThumbnail(String path, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime();
            return frame == null ? null
                    : ThumbnailUtils.extractThumbnail(frame, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /**
     * Writes the thumbnail to getOutputPath() + "gwl_thumb.png". Declared to throw, as its caller
     * expects; BitmapSaver prints a failure itself.
     */
    public static void saveBitmap(Bitmap bitmap) throws IOException {
        BitmapSaver.saveBitmap(bitmap, MediaRecorderBase.getOutputPath() + "gwl_thumb.png", 100);
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }
}
