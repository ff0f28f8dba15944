/*
 * Holds the decoded reply of the ranking request, which RankService returns for both the score and
 * the popularity lists. SpecialtyMoreActivity passes its getData().getList() to the adapter. Data
 * carries the competition and group names, a play count and the ranked entries. Each entry has an
 * id, name, ranking, score and vote number, all as plain strings.
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class PopularityListModel extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * competition_name : 比赛名称
         * group_name : 组别名
         */

        private String competition_name;
        private String group_name;
        private int play_count;
        /**
         * Written as java.util.List because the nested entry class is also named List and hides
         * the imported name inside Data; these are the rows the list adapter shows.
         */
        private java.util.List<List> list;

        public String getCompetition_name() {
            return competition_name;
        }

        public String getGroup_name() {
            return group_name;
        }

        public int getPlay_count() {
            return play_count;
        }

        public java.util.List<List> getList() {
            return list;
        }

        public void setCompetition_name(String competition_name) {
            this.competition_name = competition_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setPlay_count(int play_count) {
            this.play_count = play_count;
        }

        public void setList(java.util.List<List> list) {
            this.list = list;
        }

        /**
         * One ranked row. ranking, score and vote_number are strings, so comparing them as numbers
         * needs parsing first: as text, "10" sorts before "9".
         */
        public static class List {
            /**
             * ranking : 名次
             * score : 分数
             */

            private String id;
            private String name;
            private String ranking;
            private String score;
            private String vote_number;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRanking() {
                return ranking;
            }

            public String getScore() {
                return score;
            }

            public String getVote_number() {
                return vote_number;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRanking(String ranking) {
                this.ranking = ranking;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setVote_number(String vote_number) {
                this.vote_number = vote_number;
            }
        }
    }
}
