/*
 * Shows live stream entries in a two-column grid with load-more support, and forwards taps to the
 * BtnLister given to the constructor. convert sets each card's margins from its position's parity
 * and sizes the cover frame from the screen width. It then fills the image and the three texts, or
 * clears them when the item is null. Tapping a card passes that entry's stream url and name to
 * lingQuClick.
 */
package com.g07072.gamebox.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.LiveOutBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;

import java.util.List;

public class LiveAdapter extends BaseQuickAdapter<LiveOutBean.Item, BaseViewHolder> implements LoadMoreModule {

    /**
     * Receives every card tap; it is dereferenced inside the click handler, so the constructor
     * needs a non-null listener.
     */
    private BtnLister mBtnLister;

    public LiveAdapter(List<LiveOutBean.Item> data, BtnLister btnLister) {
        super(R.layout.item_live, data);
        mBtnLister = btnLister;
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveOutBean.Item item) {

        int pos = getItemPosition(item);
        ConstraintLayout level = holder.getView(R.id.all_cons);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) level.getLayoutParams();
        // Even positions get 20dp left and 5dp right, and odd positions get 5dp left and 20dp
        // right, so the grid has 20dp outer edges and a 10dp gutter. The top margin is always
        // 20dp. A position of -1 gives -1 % 2 == -1 in Java, so it matches neither branch and
        // keeps the old margins.
        if (pos % 2 == 0) {
            lp.setMargins(CommonUtils.dip2px(getContext(), 20), CommonUtils.dip2px(getContext(), 20), CommonUtils.dip2px(getContext(), 5), 0);
        } else if (pos % 2 == 1) {
            lp.setMargins(CommonUtils.dip2px(getContext(), 5), CommonUtils.dip2px(getContext(), 20), CommonUtils.dip2px(getContext(), 20), 0);
        }

        FrameLayout frameLayout = holder.getView(R.id.img_fram);
        ConstraintLayout.LayoutParams laP = (ConstraintLayout.LayoutParams) frameLayout.getLayoutParams();
        // One column is half the screen minus its 20dp outer and 5dp inner margin. For example,
        // with a 1080 px screen where dip2px(25) returns 75, the width is 540 - 75 = 465 px.
        laP.width = (CommonUtils.getScreenWith(getContext()) / 2) - CommonUtils.dip2px(getContext(), 20 + 5);
        // The height is 60% of the width with integer division, so 465 * 6 / 10 = 279 px.
        laP.height = laP.width * 6 / 10;

        ImageView gameImg = holder.getView(R.id.game_img);
        TextView zbName = holder.getView(R.id.zb_name);
        TextView ptName = holder.getView(R.id.pt_name);
        TextView des = holder.getView(R.id.des);

        if (item != null) {
            // A null or empty pic shows the default head directly. Otherwise the Glide helper gets
            // the url together with the default head resource.
            if (TextUtils.isEmpty(item.getPic())) {
                gameImg.setImageResource(R.drawable.default_head);
            } else {
                GlideUtils.loadImg(getContext(), gameImg, item.getPic(), R.drawable.default_head);
            }

            zbName.setText(item.getLive_name() == null ? "" : item.getLive_name());
            ptName.setText(item.getLive_title() == null ? "" : item.getLive_title());
            des.setText(item.getLive_introduce() == null ? "" : item.getLive_introduce());

            // The listener is set again on every bind so that it captures this item rather than
            // the one a recycled view held before.
            level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBtnLister.lingQuClick(item.getLive_url(), item.getLive_name());
                }
            });

        } else {
            gameImg.setImageResource(R.drawable.default_head);
            zbName.setText("");
            ptName.setText("");
            des.setText("");
        }
    }

    public interface BtnLister {
        void lingQuClick(String url, String name);
    }

}
