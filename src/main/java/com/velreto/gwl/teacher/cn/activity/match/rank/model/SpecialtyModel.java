/*
 * Holds the decoded reply of the specialty ranking request, which RankService sends with a page
 * number. Unlike the flat popularity reply, Data holds a total and a list of groups. Each group
 * has a name, an id and its own ranking_list. Those entries have the same string fields as the
 * popularity rows: id, name, ranking, score and vote number.
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class SpecialtyModel extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Set from the reply independently of list, so it need not equal list.size().
         */
        private int total;
        /**
         * Fully qualified for the same reason as in PopularityListModel: the nested class List
         * hides java.util.List inside Data.
         */
        private java.util.List<List> list;

        public int getTotal() {
            return total;
        }

        public java.util.List<List> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(java.util.List<List> list) {
            this.list = list;
        }

        /**
         * One group of the specialty ranking. It carries its own ranked rows rather than sharing
         * one flat list with other groups.
         */
        public static class List {
            /**
             * group_name : 组别名
             * id : 分组id
             */

            private String group_name;
            private String id;
            /**
             * A reader walks two levels, list and then each ranking_list, so a group with no rows
             * still appears, with an empty or absent ranking_list.
             */
            private java.util.List<Ranking_list> ranking_list;

            public String getGroup_name() {
                return group_name;
            }

            public String getId() {
                return id;
            }

            public java.util.List<Ranking_list> getRanking_list() {
                return ranking_list;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setRanking_list(java.util.List<Ranking_list> ranking_list) {
                this.ranking_list = ranking_list;
            }

            /**
             * Has the same fields as PopularityListModel.Data.List but is a separate class, so
             * rows from one reply cannot be given where the other type is expected without
             * copying.
             */
            public static class Ranking_list {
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
}
