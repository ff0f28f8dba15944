/*
 * Response model for a news page: data holds news_list and a total, and each entry has an id,
 * title, ext and cover_url, all strings read through getters only.
 */
package com.velreto.gwl.teacher.cn.activity.news.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.util.List;

public class NewsModel extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<News_list> news_list;
        /**
         * total is decoded separately from news_list and stays 0 if the response omits it, so it
         * can differ from the list size.
         */
        private int total;

        public List<News_list> getNews_list() {
            return news_list;
        }

        public int getTotal() {
            return total;
        }

        public static class News_list {
            private String id;
            private String title;
            private String ext;
            private String cover_url;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getExt() {
                return ext;
            }

            public String getCover_url() {
                return cover_url;
            }
        }
    }
}
