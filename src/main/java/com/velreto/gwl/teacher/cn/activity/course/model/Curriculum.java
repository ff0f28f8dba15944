/*
 * Response model for CourseService.loadCourse: the BaseResponse envelope, then data with one page
 * of courses and a total. The fields have no setters, so their values come only from decoding the
 * response, and any level may be null when the response leaves it out.
 */
package com.velreto.gwl.teacher.cn.activity.course.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Curriculum extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<CourseList> courseList;
        /**
         * total is decoded separately from courseList, so it need not equal courseList.size(); if
         * nothing sets it, it stays 0.
         */
        private int total;

        public List<CourseList> getCourseList() {
            return courseList;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Serializable lets a row go through Java serialization, for example into a Bundle; its
         * fields are Strings and one int, which serialize as they are.
         */
        public static class CourseList implements Serializable {
            private String id;
            private String music_name;
            private String student_name;
            private String cover;
            private String video_url;
            private String content;
            private String create_date;
            private String price;
            /**
             * reply_status is the only numeric field and reads 0 when the response omits it.
             */
            private int reply_status;

            public String getId() {
                return id;
            }

            public String getMusic_name() {
                return music_name;
            }

            public String getStudent_name() {
                return student_name;
            }

            public String getCover() {
                return cover;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getPrice() {
                return price;
            }

            public int getReply_status() {
                return reply_status;
            }
        }
    }
}
