package com.velreto.gwl.teacher.cn.activity.match.rank.adapter;

import android.content.Context;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.rank.model.PopularityListModel;

import java.util.List;

public class SpecialtyMoreAdapter extends b_2<PopularityListModel.Data.List, c_2> {

	private Context context;

	public SpecialtyMoreAdapter(Context context, List<PopularityListModel.Data.List> data) {
		super(R.layout.layout_specialty_more_item, data);
		this.context = context;
	}

	@Override
	protected void a(c_2 helper, PopularityListModel.Data.List item) {
		helper.a(R.id.no, item.getRanking() + ".");
		helper.a(R.id.name, item.getName());
		// Unlike PopularityAdapter, the vote_number view receives the score here, e.g. 95 becomes
		// "95".
		helper.a(R.id.vote_number, item.getScore() + "");
	}
}
