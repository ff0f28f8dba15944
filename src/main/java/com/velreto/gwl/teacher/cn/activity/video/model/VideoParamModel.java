/*
 * Holds the response of VideoService.loadParam: a Data block with max_video_time, min_video_time
 * and video_bitrate, all ints that read as 0 when not set.
 */
package com.velreto.gwl.teacher.cn.activity.video.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class VideoParamModel extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Values are stored as given; the setters do not check that min_video_time stays at or
         * below max_video_time.
         */
        private int max_video_time;
        private int min_video_time;
        private int video_bitrate;

        public int getMax_video_time() {
            return max_video_time;
        }

        public void setMax_video_time(int max_video_time) {
            this.max_video_time = max_video_time;
        }

        public int getMin_video_time() {
            return min_video_time;
        }

        public void setMin_video_time(int min_video_time) {
            this.min_video_time = min_video_time;
        }

        public int getVideo_bitrate() {
            return video_bitrate;
        }

        public void setVideo_bitrate(int video_bitrate) {
            this.video_bitrate = video_bitrate;
        }
    }
}
