/*
 * Declares a single version-check request for a presenter to perform.
 */
package com.velreto.gwl.teacher.cn.activity.home.header;

public interface VersionContract {

    void checkVersion();
}
