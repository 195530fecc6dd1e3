/*
 * Shows each DjqOutBean.Item as an item_yhq_ling row. With type 2 the rows are records: the action
 * button is hidden and the row shows the creation time; any other type shows the remaining count
 * and a button whose state and text follow the item's is_receive and djq_num. Tapping the button
 * reports the item's gid, id and list position to the BtnLister.
 */
package com.g07072.gamebox.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.DjqOutBean;
import com.g07072.gamebox.util.CommonUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class DaiJinQuanAdapter extends BaseQuickAdapter<DjqOutBean.Item, BaseViewHolder> {
    private BtnLister mBtnLister;
    private int mType;
    public DaiJinQuanAdapter(@Nullable List<DjqOutBean.Item> data, BtnLister lister, int type) {
        super(R.layout.item_yhq_ling, data);
        mBtnLister = lister;
        mType = type;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DjqOutBean.Item item) {
        // The position is found by searching the data for this item and is captured as it stands
        // at bind time; it is the value lingQuClick receives.
        int position = getItemPosition(item);
        View group = helper.getView(R.id.part_1);
        View group_2 = helper.getView(R.id.part_2);
        TextView textView = helper.getView(R.id.fh);
        TextView textView_1 = helper.getView(R.id.money);
        TextView textView_2 = helper.getView(R.id.des);
        TextView textView_3 = helper.getView(R.id.title_txt);
        TextView textView_4 = helper.getView(R.id.num_remain_txt);
        TextView textView_5 = helper.getView(R.id.use_for_txt);
        TextView textView_6 = helper.getView(R.id.btn_ling);
        // Backgrounds, the red amount colors and the hidden des view are reset on every bind
        // before branching, so no styling from a recycled row carries over.
        group.setBackgroundResource(R.drawable.shap_djq_left_1);
        group_2.setBackgroundResource(R.drawable.shap_djq_right_1);
        textView.setTextColor(Color.parseColor("#E21B15"));
        textView_1.setTextColor(Color.parseColor("#E21B15"));
        textView_2.setVisibility(View.GONE);
        textView_6.setBackgroundResource(R.drawable.btn_djq_status);
        if(item != null){
            if (mType == 2){// 领取记录
                textView_6.setVisibility(View.GONE);
                textView_4.setText("领取时间：" +  CommonUtils.getDateToString(item.getCreate_time()));
            } else {
                textView_6.setVisibility(View.VISIBLE);
                // is_receive equal to 1 disables the button with 已领取 whatever the stock; otherwise
                // a djq_num of 3 enables it with 领取, and a djq_num of 0 or less disables it with
                // 已领完.
                if (item.getIs_receive() == 1){ //已领取
                    textView_6.setEnabled(false);
                    textView_6.setClickable(false);
                    textView_6.setText("已领取");
                } else {// 未领取
                    if (item.getDjq_num() > 0){ // 领取
                        textView_6.setEnabled(true);
                        textView_6.setClickable(true);
                        textView_6.setText("领取");
                    } else {
                        textView_6.setEnabled(false);
                        textView_6.setClickable(false);
                        textView_6.setText("已领完");
                    }
                }
                textView_4.setText("剩余数量：" + item.getDjq_num() + "张");
            }
            textView_1.setText(item.getMoney() == null ? "0" : item.getMoney());
            textView_3.setText(item.getDjq_name() == null ? "" : item.getDjq_name());
            textView_5.setText("适用于：《" + (item.getGamename() != null ? item.getGamename() : "") + "》");
            // The listener is set in both modes, though with type 2 the button is hidden.
            textView_6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBtnLister.lingQuClick(item.getGid(), item.getId(), position);
                }
            });
        } else {
            textView_4.setText("");
            textView_1.setText("");
            textView_3.setText("");
            textView_5.setText("适用于：《null》");
            textView_6.setEnabled(false);
            textView_6.setClickable(false);
            if (mType == 2){// 领取记录
                textView_6.setVisibility(View.GONE);
            } else {
                textView_6.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface BtnLister{
        void  lingQuClick(String gameId, String userDjqId, int position);
    }
}
