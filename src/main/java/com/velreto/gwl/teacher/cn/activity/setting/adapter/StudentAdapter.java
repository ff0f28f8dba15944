/*
 * Binds each student to layout_student_item; BaseQuickAdapter calls convert once for each row
 * shown. The context argument is not passed on, and only the layout and the list reach the
 * superclass.
 */
package com.velreto.gwl.teacher.cn.activity.setting.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.setting.model.StudentInfo;

import java.util.List;

/**
 * One row per student: the name and the bind status ("0" waiting for the teacher's review, "1"
 * bound).
 */
public class StudentAdapter extends BaseQuickAdapter<StudentInfo.Student, BaseViewHolder> {
    public StudentAdapter(Context context, List<StudentInfo.Student> data) {
        super(R.layout.layout_student_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentInfo.Student item) {
        helper.setText(R.id.student_name, item.getName());
        // Any status other than "0" or "1", null included, leaves the status text empty; equals is
        // called on the literal, so a null status does not throw.
        String status = "";
        if ("0".equals(item.getBind_status())) {
            status = "待审核";
        } else if ("1".equals(item.getBind_status())) {
            status = "已绑定";
        }
        helper.setText(R.id.bind_status, status);
    }
}
