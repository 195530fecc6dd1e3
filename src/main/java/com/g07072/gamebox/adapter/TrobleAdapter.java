/*
 * Shows a question list where each row can expand to reveal its answer. The open flag stored on
 * each item decides the title color, the arrow icon and whether the answer is visible. Toggling a
 * row therefore means changing that flag and rebinding the row.
 */
package com.g07072.gamebox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.KeFuBean;
import com.g07072.gamebox.util.CommonUtils;

import java.util.List;

public class TrobleAdapter extends BaseQuickAdapter<KeFuBean.QuestionItem, BaseViewHolder> {
    /**
     * The layout is chosen by the caller and must contain views with the ids arrow_1, title and
     * content.
     */
    public TrobleAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, KeFuBean.QuestionItem item) {
        ImageView arrow = holder.getView(R.id.arrow_1);
        TextView title = holder.getView(R.id.title);
        TextView content = holder.getView(R.id.content);

        title.setText(item.getQuestion() == null ? "" : item.getQuestion());
        content.setText(item.getAnswer() != null ? item.getAnswer() : "");

        // Both branches set all three views, so a recycled row never keeps the previous item's
        // expanded look.
        if (item.isOpen()) {
            title.setTextColor(CommonUtils.getColor(R.color.color_select_3));
            arrow.setImageResource(R.drawable.icon_kefu_arrow_1);
            content.setVisibility(View.VISIBLE);
        } else {
            title.setTextColor(CommonUtils.getColor(R.color.color_select_6));
            content.setVisibility(View.GONE);
            arrow.setImageResource(R.drawable.icon_kefu_arrow);
        }

    }
}
