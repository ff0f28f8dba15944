/*
 * Response model whose data is a bare list of groups, each with an id and a name.
 */
package com.velreto.gwl.teacher.cn.activity.match.vote.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.util.List;

public class GroupListModel extends BaseResponse {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data implements MultiItemEntity {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Always 0, so every group row maps to the same item type in a multi-type adapter.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
