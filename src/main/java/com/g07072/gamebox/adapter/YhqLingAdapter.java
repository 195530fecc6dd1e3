/*
 * Binds each claimable coupon to a row of the item_yhq_ling layout; BaseQuickAdapter calls convert
 * once per bound row with that position's item. convert looks up the row's views and fills the
 * amount, spending threshold, title and scope from the item. It picks the general or per-game
 * colour scheme from game_type, and derives the claim button's label and enabled state from the
 * stock fields and the receive flag. A null item gets a fixed placeholder look with the button
 * hidden. Both branches write to the same views because rows are recycled and would otherwise keep
 * the previous item's state.
 */
package com.g07072.gamebox.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.GameYhqBean;
import com.g07072.gamebox.util.CommonUtils;

import java.util.List;

public class YhqLingAdapter extends BaseQuickAdapter<GameYhqBean.Item, BaseViewHolder> {

    /**
     * The list becomes the adapter's data in BaseQuickAdapter, and every row is inflated from
     * item_yhq_ling.
     */
    public YhqLingAdapter(List<GameYhqBean.Item> data) {
        super(R.layout.item_yhq_ling, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameYhqBean.Item rechargeBean) {


        // All nine views are fetched before the null check because both branches below write to
        // each of them.
        TextView titlemoney=holder.findView(R.id.money);
        TextView descTxt=holder.findView(R.id.des);
        TextView titleTxt=holder.findView(R.id.title_txt);
        TextView numRemainTxt=holder.findView(R.id.num_remain_txt);
        TextView useforTxt=holder.findView(R.id.use_for_txt);
        TextView lingTxt=holder.findView(R.id.btn_ling);
        View part1=holder.findView(R.id.part_1);
        View part2=holder.findView(R.id.part_2);
        TextView fhTxt=holder.findView(R.id.fh);


        if (rechargeBean != null) {
            titlemoney.setText(rechargeBean.getMoney()==null?"":rechargeBean.getMoney());
            // satisfy_type 1 means a minimum spend: for example, satisfy 100 renders '满100元可用'
            // (usable from 100 yuan). Any other value renders '无门槛' (no threshold).
            if(rechargeBean.getSatisfy_type()==1){
                descTxt.setText("满"+rechargeBean.getSatisfy()+"元可用");
            }else{
                descTxt.setText("无门槛");
            }

            titleTxt.setText(rechargeBean.getTitle()!=null?rechargeBean.getTitle():"");
            // game_type 1 selects the general style, with yhq_txt_1 colours and the *_1
            // backgrounds. Any other value is treated as game-specific: it uses the *_2 set and
            // names the game in 《》, so gamename X gives '适用于《X》'.
            if(rechargeBean.getGame_type()==1){//通用
                useforTxt.setText("通用优惠券");
                fhTxt.setTextColor(CommonUtils.getColor(R.color.yhq_txt_1));
                titlemoney.setTextColor(CommonUtils.getColor(R.color.yhq_txt_1));
                descTxt.setTextColor(CommonUtils.getColor(R.color.yhq_txt_1));
                lingTxt.setBackgroundResource(R.drawable.btn_yhq_status_1);
                part1.setBackgroundResource(R.drawable.shap_yhq_left_1);
                part2.setBackgroundResource(R.drawable.shap_yhq_right_1);
            }else{
                useforTxt.setText("适用于《"+rechargeBean.getGamename()+"》");
                fhTxt.setTextColor(CommonUtils.getColor(R.color.yhq_txt_2));
                titlemoney.setTextColor(CommonUtils.getColor(R.color.yhq_txt_2));
                descTxt.setTextColor(CommonUtils.getColor(R.color.yhq_txt_2));
                lingTxt.setBackgroundResource(R.drawable.btn_yhq_status_2);
                part1.setBackgroundResource(R.drawable.shap_yhq_left_2);
                part2.setBackgroundResource(R.drawable.shap_yhq_right_2);
            }

            // Visibility is restored here because the null-item branch hides the button, and this
            // recycled row may have been bound that way before.
            lingTxt.setVisibility(View.VISIBLE);
            // num_type 0 means unlimited stock, so num is not shown. Any other num_type prints num
            // as the remaining count, e.g. 5 gives '剩余数量：5张'.
            if(rechargeBean.getNum_type()==0){
                numRemainTxt.setText("剩余数量：无限制");
            }else{
                numRemainTxt.setText("剩余数量："+rechargeBean.getNum()+"张");
            }
            // Sold out takes priority over the receive flag. With a non-zero num_type and num 0 or
            // below, the button reads '已领完' even if the user has claimed it. Clickable and enabled
            // are cleared together so taps are ignored.
            if(rechargeBean.getNum_type()!=0&&rechargeBean.getNum()<=0){
                lingTxt.setText("已领完");
                lingTxt.setClickable(false);
                lingTxt.setEnabled(false);
            }else{
                //0未领,1已领
                if(rechargeBean.getIs_receive()==1){
                    lingTxt.setText("已领取");
                    lingTxt.setClickable(false);
                    lingTxt.setEnabled(false);
                }else{
                    lingTxt.setText("领取");
                    lingTxt.setClickable(true);
                    lingTxt.setEnabled(true);
                }
            }

        } else {
            // Placeholder for a null item: amount '0', remaining '0张', the general scope label, a
            // hidden and disabled button, and the game-specific backgrounds.
            descTxt.setText("");
            titlemoney.setText("0");
            titleTxt.setText("");
            numRemainTxt.setText("剩余数量：0张");
            useforTxt.setText("通用优惠券");
            lingTxt.setVisibility(View.GONE);
            lingTxt.setBackgroundResource(R.drawable.btn_yhq_status_2);
            part1.setBackgroundResource(R.drawable.shap_yhq_left_2);
            part2.setBackgroundResource(R.drawable.shap_yhq_right_2);
            fhTxt.setTextColor(CommonUtils.getColor(R.color.yhq_txt_2));
            titlemoney.setTextColor(CommonUtils.getColor(R.color.yhq_txt_2));
            descTxt.setTextColor(CommonUtils.getColor(R.color.yhq_txt_1));
            lingTxt.setClickable(false);
            lingTxt.setEnabled(false);
        }
    }

}
