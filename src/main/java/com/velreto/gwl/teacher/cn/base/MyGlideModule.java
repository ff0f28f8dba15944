package com.velreto.gwl.teacher.cn.base;

import android.content.Context;

import com.bumptech.glide.g_2;
import com.bumptech.glide.h;
import com.bumptech.glide.load.engine.a.f;
import com.bumptech.glide.load.engine.b.d;
import com.bumptech.glide.load.engine.b.i;

import java.io.File;

/**
 * Glide配置
 */
public class MyGlideModule implements com.bumptech.glide.d.a {
    int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;//最大可用内存的1/8

    @Override
    public void a(Context context, g_2 builder) {
    }

    @Override
    public void a(Context context, h registry) {

        // 获取默认大小
        i calculator = new i(
                context);
        // The 1.2 factor is applied as a double and truncated to int, e.g. 10,000,000 gives
        // 12,000,000.
        double memorySize = calculator.b();
        // 设置为默认大小的1.2倍
        registry.a(new f((int) (1.2 * memorySize)));

        // 设置硬盘缓存：外部存储目录下的glide文件夹，400MB
        File extern = context.getExternalFilesDir(null);
        // 400 * 1024 * 1024 is 419,430,400 bytes, which still fits in an int.
        registry.a(new d(
                extern.getPath(),
                "glide", 400 * 1024 * 1024));

    }
}
