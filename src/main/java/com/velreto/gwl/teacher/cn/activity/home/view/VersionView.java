/*
 * Implemented by MainActivity, whose showVersion offers an update dialog.
 */
package com.velreto.gwl.teacher.cn.activity.home.view;

import com.velreto.gwl.teacher.cn.activity.home.model.Version;

public interface VersionView {
    void showVersion(Version version);

}
