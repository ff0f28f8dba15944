/*
 * Declares the four actions a voting screen triggers: load groups, load a page of entries with its
 * counters, load one entry's detail, and cast a vote.
 */
package com.velreto.gwl.teacher.cn.activity.match.vote.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

public interface MatchVotePresenter extends BasePresenter {

    void loadGroupList(String competitionId);

    void loadMatchVotes(String page, String keyword, String groupId, String id);

    void loadMatchDetail(String id);

    void vote(String id);
}
