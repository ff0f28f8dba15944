/*
 * Holds the reply of the balance and withdraw calls in SetingService: the BaseResponse fields plus
 * one nested Data object with the amounts.
 */
package com.velreto.gwl.teacher.cn.activity.setting.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class BalanceModel extends BaseResponse {
    /**
     * Stays null unless set, so a reply without it makes getData() return null and callers must
     * check before reading amounts.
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
         * The amounts here are doubles, while the history model keeps the same named figures as
         * Strings; withdraw_ratio is a String in both.
         */
        private double actual_amount;
        private double amount;
        private String withdraw_ratio;
        private double real_amount;
        /**
         * Primitive, so it reads 0 when never set.
         */
        private int total_course;

        public double getActual_amount() {
            return actual_amount;
        }

        public void setActual_amount(double actual_amount) {
            this.actual_amount = actual_amount;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getWithdraw_ratio() {
            return withdraw_ratio;
        }

        public void setWithdraw_ratio(String withdraw_ratio) {
            this.withdraw_ratio = withdraw_ratio;
        }

        public double getReal_amount() {
            return real_amount;
        }

        public void setReal_amount(double real_amount) {
            this.real_amount = real_amount;
        }

        public int getTotal_course() {
            return total_course;
        }

        public void setTotal_course(int total_course) {
            this.total_course = total_course;
        }
    }
}
