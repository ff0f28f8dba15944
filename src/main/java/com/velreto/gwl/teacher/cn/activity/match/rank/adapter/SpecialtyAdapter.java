/*
 * Renders one card per specialty group, with the group name, up to three top entries from its
 * ranking list, and a more button when that list is not empty.
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.rank.model.SpecialtyModel;

import java.util.List;

public class SpecialtyAdapter extends BaseQuickAdapter<SpecialtyModel.Data.List, BaseViewHolder> {

	private Context context;

	public SpecialtyAdapter(Context context, List<SpecialtyModel.Data.List> data) {
		super(R.layout.layout_specialty_item, data);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, SpecialtyModel.Data.List item) {
		helper.setText(R.id.group_name, item.getGroup_name());
		// An absent or empty ranking list hides all three rank rows and the more button; setGone
		// shows a view when passed true and sets it to GONE when passed false.
		if (item.getRanking_list() == null || item.getRanking_list().size() == 0) {
			helper.setGone(R.id.linear_rank_1, false);
			helper.setGone(R.id.linear_rank_2, false);
			helper.setGone(R.id.linear_rank_3, false);
			helper.setGone(R.id.btn_more, false);
		} else {
			helper.setGone(R.id.btn_more, true);
			helper.addOnClickListener(R.id.btn_more);
			// Holders are reused and may still show rows from a previous item, so rows two and
			// three are hidden first and shown again only when the list is long enough.
			helper.setGone(R.id.linear_rank_2, false);
			helper.setGone(R.id.linear_rank_3, false);
			// With two entries, rows one and two are filled and row three stays hidden; entries
			// past the third are not shown on this card.
			if (item.getRanking_list().size() >= 1) {
				helper.setGone(R.id.linear_rank_1, true);
				helper.setText(R.id.name1, item.getRanking_list().get(0).getName());
				helper.setText(R.id.score1, item.getRanking_list().get(0).getScore() + "");
			}
			if (item.getRanking_list().size() >= 2) {
				helper.setGone(R.id.linear_rank_2, true);
				helper.setText(R.id.name2, item.getRanking_list().get(1).getName());
				helper.setText(R.id.score2, item.getRanking_list().get(1).getScore() + "");
			}
			if (item.getRanking_list().size() >= 3) {
				helper.setGone(R.id.linear_rank_3, true);
				helper.setText(R.id.name3, item.getRanking_list().get(2).getName());
				helper.setText(R.id.score3, item.getRanking_list().get(2).getScore() + "");
			}
		}
	}
}
