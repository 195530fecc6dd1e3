/*
 * Shows groups from a list of HotGroupBean.Item in the item_hot_group layout, each with a round
 * avatar, its name and its member count. BaseQuickAdapter calls convert for each row. convert also
 * sets the row's margins by list position, so even and odd positions get the wider 20dp margin on
 * opposite sides.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.HotGroupBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.ArrayList;

public class HotGroupAdapter extends BaseQuickAdapter<HotGroupBean.Item, BaseViewHolder> {
    private Context mContext;

    public HotGroupAdapter(Context context, ArrayList<HotGroupBean.Item> data) {
        super(R.layout.item_hot_group, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotGroupBean.Item item) {
        SynthesizedImageView group_img = helper.findView(R.id.group_img);
        TextView group_name = helper.findView(R.id.group_name);
        TextView group_num = helper.findView(R.id.group_num);
        ConstraintLayout all_cons = helper.findView(R.id.all_cons);

        group_img.setRadius(CommonUtils.dip2px(mContext, 100));
        // getItemPosition finds the item in the data. Even positions get 20dp on the left and odd
        // positions get 20dp on the right, with 2.5dp on the other sides. For position 3, 3 % 2 is
        // 1, so the right margin is 20dp. A result of -1 gives -1 % 2 = -1 in Java, which matches
        // neither branch and leaves the margins unchanged.
        int position = getItemPosition(item);
        // The cast requires the row root to be laid out by a RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) all_cons.getLayoutParams();
        if (position % 2 == 0) {
            layoutParams.setMargins(CommonUtils.dip2px(mContext, 20), CommonUtils.dip2px(mContext, 2.5F), CommonUtils.dip2px(mContext, 2.5F), CommonUtils.dip2px(mContext, 2.5F));
        } else if (position % 2 == 1) {
            layoutParams.setMargins(CommonUtils.dip2px(mContext, 2.5F), CommonUtils.dip2px(mContext, 2.5F), CommonUtils.dip2px(mContext, 20), CommonUtils.dip2px(mContext, 2.5F));
        }
        // A null item shows the default avatar and empty texts. A null name shows as an empty
        // string.
        if (item != null) {
            GlideUtils.loadImg(mContext, group_img, item.getFaceurl(), R.drawable.default_head);
            group_name.setText(item.getName()!=null?item.getName():"");
            group_num.setText(item.getMembercount() + "人");
        } else {
            group_img.setImageResource(R.drawable.default_head);
            group_name.setText("");
            group_num.setText("");
        }
    }
}
