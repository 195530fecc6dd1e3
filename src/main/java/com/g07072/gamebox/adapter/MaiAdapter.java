/*
 * Lists the user's trade listings with game name, server, title, price, a cover image and a time
 * line. The time line's label and source field depend on the listing status. The top bar and check
 * text are hidden on every bind. The zd_img marker is visible only when the item carries user info
 * with a non-empty id. A null item resets the fields to empty, the default image and a price of
 * "0".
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
import com.g07072.gamebox.domain.DealBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.weight.BaseImageView;

import java.util.List;

public class MaiAdapter extends BaseQuickAdapter<DealBean.CBean.ListsBean, BaseViewHolder> {

    /**
     * The list is raw. Its elements must be ListsBean, or the cast that happens when they reach
     * convert throws ClassCastException.
     */
    public MaiAdapter(List data) {
        super(R.layout.item_my_trade, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DealBean.CBean.ListsBean item) {

        LinearLayout topLin = holder.getView(R.id.top_lin);
        TextView titleView = holder.getView(R.id.title);
        TextView serviceView = holder.getView(R.id.service);
        TextView desView = holder.getView(R.id.des);
        TextView timeView = holder.getView(R.id.time);
        TextView priceView = holder.getView(R.id.price);
        TextView checkTxt = holder.getView(R.id.check_txt);
        BaseImageView imgView = holder.getView(R.id.img);
        ImageView zdImg = holder.getView(R.id.zd_img);

        // Hidden before the null check, so both branches leave them hidden, including on recycled
        // views.
        topLin.setVisibility(View.GONE);
        checkTxt.setVisibility(View.GONE);

        if (item != null) {

            if (item.getUserInfo() != null && !TextUtils.isEmpty(item.getUserInfo().getId())) {
                zdImg.setVisibility(View.VISIBLE);
            } else {
                zdImg.setVisibility(View.GONE);
            }
            titleView.setText(item.getGamename() == null ? "" : item.getGamename());
            // The server value is appended directly after the region label, without a null check.
            serviceView.setText("区服：" + item.getServer());
            desView.setText(item.getTitle() == null ? "" : item.getTitle());
            priceView.setText(item.getPrices() == null ? "" : item.getPrices());
            // Loads the first picture, passing 100dp as the target width and height and the
            // default image as the fallback resource.
            GlideUtils.loadImgWith(getContext(), imgView, item.getPic1(), R.drawable.default_img, CommonUtils.dip2px(getContext(), 100), CommonUtils.dip2px(getContext(), 100));

            // Statuses 0, -1 and -2 show the submission time and status 1 shows the listing time,
            // both from getTime. Statuses 2 and 3 show the deal time from getPay_time. Any other
            // status leaves timeView as the recycled view had it. A null formatted string blanks
            // the line instead of showing the label alone.
            switch (item.getStatus()) {
                case 0:
                case -1:
                case -2:

                    String timeStr = CommonUtils.getDateToStringTimeForm(item.getTime(), false);//提交时间
                    timeView.setText(timeStr == null ? "" : "提交时间：" + timeStr);
                    break;


                case 1:
                    String timeStr1 = CommonUtils.getDateToStringTimeForm(item.getTime(), false);//上架时间
                    timeView.setText(timeStr1 == null ? "" : "上架时间：" + timeStr1);
                    break;

                case 2:
                case 3:
                    String timeStr2 = CommonUtils.getDateToStringTimeForm(item.getPay_time(), false);//成交时间
                    timeView.setText(timeStr2 == null ? "" : "成交时间：" + timeStr2);
                    break;

                default:
                    break;
            }

        } else {
            titleView.setText("");
            serviceView.setText("");
            desView.setText("");
            imgView.setImageResource(R.drawable.default_img);
            timeView.setText("");
            // On a null item the price shows "0" while the other fields are emptied.
            priceView.setText("0");
            zdImg.setVisibility(View.GONE);
        }

    }


}
