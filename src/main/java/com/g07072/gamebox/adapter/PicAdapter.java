/*
 * Lays out image URLs as tiles in three columns. Tile height is computed once from the screen
 * width, and each bind sets margins by column. The column is the adapter position modulo 3, so
 * outer edges get no side margin and inner sides get 2dp, which gives a 4dp gap between
 * neighbours.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;
    int mHeight;

    public PicAdapter(Context context, List<String> list) {
        super(R.layout.item_pic, list);
        mContext = context;
        // For example, a 1080px screen with 48dp at 144px gives (1080 - 144) / 3 = 312px, and
        // integer division drops any remainder.
        mHeight = (CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 48)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ShadeImageView img = holder.getView(R.id.img);
        img.setRadius(CommonUtils.dip2px(mContext, 6));
        // New layout params are made on every bind, so a recycled holder drops the margins of the
        // column it had before.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, mHeight);
        int margin = CommonUtils.dip2px(mContext, 2);
        params.topMargin = margin;
        params.bottomMargin = margin;
        // Position 4 is column 1 with 2dp on both sides, and position 5 is column 2 with a left
        // margin only. A position of -1 matches no branch and leaves both side margins at 0.
        if (holder.getAbsoluteAdapterPosition() % 3 == 0) {
            params.leftMargin = 0;
            params.rightMargin = margin;
        } else if (holder.getAbsoluteAdapterPosition() % 3 == 1) {
            params.leftMargin = margin;
            params.rightMargin = margin;
        } else if (holder.getAbsoluteAdapterPosition() % 3 == 2) {
            params.leftMargin = margin;
            params.rightMargin = 0;
        }
        img.setLayoutParams(params);
        GlideUtils.loadImg(mContext, img, item, R.drawable.default_img);
    }
}
