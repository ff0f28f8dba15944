/*
 * Holds the response of the vote-detail request (VoteService.getMatchVoteDetails) for a single
 * entry. The top level adds one Data payload to the BaseResponse fields. Data carries the entry's
 * descriptive text, up to three video URLs, its ranking, vote count and score total, and one
 * Score_list element per judge. MatchVotePresenterImpl.loadMatchDetail passes the whole model
 * unchanged to MatchVoteDetailView.showMatchVoteDetail.
 */
package com.velreto.gwl.teacher.cn.activity.match.vote.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.util.List;

public class MatchVoteDetailModel extends BaseResponse 
 {

	/**
	 * Null until it is set or filled from the response, so callers must check getData() before
	 * reading any entry fields.
	 */
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * One contest entry as seen on its detail page. Every accessor simply stores or returns its
	 * field, with no checks or conversion.
	 */
	public static class Data {

		private String id;
		private String no;
		/**
		 * group_type is an int, while group_id and group_name are Strings, so a group is
		 * identified here by a String and not by this number.
		 */
		private int group_type;
		private String group_name;
		private String song_name;
		private String heading;
		private String group_id;
		private String gender_label;
		private String real_name;
		private String photo;
		private String video_url1;
		private String video_url2;
		private String video_url3;
		/**
		 * ranking, vote_number and score_sum are primitives, so a value that was never set reads
		 * as 0 rather than null, and 0 cannot be told apart from a real zero.
		 */
		private int ranking;
		private int vote_number;
		private int score_sum;
		/**
		 * Returned as the stored reference and may be null, so callers should check it before
		 * iterating.
		 */
		private List<Score_list> score_list;

		public String getId() {
			return id;
		}

		public String getNo() {
			return no;
		}

		public int getGroup_type() {
			return group_type;
		}

		public String getGroup_name() {
			return group_name;
		}

		public String getSong_name() {
			return song_name;
		}

		public String getHeading() {
			return heading;
		}

		public String getGroup_id() {
			return group_id;
		}

		public String getGender_label() {
			return gender_label;
		}

		public String getReal_name() {
			return real_name;
		}

		public String getPhoto() {
			return photo;
		}

		public String getVideo_url1() {
			return video_url1;
		}

		public String getVideo_url2() {
			return video_url2;
		}

		public String getVideo_url3() {
			return video_url3;
		}

		public int getRanking() {
			return ranking;
		}

		public int getVote_number() {
			return vote_number;
		}

		public int getScore_sum() {
			return score_sum;
		}

		public List<Score_list> getScore_list() {
			return score_list;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setNo(String no) {
			this.no = no;
		}

		public void setGroup_type(int group_type) {
			this.group_type = group_type;
		}

		public void setGroup_name(String group_name) {
			this.group_name = group_name;
		}

		public void setSong_name(String song_name) {
			this.song_name = song_name;
		}

		public void setHeading(String heading) {
			this.heading = heading;
		}

		public void setGroup_id(String group_id) {
			this.group_id = group_id;
		}

		public void setGender_label(String gender_label) {
			this.gender_label = gender_label;
		}

		public void setReal_name(String real_name) {
			this.real_name = real_name;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public void setVideo_url1(String video_url1) {
			this.video_url1 = video_url1;
		}

		public void setVideo_url2(String video_url2) {
			this.video_url2 = video_url2;
		}

		public void setVideo_url3(String video_url3) {
			this.video_url3 = video_url3;
		}

		public void setRanking(int ranking) {
			this.ranking = ranking;
		}

		public void setVote_number(int vote_number) {
			this.vote_number = vote_number;
		}

		public void setScore_sum(int score_sum) {
			this.score_sum = score_sum;
		}

		public void setScore_list(List<Score_list> score_list) {
			this.score_list = score_list;
		}

		/**
		 * Despite its name, this is the element type of score_list: one judge's name paired with
		 * that judge's integer score.
		 */
		public static class Score_list {

			private String judge_name;
			private int score;

			public String getJudge_name() {
				return judge_name;
			}

			public int getScore() {
				return score;
			}

			public void setJudge_name(String judge_name) {
				this.judge_name = judge_name;
			}

			public void setScore(int score) {
				this.score = score;
			}

		}
	}

}
