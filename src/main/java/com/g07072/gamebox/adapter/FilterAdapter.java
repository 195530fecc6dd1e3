/*
 * Lists filtered games through CommonRecyclerAdapter, binding each CBean's name, otherpay value,
 * flag and pic into the row's views. A row click hands only the game name to mListener, which is
 * inherited from the base class.
 */
package com.g07072.gamebox.adapter;

import android.view.View;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.FilterGameBean;

import java.util.Collection;

public class FilterAdapter extends CommonRecyclerAdapter<FilterGameBean.CBean> {

    public FilterAdapter(Collection<FilterGameBean.CBean> list, int layout) {
        super(list, layout);
    }

    @Override
    protected void onItemViewClick(View view, FilterGameBean.CBean data) {
        mListener.onClick(data.getGamename());
    }

    @Override
    protected void bindData(CommonHolder holder, FilterGameBean.CBean data) {
        holder.setText(R.id.item_filter_game_name, data.getGamename());
        holder.setText(R.id.item_filter_discount, data.getOtherpay());
        holder.setText(R.id.item_filter_tag, data.getFlag());
        holder.setImage(R.id.filter_game, data.getPic());
    }
}
