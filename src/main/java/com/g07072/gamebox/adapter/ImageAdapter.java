/*
 * Shows a list of picked images in cells sized to a quarter of the screen width less 40dp. A type
 * -1 entry shows a fixed more-photos tile instead of an image. The sizes are computed once in the
 * constructor and applied to every cell in convert. Real images get a delete icon and rounded
 * corners and load through Glide from their path.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.ImageBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    private int mItemWith;
    private int mImgWith;
    public ImageAdapter(List<ImageBean> data,Context context) {
        super(R.layout.item_imge, data);
        // Example: a 1080px-wide screen at 3x density gives 1080 - 120 = 960px. Each cell is then
        // 960 / 4 = 240px, and the image inside is 240 - 60 = 180px.
        int screenWith = CommonUtils.getScreenWith(context)-CommonUtils.dip2px(context,40);
        mItemWith = screenWith/4;
        mImgWith = mItemWith-CommonUtils.dip2px(context,20);
    }
    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        ConstraintLayout cons_out = helper.findView(R.id.cons_out);
        SynthesizedImageView img = helper.findView(R.id.img);
        ImageView delete_img = helper.findView(R.id.delete_img);
        ViewGroup.LayoutParams layoutParams = cons_out.getLayoutParams();
        layoutParams.width = mItemWith;
        layoutParams.height = mItemWith;
        ViewGroup.LayoutParams layoutParams1 = img.getLayoutParams();
        layoutParams1.width = mImgWith;
        layoutParams1.height = mImgWith;
        if (item != null) {
            // Type -1 gets no delete icon, square corners and the icon_more_photo drawable.
            if (item.getType()==-1) {
                delete_img.setVisibility(View.GONE);
                img.setRadius(0);
                img.setImageResource(R.drawable.icon_more_photo);
            } else {
                delete_img.setVisibility(View.VISIBLE);
                img.setRadius(CommonUtils.dip2px(getContext(),8));
                GlideUtils.loadImg(getContext(),img,item.getImgPath(),R.drawable.default_img);
            }
        } else {
            img.setImageResource(R.drawable.default_img);
            delete_img.setVisibility(View.VISIBLE);
            img.setRadius(CommonUtils.dip2px(getContext(),8));
        }
    }
}
