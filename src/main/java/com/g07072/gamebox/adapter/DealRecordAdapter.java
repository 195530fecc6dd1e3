/*
 * Binds one row for each of the user's own listings, and decides from the status string which
 * action buttons show. The four action views are registered as child-click targets, so the owning
 * screen gets their taps through the adapter's child-click listener. The deposit button also reads
 * the static DealRecordActivity.getIsTrade() at bind time.
 */
package com.g07072.gamebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.DealRecordBean;
import com.g07072.gamebox.ui.DealRecordActivity;
import com.g07072.gamebox.util.GlideUtils;

import java.util.List;

/**
 * The user's own listings with the actions their status allows, as on the listing's detail
 * screen: modify while taken down, refused or in review; take down while in review or on sale;
 * how to use once bought; a trade listing in review can still have its deposit paid.
 */
public class DealRecordAdapter extends BaseQuickAdapter<DealRecordBean.CBean.ListsBean, BaseViewHolder> implements LoadMoreModule {

    public DealRecordAdapter(int layoutResId, List<DealRecordBean.CBean.ListsBean> data) {
        super(layoutResId, data);
        // Without this registration, taps on these views never reach the child-click listener, so
        // a new action view needs its id added here.
        addChildClickViewIds(R.id.text_modify, R.id.text_offshelf, R.id.text_howtouse, R.id.tv_deposit);
    }

    @Override
    protected void convert(BaseViewHolder holder, DealRecordBean.CBean.ListsBean item) {
        String status = item.getStatus();
        GlideUtils.loadImg(getContext(), holder.getView(R.id.image_deal), item.getPic1(), R.drawable.default_img);
        // setGone(id, true) hides a view, so each condition is negated. For status "1", modify is
        // hidden and take down shows. For "0" on the trade screen, modify, take down and deposit
        // all show.
        holder.setText(R.id.text_deal_title, item.getTitle())
                .setText(R.id.text_deal_game_name, item.getGamename())
                .setText(R.id.text_deal_price, item.getPrices())
                .setText(R.id.text_deal_time, item.getTime())
                .setText(R.id.text_status, item.getStatus_str())
                .setGone(R.id.text_modify, !("-2".equals(status) || "-1".equals(status) || "0".equals(status)))
                .setGone(R.id.text_offshelf, !("0".equals(status) || "1".equals(status)))
                .setGone(R.id.text_howtouse, !"3".equals(status))
                .setGone(R.id.tv_deposit, !(DealRecordActivity.getIsTrade() && "0".equals(status)));
    }
}
