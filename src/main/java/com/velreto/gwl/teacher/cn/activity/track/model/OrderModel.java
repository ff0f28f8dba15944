/*
 * Holds the response for one track order: creator and updater, order number and type, pay status,
 * product and track names, user id and a timestamp. It shares BaseResponse with the other track
 * models and only stores values. No method here converts, checks or derives anything.
 */
package com.velreto.gwl.teacher.cn.activity.track.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class OrderModel extends BaseResponse {
    /**
     * Null when the response carried no data object, so readers must check it before calling the
     * nested getters.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String create_by;
        private String create_date;
        private String id;
        private String order_number;
        /**
         * order_type and pay_status are primitives, so a value missing from the response leaves
         * them at 0, which cannot be told apart from an explicit 0.
         */
        private int order_type;
        private int pay_status;
        private String product_name;
        /**
         * Boxed Long, so unlike the int fields it stays null when the value is absent.
         */
        private Long timestamp;
        private String track_id;
        private String track_name;
        private String update_by;
        private String update_date;
        private String user_id;

        public String getCreate_by() {
            return create_by;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getId() {
            return id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public int getOrder_type() {
            return order_type;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getProduct_name() {
            return product_name;
        }

        public Long getTimestamp() {
            return timestamp;
        }

        public String getTrack_id() {
            return track_id;
        }

        public String getTrack_name() {
            return track_name;
        }

        public String getUpdate_by() {
            return update_by;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setCreate_by(String create_by) {
            this.create_by = create_by;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
        }

        public void setTrack_id(String track_id) {
            this.track_id = track_id;
        }

        public void setTrack_name(String track_name) {
            this.track_name = track_name;
        }

        public void setUpdate_by(String update_by) {
            this.update_by = update_by;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
