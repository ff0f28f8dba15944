/*
 * Callbacks SpecialtyMoreActivity implements to receive either a ranking reply or a load failure.
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.view;

import com.velreto.gwl.teacher.cn.activity.match.rank.model.PopularityListModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface SpecialtyMoreView extends Marker{
    void showRankList(PopularityListModel popularityListModel);

    void showLoadFailed();
}
