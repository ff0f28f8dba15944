/*
 * Fills each row of the popularity ranking list with the item's rank, name and vote count.
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.rank.model.PopularityListModel;

import java.util.List;

public class PopularityAdapter extends BaseQuickAdapter<PopularityListModel.Data.List, BaseViewHolder> {

	private Context context;

	public PopularityAdapter(Context context,List<PopularityListModel.Data.List> data) {
		super(R.layout.layout_popularity_item, data);
		this.context=context;
	}

	@Override
	protected void convert(BaseViewHolder helper, PopularityListModel.Data.List item) {
		// The rank gets a trailing dot, so rank 3 reads "3."; concatenating the vote count with an
		// empty string turns it into text before it is set.
		helper.setText(R.id.no, item.getRanking() + ".");
		helper.setText(R.id.name, item.getName());
		helper.setText(R.id.vote_number, item.getVote_number() + "");
	}
}
