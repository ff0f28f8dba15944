/*
 * Requests three kinds of ranking data for a competition: a page of specialty groups, one group's
 * score list and the popularity list.
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * Every method takes the competition id first.
 */
public interface RankPresenter extends BasePresenter {
	void loadSpecialtyList(String competitionId, String page);

	void loadScoreList(String competitionId, String groupId, String type);

	void loadPopularityList(String competitionId, String type);
}
