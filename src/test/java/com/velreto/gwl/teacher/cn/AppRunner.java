package com.velreto.gwl.teacher.cn;

import android.graphics.Bitmap;
import android.view.View;

import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: starts the app from its launcher activity under Robolectric, against
 * the stand-in backend, prints what the screen shows and saves it to target/screen.png. Not part of
 * the normal test run (its name matches no test pattern).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner extends AppTestSupport {

    @Test
    public void start() throws Exception {
        MainActivity activity = startMain();
        long until = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > until);
        View root = activity.getWindow().getDecorView();
        System.out.println("---- the screen shows ----\n" + texts(root) + "--------------------------");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }
}
