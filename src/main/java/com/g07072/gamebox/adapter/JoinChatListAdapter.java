/*
 * Lists chat entries from JoinChatBean.Item in the item_join_chat_list layout, each row an image
 * with 8dp rounded corners and a name. A non-null item loads its face URL through Glide with a
 * default image. A null item shows the default image directly and an empty name.
 */
package com.g07072.gamebox.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.ArrayList;

public class JoinChatListAdapter extends BaseQuickAdapter<JoinChatBean.Item, BaseViewHolder> {

    public JoinChatListAdapter(ArrayList<JoinChatBean.Item> data) {
        super(R.layout.item_join_chat_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinChatBean.Item item) {
        SynthesizedImageView head_img = helper.findView(R.id.head_img);
        TextView name = helper.findView(R.id.name);
        head_img.setRadius(CommonUtils.dip2px(getContext(), 8));
        if (item != null) {
            GlideUtils.loadImg(getContext(), head_img, item.getFaceurl(), R.drawable.default_img);
            // A null name shows as an empty string rather than being passed to setText.
            name.setText(item.getName()!=null?item.getName():"");
        } else {
            head_img.setImageResource(R.drawable.default_img);
            name.setText("");
        }
    }

}
