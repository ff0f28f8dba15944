package com.velreto.gwl.teacher.cn.plugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;

import com.velreto.gwl.teacher.cn.photo.download.BitmapSaver;
import com.velreto.gwl.teacher.cn.plugin.helper.MediaRecorderBase;
import com.velreto.gwl.teacher.cn.util.UriPathUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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

    /**
     * MD5 of the file's bytes in lower-case hex, or null when the file cannot be read.
     */
    public static String hashOf(String path) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(path);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Appended to an upload key; empty when there is no hash.
     */
    public static String toKeySuffix(String hash) {
        return hash == null ? "" : "_" + hash;
    }

    /**
     * The last segment of a path or Uri string.
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getPath(Context context, Uri uri) {
        return UriPathUtil.getPath(context, uri);
    }

    /**
     * Deletes everything inside dir; dir itself stays.
     */
    public static void deleteFile(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            deleteFile(file);
            file.delete();
        }
    }
}
