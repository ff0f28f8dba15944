/*
 * Models a paged media list response: a BaseResponse whose data holds one page of entries plus a
 * total count. MainService.loadMedia requests it with page and limit, and each entry implements
 * MultiItemEntity so it can be given directly to the adapter library's multi-type adapters.
 */
package com.velreto.gwl.teacher.cn.activity.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.util.List;

public class MediaModel extends BaseResponse {
    /**
     * Null until it is set or filled from a response; callers reach media_list and total through
     * it.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private List<MediaList> media_list;
        private int total;

        public List<MediaList> getMedia_list() {
            return media_list;
        }

        public void setMedia_list(List<MediaList> media_list) {
            this.media_list = media_list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class MediaList implements MultiItemEntity {
            private String cover;

        public static final int NEWS_INFO = 1;

        public static final int NEWS_INFO_MAX = 2;
        private String type;

            private String size;
            private String instance_id;
            private String title;
            private String digest;

            /**
             * Argument order differs from field order: type and size come before instance_id and
             * cover, so positional callers must follow this signature.
             */
            public MediaList(String type, String size, String instance_id, String cover, String title, String digest) {
                this.type = type;
                this.size = size;
                this.instance_id = instance_id;
                this.cover = cover;
                this.title = title;
                this.digest = digest;
            }


            public String getCover() {
                return cover;
            }

            /**
             * instance_id is read through getInstanceId but written through setId, so the getter
             * and setter names do not match.
             */
            public String getInstanceId() {
                return instance_id;
            }

            /**
             * Introduce is the digest field under another name; setIntroduce writes the same
             * field.
             */
            public String getIntroduce() {
                return digest;
            }

            public String getSize() {
                return size;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setId(String id) {
                this.instance_id = id;
            }

            public void setIntroduce(String introduce) {
                this.digest = introduce;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Reports 0 for every entry whatever the type string holds, so all entries share one
             * item view type.
             */
            @Override
            public int getItemType() {
                return 0;
            }
        }
    }
}
