/*
 * RecyclerView adapter for purchased tracks that inflates one item layout and shows each track's
 * name as its title.
 */
package com.velreto.gwl.teacher.cn.activity.track.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.track.model.TrackModel;

import java.util.List;

// 仅仅创建单个布局的item
public class TrackQuickAdapter extends BaseQuickAdapter<TrackModel.Data.Tracks, BaseViewHolder> {
    private Context context;


    public TrackQuickAdapter(Context context,List<TrackModel.Data.Tracks> data) {
        super(R.layout.layout_find_bzqp_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackModel.Data.Tracks item) {
        // Only the name is bound; the item layout holds nothing else that gets filled in.
        helper.setText(R.id.bzqp_title,item.getName());
    }
}
