package com.velreto.gwl.teacher.cn.activity.track.adapter;

import android.content.Context;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.track.model.TrackModel;

import java.util.List;

// 仅仅创建单个布局的item
public class TrackQuickAdapter extends b_2<TrackModel.Data.Tracks, c_2> {
    private Context context;


    /**
     * Every row uses the single layout layout_find_bzqp_item. data may be null, as BuyedFragment
     * passes it.
     */
    public TrackQuickAdapter(Context context,List<TrackModel.Data.Tracks> data) {
        super(R.layout.layout_find_bzqp_item, data);
        this.context = context;
    }

    @Override
    protected void a(c_2 helper, TrackModel.Data.Tracks item) {
        helper.a(R.id.bzqp_title,item.getName());
    }
}
