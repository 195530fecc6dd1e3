/*
 * Binds trade listings, where the type fixed at construction decides which action views, time
 * label and rejection reason each row shows. Every bind first hides the four action views and the
 * rejection text and shows the top bar, then the switch turns on only what that type needs, so a
 * recycled row keeps no views from its last bind. Game name, server, description, price and a
 * 100dp cover are filled the same way for every type. A null item clears the texts, hides all
 * optional views and shows the default cover with a price of "0".
 */
package com.g07072.gamebox.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.MyTradeBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.weight.BaseImageView;

import java.util.List;

public class MyTradeAdapter extends BaseQuickAdapter<MyTradeBean.Item, BaseViewHolder> {
    /**
     * Type values: -2 and -1 show xiugai_txt and any rejection reason, and 0 shows down_obj_txt
     * and xiugai_txt. 1 shows change_money_txt and down_obj_txt with the auditing time, 2 hides
     * the top bar, and 3 shows use_txt. Any other value gets only the reset above.
     */
    private int mType;

    public MyTradeAdapter(List<MyTradeBean.Item> data, int vt) {
        super(R.layout.item_my_trade, data);
        this.mType = vt;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyTradeBean.Item item) {
        TextView dakaiTxt = holder.getView(R.id.use_txt);
        TextView changeTxt = holder.getView(R.id.change_money_txt);
        TextView downObjTxt = holder.getView(R.id.down_obj_txt);
        TextView xiugaiTxt = holder.getView(R.id.xiugai_txt);
        TextView title = holder.getView(R.id.title);
        TextView serverTxt = holder.getView(R.id.service);
        TextView desTxt = holder.getView(R.id.des);
        TextView timeTxt = holder.getView(R.id.time);
        TextView priceTxt = holder.getView(R.id.price);
        TextView cancelReason = holder.getView(R.id.check_txt);

        BaseImageView img = holder.getView(R.id.img);

        LinearLayout topLin = holder.getView(R.id.top_lin);
        ImageView zd_img = holder.getView(R.id.zd_img);

        if (item != null) {
            // zd_img is visible only when the item has user info with a non-empty id.
            if (item.getUserInfo() != null && !TextUtils.isEmpty(item.getUserInfo().getId())) {
                zd_img.setVisibility(View.VISIBLE);
            } else {
                zd_img.setVisibility(View.GONE);
            }
            dakaiTxt.setVisibility(View.GONE);
            changeTxt.setVisibility(View.GONE);
            downObjTxt.setVisibility(View.GONE);
            xiugaiTxt.setVisibility(View.GONE);
            topLin.setVisibility(View.VISIBLE);
            cancelReason.setVisibility(View.GONE);
            switch (mType) {
                case -2:
                    xiugaiTxt.setVisibility(View.VISIBLE);
                    // When the formatted time is null, the label is blanked rather than showing
                    // its prefix alone.
                    String time = CommonUtils.getDateToStringTimeForm(item.getTime(), false);
                    timeTxt.setText(time == null ? "" : "提交时间：" + time);
                    // In type -2 an empty remark leaves the reason hidden through the reset above,
                    // and type -1 hides it explicitly, which gives the same result.
                    if (!TextUtils.isEmpty(item.getAuditing_remark())) {
                        cancelReason.setText("驳回理由：" + item.getAuditing_remark());
                        cancelReason.setVisibility(View.VISIBLE);
                    }
                    break;
                case -1:
                    xiugaiTxt.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getAuditing_remark())) {
                        cancelReason.setText("驳回理由：" + item.getAuditing_remark());
                        cancelReason.setVisibility(View.VISIBLE);
                    } else {
                        cancelReason.setVisibility(View.GONE);
                    }
                    String time1 = CommonUtils.getDateToStringTimeForm(item.getTime(), false);
                    timeTxt.setText(time1 == null ? "" : "提交时间：" + time1);
                    break;
                case 0:
                    downObjTxt.setVisibility(View.VISIBLE);
                    xiugaiTxt.setVisibility(View.VISIBLE);
                    String time2 = CommonUtils.getDateToStringTimeForm(item.getTime(), false);
                    timeTxt.setText(time2 == null ? "" : "提交时间：" + time2);
                    break;
                case 1:
                    changeTxt.setVisibility(View.VISIBLE);
                    downObjTxt.setVisibility(View.VISIBLE);
                    // Type 1 shows the auditing time, types 2 and 3 show the pay time, and types
                    // -2, -1 and 0 show the submit time.
                    String time4 = CommonUtils.getDateToStringTimeForm(item.getAuditing_time(), false);
                    timeTxt.setText(time4 == null ? "" : "上架时间：" + time4);
                    break;
                case 2:
                    // Hiding the top bar in type 2 hides the action area as a whole.
                    topLin.setVisibility(View.GONE);
                    String time3 = CommonUtils.getDateToStringTimeForm(item.getPay_time(), false);
                    timeTxt.setText(time3 == null ? "" : "成交时间：" + time3);
                    break;
                case 3:
                    dakaiTxt.setVisibility(View.VISIBLE);
                    String pay_time = CommonUtils.getDateToStringTimeForm(item.getPay_time(), false);
                    timeTxt.setText(pay_time == null ? "" : "成交时间：" + pay_time);
                    break;
            }
            title.setText(item.getGamename() == null ? "" : item.getGamename());
            // The server value is concatenated directly, so a null server prints "null" after the
            // label.
            serverTxt.setText("区服：" + item.getServer());
            desTxt.setText(item.getTitle() == null ? "" : item.getTitle());
            priceTxt.setText(item.getPrices() == null ? "" : item.getPrices());
            // The cover is requested at 100dp square, for example 300 by 300 pixels when dip2px
            // scales by a density of 3.
            GlideUtils.loadImgWith(getContext(), img, item.getPic1(), R.drawable.default_img, CommonUtils.dip2px(getContext(), 100), CommonUtils.dip2px(getContext(), 100));
        } else {
            title.setText("");
            serverTxt.setText("");
            desTxt.setText("");
            dakaiTxt.setVisibility(View.GONE);
            changeTxt.setVisibility(View.GONE);
            downObjTxt.setVisibility(View.GONE);
            xiugaiTxt.setVisibility(View.GONE);
            img.setImageResource(R.drawable.default_img);
            timeTxt.setText("");
            // A null item shows "0" for the price instead of a blank.
            priceTxt.setText("0");
            topLin.setVisibility(View.GONE);
            cancelReason.setVisibility(View.GONE);
            zd_img.setVisibility(View.GONE);
        }
    }
}
