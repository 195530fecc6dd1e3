/*
 * Binds each BlessNeedBean to one item_bless row: its text goes into bless_txt and its selected
 * flag picks between the two status icons.
 */
package com.g07072.gamebox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BlessNeedBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BlessAdapter extends BaseQuickAdapter<BlessNeedBean, BaseViewHolder> {
    public BlessAdapter(@Nullable List<BlessNeedBean> data) {
        super(R.layout.item_bless, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, BlessNeedBean item) {
        TextView textView = helper.getView(R.id.bless_txt);
        ImageView imageView = helper.getView(R.id.status_img);
        // Both branches set the text and the icon, because a recycled row otherwise keeps what the
        // previous item showed; a null item gets empty text and the unselected icon.
        if (item != null){
            textView.setText(item.getBlessTxt() != null ? item.getBlessTxt() : "");
            if (item.isSelect()){
                imageView.setImageResource(R.drawable.icon_xiaohao_yes);
            } else {
                imageView.setImageResource(R.drawable.icon_xiaohao_no);
            }
        } else {
            textView.setText("");
            imageView.setImageResource(R.drawable.icon_xiaohao_no);
        }
    }
}
