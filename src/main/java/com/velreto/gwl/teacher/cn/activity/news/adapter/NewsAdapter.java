/*
 * Binds each news item to a layout_new_item row. When the item has a cover URL, the row container
 * is resized to an 8:5 shape based on the screen width, and Glide loads the cover at that size.
 * Otherwise the icon is hidden. Title and extra text are set for every row.
 */
package com.velreto.gwl.teacher.cn.activity.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.news.model.NewsModel;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsModel.Data.News_list, BaseViewHolder> {
    /**
     * Must be an Activity, because convert casts it to Activity to read the screen width; it also
     * scopes the Glide loads.
     */
    private Context context;

    public NewsAdapter(Context context, List<NewsModel.Data.News_list> data) {
        super(R.layout.layout_new_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsModel.Data.News_list item) {
        if (!StringUtils.isNullOrEmpty(item.getCover_url())) {
            View relativeLayout = helper.getView(R.id.news_relayout);
            int width = ScreenUtils.getScreenWidth((Activity) context);
            ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
            // Integer division runs before the multiply, so a 1080-pixel width gives 1080/8 = 135,
            // times 5 = 675; every width from 1080 to 1087 yields 675.
            int height = width / 8 * 5;
            params.height = height;
            relativeLayout.setLayoutParams(params);
            helper.setVisible(R.id.news_icon, true);
            // Request the cover image scaled to the item's size
            Glide.with(context)
                    .load(item.getCover_url() + "?imageView2/1/w/" + width + "/h/" + height)
                    .placeholder(R.drawable.bg_banner_loadding)
                    .error(R.drawable.bg_banner_loadding)
                    .into((ImageView) helper.getView(R.id.news_icon));
        } else {
            // Rows are recycled, so the icon has to be hidden explicitly here or a previous item's
            // cover could remain on screen.
            helper.setVisible(R.id.news_icon, false);
        }
        helper.setText(R.id.new_title, item.getTitle());
        helper.setText(R.id.new_introduce, item.getExt());
        helper.setGone(R.id.new_introduce, !TextUtils.isEmpty(item.getExt()));
    }
}
