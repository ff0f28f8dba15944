/*
 * Holds the campus video list that VideoService.loadVideoList returns: a Data block with a total
 * and a list of MediaList entries. Every MediaList field is a String, including duration, counters
 * and the focus flag, so callers compare or parse text. MediaList is Serializable, which lets
 * VideoCampusActivity pass one between screens as the "video" Intent extra. There it drives the
 * title, the player, the follow label, the related-video request and the share link.
 */
package com.velreto.gwl.teacher.cn.activity.video.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class VideoListModel extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * The list has no accessor under its own name; only getMedia_list and setMedia_list read
         * and write it.
         */
        private List<MediaList> campus_video_list;
        /**
         * total is kept as given and is not checked against the list size here.
         */
        private int total;

        public List<MediaList> getMedia_list() {
            return campus_video_list;
        }

        public void setMedia_list(List<MediaList> campus_video_list) {
            this.campus_video_list = campus_video_list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Must stay Serializable: VideoCampusActivity.openVideo passes it to putExtra, and
         * initView and onNewIntent read it back with getSerializableExtra plus a cast. Any change
         * to the fields changes the serialized form that both sides share.
         */
        public static class MediaList implements Serializable {

            private String column_id;
            private String duration;
            /**
             * bindMedia shows the followed label only when this is exactly the string "1"; any
             * other value, including null, shows the follow label.
             */
            private String focus;
            private String image;
            private String introduce;
            /**
             * bindMedia loads this raw URL as the player thumbnail, and it also appends
             * "/imageView2/2/w/80/h/60" to build the thumbnail URL used when sharing.
             */
            private String picture_url;
            private String played;
            private String praised;
            private String size;
            private String teacher_id;
            private String teacher_name;
            private String title;
            private String top;
            /**
             * Passed unchanged to JzvdStd.setUp as the playback source.
             */
            private String video_url;

            public String getColumn_id() {
                return column_id;
            }

            public void setColumn_id(String column_id) {
                this.column_id = column_id;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getFocus() {
                return focus;
            }

            public void setFocus(String focus) {
                this.focus = focus;
            }

            /**
             * getId and setId read and write column_id, the same field as getColumn_id. The
             * related-video request, the follow request and the share link in VideoCampusActivity
             * all use column_id as the video id.
             */
            public String getId() {
                return column_id;
            }

            public void setId(String column_id) {
                this.column_id = column_id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getPicture_url() {
                return picture_url;
            }

            public void setPicture_url(String picture_url) {
                this.picture_url = picture_url;
            }

            public String getPlayed() {
                return played;
            }

            public void setPlayed(String played) {
                this.played = played;
            }

            public String getPraised() {
                return praised;
            }

            public void setPraised(String praised) {
                this.praised = praised;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public void setTeacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTop() {
                return top;
            }

            public void setTop(String top) {
                this.top = top;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }
        }
    }
}
