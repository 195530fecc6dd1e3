/*
 * Binds HotgameBean entries into the same item layout as the hot list, filling the cover image
 * through Glide and the game name. BaseQuickAdapter creates the holders and counts the items; this
 * class only fills each row in convert.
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

public class GameListAdapter extends BaseQuickAdapter<MainDataResult.HotgameBean, BaseViewHolder> {

        public GameListAdapter(List<MainDataResult.HotgameBean> data) {
            super(R.layout.shoye_recomand_game_item, data);
        }
    @Override
    protected void convert(BaseViewHolder helper, MainDataResult.HotgameBean item) {
        ImageView imageView = helper.getView(R.id.game_item_sdv);
        // The error drawable replaces the image only when the load fails, so a recycled row gets
        // either the new cover or the placeholder.
        Glide.with(MyApplication.getContext()).load(item.getPic1()).error(R.mipmap.no_png).into(imageView);

        helper.setText(R.id.tv_game_name,item.getGamename());


    }
}
