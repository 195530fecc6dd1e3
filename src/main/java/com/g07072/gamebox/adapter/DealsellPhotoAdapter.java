/*
 * Binds the photo grid of a sale listing, where each item is either the add tile or a chosen local
 * picture, told apart by its flag. Taps on the photo and delete views go to the child-click
 * listener. That listener must read the item's flag to choose between opening the picker and
 * acting on the picture.
 */
package com.g07072.gamebox.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.DealsellPhotoBean;

import java.io.File;
import java.util.List;

/**
 * The screenshots of a listing being put up for sale: the add tile (FLAG_NEW) opens the picker,
 * a chosen picture (FLAG_NORMAL) shows with its delete button.
 */
public class DealsellPhotoAdapter extends BaseQuickAdapter<DealsellPhotoBean, BaseViewHolder> {

    public DealsellPhotoAdapter(int layoutResId, List<DealsellPhotoBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.image_photo, R.id.image_delete);
    }

    @Override
    protected void convert(BaseViewHolder holder, DealsellPhotoBean item) {
        ImageView photo = holder.getView(R.id.image_photo);
        boolean isNew = item.getFlag() == DealsellPhotoBean.FLAG_NEW;
        holder.setGone(R.id.image_delete, isNew);
        if (isNew) {
            photo.setImageResource(R.drawable.icon_more_photo);
        } else {
            // Any flag other than FLAG_NEW is loaded from the local file at the item's path.
            Glide.with(getContext()).load(new File(item.getPath())).into(photo);
        }
    }
}
