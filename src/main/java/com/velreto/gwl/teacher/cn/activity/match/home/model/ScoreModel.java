/*
 * Holds the score list response that ScoreFragment requests with type "1" and UnScoreFragment with
 * type "0": a data object with a list of entries and a total. Each entry carries a song name, real
 * name, video cover and URL, a score, and the competition and signup it belongs to. When a row is
 * tapped, song_name, real_name, video_url and signup_id are passed on to ScoreActivity.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class ScoreModel extends BaseResponse {
    /**
     * showScores checks this for null; a null value keeps the rows already on screen.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private java.util.List<List> list;
        /**
         * Counted separately from list, so it need not equal list.size().
         */
        private int total;

        public java.util.List<List> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(java.util.List<List> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Named List, so inside Data it hides java.util.List; the list field above uses the full
         * name for that reason.
         */
        public static class List {

            private String competition_id;
            private String id;
            private String real_name;
            /**
             * Stored as a String, the same form postScore sends; a row that has none holds null.
             */
            private String score;
            /**
             * Passed to ScoreActivity as "signupId", the same name postScore takes as its query
             * parameter.
             */
            private String signup_id;
            private String song_name;
            private String video_cover;
            private String video_url;

            public String getCompetition_id() {
                return competition_id;
            }

            public String getId() {
                return id;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getScore() {
                return score;
            }

            public String getSignup_id() {
                return signup_id;
            }

            public String getSong_name() {
                return song_name;
            }

            public String getVideo_cover() {
                return video_cover;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setCompetition_id(String competition_id) {
                this.competition_id = competition_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setSignup_id(String signup_id) {
                this.signup_id = signup_id;
            }

            public void setSong_name(String song_name) {
                this.song_name = song_name;
            }

            public void setVideo_cover(String video_cover) {
                this.video_cover = video_cover;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }
        }
    }
}
