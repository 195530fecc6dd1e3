/*
 * Renders a user's check-in history rows: a date, the consecutive-day count, and a sentence giving
 * the voucher amount with the amount in yellow. A missing amount is shown as the literal "null". A
 * null item shows the same texts a record with null fields would produce, but without the color.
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

public class QdTwoAdapter extends BaseQuickAdapter<QdRecordBean.Item, BaseViewHolder> {
    public QdTwoAdapter(List<QdRecordBean.Item> data) {
        super(R.layout.item_qd_two, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, QdRecordBean.Item item) {
        TextView timeTxt = holder.getView(R.id.time_txt);
        TextView continueTxt = holder.getView(R.id.continue_txt);
        TextView moneyTxt = holder.getView(R.id.money_txt);
        if (item != null) {
            timeTxt.setText(CommonUtils.getDateToStringQianDao(item.getCreate_time()));
            // The count is concatenated directly, so a null value prints "null".
            continueTxt.setText("连续签到" + item.getContinuous() + "天");
            String s2 = "null";
            if (item.getMoney() != null) {
                s2 = item.getMoney();
            }
            SpannableStringBuilder ssb1 = new SpannableStringBuilder("获得" + s2 + "代金券");
            //为TextView 添加前景色
            ForegroundColorSpan style2 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_all_yellow));
            // The span starts at 2 to skip the two-character prefix, so the amount "10" is colored
            // over [2,4).
            ssb1.setSpan(style2, 2, s2.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            moneyTxt.setText(ssb1);
        } else {
            timeTxt.setText("");
            moneyTxt.setText("获得null代金券");
            continueTxt.setText("连续签到null天");
        }
    }
}
