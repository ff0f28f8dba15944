/*
 * View contract with a single callback through which a loaded QiniuModel is delivered.
 */
package com.velreto.gwl.teacher.cn.plugin.view;

import com.velreto.gwl.teacher.cn.activity.setting.model.QiniuModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface IPluginView extends Marker {
    void onLoadQiniuForResult(QiniuModel model);
}
