/*
 * Pairs an image URL with a video URL; both are set only in the constructor and read through
 * getters.
 */
package com.velreto.gwl.teacher.cn.activity.course.model;

public class VideoPath {
    private String imageUrl;
    private String videoUrl;

    public VideoPath(String imageUrl, String videoUrl) {
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
