package com.velreto.gwl.teacher.cn.activity.match.rank.adapter;

import android.content.Context;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.rank.model.PopularityListModel;

import java.util.List;

public class PopularityAdapter extends b_2<PopularityListModel.Data.List, c_2> {

	private Context context;

	public PopularityAdapter(Context context,List<PopularityListModel.Data.List> data) {
		super(R.layout.layout_popularity_item, data);
		this.context=context;
	}

	@Override
	protected void a(c_2 helper, PopularityListModel.Data.List item) {
		// The ranking gets a trailing period, e.g. 3 shows as "3.".
		helper.a(R.id.no, item.getRanking() + ".");
		helper.a(R.id.name, item.getName());
		// Appending "" turns the vote count into text, e.g. 120 becomes "120".
		helper.a(R.id.vote_number, item.getVote_number() + "");
	}
}
