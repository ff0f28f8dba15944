/*
 * Holds the related-videos response that both relatedVideo endpoints of VideoService return: a
 * Data block with a total and a list of Video_list entries, each describing one video by ids,
 * title, text, image size, counters and URLs. VideoCampusActivity.showRelated walks
 * getData().getVideo_list() by index. It reads title, introduce and picture_url for each row, and
 * hands the whole entry to the presenter when that row is tapped. The int fields read as 0 when
 * never set, while the strings and the list read as null.
 */
package com.velreto.gwl.teacher.cn.activity.video.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.util.List;

public class RelatedModel extends BaseResponse{

    /**
     * showRelated calls getData() and then size() on its list with no null check, so this field
     * and its list must be non-null by the time the model reaches the view.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * total is stored as given and is never compared with the list length; showRelated sizes
         * its loop from video_list itself.
         */
        private int total;
        private List<Video_list> video_list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<Video_list> getVideo_list() {
            return video_list;
        }

        public void setVideo_list(List<Video_list> video_list) {
            this.video_list = video_list;
        }

        /**
         * One related video. Unlike VideoListModel.Data.MediaList, this type keeps its own id
         * field apart from column_id. It also stores duration, sizes and counters as int, and it
         * does not implement Serializable, so it cannot go into an Intent through the Serializable
         * putExtra overload.
         */
        public static class Video_list {

            private String column_id;
            private String column_name;
            /**
             * duration, img_height, img_width, played, praised, size and top are primitives, so an
             * absent value is 0, not null.
             */
            private int duration;
            private String id;
            private int img_height;
            private int img_width;
            private String introduce;
            /**
             * showRelated loads this URL with Glide into the row image. A null or failing URL
             * shows the bg_news_loadding drawable instead.
             */
            private String picture_url;
            private int played;
            private int praised;
            private int size;
            private String title;
            private int top;
            private String video_url;

            public String getColumn_id() {
                return column_id;
            }

            public void setColumn_id(String column_id) {
                this.column_id = column_id;
            }

            public String getColumn_name() {
                return column_name;
            }

            public void setColumn_name(String column_name) {
                this.column_name = column_name;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getImg_height() {
                return img_height;
            }

            public void setImg_height(int img_height) {
                this.img_height = img_height;
            }

            public int getImg_width() {
                return img_width;
            }

            public void setImg_width(int img_width) {
                this.img_width = img_width;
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

            public int getPlayed() {
                return played;
            }

            public void setPlayed(int played) {
                this.played = played;
            }

            public int getPraised() {
                return praised;
            }

            public void setPraised(int praised) {
                this.praised = praised;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getTop() {
                return top;
            }

            public void setTop(int top) {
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
