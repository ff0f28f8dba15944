/*
 * Binds group names into list items and sizes each name view from the screen width. The context
 * passed to the constructor is held weakly and cast to Activity in convert().
 */
package com.velreto.gwl.teacher.cn.activity.match.vote.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.vote.model.GroupListModel;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class GroupListAdapter extends BaseMultiItemQuickAdapter<GroupListModel.Data, BaseViewHolder> {
  private WeakReference<Context> contextRef;

  public GroupListAdapter(Context context, List<GroupListModel.Data> data) {
    super(data);
    addItemType(0, R.layout.layout_match_vote_list_item);
    this.contextRef = new WeakReference<>(context);
  }

  @Override
  protected void convert(BaseViewHolder helper, GroupListModel.Data item) {
    // Needs the context to be an Activity that is still reachable through the weak reference.
    int width = ScreenUtils.getScreenWidth((Activity) contextRef.get());
    TextView title = helper.getView(R.id.name);
    ViewGroup.LayoutParams titleLayoutParams = title.getLayoutParams();
    // width / 2 is integer division: on a 1080-pixel screen, 540 - 32 = 508, and 508 / 2.3
    // truncates to 220.
    titleLayoutParams.height =  (int)((width / 2 - 32) / 2.3);
    title.setLayoutParams(titleLayoutParams);

    // name
    helper.setText(R.id.name, item.getName());
  }
}
