/*
 * Glide module that sets the bitmap pool to 1.2 times Glide's default size. It also puts a 400 MB
 * disk cache in a "glide" folder under the app's external files directory. It registers no extra
 * components.
 */
package com.velreto.gwl.teacher.cn.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

import java.io.File;

/**
 * Glide配置
 */
public class MyGlideModule implements com.bumptech.glide.module.GlideModule {
    /**
     * The cast applies to maxMemory before the division, so a 256 MB heap gives 268435456 / 8 =
     * 33554432 bytes.
     */
    int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;//最大可用内存的1/8

    @Override
    public void registerComponents(Context context, Glide glide) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // 获取默认大小
        MemorySizeCalculator calculator = new MemorySizeCalculator(
                context);
        // For example, a default pool of 10 MB becomes 12 MB after scaling.
        double memorySize = calculator.getBitmapPoolSize();
        // 设置为默认大小的1.2倍
        builder.setBitmapPool(new LruBitmapPool((int) (1.2 * memorySize)));

        // 设置硬盘缓存：外部存储目录下的glide文件夹，400MB
        File extern = context.getExternalFilesDir(null);
        // 400 * 1024 * 1024 = 419430400 bytes, which still fits in an int.
        builder.setDiskCache(new DiskLruCacheFactory(
                extern.getPath(),
                "glide", 400 * 1024 * 1024));

    }
}
