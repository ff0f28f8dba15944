/*
 * Response model for CourseService.loadTeacherList: the BaseResponse envelope, then data with one
 * page of teachers and a total. Teacher is also built by hand: convertToTeacher in
 * TeacherDetailPresenterImpl copies a TeahcerInfoModel's fields into a new Teacher through its
 * setters, so that showTeacher can take it. Every field has a setter but only some have getters.
 * Level, school, gender, birthday, mobile, province, city, minimum course number, specialty id,
 * category and type can be set but are not read back through this class.
 */
package com.velreto.gwl.teacher.cn.activity.course.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class TeacherModel extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Teacher> teacher_list;
        /**
         * total is decoded separately from teacher_list, so it need not match the list size; it
         * stays 0 if nothing sets it.
         */
        private int total;

        public List<Teacher> getTeacher_list() {
            return teacher_list;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Serializable, so Java serialization writes every field, including the ones that have no
         * getter.
         */
        public static class Teacher implements Serializable {
            private String id;
            private String name;
            /**
             * convertToTeacher fills this field from TeahcerInfoModel's getPicture, so a decoded
             * list row and a converted profile keep the image value in the same field.
             */
            private String pictrue;
            private String level;
            /**
             * Of level and level_label, only level_label can be read back through a getter.
             */
            private String level_label;
            private String school;
            private String gender;
            private String birthday;
            private String mobile;
            private String province_name;
            private String city_name;
            /**
             * course_price is a String like the other fields, so a caller must parse it before
             * doing any arithmetic on it.
             */
            private String course_price;
            private String course_min_num;
            private String specialty_id;
            private String specialty_name;
            private String specialty_category_name;
            private String remark;
            private String type;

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

            public String getPictrue() {
                return pictrue;
            }

            public void setPictrue(String pictrue) {
                this.pictrue = pictrue;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getLevel_label() {
                return level_label;
            }

            public void setLevel_label(String level_label) {
                this.level_label = level_label;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public String getCourse_price() {
                return course_price;
            }

            public void setCourse_price(String course_price) {
                this.course_price = course_price;
            }

            public void setCourse_min_num(String course_min_num) {
                this.course_min_num = course_min_num;
            }

            public void setSpecialty_id(String specialty_id) {
                this.specialty_id = specialty_id;
            }

            public String getSpecialty_name() {
                return specialty_name;
            }

            public void setSpecialty_name(String specialty_name) {
                this.specialty_name = specialty_name;
            }

            public void setSpecialty_category_name(String specialty_category_name) {
                this.specialty_category_name = specialty_category_name;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * setType, like setLevel and the other setters without a matching getter, only stores
             * the value, where serialization can still reach it.
             */
            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
