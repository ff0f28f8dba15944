/*
 * Callbacks through which a view receives a MatchVoteDetailModel to display and a plain
 * BaseResponse for a vote result; it extends Marker.
 */
package com.velreto.gwl.teacher.cn.activity.match.vote.view;

import com.velreto.gwl.teacher.cn.activity.match.vote.model.MatchVoteDetailModel;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public interface MatchVoteDetailView extends Marker {

    public void showMatchVoteDetail(MatchVoteDetailModel matchVoteDetailModel);

    public void showVoteResult(BaseResponse response);
}
