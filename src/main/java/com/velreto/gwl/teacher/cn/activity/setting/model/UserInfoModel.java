/*
 * Response carrying a user profile under data: contact details, gender, birthday, province and
 * city, an image with a separate domain, a specialty and a course price. Everything is text except
 * gender, so values such as course_price and birthday reach callers unparsed.
 */
package com.velreto.gwl.teacher.cn.activity.setting.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class UserInfoModel extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String name;
        private String mobile;
        private String email;
        /**
         * gender is the only int field; when nothing sets it, it reads 0, the field's default.
         */
        private int gender;
        private String birthday;
        /**
         * Province, city and specialty each come as an id plus its name, read through separate
         * getters.
         */
        private String province_id;
        private String province_name;
        private String city_id;
        private String city_name;
        /**
         * image and domain arrive as two separate strings; this class does not join them.
         */
        private String image;
        private String domain;
        private String specialty_id;
        private String specialty_name;
        private String course_price;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public int getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getImage() {
            return image;
        }

        public String getDomain() {
            return domain;
        }

        public String getSpecialty_id() {
            return specialty_id;
        }

        public String getSpecialty_name() {
            return specialty_name;
        }

        public String getCourse_price() {
            return course_price;
        }
    }
}
