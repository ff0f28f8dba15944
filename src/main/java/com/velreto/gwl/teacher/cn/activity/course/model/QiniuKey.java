/*
 * Holds one key string, set only by the constructor and read through getKey.
 */
package com.velreto.gwl.teacher.cn.activity.course.model;

public class QiniuKey {
    private String key;

    public QiniuKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
