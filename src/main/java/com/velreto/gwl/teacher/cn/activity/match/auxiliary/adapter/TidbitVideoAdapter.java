/*
 * Binds each tidbit video entry to an in-list player sized to the screen width minus 48 pixels at
 * about 16:9, and loads its cover into the player's thumbnail. The context is cast to Activity to
 * read the screen width, so it must be one.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.model.TidbitVideoListModel;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;

import java.util.List;

public class TidbitVideoAdapter extends BaseQuickAdapter<TidbitVideoListModel.Data.List, BaseViewHolder> {

    private Context context;

    public TidbitVideoAdapter(Context context, List<TidbitVideoListModel.Data.List> data) {
        super(R.layout.layout_tidbit_video_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TidbitVideoListModel.Data.List item) {
        JzvdStd  jzvdStd = helper.getView(R.id.videoplayer);
        RelativeLayout mainLayout = helper.getView(R.id.main);

        int screenWidth = ScreenUtils.getScreenWidth((Activity) context);
        ViewGroup.LayoutParams params = jzvdStd.getLayoutParams();
        params.width = screenWidth - 48;
        // Divides before multiplying, so the height drops to a multiple of 9: width 1032 gives 64
        // * 9 = 576.
        params.height = (params.width / 16) * 9;
        jzvdStd.setLayoutParams(params);
        // The player and its container are given the same params object, so both end up the same
        // size.
        mainLayout.setLayoutParams(params);

        jzvdStd.setUp(item.getVideo_url(), item.getTitle(), Jzvd.SCREEN_WINDOW_LIST);
        // The cover URL gets a path suffix with the player width and its 16:9 height, built with
        // the same integer arithmetic as the layout, so the image matches the player box.
        Glide.with(context).load(
                item.getPicture_url() + "/imageMogr2/thumbnail/" + (screenWidth - 48) + "x/crop/" + (screenWidth - 48) + "x" + ((screenWidth - 48) / 16 * 9)
        ).placeholder(R.drawable.bg_video_loadding).error(R.drawable.bg_video_loadding).into(jzvdStd.thumbImageView);
    }

}
