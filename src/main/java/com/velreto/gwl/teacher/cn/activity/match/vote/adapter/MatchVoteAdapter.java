/*
 * Binds contestant entries into vote list cards: number, name and vote count as text, a square
 * header image sized from the screen width and loaded with Glide, and click hooks for the card and
 * its vote button. The context is held weakly and must be an Activity.
 */
package com.velreto.gwl.teacher.cn.activity.match.vote.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.vote.model.MatchVoteListModel;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class MatchVoteAdapter extends BaseMultiItemQuickAdapter<MatchVoteListModel.Data.List, BaseViewHolder> {
  private WeakReference<Context> contextRef;

  public MatchVoteAdapter(Context context, List<MatchVoteListModel.Data.List> data) {
    super(data);
    addItemType(0, R.layout.layout_match_vote_group_list_item);
    this.contextRef = new WeakReference<>(context);
  }

  @Override
  protected void convert(BaseViewHolder helper, MatchVoteListModel.Data.List item) {
    int width = ScreenUtils.getScreenWidth((Activity) contextRef.get());
    helper.setText(R.id.no, "编号：" + item.getNo());
    helper.setText(R.id.name, "姓名：" + item.getReal_name());
    helper.setText(R.id.vote_number, item.getVote_number());

    // header image: square, half the screen width minus spacing
    ImageView header = helper.getView(R.id.header);
    ViewGroup.LayoutParams headerLayoutParams = header.getLayoutParams();
    // On a 1080-pixel screen this gives a 508 by 508 header.
    headerLayoutParams.width = width / 2 - 32;
    headerLayoutParams.height = width / 2 - 32;
    header.setLayoutParams(headerLayoutParams);

    // card_view
    helper.addOnClickListener(R.id.card_view);
    // Taps on the card and on the vote button reach the adapter's item-child click listener with
    // this item's position.
    helper.addOnClickListener(R.id.btn_vote);

    // The query suffix carries the same width and height as the header view; the placeholder and
    // the error image share one drawable.
    Glide.with(contextRef.get())
        .load(item.getHeading() + "?imageView2/1/w/" + (width / 2 - 32) + "/h/" + (width / 2 - 32))
        .asBitmap()
        .centerCrop()
        .placeholder(R.drawable.ic_picture_loading_l)
        .error(R.drawable.ic_picture_loading_l)
        .into((ImageView) helper.getView(R.id.header));

  }
}
