/*
 * Response model whose data holds a list of carousel entries, each with a url, a title and a
 * redirect_url. There are only getters, so the values come from decoding, and the list or any
 * field may be null when the response omits it.
 */
package com.velreto.gwl.teacher.cn.activity.home.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.util.List;

public class AdplayModel extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Carousel_list> carousel_list;

        public List<Carousel_list> getCarousel_list() {
            return carousel_list;
        }

        public static class Carousel_list {
            private String url;
            private String title;
            private String redirect_url;

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getRedirect_url() {
                return redirect_url;
            }
        }
    }
}
