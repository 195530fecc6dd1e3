/*
 * Shows voucher rows in the item_daijinqun_part layout through BaseQuickAdapter, which calls
 * convert once for each visible row. Each row shows the amount, the voucher and game names, a
 * remaining-or-total count, the game image, and a claim button. Whether the button shows, and how
 * it looks, depends on two fields: whether the voucher was received and how many are left. A
 * button tap goes to the BtnLister given at construction, with the game id, the item id and the
 * row position.
 */
package com.g07072.gamebox.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.DjqPartBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.List;

public class DaiJinQuanPartAdapter extends BaseQuickAdapter<DjqPartBean.Item, BaseViewHolder> {


    private BtnLister mBtnLister;
    private DjqPartBean.VipItem mVipItem;

    public DaiJinQuanPartAdapter(List<DjqPartBean.Item> list, BtnLister lister) {
        super(R.layout.item_daijinqun_part,list);
        mBtnLister=lister;
    }
    public void setVipContent(DjqPartBean.VipItem vipItem){
        mVipItem = vipItem;
    }

    @Override
    protected void convert(BaseViewHolder holder, DjqPartBean.Item item) {
        int itemType = holder.getItemViewType();
        // The position is captured when the row is bound and used later by the click listener, so
        // the callback gets the position from the last bind.
        int adapterPosition = holder.getAdapterPosition();
        {
            SynthesizedImageView game_img = holder.getView(R.id.game_img);
            // The corner radius is 16dp, converted to pixels for the current screen density.
            game_img.setRadius(CommonUtils.dip2px(getContext(),16));
            TextView money = holder.getView(R.id.money);
            TextView quan_num = holder.getView(R.id.quan_num);
            TextView btn = holder.getView(R.id.btn);
            TextView name = holder.getView(R.id.name);
            TextView time = holder.getView(R.id.time);
            ImageView icon_hasget = holder.getView(R.id.icon_hasget);
            if (item != null) {
                // A null or empty amount shows as ￥0.
                money.setText("￥" +(TextUtils.isEmpty(item.getMoney())?"0":item.getMoney()));
                time.setText(item.getDjq_name()==null?"":item.getDjq_name());
                name.setText(item.getGamename()==null?"":item.getGamename());

                int djq_num = item.getDjq_num();//剩余数量
                String total_num = TextUtils.isEmpty(item.getTotal_num())?"0":item.getTotal_num();//总数量
                // For example, djq_num 3 shows "剩余3张劵" (3 left). Zero or a negative count shows
                // the total_num text instead, and total_num defaults to "0" when it is empty.
                if (djq_num > 0) {
                    quan_num.setText("剩余"+djq_num+"张劵");
                } else {
                    quan_num.setText("共"+total_num+"张劵已被领完");
                }
                GlideUtils.loadImg(getContext(),game_img,item.getPic1(),R.drawable.default_head);
                // The button shows only when the voucher is not received (is_receive 0) and stock
                // is above zero. Any non-zero is_receive shows the has-got icon and hides the
                // button.
                if (item.getIs_receive() == 0) {
                    icon_hasget.setVisibility(View.GONE);
                    if (djq_num <= 0) {
                        btn.setVisibility(View.GONE);
                    } else {
                        btn.setVisibility(View.VISIBLE);
                    }
                } else {
                    icon_hasget.setVisibility(View.VISIBLE);
                    btn.setVisibility(View.GONE);
                }
                // Rows are recycled, so both branches set the clickable, enabled, alpha and text
                // state again; otherwise a row would keep the state of the item it last showed.
                if (item.getIs_receive() == 0) {
                    btn.setClickable(true);
                    btn.setEnabled(true);
                    btn.setAlpha(1f);
                    btn.setText("分享领券");
                } else {
                    btn.setClickable(false);
                    btn.setEnabled(false);
                    btn.setAlpha(0.5f);
                    btn.setText("已领取");
                }
                // A new listener replaces the old one on every bind. The item id is passed as the
                // gift_code_id argument.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBtnLister.lingQuClick(item.getGid(),item.getId(),adapterPosition);
                    }
                });
            } else {
                // A null item gets a blank placeholder row with the default image and no button.
                game_img.setImageResource(R.drawable.default_head);
                money.setText("");
                time.setText("");
                quan_num.setText("共0张劵");
                name.setText("");
                btn.setClickable(true);
                btn.setEnabled(true);
                btn.setAlpha(1f);
                btn.setText("领券");
                icon_hasget.setVisibility(View.GONE);
                btn.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Implemented by the host to handle a claim tap for one voucher row.
     */
    public interface BtnLister {
        void lingQuClick(String gid,String gift_code_id,int posi);
    }
}
