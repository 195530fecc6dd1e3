/*
 * Binds coupons the user already holds to rows of the same item_yhq_ling layout used for claimable
 * coupons, via BaseQuickAdapter's per-row convert call. The amount, threshold, title and scope are
 * filled with the same rules as the claim list. The claim button is hidden in both branches, and
 * the remaining-count line is reused to show the expiry date. A null item gets placeholder text
 * and the game-specific style, with the button and status image hidden.
 */
package com.g07072.gamebox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.YouHuiQuanBean;
import com.g07072.gamebox.util.CommonUtils;

import java.util.List;

public class YouHuiQuanAdapter extends BaseQuickAdapter<YouHuiQuanBean.Item, BaseViewHolder> {

    /**
     * Sharing the claim-list layout means each row also contains a claim button and a count line,
     * which convert has to hide or repurpose.
     */
    public YouHuiQuanAdapter(List<YouHuiQuanBean.Item> data) {
        super(R.layout.item_yhq_ling, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, YouHuiQuanBean.Item rechargeBean) {


        TextView titlemoney=holder.findView(R.id.money);
        TextView descTxt=holder.findView(R.id.des);
        TextView titleTxt=holder.findView(R.id.title_txt);
        TextView numRemainTxt=holder.findView(R.id.num_remain_txt);
        TextView useforTxt=holder.findView(R.id.use_for_txt);
        TextView lingTxt=holder.findView(R.id.btn_ling);
        View part1=holder.findView(R.id.part_1);
        View part2=holder.findView(R.id.part_2);
        TextView fhTxt=holder.findView(R.id.fh);
        ImageView statusImg=holder.findView(R.id.status_img);

        if (rechargeBean != null) {
            titlemoney.setText(rechargeBean.getMoney()==null?"":rechargeBean.getMoney());
            // satisfy_type 1 prints the minimum spend, e.g. satisfy 50 gives '满50元可用'. Other
            // values print '无门槛'.
            if(rechargeBean.getSatisfy_type()==1){
                descTxt.setText("满"+rechargeBean.getSatisfy()+"元可用");
            }else{
                descTxt.setText("无门槛");
            }

            titleTxt.setText(rechargeBean.getTitle()!=null?rechargeBean.getTitle():"");
            // game_type 1 uses the general colour set and *_1 backgrounds. Otherwise the game name
            // goes inside 《》 with the *_2 set. The button background is not set in this branch
            // because the button is hidden below.
            if(rechargeBean.getGame_type()==1){//通用
                useforTxt.setText("通用优惠券");
                fhTxt.setTextColor(CommonUtils.getColor(R.color.yhq_txt_1));
                titlemoney.setTextColor(CommonUtils.getColor(R.color.yhq_txt_1));
                descTxt.setTextColor(CommonUtils.getColor(R.color.yhq_txt_1));
                part1.setBackgroundResource(R.drawable.shap_yhq_left_1);
                part2.setBackgroundResource(R.drawable.shap_yhq_right_1);
            }else{
                useforTxt.setText("适用于《"+rechargeBean.getGamename()+"》");
                fhTxt.setTextColor(CommonUtils.getColor(R.color.yhq_txt_2));
                titlemoney.setTextColor(CommonUtils.getColor(R.color.yhq_txt_2));
                descTxt.setTextColor(CommonUtils.getColor(R.color.yhq_txt_2));
                part1.setBackgroundResource(R.drawable.shap_yhq_left_2);
                part2.setBackgroundResource(R.drawable.shap_yhq_right_2);
            }

            // A held coupon has nothing to claim, so the button is removed from the layout instead
            // of being disabled.
            lingTxt.setVisibility(View.GONE);

            // The count view is repurposed to show validity: expire_time is formatted by
            // CommonUtils.getDateToString and prefixed with '有效期：' (valid until).
            numRemainTxt.setText("有效期："+ CommonUtils.getDateToString(rechargeBean.getExpire_time()));

        } else {
            // Null item: texts are emptied, the amount reads '0', the scope shows the general
            // label, and the game-specific backgrounds and colours are applied.
            descTxt.setText("");
            titlemoney.setText("0");
            titleTxt.setText("");
            numRemainTxt.setText("");
            useforTxt.setText("通用优惠券");
            lingTxt.setVisibility(View.GONE);
            lingTxt.setBackgroundResource(R.drawable.btn_yhq_status_2);
            part1.setBackgroundResource(R.drawable.shap_yhq_left_2);
            part2.setBackgroundResource(R.drawable.shap_yhq_right_2);
            fhTxt.setTextColor(CommonUtils.getColor(R.color.yhq_txt_2));
            titlemoney.setTextColor(CommonUtils.getColor(R.color.yhq_txt_2));
            descTxt.setTextColor(CommonUtils.getColor(R.color.yhq_txt_2));
            lingTxt.setVisibility(View.GONE);
            // The status image is hidden for a placeholder row.
            statusImg.setVisibility(View.GONE);

        }
    }

}
