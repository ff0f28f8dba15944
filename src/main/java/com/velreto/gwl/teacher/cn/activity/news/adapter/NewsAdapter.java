package com.velreto.gwl.teacher.cn.activity.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.bumptech.glide.g_2;
import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.news.model.NewsModel;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;

import java.util.List;

public class NewsAdapter extends b_2<NewsModel.Data.News_list, c_2> {
    private Context context;

    public NewsAdapter(Context context, List<NewsModel.Data.News_list> data) {
        super(R.layout.layout_new_item, data);
        this.context = context;
    }

    @Override
    protected void a(c_2 helper, NewsModel.Data.News_list item) {
        if (!StringUtils.isNullOrEmpty(item.getCover_url())) {
            View relativeLayout = helper.c(R.id.news_relayout);
            int width = ScreenUtils.getScreenWidth((Activity) context);
            ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
            int height = width / 8 * 5;
            params.height = height;
            relativeLayout.setLayoutParams(params);
            helper.c(R.id.news_icon, true);
            // Request the cover image scaled to the item's size
            g_2.b(context)
                    .a(item.getCover_url() + "?imageView2/1/w/" + width + "/h/" + height)
                    .b(R.drawable.bg_banner_loadding)
                    .a(R.drawable.bg_banner_loadding)
                    .a((ImageView) helper.c(R.id.news_icon));
        } else {
            helper.c(R.id.news_icon, false);
        }
        helper.a(R.id.new_title, item.getTitle());
        helper.a(R.id.new_introduce, item.getExt());
        helper.b(R.id.new_introduce, !TextUtils.isEmpty(item.getExt()));
    }
}
