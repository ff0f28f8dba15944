/*
 * Callbacks through which a score list screen learns how a load ended: showScores with the data,
 * or showLoadFailed.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.fragment;

import com.velreto.gwl.teacher.cn.activity.match.home.model.ScoreModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface ScoreView extends Marker {

    void showScores(ScoreModel model);

    void showLoadFailed();
}
