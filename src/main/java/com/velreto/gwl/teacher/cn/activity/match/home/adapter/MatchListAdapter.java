package com.velreto.gwl.teacher.cn.activity.match.home.adapter;

import android.content.Context;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.home.model.MatchModel;

import java.util.List;

/**
 * Each row shows the match name, its title and the signup period.
 */
public class MatchListAdapter extends b_2<MatchModel.Data.List, c_2> {
    private Context context;

    public MatchListAdapter(Context context, List<MatchModel.Data.List> lists) {
        super(R.layout.layout_match_list_item, lists);
        this.context = context;
    }

    @Override
    protected void a(c_2 helper, MatchModel.Data.List item) {
        helper.a(R.id.match_name, item.getName());
        helper.a(R.id.title, item.getTitle());
        // The period reads start至end, and a null date is printed as "null".
        helper.a(R.id.date, item.getSignup_sdate() + "至" + item.getSignup_edate());
    }
}
