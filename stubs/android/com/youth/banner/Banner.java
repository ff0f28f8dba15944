// Stand-in for youth Banner 1.4.x com.youth.banner.Banner (not served by any registry).
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final FrameLayout pages;
    private final TextView titleView;
    private final List<View> pageViews = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private List<String> titles;
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    private int current;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % pageViews.size());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pages = new FrameLayout(context);
        addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(0x44000000);
        titleView.setSingleLine(true);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding / 2, padding, padding / 2);
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * The gravity is ignored here; in the library it places the page indicator.
     */
    public Banner setIndicatorGravity(int type) {
        return this;
    }

    /**
     * The style is ignored and no indicator is drawn; in the library the style chooses between
     * circle indicator, number and title layouts.
     */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        removeCallbacks(advance);
        pages.removeAllViews();
        pageViews.clear();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            Object path = images.get(i);
            View view = imageLoader.createImageView(getContext(), path);
            imageLoader.displayImage(getContext(), path, view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            pages.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            pageViews.add(view);
        }
        if (!pageViews.isEmpty()) {
            show(0);
            schedule();
        }
        return this;
    }

    /**
     * Pages are switched only by toggling visibility, with no swiping, unlike the library's
     * ViewPager. A title shows whenever one exists for the position, whatever the banner style,
     * while the library shows titles only for title styles.
     */
    private void show(int position) {
        current = position;
        for (int i = 0; i < pageViews.size(); i++) {
            pageViews.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        boolean hasTitle = titles != null && position < titles.size();
        titleView.setText(hasTitle ? titles.get(position) : null);
        titleView.setVisibility(hasTitle ? VISIBLE : GONE);
    }

    private void schedule() {
        removeCallbacks(advance);
        if (pageViews.size() > 1) {
            postDelayed(advance, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
