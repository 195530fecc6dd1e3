/*
 * Binds rows showing a game's icon, name and voucher balance from DjqYuEBean.Item. A non-empty
 * pic1 URL is loaded through GlideUtils with the default head as placeholder; otherwise the
 * default head is set directly. A null name or balance shows as empty text, and a null item resets
 * all three views.
 */
package com.g07072.gamebox.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.DjqYuEBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.List;

public class DjqYueAdapter extends BaseQuickAdapter<DjqYuEBean.Item, BaseViewHolder> {
    public DjqYueAdapter(List<DjqYuEBean.Item> data) {
        super(R.layout.item_djq_yue, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DjqYuEBean.Item item) {
        SynthesizedImageView imageView = helper.getView(R.id.head_img);
        TextView name = helper.getView(R.id.game_name);
        TextView my_money = helper.getView(R.id.yue_money);
        // Rounds the icon corners by 16dp, converted to pixels for the current screen, on every
        // bind.
        imageView.setRadius(CommonUtils.dip2px(getContext(), 16));
        if (item != null) {
            if (!TextUtils.isEmpty(item.getPic1())) {
                GlideUtils.loadImg(getContext(), imageView, item.getPic1(), R.drawable.default_head);
            } else {
                imageView.setImageResource(R.drawable.default_head);
            }
            name.setText(item.getGamename() == null ? "" : item.getGamename());
            my_money.setText(item.getMoney() != null ? item.getMoney() : "");
        } else {
            imageView.setImageResource(R.drawable.default_head);
            name.setText("");
            my_money.setText("");
        }
    }
}
