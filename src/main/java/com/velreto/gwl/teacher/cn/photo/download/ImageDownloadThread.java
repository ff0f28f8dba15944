/*
 * Fetches one image over HTTP on its own thread after a 100 ms pause and reports to the handler
 * once: what 0 with the bitmap on success, what 2 when nothing was decoded. The handler is dropped
 * after sending.
 */
package com.velreto.gwl.teacher.cn.photo.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloadThread extends Thread {

    private String url;
    private Handler handler;

    public ImageDownloadThread(String url, Handler handler) {
        super();
        this.url = url;
        this.handler = handler;
    }

    /**
     * Returns null when the URL is malformed, when the connection or read throws, or when
     * BitmapFactory cannot decode the stream; errors are only printed.
     */
    private Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
            connection.setConnectTimeout(60000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;

    }

    @Override
    public void run() {
        SystemClock.sleep(100);
        Bitmap bitmap = downloadBitmap(url);
        // With no handler the download still runs, but its result is discarded.
        if (handler == null) {
            return;
        }
        if (bitmap != null) {
            // The message's what is 0 and its obj is the bitmap; a failed download sends 2.
            Message msg = handler.obtainMessage(0, bitmap);
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(2);
        }
        handler = null;
    }
}
