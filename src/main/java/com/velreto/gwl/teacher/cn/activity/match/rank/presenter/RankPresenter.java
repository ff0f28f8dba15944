package com.velreto.gwl.teacher.cn.activity.match.rank.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * Argument order differs per method: group_id comes first only in loadSpecialtyList.
 */
public interface RankPresenter extends BasePresenter {
	void loadSpecialtyList(String group_id, String match_id);

	void loadScoreList(String item_id, String match_id, String group_id);

	void loadPopularityList(String match_id, String group_id);
}
