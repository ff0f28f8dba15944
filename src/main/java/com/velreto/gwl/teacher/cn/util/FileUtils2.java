package com.velreto.gwl.teacher.cn.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils2 {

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
