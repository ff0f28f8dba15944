package com.velreto.gwl.teacher.cn.activity.match.home.view;

import com.velreto.gwl.teacher.cn.activity.match.home.model.MatchModel;
import com.velreto.gwl.teacher.cn.activity.match.home.model.SignupModel;
import com.velreto.gwl.teacher.cn.base.Marker;

/**
 * Callbacks for the match home screen: a refresh, match data and signup data.
 */
public interface MatchHomeView extends Marker {
	void refresh();

	void showMatch(MatchModel data);

	void showSignup(SignupModel data);
}
