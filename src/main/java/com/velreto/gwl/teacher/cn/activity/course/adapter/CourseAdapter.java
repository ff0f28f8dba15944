/*
 * RecyclerView adapter, built on BaseQuickAdapter, that binds each Curriculum.Data.CourseList item
 * to a layout_my_course_item row. For each row it widens the thumbnail to 16:9 from the height set
 * in the layout. It then loads the cover with Glide, fills the text views from the item and maps
 * reply_status to a label and a colour.
 */
package com.velreto.gwl.teacher.cn.activity.course.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.course.model.Curriculum;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<Curriculum.Data.CourseList, BaseViewHolder> {
    /**
     * Used for the Glide request and for colour lookups; BaseQuickAdapter receives only the layout
     * and the data.
     */
    private Context context;

    public CourseAdapter(Context context, List<Curriculum.Data.CourseList> data) {
        super(R.layout.layout_my_course_item, data);
        this.context = context;
    }

    // 设置缩略图的宽高同比
    private void setThumbAspectRatio(ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Reads the height from the layout params, so it must be a fixed pixel size; width =
        // height * 16 / 9 with integer division, e.g. 180 gives 320 and 100 gives 177.
        int newHeight = layoutParams.height;
        int newWidth = newHeight * 16 / 9;
        layoutParams.width = newWidth;
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    protected void convert(BaseViewHolder helper, Curriculum.Data.CourseList item) {
        // 设置缩略图的宽高: 16:9
        ImageView imageView = helper.getView(R.id.video_thumb);
        // Runs on every bind and computes the width from the height alone, so a recycled row ends
        // up with the same width.
        setThumbAspectRatio(imageView);

        Glide.with(context).load(item.getCover())
                .placeholder(R.drawable.bg_video_loadding)
                .error(R.drawable.bg_video_loadding)
                .into(imageView);

        helper.setText(R.id.item_title, item.getMusic_name());
        helper.setText(R.id.date, item.getCreate_date());
        helper.setText(R.id.introduce, item.getContent());
        helper.setText(R.id.teacher, item.getStudent_name());
        // Statuses 0 and 2 share the same colour and status 1 gets the other; any other value
        // leaves the status view as it was, so a recycled row keeps the previous row's label.
        switch (item.getReply_status()) {
            case 0:
                helper.setText(R.id.status, "未反馈");
                helper.setTextColor(R.id.status, ContextCompat.getColor(context, R.color.colore2e207));
                break;
            case 1:
                helper.setText(R.id.status, "已反馈");
                helper.setTextColor(R.id.status, ContextCompat.getColor(context, R.color.color2fb951));
                break;
            case 2:
                helper.setText(R.id.status, "反馈超时");
                helper.setTextColor(R.id.status, ContextCompat.getColor(context, R.color.colore2e207));
                break;
        }

    }
}
