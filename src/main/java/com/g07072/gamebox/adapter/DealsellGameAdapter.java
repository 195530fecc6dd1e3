/*
 * Shows each DealsellGame.ListsBean as an item_deal_sell_game row, with its pic loaded into
 * image_game and its gamename in text_game.
 */
package com.g07072.gamebox.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.DealsellGame;
import com.g07072.gamebox.util.GlideUtils;

import java.util.List;

public class DealsellGameAdapter extends BaseQuickAdapter<DealsellGame.ListsBean,BaseViewHolder> {


    public DealsellGameAdapter(List data) {
        super(R.layout.item_deal_sell_game,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealsellGame.ListsBean item) {
        ImageView imageView=helper.getView(R.id.image_game);
        // Passes 0 as the placeholder resource and uses the adapter's own context for the load.
        GlideUtils.loadImg(getContext(),imageView,item.getPic(),0);
        helper.setText(R.id.text_game,item.getGamename());
    }
}
