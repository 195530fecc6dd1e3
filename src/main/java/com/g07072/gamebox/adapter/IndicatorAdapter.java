/*
 * Shows indicator items from a list of strings: the text "0" shows indicator_item_view1 and any
 * other value shows indicator_item_view2.
 */
package com.g07072.gamebox.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;

import java.util.List;

public class IndicatorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public IndicatorAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View view1 = helper.getView(R.id.indicator_item_view1);
        View view2 = helper.getView(R.id.indicator_item_view2);
        // item must be non-null, because equals is called on it.
        if (item.equals("0")) {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
        } else {
            view2.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
        }
    }

}
