/*
 * Holds the response of the match list request: BaseResponse fields plus a data object with one
 * page of matches and a total. Data.List describes one match with labels, cover, description,
 * name, payment text, sponsor, signup start and end, and two stage numbers. The class only stores
 * values; getters and setters read and write fields directly. A field the response leaves out
 * keeps its Java default: null for the Strings, 0 for the ints.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class MatchModel extends BaseResponse {


    /**
     * Null when the response carries no data object, so check it before reaching list.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * total is stored apart from list, so it need not equal list.size(); getMatchList asks for one
     * page at a time through its page and limit parameters.
     */
    public static class Data {
        /**
         * Spelled java.util.List because the nested class List hides that interface inside Data;
         * the element type is the nested class.
         */
        private java.util.List<List> list;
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
         * One match entry; accessor names keep the snake_case of the fields they wrap.
         */
        public static class List {

            /**
             * active_label and top_label are plain Strings kept exactly as received; nothing here
             * parses or maps them.
             */
            private String active_label;
            private String cover;
            /**
             * current_stage and current_stage_status are ints, so an absent value reads as 0 and
             * cannot be told apart from a real 0.
             */
            private int current_stage;
            private int current_stage_status;
            private String desc;
            private String id;
            private String name;
            private String payment_desc;
            private int si;

            /**
             * signup_sdate and signup_edate are Strings, so any parsing or comparison of the
             * signup window happens in the code that reads them.
             */
            public String getSignup_edate() {
                return signup_edate;
            }

            public String getSignup_sdate() {
                return signup_sdate;
            }

            public String getSponsor_name() {
                return sponsor_name;
            }

            private String signup_edate;
            private String signup_sdate;
            private String sponsor_name;
            private String title;
            private String top_label;

            public String getActive_label() {
                return active_label;
            }

            public String getCover() {
                return cover;
            }

            public int getCurrent_stage() {
                return current_stage;
            }

            public int getCurrent_stage_status() {
                return current_stage_status;
            }

            public String getDesc() {
                return desc;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPayment_desc() {
                return payment_desc;
            }

            public String getTitle() {
                return title;
            }

            public String getTop_label() {
                return top_label;
            }

            public int getsi(){
                return si;
            }
            public void setActive_label(String active_label) {
                this.active_label = active_label;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setCurrent_stage(int current_stage) {
                this.current_stage = current_stage;
            }

            public void setCurrent_stage_status(int current_stage_status) {
                this.current_stage_status = current_stage_status;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPayment_desc(String payment_desc) {
                this.payment_desc = payment_desc;
            }

            public void setSignup_edate(String signup_edate) {
                this.signup_edate = signup_edate;
            }

            public void setSignup_sdate(String signup_sdate) {
                this.signup_sdate = signup_sdate;
            }

            public void setSponsor_name(String sponsor_name) {
                this.sponsor_name = sponsor_name;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTop_label(String top_label) {
                this.top_label = top_label;
            }
        }
    }
}
