package com.velreto.gwl.teacher.cn.activity.news.presenter;

public interface NewsPresenter {

    public void loadNewsList2(String category_id, String page, String limit);
}
