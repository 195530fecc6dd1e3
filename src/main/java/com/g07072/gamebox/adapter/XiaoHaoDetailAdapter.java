/*
 * Displays a list of image URLs as square tiles sized for four per row. Each tile is loaded with a
 * placeholder at the computed size.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.weight.BaseImageView;

import java.util.List;

public class XiaoHaoDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int mPadding5;

    public XiaoHaoDetailAdapter(List<String> data, Context activity) {
        super(R.layout.item_xiaohao_detail, data);
        mPadding5 = CommonUtils.dip2px(activity, 5);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        BaseImageView img = holder.getView(R.id.img);
        // The cast requires the image view to be the item's root view inside the RecyclerView.
        ViewGroup.MarginLayoutParams parem = (RecyclerView.LayoutParams) img.getLayoutParams();
        // The tile side is the screen width minus 50dp, divided by 4. For example, 1080px at 3x
        // density gives (1080 - 150) / 4 = 232px, and each tile also gets a 5dp margin on every
        // side.
        int with = (CommonUtils.getScreenWith(getContext()) - CommonUtils.dip2px(getContext(), 50)) / 4;
        parem.height = with;
        parem.width = with;
        parem.setMargins(mPadding5, mPadding5, mPadding5, mPadding5);

        GlideUtils.loadImgWith(getContext(), img, item, R.drawable.default_img, with, with);


    }
}
