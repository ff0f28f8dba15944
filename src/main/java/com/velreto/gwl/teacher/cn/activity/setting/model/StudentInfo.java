/*
 * Response with a list of students, each an id, a name and a bind_status string; bind_status is
 * kept as raw text and this class gives it no meaning.
 */
package com.velreto.gwl.teacher.cn.activity.setting.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.util.List;

public class StudentInfo extends BaseResponse {
    private List<Student> data;

    public List<Student> getData() {
        return data;
    }

    public static class Student {
        private String id;
        private String name;
        private String bind_status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBind_status() {
            return bind_status;
        }
    }
}
