/*
 * Binds one row of the older trade list for each listing. The first picture loads through
 * GlideUtils, and the text fields are filled in a single chained call. LoadMoreModule lets the
 * owning screen attach paging to this adapter.
 */
package com.g07072.gamebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.DealBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;

import java.util.List;

/**
 * Listings of the older trade module: picture, title, game, server, price and listing time.
 */
public class DealAdapter extends BaseQuickAdapter<DealBean.CBean.ListsBean, BaseViewHolder> implements LoadMoreModule {

    public DealAdapter(int layoutResId, List<DealBean.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DealBean.CBean.ListsBean item) {
        GlideUtils.loadImg(getContext(), holder.getView(R.id.image_deal), item.getPic1(), R.drawable.default_img);
        // Each setText returns the holder, so the calls chain. The listing time is the only value
        // converted before display, through CommonUtils.
        holder.setText(R.id.text_deal_title, item.getTitle())
                .setText(R.id.text_deal_game_name, item.getGamename())
                .setText(R.id.tv_server, item.getServer())
                .setText(R.id.text_deal_price, item.getPrices())
                .setText(R.id.text_deal_time, CommonUtils.getDateToStringTimeForm(item.getTime(), false));
    }
}
