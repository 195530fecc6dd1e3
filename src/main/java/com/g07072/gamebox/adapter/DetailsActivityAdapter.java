/*
 * Binds each news item to a row that shows only its post title, using the layout passed to the
 * constructor.
 */
package com.g07072.gamebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.MessageNewsResult;

import java.util.List;

public class DetailsActivityAdapter extends BaseQuickAdapter<MessageNewsResult.ListsBean, BaseViewHolder> {
    public DetailsActivityAdapter(int layoutResId, List<MessageNewsResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageNewsResult.ListsBean item) {
        holder.setText(R.id.activity_name,item.getPost_title());
    }
}
