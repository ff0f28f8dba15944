/*
 * Callbacks through which a view receives three separate results: a MatchVoteInfoModel, a
 * MatchVoteListModel, and a plain BaseResponse for a vote result. It extends Marker like the other
 * view interfaces here.
 */
package com.velreto.gwl.teacher.cn.activity.match.vote.view;

import com.velreto.gwl.teacher.cn.activity.match.vote.model.MatchVoteInfoModel;
import com.velreto.gwl.teacher.cn.activity.match.vote.model.MatchVoteListModel;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public interface MatchVoteInfoView extends Marker {

    public void showMatchVoteInfo(MatchVoteInfoModel matchVoteInfoModel);

    public void showMatchVoteList(MatchVoteListModel matchVoteListModel);

    public void showVoteResult(BaseResponse response);
}
