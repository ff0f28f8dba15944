/*
 * Response model whose data holds a list of banks, each with an id and a name, read through
 * getters only. Both data and the list can be null when the response omits them.
 */
package com.velreto.gwl.teacher.cn.activity.setting.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.util.List;

public class BankListModel extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Bank> list;

        public List<Bank> getList() {
            return list;
        }

        public static class Bank {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
