/*
 * Renders payment records into item_ptb_bi rows through BaseQuickAdapter's convert. Each record's
 * status code picks a label and colour. A returned record with a remark also reveals the
 * ConstraintLayout group that holds the reason. Amount, recipient nickname, channel, and the
 * submit and arrival times are then written from the item, with the times formatted by
 * CommonUtils. A null item clears the texts and hides the reason group.
 */
package com.g07072.gamebox.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.PtbRestoreBean;
import com.g07072.gamebox.util.CommonUtils;

import java.util.ArrayList;

public class ZhongZhuanAdapter extends BaseQuickAdapter<PtbRestoreBean.Item, BaseViewHolder> {

    public ZhongZhuanAdapter(ArrayList<PtbRestoreBean.Item> data) {
        super(R.layout.item_ptb_bi, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, PtbRestoreBean.Item bean) {
        TextView statusTxt = holder.findView(R.id.status_txt);
        TextView moneyTxt = holder.findView(R.id.money_txt);
        TextView rountTxt = holder.findView(R.id.rount_txt);
        TextView rountWayTxt = holder.findView(R.id.rount_way);
        TextView inTxt = holder.findView(R.id.in_txt);
        TextView gettimeTxt = holder.findView(R.id.gettime_txt);

        TextView yuanyinTxt = holder.findView(R.id.return_yuanyin);
        Group returnGroup = holder.findView(R.id.return_group);

        if (bean != null) {
            // The reason group is hidden at the start of each bind so a recycled row does not keep
            // an earlier record's reason. Only status 2 with a non-empty remark shows it again.
            returnGroup.setVisibility(View.GONE);
            // Status codes: 0 is not yet arrived (未到账), 1 is arrived (已到账), and 2 is returned
            // (已退回).
            if (bean.getStatus() == 0) {
                statusTxt.setText("未到账");
                statusTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));

            } else if (bean.getStatus() == 1) {
                statusTxt.setText("已到账");
                statusTxt.setTextColor(Color.parseColor("#37C610"));

            } else if (bean.getStatus() == 2) {//退回
                statusTxt.setText("已退回");
                statusTxt.setTextColor(CommonUtils.getColor(R.color.common_red));
                // TextUtils.isEmpty treats both null and an empty string as empty, so a return
                // without a remark shows only the status.
                if (!TextUtils.isEmpty(bean.getRemark())) {
                    returnGroup.setVisibility(View.VISIBLE);
                    yuanyinTxt.setText(bean.getRemark() + "");
                }

            }
            // Appending "" converts the values to strings, so a null nickname or source prints as
            // the text 'null'.
            moneyTxt.setText(bean.getMoney() + "");
            rountTxt.setText(bean.getFnickname() + "");//收款人
            rountWayTxt.setText(bean.getSource() + "");//渠道
            // Both timestamps pass false as the second argument to getDateToStringTimeForm.
            inTxt.setText(CommonUtils.getDateToStringTimeForm(bean.getCreate_time(), false));//提交时间
            gettimeTxt.setText(CommonUtils.getDateToStringTimeForm(bean.getReceive_time(), false));//到账时间


        } else {
            // Null record: texts are blanked and the amount shows '0.00'.
            statusTxt.setText("");
            moneyTxt.setText("0.00");
            rountTxt.setText("");
            rountWayTxt.setText("");
            inTxt.setText("");
            gettimeTxt.setText("");
            returnGroup.setVisibility(View.GONE);

        }
    }

}
