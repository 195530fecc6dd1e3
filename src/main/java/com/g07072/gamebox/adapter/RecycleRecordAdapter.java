/*
 * Binds recycle records: game icon, game name, creation time, sub-account username, hint text and
 * voucher value. The icon is rounded to 16dp, and an empty pic1 shows the default head without
 * starting a load. A null item resets every field, with "0.00" in the two amount fields.
 */
package com.g07072.gamebox.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.RecycleRecordBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.List;

public class RecycleRecordAdapter extends BaseQuickAdapter<RecycleRecordBean.Item, BaseViewHolder> {
    public RecycleRecordAdapter(List<RecycleRecordBean.Item> data) {
        super(R.layout.item_recycle_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecycleRecordBean.Item item) {
        SynthesizedImageView head = holder.getView(R.id.head);
        TextView timeTxt = holder.getView(R.id.time_txt);
        TextView gameNameTxt = holder.getView(R.id.game_name);
        TextView xiaohaoTxt = holder.getView(R.id.xiaohao_txt);
        TextView chongzhiTxt = holder.getView(R.id.cz_txt);
        TextView djqTxt = holder.getView(R.id.djq_txt);
        // The radius is set before branching, so the loaded icon and the default image are both
        // rounded.
        head.setRadius(CommonUtils.dip2px(getContext(), 16));
        if (item != null) {
            // isEmpty covers both null and "", so neither one reaches the image loader.
            if (!TextUtils.isEmpty(item.getPic1())) {
                GlideUtils.loadImg(getContext(), head, item.getPic1(), R.drawable.default_head);
            } else {
                head.setImageResource(R.drawable.default_head);
            }
            gameNameTxt.setText(item.getGamename() == null ? "" : item.getGamename());
            timeTxt.setText(CommonUtils.getDateToStringTime(item.getCreate_time()));
            // The username is concatenated directly, so a null value prints "null" after the
            // label.
            xiaohaoTxt.setText("小号：" + item.getUsername());
            // Concatenating with "" turns hint and djq into text whatever their types, and null
            // prints "null".
            chongzhiTxt.setText(item.getHint() + "");
            djqTxt.setText(item.getDjq() + "");
        } else {
            head.setImageResource(R.drawable.default_head);
            gameNameTxt.setText("");
            timeTxt.setText("");
            xiaohaoTxt.setText("");
            // A null item shows "0.00" in the amount fields instead of a blank.
            chongzhiTxt.setText("0.00");
            djqTxt.setText( "0.00");
        }
    }
}
