/*
 * Response with a list of tracks under data; each track carries its pictures plus an id, name,
 * format, several name strings, a url, a private url, a duration and a size. Tracks and
 * Track_pictures both implement Serializable, so a track and its pictures can be written out as
 * one object graph, for example as a Bundle extra.
 */
package com.velreto.gwl.teacher.cn.activity.track.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class TrackModel extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Tracks> tracks;

        public List<Tracks> getTracks() {
            return tracks;
        }

        /**
         * Serialization reaches the pictures through the track_pictures field, so the list object
         * held there must itself be serializable at runtime.
         */
        public static class Tracks implements Serializable {
            private List<Track_pictures> track_pictures;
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

            /**
             * All eleven values are taken by position in field order, so swapped String arguments
             * still compile.
             */
            public Tracks(List<Track_pictures> track_pictures, String id, String name, String format, String aleph, String py, String pinyin, String url, String private_url, int duration, int size) {
                this.track_pictures = track_pictures;
                this.id = id;
                this.name = name;
                this.format = format;
                this.aleph = aleph;
                this.py = py;
                this.pinyin = pinyin;
                this.url = url;
                this.private_url = private_url;
                this.duration = duration;
                this.size = size;
            }

            public List<Track_pictures> getTrack_pictures() {
                return track_pictures;
            }

            /**
             * aleph, py, pinyin, private_url and size have no getter here; only the constructor
             * sets them.
             */
            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getFormat() {
                return format;
            }

            public String getUrl() {
                return url;
            }

            public int getDuration() {
                return duration;
            }

            /**
             * Only url has a getter; id, track_id, name and sort are set by the constructor and
             * not read in this class.
             */
            public static class Track_pictures implements Serializable {
                private String id;
                private String track_id;
                private String name;
                private String url;
                private String sort;

                public Track_pictures(String id, String track_id, String name, String url, String sort) {
                    this.id = id;
                    this.track_id = track_id;
                    this.name = name;
                    this.url = url;
                    this.sort = sort;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
