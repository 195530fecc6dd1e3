/*
 * Binds each MyGameBean.Item into an item_mygame row: BaseQuickAdapter inflates the layout and
 * calls convert per item, which rounds the image corners by 8dp, then loads the game picture and
 * name, or resets both for a null item.
 */
package com.g07072.gamebox.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.MyGameBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;

import java.util.List;

public class MyGameAdapter extends BaseQuickAdapter<MyGameBean.Item, BaseViewHolder> {

    public MyGameAdapter(List<MyGameBean.Item> data) {
        super(R.layout.item_mygame, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGameBean.Item item) {
        ShadeImageView iv = helper.findView(R.id.img);
        TextView tv = helper.findView(R.id.game_name);
        // The radius is set on every bind, before any image is loaded into the view.
        iv.setRadius(CommonUtils.dip2px(getContext(), 8));

        if (item != null) {
            GlideUtils.loadImg(getContext(), iv, item.getPic(), R.drawable.default_img);
            tv.setText(item.getGamename() != null ? item.getGamename() : "");
        } else {
            iv.setImageResource(R.drawable.default_img);
            tv.setText("");
        }
    }
}
