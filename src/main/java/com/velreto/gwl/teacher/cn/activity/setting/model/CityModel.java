/*
 * Holds the region list returned by loadCity as a tree: a list of top-level Data entries, each
 * with an optional list of Children. Each Children may hold its own Children list, so the types do
 * not fix the depth. Walking the tree means recursing on getChildren() and checking each list for
 * null, since nothing here fills it in. Data and Children share the same fields but are separate
 * classes, so code that handles both levels has to handle each type.
 */
package com.velreto.gwl.teacher.cn.activity.setting.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.util.List;

public class CityModel extends BaseResponse {

    /**
     * Null when never set; callers have to treat a missing list and an empty one as different
     * cases.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Builds an entry with only id and name; every other field, children included, stays null,
         * so an item made this way has no sub-entries.
         */
        public Data(String id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Declared because adding the two-argument constructor removes Java's implicit default
         * constructor, so any code calling new Data() relies on this one.
         */
        public Data() {
        }

        private List<Children> children;
        private String code;
        private String create_date;
        private String id;
        private String name;
        private String pcode;
        /**
         * Boxed Long, so it can be null; unboxing it into a long throws NullPointerException when
         * it is unset.
         */
        private Long timestamp;
        private String update_date;

        public List<Children> getChildren() {
            return children;
        }

        public void setChildren(List<Children> children) {
            this.children = children;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPcode() {
            return pcode;
        }

        public void setPcode(String pcode) {
            this.pcode = pcode;
        }

        public Long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public static class Children {
            /**
             * This self-referencing list is what lets the tree go deeper than two levels; a leaf
             * has null or an empty list here.
             */
            private List<Children> children;
            private String code;
            private String create_date;
            private String id;
            private String name;
            private String pcode;
            private Long timestamp;
            private String update_date;

            public List<Children> getChildren() {
                return children;
            }

            public void setChildren(List<Children> children) {
                this.children = children;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPcode() {
                return pcode;
            }

            public void setPcode(String pcode) {
                this.pcode = pcode;
            }

            public Long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(Long timestamp) {
                this.timestamp = timestamp;
            }

            public String getUpdate_date() {
                return update_date;
            }

            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }

        }
    }
}
