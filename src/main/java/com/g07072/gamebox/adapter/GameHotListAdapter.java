/*
 * Shows hot-list games as rows with a cover image loaded through Glide and the game name, using
 * the shoye_recomand_game_item layout handed to BaseQuickAdapter. If the image load fails, the
 * no_png image is shown in its place.
 */
package com.g07072.gamebox.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.MainDataResult;
import com.g07072.gamebox.util.MyApplication;

import java.util.List;

public class GameHotListAdapter extends BaseQuickAdapter<MainDataResult.IshotBean, BaseViewHolder> {

        public GameHotListAdapter(List<MainDataResult.IshotBean> data) {
            super(R.layout.shoye_recomand_game_item, data);
        }
    @Override
    protected void convert(BaseViewHolder helper, MainDataResult.IshotBean item) {
        ImageView imageView = helper.getView(R.id.game_item_sdv);
        Glide.with(MyApplication.getContext()).load(item.getPic1()).error(R.mipmap.no_png).into(imageView);

        helper.setText(R.id.tv_game_name,item.getGamename());

    }
}
