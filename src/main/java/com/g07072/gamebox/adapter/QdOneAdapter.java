/*
 * Shows check-in records as a date plus one sentence about the voucher amount a user got, with the
 * nickname and the amount colored yellow. A missing nickname or amount becomes the literal "null".
 * The span offsets are measured from the same strings used to build the text, so they stay in
 * range either way.
 */
package com.g07072.gamebox.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.QdRecordBean;
import com.g07072.gamebox.util.CommonUtils;

import java.util.List;

public class QdOneAdapter extends BaseQuickAdapter<QdRecordBean.Item, BaseViewHolder> {
    public QdOneAdapter(List<QdRecordBean.Item> data) {
        super(R.layout.item_qd_one, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, QdRecordBean.Item item) {
        TextView timeTxt = holder.getView(R.id.time_txt);
        TextView content_txt = holder.getView(R.id.content_txt);
        if (item != null) {
            timeTxt.setText(CommonUtils.getDateToStrQianDao(item.getCreate_time()));
            String s1 = "null";
            String s2 = "null";
            if (item.getNickname() != null) {
                s1 = item.getNickname();
            }
            if (item.getMoney() != null) {
                s2 = item.getMoney();
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder(s1 + "获得" + s2 + "代金券");
            //为TextView 添加前景色
            ForegroundColorSpan style = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_all_yellow));
            // The first span covers the nickname, from 0 to its length.
            ssb.setSpan(style, 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan style1 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_all_yellow));
            // The second span starts after the nickname and the two-character connector and ends
            // after the amount. For nickname "Tom" and amount "5" the spans are [0,3) and [5,6).
            ssb.setSpan(style1, (s1 + "获得").length(), (s1 + "获得" + s2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content_txt.setText(ssb);
        } else {
            timeTxt.setText("");
            content_txt.setText("");
        }
    }
}
