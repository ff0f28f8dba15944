/*
 * Holds one message string, set in the constructor and only read afterwards.
 */
package com.velreto.gwl.teacher.cn.activity.track.model;

public class TrackBuyStatus {
    private String message;

    public TrackBuyStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
