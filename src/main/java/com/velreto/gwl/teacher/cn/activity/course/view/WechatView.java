/*
 * Callback contract through which a screen receives a WechatModel to display.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import com.velreto.gwl.teacher.cn.activity.track.model.WechatModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface WechatView extends Marker {
    void showWechat(WechatModel wechatModel);
}
