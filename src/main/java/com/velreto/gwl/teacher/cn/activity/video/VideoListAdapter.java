package com.velreto.gwl.teacher.cn.activity.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.bumptech.glide.g_2;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoListModel;
import com.velreto.gwl.teacher.cn.ui.CircleTransform;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;

import java.util.List;

/**
 * 微课列表
 */
public class VideoListAdapter extends b_2<VideoListModel.Data.MediaList, c_2> {

    private Context context;

    public VideoListAdapter(Context context, List<VideoListModel.Data.MediaList> data) {
        super(R.layout.layout_video_item, data);
        this.context = context;
    }

    @Override
    protected void a(c_2 holder, VideoListModel.Data.MediaList item) {
        JzvdStd video = holder.c(R.id.videoplayer);
        int width = ScreenUtils.getScreenWidth((Activity) context);
        int height = width / 16 * 9;
        ViewGroup.LayoutParams layoutParams = video.getLayoutParams();
        layoutParams.height = height;
        video.setLayoutParams(layoutParams);
        g_2
                .b(context)
                .a(item.getPicture_url() + "/imageMogr2/thumbnail/" + width + "x" + "/crop/" + width + "x" + height)
                .b(R.drawable.bg_banner_loadding).a(R.drawable.bg_banner_loadding)
                .a(video.aa);
        g_2
                .b(context)
                .a(item.getImage())
                .a(new com.bumptech.glide.load.resource.bitmap.d[]{new CircleTransform(context)})
                .b(R.drawable.ic_default_circle)
                .a(R.drawable.ic_default_circle)
                .a((ImageView) holder.c(R.id.header));
                holder.a(R.id.header);
        video.setUp(item.getVideo_url(), item.getTitle(), 1);
        holder.a(R.id.name, item.getTeacher_name());
        if (TextUtils.isEmpty(item.getIntroduce())) {
            holder.b(R.id.item_introduce, false);
        } else {
            holder.b(R.id.item_introduce, true);
            holder.a(R.id.item_introduce, item.getIntroduce());
        }
    }
}
