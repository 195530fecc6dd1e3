/*
 * Shows the prizes from one draw, with the same type-driven button states as the record list. The
 * time column is a single timestamp taken when the adapter was built, not a per-item value. The
 * adapter attaches no click handler to the button.
 */
package com.g07072.gamebox.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.LuckDrawBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LuckDrawResultAdapter extends BaseQuickAdapter<LuckDrawBean, BaseViewHolder> {

    /**
     * Set once in the constructor from the current time, in yyyy-MM-dd HH:mm:ss form using the
     * device's default time zone, so every row shows the same value. It stays null if formatting
     * throws, and rows then show an empty time.
     */
    private String mTimeStr;

    public LuckDrawResultAdapter(List<LuckDrawBean> data) {
        super(R.layout.item_luck_draw_result, data);
        try {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mTimeStr = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, LuckDrawBean item) {
        TextView titleTxt = holder.getView(R.id.title_txt);
        TextView timeTxt = holder.getView(R.id.time_txt);
        TextView btnTxt = holder.getView(R.id.btn_txt);
        if (item != null) {
            titleTxt.setText(item.getTitle() == null ? "" : item.getTitle());
            timeTxt.setText(mTimeStr == null ? "" : mTimeStr);
            // The codes are "0" for claimable and enabled, "1" for claimed and "2" for expired,
            // both disabled. Other non-null codes leave the recycled button untouched, and a null
            // type shows the invalid label.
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
