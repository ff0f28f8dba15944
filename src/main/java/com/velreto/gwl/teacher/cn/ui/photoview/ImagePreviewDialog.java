/*
 * Full-screen dialog whose ViewPager adapter creates one ImageView per URL on demand, loads the
 * image with Glide and removes the view when the pager discards the page. The click listener on
 * each image dismisses the dialog.
 */
package com.velreto.gwl.teacher.cn.ui.photoview;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Full-screen pager over the given image URLs; a tap on an image closes it.
 */
public class ImagePreviewDialog extends Dialog {

    public ImagePreviewDialog(Context context, String[] urls) {
        this(context, urls, 0);
    }

    public ImagePreviewDialog(final Context context, final String[] urls, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // The load is bound to the context passed in, so Glide's request follows that
                // context's lifecycle.
                Glide.with(context).load(urls[index]).into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        // Called after the adapter is set, so the pager knows the page count when it jumps to
        // position.
        pager.setCurrentItem(position);
        setContentView(pager);
    }
}
