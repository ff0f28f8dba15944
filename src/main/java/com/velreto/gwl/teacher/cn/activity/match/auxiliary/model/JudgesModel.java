/*
 * Response model for a paged judge list, in which data holds the rows and a total. The nested row
 * class is named List, so inside Data the JDK list must be written java.util.List, because the
 * simple name resolves to the nested class. JudgeDetailsModel reuses the row type as its data.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class JudgesModel extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private java.util.List<List> list;
        private int total;

        public java.util.List<List> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class List implements MultiItemEntity {
            private String id;
            private String name;
            private String desc;
            private String photo;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getPhoto() {
                return photo;
            }

            /**
             * Always 0, so a multi-type adapter treats every judge row as the same item type.
             */
            @Override
            public int getItemType() {
                return 0;
            }
        }
    }
}
