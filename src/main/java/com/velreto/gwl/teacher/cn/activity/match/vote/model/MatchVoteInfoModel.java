/*
 * Holds the response of the vote-info request, which carries three counters for one competition
 * and group. loadMatchVotes merges it with the list response and sends it to showMatchVoteInfo.
 * Unset counters read as 0, since they are primitives.
 */
package com.velreto.gwl.teacher.cn.activity.match.vote.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class MatchVoteInfoModel extends BaseResponse {

	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public static class Data {
		private int play_count;
		private int pv;
		private int vote_number;

		public int getPlay_count() {
			return play_count;
		}

		public int getPv() {
			return pv;
		}

		public int getVote_number() {
			return vote_number;
		}

		public void setPlay_count(int play_count) {
			this.play_count = play_count;
		}

		public void setPv(int pv) {
			this.pv = pv;
		}

		public void setVote_number(int vote_number) {
			this.vote_number = vote_number;
		}
	}

}
