/*
 * Renders a list of strings as rows in which at most one row, the one whose position equals the
 * stored selection index, gets the highlight background and text color; every other row gets the
 * white background and dark text. setPosition only stores the index, so the caller has to refresh
 * the adapter before the new selection shows.
 */
package com.g07072.gamebox.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;

import java.util.List;

public class LhListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Selected row index; -1 means no selection, and the >= 0 check in convert then matches no
     * row.
     */
    private int mPosition = -1;

    public LhListAdapter(List<String> data) {
        super(R.layout.item_lianghao, data);
    }

    public int getSelectPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }


    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView name = holder.findView(R.id.name);
        ConstraintLayout cons = holder.findView(R.id.out_cons);
        name.setText(item == null ? "" : item);
        // The row's position comes from looking the item up in the adapter's data, not from the
        // holder.
        int pos = getItemPosition(item);
        if (mPosition >= 0 && pos == mPosition) {
            cons.setBackgroundResource(R.drawable.shap_lh_back);
            name.setTextColor(Color.parseColor("#FF3B30"));
        } else {
            cons.setBackgroundResource(R.drawable.shap_white_8);
            name.setTextColor(Color.parseColor("#333333"));
        }
    }
}
