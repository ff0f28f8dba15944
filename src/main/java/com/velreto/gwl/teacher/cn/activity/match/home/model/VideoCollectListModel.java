/*
 * Response model for a paged list of collected videos: the inherited BaseResponse fields sit
 * beside a Data payload, which holds a total and a list of item records. Callers reach items
 * through getData().getList(), and every value is kept as a String except the local checked flag.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class VideoCollectListModel extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Payload object: total is a String, so callers must parse it before comparing it with a
     * count, and list may be null until it is set.
     */
    public static class Data {

        private String total;
        /**
         * The nested class is named List, which hides java.util.List inside this scope, so the
         * collection type has to be written fully qualified here and in the accessors.
         */
        private java.util.List<List> list;

        public java.util.List<List> getList() {
            return list;
        }

        public String getTotal() {
            return total;
        }

        public void setList(java.util.List<List> list) {
            this.list = list;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * One video record; ids, links and both dates are all plain Strings with no parsing or
         * checks, so any conversion is up to the caller.
         */
        public static class List {

            private String id;
            private String url;
            private String cover;
            private String remark;
            private String selected;
            private String title;
            private String competition_id;
            private String competition_signup_id;
            private String create_date;
            private String update_date;
            /**
             * Defaults to false; the only way to change it is setCheckd, and isCheckd reads it
             * back.
             */
            private boolean isCheckd;

            public String getCompetition_id() {
                return competition_id;
            }

            public String getCompetition_signup_id() {
                return competition_signup_id;
            }

            public String getCover() {
                return cover;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getId() {
                return id;
            }

            public String getRemark() {
                return remark;
            }

            public String getSelected() {
                return selected;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdate_date() {
                return update_date;
            }

            public String getUrl() {
                return url;
            }

            /**
             * The accessor pair is spelled isCheckd/setCheckd, so bean-style tools see a property
             * named checkd.
             */
            public boolean isCheckd() {
                return isCheckd;
            }

            public void setCheckd(boolean checkd) {
                isCheckd = checkd;
            }

            public void setCompetition_id(String competition_id) {
                this.competition_id = competition_id;
            }

            public void setCompetition_signup_id(String competition_signup_id) {
                this.competition_signup_id = competition_signup_id;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
