/*
 * Binds search-result game items to a cell that shows a rounded cover and the game name. The type
 * passed at construction picks the image field for every row: pic for types 3 and 4, and pic1 for
 * any other value. A null item resets the cell to the default image and an empty name, so a
 * recycled cell drops its previous content.
 */
package com.g07072.gamebox.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.SearchGameBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;

import java.util.List;

public class MySearchGameAdapter extends BaseQuickAdapter<SearchGameBean.Item, BaseViewHolder> {
    private int mType;

    public MySearchGameAdapter(List<SearchGameBean.Item> data, int vt) {
        super(R.layout.item_mygame, data);
        mType = vt;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchGameBean.Item item) {
        ShadeImageView img = holder.findView(R.id.img);
        TextView gameName = holder.findView(R.id.game_name);
        // The 8dp radius is converted to pixels on every bind, before the null check, so both
        // paths get rounded corners.
        img.setRadius(CommonUtils.dip2px(getContext(), 8));
        if (item != null) {
            if (mType == 3 || mType == 4) {
                GlideUtils.loadImg(getContext(), img, item.getPic(), R.drawable.default_img);
            } else {
                GlideUtils.loadImg(getContext(), img, item.getPic1(), R.drawable.default_img);
            }
            gameName.setText(item.getGamename() == null ? "" : item.getGamename());
        } else {
            img.setImageResource(R.drawable.default_img);
            gameName.setText("");
        }
    }
}
