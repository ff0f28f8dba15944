/*
 * Supplies the banner library with an image loader that hands each path to Glide, using the same
 * loading drawable as the placeholder and the error image.
 */
package com.velreto.gwl.teacher.cn;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path)
                .placeholder(R.drawable.bg_banner_loadding)
                .error(R.drawable.bg_banner_loadding)
                .into(imageView);
    }

}
