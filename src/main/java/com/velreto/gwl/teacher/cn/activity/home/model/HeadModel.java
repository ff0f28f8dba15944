/*
 * Plain holder for a head image path and a nickname; the constructor sets both and each setter
 * replaces one value without any checks.
 */
package com.velreto.gwl.teacher.cn.activity.home.model;

public class HeadModel {
    public HeadModel(String headPath, String nickName) {
        this.headPath = headPath;
        this.nickName = nickName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    private String headPath;
    private String nickName;
}
