/*
 * Saves a response body under cachePath by streaming it into a sibling ".tmp" file and renaming
 * that file to the final name once the copy succeeds. The returned flag is the rename's result, or
 * false on a read or write error.
 */
package com.velreto.gwl.teacher.cn.retrofit;

import com.velreto.gwl.teacher.cn.constant.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Downloaded tracks are kept as cachePath + file name; a file only appears there once it is
 * complete.
 */
public class DownLoadManager {
    /**
     * Public and mutable: changing it moves where later downloads are written.
     */
    public static String cachePath = AppConstants.externalFilesPath + "track" + File.separator;

    public static boolean writeResponseBodyToDisk(ResponseBody body, String fileName) {
        File file = new File(cachePath + fileName);
        File temp = new File(cachePath + fileName + ".tmp");
        // Creates the track directory if needed; the result is not checked, so a missing directory
        // shows up as an IOException when the stream opens.
        temp.getParentFile().mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            // Closing before the rename ensures every byte is written and the handle is released;
            // setting out to null keeps the finally block from closing it twice.
            out.close();
            out = null;
            return temp.renameTo(file);
        } catch (IOException e) {
            // The partial temp file is removed so no incomplete data is left beside the final
            // name.
            temp.delete();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
