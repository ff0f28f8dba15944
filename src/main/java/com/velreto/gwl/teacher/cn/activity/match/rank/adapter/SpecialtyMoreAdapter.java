/*
 * Fills each row of the full specialty ranking with rank, name and score, using the popularity
 * item model.
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.rank.model.PopularityListModel;

import java.util.List;

public class SpecialtyMoreAdapter extends BaseQuickAdapter<PopularityListModel.Data.List, BaseViewHolder> {

	private Context context;

	public SpecialtyMoreAdapter(Context context, List<PopularityListModel.Data.List> data) {
		super(R.layout.layout_specialty_more_item, data);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, PopularityListModel.Data.List item) {
		helper.setText(R.id.no, item.getRanking() + ".");
		helper.setText(R.id.name, item.getName());
		// The score, not the vote count, is written to the view with id vote_number, so this row
		// layout uses that id for the score.
		helper.setText(R.id.vote_number, item.getScore() + "");
	}
}
