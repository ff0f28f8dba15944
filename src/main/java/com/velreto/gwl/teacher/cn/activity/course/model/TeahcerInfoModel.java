/*
 * Holds a teacher profile as returned in a response. The inherited BaseResponse part carries the
 * shared response fields such as status, and data holds the profile itself. Every profile value,
 * including prices, balances and counts, is kept as a String, so callers parse any number they
 * need and must handle null for values never set. The class has no logic beyond getters and
 * setters.
 */
package com.velreto.gwl.teacher.cn.activity.course.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

/**
 * Adds only the data payload to BaseResponse. data stays null until setData is called, so readers
 * of getData must allow for a missing profile.
 */
public class TeahcerInfoModel extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer TeahcerInfoModel instance. Field names
     * mix snake_case with one camelCase name (cityId), and each getter and setter name follows its
     * field's exact spelling.
     */
    public static class Data {
        private String id;
        private String name;
        private String mobile;
        private String birthday;
        private String gender;
        /**
         * Ids and display names are stored as separate fields: province_id with province_name,
         * cityId with city_name, and specialty_id with specialty_name. Nothing here keeps each
         * pair consistent, so changing one value means setting its partner as well.
         */
        private String province_id;
        private String cityId;
        private String type;
        /**
         * level and level_label are independent fields, so setting one leaves the other unchanged.
         */
        private String level;
        /**
         * course_min_num, course_price, money and frozen_money are text, not numbers. A value such
         * as 12.50 stays exactly the string it was given, and any arithmetic on it needs parsing
         * first.
         */
        private String course_min_num;
        private String course_price;
        private String school;
        private String specialty_id;
        private String money;
        private String frozen_money;
        private String remark;
        private String specialty_name;
        private String picture;
        private String city_name;
        private String level_label;
        private String specialty_category_name;
        private String province_name;

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getCourse_min_num() {
            return course_min_num;
        }

        public void setCourse_min_num(String course_min_num) {
            this.course_min_num = course_min_num;
        }

        public String getCourse_price() {
            return course_price;
        }

        public void setCourse_price(String course_price) {
            this.course_price = course_price;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getSpecialty_id() {
            return specialty_id;
        }

        public void setSpecialty_id(String specialty_id) {
            this.specialty_id = specialty_id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getFrozen_money() {
            return frozen_money;
        }

        public void setFrozen_money(String frozen_money) {
            this.frozen_money = frozen_money;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSpecialty_name() {
            return specialty_name;
        }

        public void setSpecialty_name(String specialty_name) {
            this.specialty_name = specialty_name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getLevel_label() {
            return level_label;
        }

        public void setLevel_label(String level_label) {
            this.level_label = level_label;
        }

        public String getSpecialty_category_name() {
            return specialty_category_name;
        }

        public void setSpecialty_category_name(String specialty_category_name) {
            this.specialty_category_name = specialty_category_name;
        }
    }
}
