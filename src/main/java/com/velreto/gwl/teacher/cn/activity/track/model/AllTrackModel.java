/*
 * Holds the server's track-catalogue response: a buy status, a price, a purchase tip and a list of
 * tracks, each with metadata and its own list of pictures. TrackActivity stores the whole object
 * as JSON and reads it back on launch. It uses the buy status, price and tip to choose between
 * playing a track and opening the pay dialog. Individual tracks travel on as ClassEvent payloads,
 * and their id is sent as track_id when a bought track is opened. All members are plain getters
 * and setters; nothing is validated or defaulted here.
 */
package com.velreto.gwl.teacher.cn.activity.track.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.util.List;

public class AllTrackModel extends BaseResponse {
    /**
     * Null when the response carried no data object; showAllTracks reads getData().getTrack_list()
     * directly, so a populated data object is a precondition there.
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
         * Backs getBuy_status and setBuy_status. A field-based JSON mapper reads and writes this
         * field's name, not the accessor name, so renaming the field changes the stored and parsed
         * key. showAllTracks treats "0" as not purchased and any other value, null included, as
         * purchased.
         */
        private String gm;
        /**
         * Kept as text. TrackActivity passes it to MoneyFormat.toYuan when the pay dialog opens,
         * and shows a toast if that conversion or the dialog throws.
         */
        private String track_price;
        /**
         * Backs getTrack_buy_tips and setTrack_buy_tips, the same way gm backs the buy status; it
         * is shown as the tip text in the pay dialog.
         */
        private String track_gm_tips;
        /**
         * When null, showAllTracks leaves the list, buy button and search hint untouched. An empty
         * list still goes through and puts a count of 0 in the search hint.
         */
        private List<Track_list> track_list;

        public String getBuy_status() {
            return gm;
        }

        public String getTrack_buy_tips() {
            return track_gm_tips;
        }

        public List<Track_list> getTrack_list() {
            return track_list;
        }

        public String getTrack_price() {
            return track_price;
        }

        public void setBuy_status(String buy_status) {
            this.gm = buy_status;
        }

        public void setTrack_buy_tips(String track_buy_tips) {
            this.track_gm_tips = track_buy_tips;
        }

        public void setTrack_list(List<Track_list> track_list) {
            this.track_list = track_list;
        }

        public void setTrack_price(String track_price) {
            this.track_price = track_price;
        }

        /**
         * One track in the catalogue; it is the payload of ClassEvent, and its id is what
         * TrackActivity passes to loadTrackInfo.
         */
        public static class Track_list {

            private String id;
            /**
             * Boxed so an absent value stays null, unlike size and duration, which are primitives
             * and read 0 when never set.
             */
            private Long timestamp;
            private String name;
            private int size;
            private int duration;
            private String format;
            private String url;
            private String pinyin;
            private String py;
            private String create_by;
            private String create_date;
            private String update_by;
            private String update_date;
            private String price;
            /**
             * Per-track purchase flag kept as text; TrackActivity instead decides by the
             * catalogue-wide buy status held in Data.
             */
            private String is_purchase;
            private String aleph;
            private String private_url;
            private List<Track_pictures> track_pictures;


            public String getAleph() {
                return aleph;
            }

            public String getCreate_by() {
                return create_by;
            }

            public String getCreate_date() {
                return create_date;
            }

            public int getDuration() {
                return duration;
            }

            public String getFormat() {
                return format;
            }

            public String getId() {
                return id;
            }

            public String getIs_purchase() {
                return is_purchase;
            }

            public String getName() {
                return name;
            }

            public String getPinyin() {
                return pinyin;
            }

            public String getPrice() {
                return price;
            }

            public String getPrivate_url() {
                return private_url;
            }

            public String getPy() {
                return py;
            }

            public int getSize() {
                return size;
            }

            public Long getTimestamp() {
                return timestamp;
            }

            public List<Track_pictures> getTrack_pictures() {
                return track_pictures;
            }

            public String getUpdate_by() {
                return update_by;
            }

            public String getUpdate_date() {
                return update_date;
            }

            public String getUrl() {
                return url;
            }

            public void setAleph(String aleph) {
                this.aleph = aleph;
            }

            public void setCreate_by(String create_by) {
                this.create_by = create_by;
            }


            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setFormat(String format) {
                this.format = format;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_purchase(String is_purchase) {
                this.is_purchase = is_purchase;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPinyin(String pinyin) {
                this.pinyin = pinyin;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPrivate_url(String private_url) {
                this.private_url = private_url;
            }

            public void setPy(String py) {
                this.py = py;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setTimestamp(Long timestamp) {
                this.timestamp = timestamp;
            }

            public void setTrack_pictures(List<Track_pictures> track_pictures) {
                this.track_pictures = track_pictures;
            }

            public void setUpdate_by(String update_by) {
                this.update_by = update_by;
            }

            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }

            public void setUrl(String url) {
                this.url = url;
            }


            /**
             * Picture attached to a track. sort is kept as text, so ordering by it numerically
             * needs parsing first; as text, "10" sorts before "9".
             */
            public static class Track_pictures {

                private String id;
                private String url;
                private String sort;
                private String track_id;
                private String name;


                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getSort() {
                    return sort;
                }

                public String getTrack_id() {
                    return track_id;
                }

                public String getUrl() {
                    return url;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public void setTrack_id(String track_id) {
                    this.track_id = track_id;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }


    }
}
