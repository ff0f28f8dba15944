/*
 * Holds one page of the vote-list request: a total, a play count, competition and group names, and
 * the entries on that page. MatchVotePresenterImpl.loadMatchVotes tells this response apart from
 * MatchVoteInfoModel by its runtime type and hands it to showMatchVoteList. Each entry implements
 * the MultiItemEntity interface from the BaseRecyclerViewAdapterHelper library, so the entries can
 * be fed straight to that library's multi-type adapters. Entry fields are plain Strings, including
 * the vote count.
 */
package com.velreto.gwl.teacher.cn.activity.match.vote.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class MatchVoteListModel extends BaseResponse {

	/**
	 * Null until it is set or filled from the response, so getData() needs a null check before its
	 * list is read.
	 */
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public static class Data {

		/**
		 * total and play_count are primitives and read as 0 when they were never set.
		 */
		private int total;
		private int play_count;
		private String competition_name;
		private String group_name;
		/**
		 * Inside Data the simple name List means the nested entry class below, so the collection
		 * type has to be written out as java.util.List. This field is a list of entries.
		 */
		private java.util.List<List> list;

		public int getTotal() {
			return total;
		}

		public int getPlay_count() {
			return play_count;
		}

		public String getCompetition_name() {
			return competition_name;
		}

		public String getGroup_name() {
			return group_name;
		}

		public java.util.List<List> getList() {
			return list;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public void setPlay_count(int play_count) {
			this.play_count = play_count;
		}

		public void setCompetition_name(String competition_name) {
			this.competition_name = competition_name;
		}

		public void setGroup_name(String group_name) {
			this.group_name = group_name;
		}

		public void setList(java.util.List<List> list) {
			this.list = list;
		}

		/**
		 * This nested class's name hides java.util.List for all code inside Data, which is why the
		 * collection type above is fully qualified.
		 */
		public static class List implements MultiItemEntity {

			private String id;
			private String no;
			private String group_id;
			private String group_name;
			private String song_name;
			private String heading;
			private String gender;
			private String gender_label;
			private String video_url1;
			private String video_url2;
			private String video_url3;
			/**
			 * Stored as a String here, whereas MatchVoteDetailModel.Data and
			 * MatchVoteInfoModel.Data keep vote_number as an int. Code that compares or adds these
			 * counts must parse this value first.
			 */
			private String vote_number;
			private String competition_id;
			private String competition_name;
			private String real_name;

			public String getId() {
				return id;
			}

			public String getNo() {
				return no;
			}

			public String getGroup_id() {
				return group_id;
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

			public String getGender() {
				return gender;
			}

			public String getGender_label() {
				return gender_label;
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

			public String getVote_number() {
				return vote_number;
			}

			public String getCompetition_id() {
				return competition_id;
			}

			public String getCompetition_name() {
				return competition_name;
			}

			public String getReal_name() {
				return real_name;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setNo(String no) {
				this.no = no;
			}

			public void setGroup_id(String group_id) {
				this.group_id = group_id;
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

			public void setGender(String gender) {
				this.gender = gender;
			}

			public void setGender_label(String gender_label) {
				this.gender_label = gender_label;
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

			public void setVote_number(String vote_number) {
				this.vote_number = vote_number;
			}

			public void setCompetition_id(String competition_id) {
				this.competition_id = competition_id;
			}

			public void setCompetition_name(String competition_name) {
				this.competition_name = competition_name;
			}

			public void setReal_name(String real_name) {
				this.real_name = real_name;
			}

			/**
			 * Always returns 0, so a multi-type adapter places every entry in the same item type,
			 * and all rows share one layout.
			 */
			@Override
			public int getItemType() {
				return 0;
			}
		}
	}
}
