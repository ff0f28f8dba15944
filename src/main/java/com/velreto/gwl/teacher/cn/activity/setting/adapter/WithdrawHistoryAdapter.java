/*
 * Fills layout_withdraw_history_item for each withdrawal request, with BaseQuickAdapter calling
 * convert per row. The labels come ready-made from the model, and the adapter only adds the
 * currency sign and hides empty parts. The context argument is unused.
 */
package com.velreto.gwl.teacher.cn.activity.setting.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.setting.model.WidthdrawHistoryModel;

import java.util.List;

/**
 * One row per withdrawal request: type, amount, date, amount received, status, review status and
 * remark.
 */
public class WithdrawHistoryAdapter extends BaseQuickAdapter<WidthdrawHistoryModel.Data.WithdrawApply, BaseViewHolder> {
    public WithdrawHistoryAdapter(Context context, List<WidthdrawHistoryModel.Data.WithdrawApply> data) {
        super(R.layout.layout_withdraw_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WidthdrawHistoryModel.Data.WithdrawApply item) {
        helper.setText(R.id.withdraw_type, item.getType_label());
        helper.setText(R.id.withdraw_amount, "¥" + item.getAmount());
        helper.setText(R.id.withdraw_date, item.getCreate_date());
        // A null or empty actual amount shows nothing; otherwise the prefix is added, so "100"
        // becomes 实际到账 ¥100.
        helper.setText(R.id.withdraw_real_amount, TextUtils.isEmpty(item.getActual_amount()) ? "" : "实际到账 ¥" + item.getActual_amount());
        helper.setText(R.id.withdraw_status, item.getStatus_label());
        helper.setText(R.id.withdraw_review_status, item.getReview_status_label());
        helper.setText(R.id.withdraw_remark, item.getRemark());
        // setGone hides the view when its flag is false, so the remark shows only when it is
        // non-empty.
        helper.setGone(R.id.withdraw_remark, !TextUtils.isEmpty(item.getRemark()));
    }
}
