/*
 * Contract for requesting one page of news by category, page number and page size.
 */
package com.velreto.gwl.teacher.cn.activity.news.presenter;

public interface NewsPresenter {

    public void loadNewsList(String category_id, String page, String limit);
}
