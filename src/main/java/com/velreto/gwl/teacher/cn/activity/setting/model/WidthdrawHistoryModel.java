/*
 * Holds one page of the withdraw history reply from getWidthdrawHistory: a Data object with a
 * total count and a list of WithdrawApply records. The presenter casts the reply to this type and
 * hands it to the view unchanged. Every figure in a record is a String, unlike the doubles in
 * BalanceModel, so any arithmetic or comparison needs parsing and has to cope with null or
 * non-numeric text.
 */
package com.velreto.gwl.teacher.cn.activity.setting.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.util.List;

public class WidthdrawHistoryModel extends BaseResponse {

    /**
     * Null unless set, so readers must check it before reaching the list.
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
         * Kept separately from withdraw_apply_list; nothing here ties it to the list's size, so a
         * page can hold fewer records than this number.
         */
        private int total;
        /**
         * May be null as well as empty; each element is one withdrawal record.
         */
        private List<WithdrawApply> withdraw_apply_list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<WithdrawApply> getWithdraw_apply_list() {
            return withdraw_apply_list;
        }

        public void setWithdraw_apply_list(List<WithdrawApply> withdraw_apply_list) {
            this.withdraw_apply_list = withdraw_apply_list;
        }

        public static class WithdrawApply {
            /**
             * Each coded value has a matching label field beside it: status with status_label,
             * review_status with review_status_label, and type with type_label. A screen can
             * therefore show the label without mapping the code itself.
             */
            private String create_date;
            /**
             * amount, real_amount and actual_amount are three separate figures stored as text;
             * this class derives none of them from another.
             */
            private String amount;
            private String bank_trade_no;
            private String status;
            private String review_status_label;
            private String remark;
            private String real_amount;
            private String review_status;
            /**
             * A String here, whereas BalanceModel holds total_course as an int.
             */
            private String total_course;
            private String type_label;
            private String actual_amount;
            private String teacher_name;
            /**
             * Text, as in BalanceModel, so neither model can multiply by it without parsing it
             * first.
             */
            private String withdraw_ratio;
            /**
             * The only primitive field: it reads 0 when never set, whereas every String field
             * reads null.
             */
            private int type;
            private String status_label;

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getBank_trade_no() {
                return bank_trade_no;
            }

            public void setBank_trade_no(String bank_trade_no) {
                this.bank_trade_no = bank_trade_no;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getReview_status_label() {
                return review_status_label;
            }

            public void setReview_status_label(String review_status_label) {
                this.review_status_label = review_status_label;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getReal_amount() {
                return real_amount;
            }

            public void setReal_amount(String real_amount) {
                this.real_amount = real_amount;
            }

            public String getReview_status() {
                return review_status;
            }

            public void setReview_status(String review_status) {
                this.review_status = review_status;
            }

            public String getTotal_course() {
                return total_course;
            }

            public void setTotal_course(String total_course) {
                this.total_course = total_course;
            }

            public String getType_label() {
                return type_label;
            }

            public void setType_label(String type_label) {
                this.type_label = type_label;
            }

            public String getActual_amount() {
                return actual_amount;
            }

            public void setActual_amount(String actual_amount) {
                this.actual_amount = actual_amount;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getWithdraw_ratio() {
                return withdraw_ratio;
            }

            public void setWithdraw_ratio(String withdraw_ratio) {
                this.withdraw_ratio = withdraw_ratio;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getStatus_label() {
                return status_label;
            }

            public void setStatus_label(String status_label) {
                this.status_label = status_label;
            }
        }
    }
}
