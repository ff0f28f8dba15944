/*
 * Binds media entries into a news item layout, choosing video or picture display from the entry's
 * type and sizing the cover container from the screen width and the holder's layout position. The
 * same width and height are then appended to the cover URL as image parameters before Glide loads
 * it into the item's image view.
 */
package com.velreto.gwl.teacher.cn.activity.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.home.model.MediaModel;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class MediaListAdapter extends BaseMultiItemQuickAdapter<MediaModel.Data.MediaList, BaseViewHolder> {
    /**
     * Held weakly; convert casts it to Activity to read the screen width, so the constructor must
     * be given an Activity.
     */
    private WeakReference<Context> contextRef;

    public MediaListAdapter(Context context, List<MediaModel.Data.MediaList> data) {
        super(data);
        // Only item type 0 is mapped to a layout, layout_news_item.
        addItemType(0, R.layout.layout_news_item);
        contextRef = new WeakReference<>(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MediaModel.Data.MediaList item) {
        helper.setText(R.id.title, item.getTitle());

        if (StringUtils.isNullOrEmpty(item.getIntroduce())) {
            helper.setVisible(R.id.introduce, false);
        } else {
            helper.setVisible(R.id.introduce, true);
            helper.setText(R.id.introduce, item.getIntroduce());
        }

        String extra;
        int placeholder;

        // Type "2" is the video case; both branches set the play icon and size visibility because
        // a recycled holder keeps whatever the previous item set.
        if ("2".equals(item.getType())) {
            extra = "/";
            placeholder = R.drawable.ic_video_loading_l;
            helper.setVisible(R.id.icon_play, true);
            helper.setVisible(R.id.size, true);
            helper.setText(R.id.size, String.format("", Double.valueOf(item.getSize()) / 1024 / 1024) + "");
        } else {
            extra = "?";
            placeholder = R.drawable.ic_picture_loading_l;
            helper.setVisible(R.id.icon_play, false);
            helper.setVisible(R.id.size, false);
        }

        int width = ScreenUtils.getScreenWidth((Activity) contextRef.get());
        int height;
        // Layout position, not adapter position, decides the wide or narrow sizing.
        int position = helper.getLayoutPosition();
        // Every third item is shown wide, the others at half width
        if (position % 3 == 0) {
            View relativeLayout = helper.getView(R.id.layout_relative);
            ViewGroup.LayoutParams params;
            params = relativeLayout.getLayoutParams();
            // With a 1080-pixel screen, width becomes 1032, and 1032 / 14 truncates to 73, so
            // height is 365.
            width = width - 48;
            height = width / 14 * 5;
            params.height = height;
            relativeLayout.setLayoutParams(params);
        } else {
            View relativeLayout = helper.getView(R.id.layout_relative);
            ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
            // With a 1080-pixel screen, width becomes 508, and 508 / 16 truncates to 31, so height
            // is 279; dividing before multiplying drops the remainder.
            width = (width / 2) - 32;
            height = width / 16 * 9;
            params.height = height;
            relativeLayout.setLayoutParams(params);
        }

        // extra joins the parameters to the cover URL, "/" for videos and "?" for pictures, and
        // the width and height are the ones computed above.
        String param = extra + "imageMogr2/thumbnail/" + width + "x/crop/" + width + "" + height;
        // The same type-dependent drawable serves as both placeholder and error image.
        Glide.with(contextRef.get()).load(item.getCover() + param).placeholder(placeholder).error(placeholder).into((ImageView) helper.getView(R.id.bg_news));
    }

}
