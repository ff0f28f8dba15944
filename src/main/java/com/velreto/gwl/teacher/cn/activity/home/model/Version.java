/*
 * Models the response of the latest-version request: a BaseResponse whose data block describes one
 * published app build. MainActivity.showVersion reads only version_no from it, parsing it as an
 * integer and comparing it with the installed versionCode; the other fields have plain getters and
 * setters.
 */
package com.velreto.gwl.teacher.cn.activity.home.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class Version extends BaseResponse {

    /**
     * Null when the response has no data block; showVersion checks this before it reads
     * version_no.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so every Data instance is tied to an enclosing Version.
     */
    public class Data {

        private String client_type;
        private String create_by;
        private String create_date;
        private String id;
        private String os_type;
        private String remark;
        /**
         * A boxed Long, so a missing timestamp stays null rather than 0, and unboxing it would
         * throw.
         */
        private Long timestamp;
        private String update_by;
        private String update_date;
        /**
         * Kept as a String; showVersion needs it to hold a decimal integer, such as 12, for
         * Integer.valueOf.
         */
        private String version_no;

        public String getClient_type() {
            return client_type;
        }

        public void setClient_type(String client_type) {
            this.client_type = client_type;
        }

        public String getCreate_by() {
            return create_by;
        }

        public void setCreate_by(String create_by) {
            this.create_by = create_by;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOs_type() {
            return os_type;
        }

        public void setOs_type(String os_type) {
            this.os_type = os_type;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
        }

        public String getUpdate_by() {
            return update_by;
        }

        public void setUpdate_by(String update_by) {
            this.update_by = update_by;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public String getVersion_no() {
            return version_no;
        }

        public void setVersion_no(String version_no) {
            this.version_no = version_no;
        }
    }
}
