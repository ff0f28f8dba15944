/*
 * Fills match list rows from MatchModel.Data.List items, putting each item's name, title and
 * signup date range into the row layout.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.home.model.MatchModel;

import java.util.List;

public class MatchListAdapter extends BaseQuickAdapter<MatchModel.Data.List, BaseViewHolder> {
    private Context context;

    public MatchListAdapter(Context context, List<MatchModel.Data.List> lists) {
        super(R.layout.layout_match_list_item, lists);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchModel.Data.List item) {
        helper.setText(R.id.match_name, item.getName());
        helper.setText(R.id.title, item.getTitle());
        // Joins the signup start and end dates with a separator character, so a start of A and an
        // end of B give "A至B".
        helper.setText(R.id.date, item.getSignup_sdate() + "至" + item.getSignup_edate());
    }
}
