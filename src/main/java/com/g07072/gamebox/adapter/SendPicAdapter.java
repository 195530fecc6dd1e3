/*
 * Lays out picture tiles in four equal square columns. Type 2 items show the add tile, and all
 * other items load their picture. The tile size is computed once in the constructor, and each bind
 * applies it with 2.5dp margins.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.PicBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;

import java.util.List;

public class SendPicAdapter extends BaseQuickAdapter<PicBean, BaseViewHolder> {

    /**
     * Side length in pixels of each square tile.
     */
    int with;
    int margin;

    public SendPicAdapter(Context context, List<PicBean> data) {
        super(R.layout.item_send_pic, data);

        // Screen width minus 55dp, split four ways with integer division. At 1080px and 3px per dp
        // this gives (1080 - 165) / 4 = 228px, with the fraction dropped.
        with = (CommonUtils.getScreenWith(context) - CommonUtils.dip2px(context, 55)) / 4;

        margin = CommonUtils.dip2px(context,2.5f);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicBean item) {
        ImageView pic_img = helper.getView(R.id.pic_img);
        FrameLayout add_fram = helper.getView(R.id.add_fram);
        FrameLayout pic_fram = helper.getView(R.id.pic_fram);
        FrameLayout all_fram = helper.getView(R.id.all_fram);
        // New params are created on each bind, so every tile gets the same square size whatever
        // values the layout file sets.
        RecyclerView.LayoutParams layoutParams1 = new RecyclerView.LayoutParams(with,with);

        layoutParams1.leftMargin = margin;
        layoutParams1.rightMargin = margin;
        layoutParams1.topMargin = margin;
        layoutParams1.bottomMargin = margin;
        all_fram.setLayoutParams(layoutParams1);
        // A null item shows the default image in the picture frame rather than the add tile.
        if (item != null) {
            if (item.getPic_type() == 2) {
                add_fram.setVisibility(View.VISIBLE);
                pic_fram.setVisibility(View.GONE);
            } else {
                GlideUtils.loadImg(getContext(), pic_img, item.getPic_url(), R.drawable.default_img);
                add_fram.setVisibility(View.GONE);
                pic_fram.setVisibility(View.VISIBLE);
            }
        } else {
            pic_img.setImageResource(R.drawable.default_img);
            add_fram.setVisibility(View.GONE);
            pic_fram.setVisibility(View.VISIBLE);
        }

    }
}
