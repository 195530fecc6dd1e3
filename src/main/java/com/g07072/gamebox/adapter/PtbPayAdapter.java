/*
 * Renders selectable recharge-amount chips, one per bean. The selection state lives in each bean's
 * flag, and the adapter only reflects it: yellow background with white text when selected, light
 * background with black text when not.
 */
package com.g07072.gamebox.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.PtbJinEBean;
import com.g07072.gamebox.util.CommonUtils;

import java.util.List;

public class PtbPayAdapter extends BaseQuickAdapter<PtbJinEBean, BaseViewHolder> {
    public PtbPayAdapter(List<PtbJinEBean> data) {
        super(R.layout.item_ptb_pay, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PtbJinEBean ptbJinEBean) {
        TextView text = holder.findView(R.id.txt);
        if (ptbJinEBean != null) {
            // Concatenating with "" turns the money value into text whatever its type.
            text.setText(ptbJinEBean.getMoney() + "");
            if (ptbJinEBean.isSelect()) {
                text.setBackgroundResource(R.drawable.shap_yellow_100);
                text.setTextColor(CommonUtils.getColor(R.color.colorWhite));
            } else {
                text.setBackgroundResource(R.drawable.shap_f3_100);
                text.setTextColor(CommonUtils.getColor(R.color.colorBlack));
            }
        } else {
            // A null bean clears the text but leaves the background and text color from the
            // previous bind.
            text.setText("");
        }
    }
}
