/*
 * Binds server-opening entries to a two-column grid of cards. Each card shows a server name, a
 * start date formatted by CommonUtils and a reminder icon. convert works out the card's column
 * from its list position. It then sets uneven margins, so the outer screen edge gets the wider gap
 * and the gutter between the columns gets the narrower one.
 */
package com.g07072.gamebox.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.NewServerResult;
import com.g07072.gamebox.util.CommonUtils;

import java.util.List;

/**
 * 开服
 */
public class ServiceOpenAdapter extends BaseQuickAdapter<NewServerResult, BaseViewHolder> {
    public ServiceOpenAdapter(List<NewServerResult> data) {
        super(R.layout.item_service_open, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewServerResult item) {
        // getItemPosition looks the item up in the current data list, so the margins follow the
        // item's index at bind time.
        int pos = getItemPosition(item);

        FrameLayout allView = holder.getView(R.id.all_view);
        ImageView noticeImg = holder.getView(R.id.notice_img);

        ViewGroup.MarginLayoutParams param = (RecyclerView.LayoutParams) allView.getLayoutParams();

        // Even positions are the left column: 10dp on the outside and 2.5dp toward the gutter. Odd
        // positions mirror that, so index 3 gets a 2.5dp left margin and a 10dp right margin. A
        // negative position such as -1 gives a negative remainder in Java, matches neither branch
        // and leaves the margins as they were.
        if (pos % 2 == 0) {
            param.leftMargin = CommonUtils.dip2px(getContext(), 10);
            param.rightMargin = CommonUtils.dip2px(getContext(), 2.5f);
        } else if (pos % 2 == 1) {
            param.leftMargin = CommonUtils.dip2px(getContext(), 2.5f);
            param.rightMargin = CommonUtils.dip2px(getContext(), 10);
        }

        if (item != null) {
            // A reminder flag of 1 picks the "yes" icon. Any other value, including 0, shows the
            // "no" icon.
            if (item.getIs_remind() == 1) {
                noticeImg.setImageResource(R.drawable.icon_xiaohao_yes);
            } else {
                noticeImg.setImageResource(R.drawable.icon_xiaohao_no);
            }
            holder.setText(R.id.service, item.getServername() != null ? item.getServername() : "");
            holder.setText(R.id.time, CommonUtils.getDatePartChina(item.getStart_time_stamp()));
        } else {
            holder.setText(R.id.service, "");
            holder.setText(R.id.time, "");
        }

    }
}
