/*
 * Callbacks the news presenter uses to deliver a loaded page or to report a failed load.
 */
package com.velreto.gwl.teacher.cn.activity.news.view;

import com.velreto.gwl.teacher.cn.activity.news.model.NewsModel;

public interface NewsView {
    public void showNewsList(NewsModel postListModels);

    public void showLoadError();
}
