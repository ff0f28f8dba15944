package com.velreto.gwl.teacher.cn.activity.track.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.util.List;

public class TrackInfo extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Track track;

        public Track getTrack() {
            return track;
        }

        public static class Track {
            private String id;
            private String name;
            private String format;
            private String aleph;
            private String py;
            private String pinyin;
            private String url;
            private String private_url;
            private int duration;
            private int size;
            private List<Track_pictures> track_pictures;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getFormat() {
                return format;
            }

            public String getAleph() {
                return aleph;
            }

            public String getPy() {
                return py;
            }

            public String getPinyin() {
                return pinyin;
            }

            public String getUrl() {
                return url;
            }

            public String getPrivate_url() {
                return private_url;
            }

            public int getDuration() {
                return duration;
            }

            public int getSize() {
                return size;
            }

            public List<Track_pictures> getTrack_pictures() {
                return track_pictures;
            }

            public static class Track_pictures {
                private String id;
                private String track_id;
                private String name;
                private String url;
                private String sort;

                public String getId() {
                    return id;
                }

                public String getTrack_id() {
                    return track_id;
                }

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }

                public String getSort() {
                    return sort;
                }
            }
        }
    }
}
