package com.velreto.gwl.teacher.cn.activity.match.rank.adapter;

import android.content.Context;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.rank.model.SpecialtyModel;

import java.util.List;

public class SpecialtyAdapter extends b_2<SpecialtyModel.Data.List, c_2> {

	private Context context;

	public SpecialtyAdapter(Context context, List<SpecialtyModel.Data.List> data) {
		super(R.layout.layout_specialty_item, data);
		this.context = context;
	}

	@Override
	protected void a(c_2 helper, SpecialtyModel.Data.List item) {
		helper.a(R.id.group_name, item.getGroup_name());
		// With a null or empty ranking list, all three rank rows and btn_more are passed false,
		// and no names or scores are filled.
		if (item.getRanking_list() == null || item.getRanking_list().size() == 0) {
			helper.b(R.id.linear_rank_1, false);
			helper.b(R.id.linear_rank_2, false);
			helper.b(R.id.linear_rank_3, false);
			helper.b(R.id.btn_more, false);
		} else {
			helper.b(R.id.btn_more, true);
			helper.a(R.id.btn_more);
			// At most the first three entries are used. Each row is filled only when the list
			// reaches that length, e.g. size 2 fills rows 1 and 2.
			if (item.getRanking_list().size() >= 1) {
				helper.b(R.id.linear_rank_1, true);
				helper.a(R.id.name1, item.getRanking_list().get(0).getName());
				helper.a(R.id.score1, item.getRanking_list().get(0).getScore() + "");
			}
			if (item.getRanking_list().size() >= 2) {
				helper.b(R.id.linear_rank_2, true);
				helper.a(R.id.name2, item.getRanking_list().get(1).getName());
				helper.a(R.id.score2, item.getRanking_list().get(1).getScore() + "");
			}
			if (item.getRanking_list().size() >= 3) {
				helper.b(R.id.linear_rank_3, true);
				helper.a(R.id.name3, item.getRanking_list().get(2).getName());
				helper.a(R.id.score3, item.getRanking_list().get(2).getScore() + "");
			}
		}
	}
}
