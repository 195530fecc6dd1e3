/*
 * Lists article items in a fixed row layout. Each row shows the post title, empty when null,
 * beside a flag labelled "资讯" on a purple background.
 */
package com.g07072.gamebox.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.ArticleDatasResult;

import java.util.List;

public class GameHdAdapter extends BaseQuickAdapter<ArticleDatasResult.ListsBean, BaseViewHolder> {


    public GameHdAdapter( List<ArticleDatasResult.ListsBean> list) {
        super(R.layout.item_gamehd, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, ArticleDatasResult.ListsBean item) {
        TextView flag = helper.getView(R.id.flag);
        helper.setText(R.id.content, item.getPost_title() == null ? "" : item.getPost_title());
        // The flag's background must be a GradientDrawable or this cast fails. mutate keeps the
        // color change from reaching other views that share the same drawable state.
        GradientDrawable myGrad = (GradientDrawable) flag.getBackground().mutate();
        flag.setText("资讯");
        // Builds "#8F76AE" and tints the mutated background with it on every bind.
        myGrad.setColor(Color.parseColor("#" + "8F76AE"));
    }


}
