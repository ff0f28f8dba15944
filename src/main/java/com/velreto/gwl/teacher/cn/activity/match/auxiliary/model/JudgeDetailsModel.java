package com.velreto.gwl.teacher.cn.activity.match.auxiliary.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

/** One judge, with the fields a row of the judges' list has. */
public class JudgeDetailsModel extends BaseResponse {
    private JudgesModel.Data.List data;

    public JudgesModel.Data.List getData() {
        return data;
    }
}
