package com.velreto.gwl.teacher.cn.activity.match.auxiliary.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class JudgeDetailsModel extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String name;
        private String desc;
        private String photo;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
