/*
 * Holds the response of the clip-video list request: one page of video entries plus a total count,
 * added to whatever BaseResponse carries. TidbitVideoService returns it. TidbitVideoListActivity
 * hands Data's list to its adapter, replacing the list on page 1 and appending it afterwards. It
 * then compares the adapter's item count with total to decide whether to stop asking for more
 * pages.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

/**
 * Adds a single data payload to the fields inherited from BaseResponse.
 */
public class TidbitVideoListModel extends BaseResponse {

    /**
     * Read through getData() by TidbitVideoListActivity on every successful page.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * One page: the entries of that page and the overall count across all pages.
     */
    public static class Data {
        /**
         * The element type is the nested class List, not java.util.List, which is why the
         * collection type has to be written fully qualified here.
         */
        private java.util.List<List> list;
        /**
         * Overall entry count. The activity treats the list as complete once the adapter holds at
         * least this many items, so a total of 0 ends paging right after the first page.
         */
        private int total;

        /**
         * Returns the collection without its element type, so callers get unchecked elements; the
         * activity passes it straight to setNewData, or casts it to Collection for addData.
         */
        public java.util.List getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(java.util.List list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }


        /**
         * One video entry. Inside Data this name hides java.util.List, so any unqualified List in
         * this scope means this class.
         */
        public static class List {
            private String id;
            private String title;
            private String introduce;
            /**
             * Both addresses are held as plain strings; this class neither parses nor checks them.
             */
            private String picture_url;
            private String video_url;
            private int size;
            private int duration;
            private int location;
            private int sort;
            private int top;
            /**
             * The image and the video each have their own width and height pair; like every int
             * field here, they stay 0 unless set.
             */
            private int img_width;
            private int img_height;
            private int video_width;
            private int video_height;
            /**
             * Creation and update dates are kept as strings, left unparsed.
             */
            private String create_date;
            private String update_date;
            /**
             * played and praised are plain int counters with no range check in this class.
             */
            private int played;
            private int praised;

            public String getId() {
                return id;
            }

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

            public int getSize() {
                return size;
            }

            public int getDuration() {
                return duration;
            }

            public int getLocation() {
                return location;
            }

            public int getSort() {
                return sort;
            }

            public int getTop() {
                return top;
            }

            public int getImg_width() {
                return img_width;
            }

            public int getImg_height() {
                return img_height;
            }

            public int getVideo_width() {
                return video_width;
            }

            public int getVideo_height() {
                return video_height;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getUpdate_date() {
                return update_date;
            }

            public int getPlayed() {
                return played;
            }

            public int getPraised() {
                return praised;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public void setPicture_url(String picture_url) {
                this.picture_url = picture_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setLocation(int location) {
                this.location = location;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setTop(int top) {
                this.top = top;
            }

            public void setImg_width(int img_width) {
                this.img_width = img_width;
            }

            public void setImg_height(int img_height) {
                this.img_height = img_height;
            }

            public void setVideo_width(int video_width) {
                this.video_width = video_width;
            }

            public void setVideo_height(int video_height) {
                this.video_height = video_height;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }

            public void setPlayed(int played) {
                this.played = played;
            }

            public void setPraised(int praised) {
                this.praised = praised;
            }
        }
    }
}
