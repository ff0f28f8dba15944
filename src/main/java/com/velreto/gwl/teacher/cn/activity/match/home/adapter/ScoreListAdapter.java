/*
 * Binds score rows: each row shows the performer, song and a total score whose number is coloured,
 * then sizes a video cover from the screen width and loads it with Glide. The context passed in
 * must be an Activity, because convert casts it to measure the screen.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.home.model.ScoreModel;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;

import java.util.List;

public class ScoreListAdapter extends BaseQuickAdapter<ScoreModel.Data.List, BaseViewHolder> {
    private Context context;

    public ScoreListAdapter(Context context, List<ScoreModel.Data.List> lists) {
        super(R.layout.layout_score_fragment_item, lists);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreModel.Data.List item) {
        int screenWith = ScreenUtils.getScreenWidth((Activity) context);

        helper.setText(R.id.real_name, item.getReal_name());
        helper.setText(R.id.song_name, item.getSong_name());

        // 如果分数小数位全为0，则不显示小数位
        String scoreText = item.getScore();
        // Trimming needs exactly one dot: "85.00" splits into "85" and "00", which parses to 0, so
        // the text becomes "85"; "85.5" is kept. The fractional part must parse as an int, or
        // Integer.valueOf throws.
        if (item.getScore().contains(".")) {
            String[] scoreArray = item.getScore().split("\\.");
            if (scoreArray.length == 2 && Integer.valueOf(scoreArray[1]) == 0) {
                scoreText = item.getScore().substring(0, scoreArray[0].length());
            }
        }
        String numericalValue = context.getString(R.string.score_sum, scoreText);
        // The first occurrence of the score text inside the formatted string marks where the
        // coloured span starts and ends.
        int location = numericalValue.indexOf(scoreText);
        SpannableStringBuilder builder = new SpannableStringBuilder(numericalValue);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.match_score_sum_color));
        builder.setSpan(colorSpan, location, location + scoreText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.score, builder);

        // 视频封面宽度为屏幕宽度的十分之四，高度为宽度的0.7倍
        ImageView imageView = helper.getView(R.id.video_thumb);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Dividing before multiplying truncates: a 1080 px screen gives 108 * 4 = 432 px wide and
        // (int) 302.4 = 302 px high.
        int width = (screenWith / 10) * 4;
        params.width = width;
        params.height = (int) (width * 0.7);
        imageView.setLayoutParams(params);
        // The width and height are appended to the cover path, so the requested image matches the
        // view's size.
        Glide.with(context)
                .load(item.getVideo_cover() + "/imageView2/1/w/" + width + "/h/" + params.height)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.ic_picture_loading_l)
                .error(R.drawable.ic_picture_loading_l)
                .into(imageView);
    }
}
