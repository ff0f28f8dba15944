/*
 * Binds each micro-lesson entry to a row with a video player, a round teacher avatar, the
 * teacher's name and an optional introduction. For every row, convert sizes the player to a 16:9
 * box as wide as the screen, loads a cropped cover into the player's thumbnail and prepares the
 * player with the video URL and title.
 */
package com.velreto.gwl.teacher.cn.activity.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoListModel;
import com.velreto.gwl.teacher.cn.ui.CircleTransform;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;

import java.util.List;

/**
 * 微课列表
 */
public class VideoListAdapter extends BaseQuickAdapter<VideoListModel.Data.MediaList, BaseViewHolder> {

    private Context context;

    public VideoListAdapter(Context context, List<VideoListModel.Data.MediaList> data) {
        super(R.layout.layout_video_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoListModel.Data.MediaList item) {
        JzvdStd video = holder.getView(R.id.videoplayer);
        // The cast requires the adapter to be built with an Activity context.
        int width = ScreenUtils.getScreenWidth((Activity) context);
        // Integer division truncates before scaling: a 1080 px screen gives 1080 / 16 = 67, times
        // 9 = 603 px.
        int height = width / 16 * 9;
        ViewGroup.LayoutParams layoutParams = video.getLayoutParams();
        layoutParams.height = height;
        video.setLayoutParams(layoutParams);
        // The thumbnail and crop sizes are appended to the picture URL, so the requested cover
        // already matches the player box.
        Glide
                .with(context)
                .load(item.getPicture_url() + "/imageMogr2/thumbnail/" + width + "x" + "/crop/" + width + "x" + height)
                .placeholder(R.drawable.bg_banner_loadding).error(R.drawable.bg_banner_loadding)
                .into(video.thumbImageView);
        Glide
                .with(context)
                .load(item.getImage())
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                .placeholder(R.drawable.ic_default_circle)
                .error(R.drawable.ic_default_circle)
                .into((ImageView) holder.getView(R.id.header));
                // Taps on the avatar go to the adapter's child click listener.
                holder.addOnClickListener(R.id.header);
        video.setUp(item.getVideo_url(), item.getTitle(), 1);
        holder.setText(R.id.name, item.getTeacher_name());
        if (TextUtils.isEmpty(item.getIntroduce())) {
            // setGone(id, false) hides the view and true shows it, so a recycled row needs both
            // branches.
            holder.setGone(R.id.item_introduce, false);
        } else {
            holder.setGone(R.id.item_introduce, true);
            holder.setText(R.id.item_introduce, item.getIntroduce());
        }
    }
}
