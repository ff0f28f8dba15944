/*
 * Shows one image per URL as pages of a ViewPager and reports page taps through the EventBus. Each
 * page is inflated on demand in instantiateItem, filled by Glide, added to the container and
 * returned as its own key, which isViewFromObject matches by identity. destroyItem removes that
 * same view. The URL array is held by reference and also handed out in click events.
 */
package com.velreto.gwl.teacher.cn.activity.tracklplay;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.tracklplay.model.TrackClickEvent;
import com.velreto.gwl.teacher.cn.ui.ResizableImageView;

import org.greenrobot.eventbus.EventBus;

public class TrackPagerAdapter extends PagerAdapter {

    private String[] urls;
    private Context context;
    private LayoutInflater inflater;

    public TrackPagerAdapter(String[] urls, Context context) {
        this.urls = urls;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone whenever
        // notifyDataSetChanged runs, so all pages are recreated rather than reused.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // The page count is the array length; an empty array gives a pager with no pages.
        return urls.length;
    }

    /**
     * 销毁预加载以外的view对象, 会把需要销毁的对象的索引位置传进来就是position
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * 创建一个view(创建一个页卡)
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false, so the view is added to the container explicitly
        // further down, at index 0.
        View view = inflater.inflate(R.layout.viewpager_item, container, false);
        ResizableImageView imageView = view.findViewById(R.id.imageview);
        // The same loading drawable serves as placeholder and error image, and dontAnimate skips
        // Glide's fade so the image appears directly.
        Glide.with(context).load(urls[position])
                .error(R.drawable.bg_track_loadding)
                .placeholder(R.drawable.bg_track_loadding)
                .dontAnimate()
                .into(imageView);
        ((ViewPager) container).addView(view, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per page, so tapping page 2 posts the whole URL array with
                // index 2, letting a subscriber open a viewer at that image.
                EventBus.getDefault().post(new TrackClickEvent(urls, position));
            }
        });
        return view;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
