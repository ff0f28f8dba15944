/*
 * Gives each install a stable id. The first call writes a random UUID to a file named INSTALLATION
 * in the app's files directory. That call and every later one read the file only once, then serve
 * the id from a static cache.
 */
package com.velreto.gwl.teacher.cn.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {
    private static String installationId;

    /**
     * The method is synchronized so that two threads cannot both see a missing file and write
     * different ids.
     */
    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists())
                    writeIdFile(installation);
                installationId = readIdFile(installation);
            } catch (Exception e) {
                // I/O failures are rethrown unchecked, so callers get an exception rather than a
                // null id.
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    private static String readIdFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // The file is read whole; its content is the 36-character UUID text that writeIdFile
        // wrote.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeIdFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }
}
