/*
 * Lists the user's past lottery records, each with its title, its time and a status button. The
 * button's label and enabled state come from the record's type code. The adapter only sets that
 * state and attaches no click handler to the button.
 */
package com.g07072.gamebox.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.CoinHistoryRecordResult;

import java.util.List;

public class LuckDrawRecordAdapter extends BaseQuickAdapter<CoinHistoryRecordResult.CBean.ListsBean, BaseViewHolder> {

    public LuckDrawRecordAdapter(List<CoinHistoryRecordResult.CBean.ListsBean> data) {
        super(R.layout.item_luck_draw_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CoinHistoryRecordResult.CBean.ListsBean item) {
        TextView titleTxt = holder.getView(R.id.title_txt);
        TextView timeTxt = holder.getView(R.id.time_txt);
        TextView btnTxt = holder.getView(R.id.btn_txt);
        if (item != null) {
            titleTxt.setText(item.getLottery_log_cont() == null ? "" : item.getLottery_log_cont());
            timeTxt.setText(item.getLottery_log_time() == null ? "" : item.getLottery_log_time());
            // Type "0" keeps the button enabled with the claim label, "1" disables it as claimed,
            // and "2" disables it as expired. Any other non-null code matches no branch, so the
            // button keeps whatever state and text the recycled view last had. A null type, like a
            // null item, shows the disabled invalid label.
            if (item.getType() != null) {
                if (item.getType().equals("0")) {
                    btnTxt.setEnabled(true);
                    btnTxt.setClickable(true);
                    btnTxt.setText("领取");
                } else if (item.getType().equals("1")) {
                    btnTxt.setEnabled(false);
                    btnTxt.setClickable(false);
                    btnTxt.setText("已领取");
                } else if (item.getType().equals("2")) {
                    btnTxt.setEnabled(false);
                    btnTxt.setClickable(false);
                    btnTxt.setText("已过期");
                }
            } else {
                btnTxt.setEnabled(false);
                btnTxt.setClickable(false);
                btnTxt.setText("已失效");
            }
        } else {
            titleTxt.setText("");
            timeTxt.setText("");
            btnTxt.setEnabled(false);
            btnTxt.setClickable(false);
            btnTxt.setText("已失效");
        }
    }
}
