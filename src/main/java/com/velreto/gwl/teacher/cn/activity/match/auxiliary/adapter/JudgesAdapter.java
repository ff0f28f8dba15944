/*
 * Binds judge entries into square photo cells sized from the screen width, above a taller card
 * that holds the name and summary. For each bound row, convert reads the screen width through the
 * Activity held by the weak reference, sets the photo area and card sizes, then fills the text and
 * loads the photo through Glide from a URL carrying that size.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.model.JudgesModel;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class JudgesAdapter extends BaseMultiItemQuickAdapter<JudgesModel.Data.List, BaseViewHolder> {

    private WeakReference<Context> contextRef;

    public JudgesAdapter(Context context, List<JudgesModel.Data.List> data) {
        super(data);
        // Only view type 0 gets a layout, so every item is expected to report type 0.
        addItemType(0, R.layout.layout_judges_item);
        // The context must be an Activity, because convert casts it to read the screen width.
        contextRef = new WeakReference<>(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, JudgesModel.Data.List item) {
        int screenWidth = ScreenUtils.getScreenWidth((Activity) contextRef.get());

        View layoutRelative = helper.getView(R.id.layout_relative);
        ViewGroup.LayoutParams relativeLayoutParams = layoutRelative.getLayoutParams();
        // Half the screen minus 32 pixels, used for both sides; a 1080-pixel screen gives 508.
        relativeLayoutParams.width = screenWidth / 2 - 32;
        relativeLayoutParams.height = screenWidth / 2 - 32;
        layoutRelative.setLayoutParams(relativeLayoutParams);

        CardView layoutLinear = helper.getView(R.id.layout_linear);
        ViewGroup.LayoutParams linearLayoutParams = layoutLinear.getLayoutParams();
        linearLayoutParams.width = screenWidth / 2 - 32;
        // The card is 1.6 times the cell width, truncated to an int: 508 becomes 812.
        linearLayoutParams.height = (int) ((screenWidth / 2 - 32) * 1.6);
        layoutLinear.setLayoutParams(linearLayoutParams);
        layoutLinear.setRadius(8);
        layoutLinear.setCardElevation(8);

        // Query suffix carrying the same cell width and height, so the requested photo matches the
        // square it fills.
        String imageMogr = "?imageView2/1/w/" + (screenWidth / 2 - 32) + "/h/" + (screenWidth / 2 - 32);
        helper.setText(R.id.name, item.getName());
        // Null or empty descriptions show a fixed placeholder text instead.
        helper.setText(R.id.summary, TextUtils.isEmpty(item.getDesc()) ? "暂无简介" : item.getDesc());
        Glide.with(contextRef.get()).load(item.getPhoto() + imageMogr).asBitmap().centerCrop().placeholder(R.drawable.ic_picture_loading_l).error(R.drawable.ic_picture_loading_l).into((ImageView) helper.getView(R.id.bg_news));
    }

}
