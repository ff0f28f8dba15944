/*
 * Turns a bitmap into JPEG bytes after cropping it to a square taken from its top-left corner,
 * with a side equal to the shorter edge.
 */
package com.velreto.gwl.teacher.cn.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    public static byte[] compressBitmap(Bitmap bitmap, boolean fromAlbum) {
        int width;
        int height;
        // Example: a 400x300 bitmap gives a 300x300 square, and its right 100 columns are dropped.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            width = bitmap.getWidth();
            height = bitmap.getWidth();
        } else {
            width = bitmap.getHeight();
            height = bitmap.getHeight();
        }

        // RGB_565 keeps no alpha channel, so any transparency in the source is lost.
        Bitmap smallbitmap = Bitmap.createBitmap(width, height,

        Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(smallbitmap);

        canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(0,
                0, width, height), null); // 按矩形区域剪裁图片
        // Only album bitmaps are recycled here; callers passing false keep ownership, and their
        // source stays usable.
        if(fromAlbum) {
            bitmap.recycle();
        }
       
        ByteArrayOutputStream baos = null;
        baos = new ByteArrayOutputStream();
        int quality = 100;
        // Quality 100 is the highest JPEG setting, so the output is reduced in area but not in
        // quality.
        smallbitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] result = baos.toByteArray();
        
        try {
            baos.close();
        } catch (Exception e) {
            width = bitmap.getHeight();
            height = bitmap.getHeight();
        }

        return result;
    }
}
