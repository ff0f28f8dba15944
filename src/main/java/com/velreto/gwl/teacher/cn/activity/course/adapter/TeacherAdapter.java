/*
 * RecyclerView adapter that binds each TeacherModel.Data.Teacher to a layout_teacher_item row: a
 * circular avatar plus the name, level label and specialty name. When the teacher has a picture
 * URL, it appends a resize query built from the view's layout width. It then loads the image
 * through Glide with CircleTransform and a default circular placeholder; otherwise it sets that
 * default image directly.
 */
package com.velreto.gwl.teacher.cn.activity.course.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.course.model.TeacherModel;
import com.velreto.gwl.teacher.cn.plugin.util.StringUtils;
import com.velreto.gwl.teacher.cn.ui.CircleTransform;

import java.util.List;

public class TeacherAdapter extends BaseQuickAdapter<TeacherModel.Data.Teacher, BaseViewHolder> {

    private Context context;

    public TeacherAdapter(Context context, List<TeacherModel.Data.Teacher> data) {
        super(R.layout.layout_teacher_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherModel.Data.Teacher item) {
        ImageView imageView = helper.getView(R.id.teacher_icon);
        // Reads the width the layout gives the view, which is known before it has been laid out.
        final int width = imageView.getLayoutParams().width;
        if (StringUtils.isNotEmpty(item.getPictrue())) {
            // For a layout width of 120 px the request URL becomes the picture URL plus
            // "?imageView2/1/w/120/h/120", which asks for a square as wide as the view.
            Glide.with(context).load(item.getPictrue() + "?imageView2/1/w/" + width + "/h/" + width)
                    .transform(new CircleTransform(context))
                    .placeholder(R.drawable.ic_default_circle)
                    .error(R.drawable.ic_default_circle)
                    .into(imageView);
        } else {
            // Rows without a picture skip Glide and show the default image straight away.
            imageView.setImageResource(R.drawable.ic_default_circle);
        }

        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.level, item.getLevel_label());
        helper.setText(R.id.specialty, item.getSpecialty_name());
    }
}
