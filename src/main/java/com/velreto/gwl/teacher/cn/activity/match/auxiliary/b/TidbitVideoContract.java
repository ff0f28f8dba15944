package com.velreto.gwl.teacher.cn.activity.match.auxiliary.b;

import com.velreto.gwl.teacher.cn.base.Callback2;

/**
 * Contract for loading the tidbit video list for a given type.
 */
public interface TidbitVideoContract extends Callback2{

    void loadTidbitVideos(String type);
}
