package com.velreto.gwl.teacher.cn.activity.track.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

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

        /** The same track as a track/all item; its pictures are Track_list.Track_pictures. */
        public static class Track extends AllTrackModel.Data.Track_list {
        }
    }
}
