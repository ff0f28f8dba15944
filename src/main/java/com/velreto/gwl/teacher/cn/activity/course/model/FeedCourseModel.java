/*
 * Response model for CourseService.getFeedCourse: the BaseResponse envelope, then data, then one
 * course_reply with text content, a cover, a video URL and a list of picture entries. Any level
 * can be null, so a caller reaches a picture URL through getData().getCourse_reply().getPictures()
 * with a check at each step.
 */
package com.velreto.gwl.teacher.cn.activity.course.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.util.List;

public class FeedCourseModel extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Course_reply course_reply;

        public Course_reply getCourse_reply() {
            return course_reply;
        }

        public static class Course_reply {
            private String content;
            private String cover;
            private String video_url;
            /**
             * Each picture is an object wrapping picture_url, whereas submitCourse sends pictures
             * as plain strings.
             */
            private List<Pictures> pictures;

            public String getContent() {
                return content;
            }

            public String getCover() {
                return cover;
            }

            public String getVideo_url() {
                return video_url;
            }

            public List<Pictures> getPictures() {
                return pictures;
            }

            public static class Pictures {
                private String picture_url;

                public String getPicture_url() {
                    return picture_url;
                }
            }
        }
    }
}
