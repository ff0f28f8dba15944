/*
 * Response for a video page: title, introduction, a picture url, a video url and a focus value
 * under data, all strings. focus stays text; this class gives its values no meaning.
 */
package com.velreto.gwl.teacher.cn.activity.video.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class VideoModel extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String introduce;
        private String picture_url;
        private String video_url;
        private String focus;

        public String getTitle() {
            return title;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getFocus() {
            return focus;
        }
    }
}
