package com.velreto.gwl.teacher.cn.activity.match.home.view;

import com.velreto.gwl.teacher.cn.activity.match.home.model.MatchModel;
import com.velreto.gwl.teacher.cn.activity.match.home.model.SignupModel;
import com.velreto.gwl.teacher.cn.base.Marker;

/**
 * Callbacks for the match home screen: a failed load, match data and signup data.
 */
public interface MatchHomeView extends Marker {
	void showLoadFailed();

	void showMatch(MatchModel data);

	void showSignup(SignupModel data);
}
