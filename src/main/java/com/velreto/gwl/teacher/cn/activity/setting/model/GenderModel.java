/*
 * A gender option as a value string and a display name, both set once in the constructor and only
 * read afterwards.
 */
package com.velreto.gwl.teacher.cn.activity.setting.model;

public class GenderModel {
    public static class Data {
        private String value;
        private String name;

        public Data(String value, String name) {
            this.value = value;
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
