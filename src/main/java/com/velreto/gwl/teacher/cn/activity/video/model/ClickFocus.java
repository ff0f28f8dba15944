/*
 * Event type: whenever one arrives, VideoCampusActivity reloads the follow state.
 */
package com.velreto.gwl.teacher.cn.activity.video.model;

public class ClickFocus{
    public static final String PACKAGE = "com.velreto.gwl.teacher.cn.activity.video.model.ClickFocus";
}
