package com.velreto.gwl.teacher.cn.activity.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a.a.a.a.a_2;
import com.a.a.a.a.c_2;
import com.bumptech.glide.g_2;
import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.home.model.MediaModel;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class MediaListAdapter extends a_2<MediaModel.Data.MediaList, c_2> {
    private WeakReference<Context> contextRef;

    public MediaListAdapter(Context context, List<MediaModel.Data.MediaList> data) {
        super(data);
        b(0, R.layout.layout_news_item);
        contextRef = new WeakReference<>(context);
    }

    @Override
    protected void a(c_2 helper, final MediaModel.Data.MediaList item) {
        helper.a(R.id.title, item.getTitle());

        if (StringUtils.isNullOrEmpty(item.getIntroduce())) {
            helper.c(R.id.introduce, false);
        } else {
            helper.c(R.id.introduce, true);
            helper.a(R.id.introduce, item.getIntroduce());
        }

        String extra;
        int placeholder;

        if ("2".equals(item.getType())) {
            extra = "/";
            placeholder = R.drawable.ic_video_loading_l;
            helper.c(R.id.icon_play, true);
            helper.c(R.id.size, true);
            helper.a(R.id.size, String.format("", Double.valueOf(item.getSize()) / 1024 / 1024) + "");
        } else {
            extra = "?";
            placeholder = R.drawable.ic_picture_loading_l;
            helper.c(R.id.icon_play, false);
            helper.c(R.id.size, false);
        }

        int width = ScreenUtils.getScreenWidth((Activity) contextRef.get());
        int height;
        int position = helper.d();
        // Every third item is shown wide, the others at half width
        if (position % 3 == 0) {
            View relativeLayout = helper.c(R.id.layout_relative);
            ViewGroup.LayoutParams params;
            params = relativeLayout.getLayoutParams();
            width = width - 48;
            height = width / 14 * 5;
            params.height = height;
            relativeLayout.setLayoutParams(params);
        } else {
            View relativeLayout = helper.c(R.id.layout_relative);
            ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
            width = (width / 2) - 32;
            height = width / 16 * 9;
            params.height = height;
            relativeLayout.setLayoutParams(params);
        }

        String param = extra + "imageMogr2/thumbnail/" + width + "x/crop/" + width + "" + height;
        g_2.b(contextRef.get()).a(item.getCover() + param).b(placeholder).a(placeholder).a((ImageView) helper.c(R.id.bg_news));
    }

}
