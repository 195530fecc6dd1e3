/*
 * Binds game entries to rows showing the name, a Fresco icon loaded from pic1, a discount badge,
 * type text, up to three welfare labels and a button caption chosen by the h5 flag. Every optional
 * view has its text and visibility set in both branches, so a recycled row never shows the
 * previous game's badge or labels.
 */
package com.g07072.gamebox.adapter;

import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.AllGameResult;

import java.util.List;

public class GameAdapter extends BaseQuickAdapter<AllGameResult.ListsBean, BaseViewHolder> {
    List<String> apkNames=null;
    public GameAdapter(int layoutResId, List<AllGameResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGameResult.ListsBean item) {
        helper.setText(R.id.tv_game_name, item.getGamename());
        SimpleDraweeView sdv=helper.getView(R.id.game_item_sdv);
        // pic1 is parsed into a Uri, and SimpleDraweeView loads it asynchronously.
        Uri uri = Uri.parse(item.getPic1());
        sdv.setImageURI(uri);
        //折扣
        if (item.getBox_discount()!= null) {
            // The badge shows only for a non-null, non-empty discount. Otherwise it is hidden and
            // cleared, so an empty string and null behave alike.
            if(!"".equals(item.getBox_discount())){
                helper.setText(R.id.game_item_discount, item.getBox_discount());
                helper.setVisible(R.id.game_item_discount,true);
            }else{
                helper.getView(R.id.game_item_discount).setVisibility(View.GONE);
                helper.setText(R.id.game_item_discount,"");
            }
        } else {
            helper.getView(R.id.game_item_discount).setVisibility(View.GONE);
            helper.setText(R.id.game_item_discount,"");
        }
        //游戏介绍
        if (item.getTypeword()!= null) {
            // A null type word becomes an empty string, so earlier text is cleared.
            helper.setText(R.id.game_intro, item.getTypeword());
        } else {
            helper.setText(R.id.game_intro, "");
        }
        //福利
        if(item.getFuli().size()!=0){
            switch (item.getFuli().size()){
                case 1:
                    helper.setText(R.id.game_item_label1, item.getFuli().get(0));
                    helper.getView(R.id.game_item_label1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.game_item_label2).setVisibility(View.GONE);
                    helper.getView(R.id.game_item_label3).setVisibility(View.GONE);
                    break;
                case 2:
                    helper.setText(R.id.game_item_label1, item.getFuli().get(0));
                    helper.getView(R.id.game_item_label1).setVisibility(View.VISIBLE);
                    helper.setText(R.id.game_item_label2, item.getFuli().get(1));
                    helper.getView(R.id.game_item_label2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.game_item_label3).setVisibility(View.GONE);
                    break;
                default:
                    helper.setText(R.id.game_item_label1, item.getFuli().get(0));
                    helper.getView(R.id.game_item_label1).setVisibility(View.VISIBLE);
                    helper.setText(R.id.game_item_label2, item.getFuli().get(1));
                    helper.getView(R.id.game_item_label2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.game_item_label3, item.getFuli().get(2));
                    helper.getView(R.id.game_item_label3).setVisibility(View.VISIBLE);
                    break;
            }
        }else {
            helper.getView(R.id.game_item_label1).setVisibility(View.GONE);
            helper.getView(R.id.game_item_label2).setVisibility(View.GONE);
            helper.getView(R.id.game_item_label3).setVisibility(View.GONE);
        }
        // An h5 value of 1 shows "开始" (start), and any other value shows "下载" (download).
        if(item.getH5()==1){
            helper.setText(R.id.game_download_tv, "开始");
        }else{
            helper.setText(R.id.game_download_tv, "下载");
        }

    }





}
