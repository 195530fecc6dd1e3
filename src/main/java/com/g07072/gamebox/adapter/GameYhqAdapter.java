/*
 * Binds each coupon item to a recycled list row: it shows the amount, the usage threshold, the
 * remaining stock, the claim-button label and the days left until expiry. The background image
 * width comes from the constructor and is reapplied on every bind. A null item resets the row to
 * blank defaults.
 */
package com.g07072.gamebox.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.GameYhqBean;

import java.util.List;

public class GameYhqAdapter extends BaseQuickAdapter<GameYhqBean.Item, BaseViewHolder> {
    /**
     * Width for the row's background image, supplied once by the constructor and shared by all
     * rows.
     */
    private int mWith = 0;

    public GameYhqAdapter(@Nullable List<GameYhqBean.Item> data,int with) {
        super(R.layout.item_game_yhq, data);
        mWith = with;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameYhqBean.Item item) {
        TextView desTxt = helper.findView(R.id.des_txt);
        FrameLayout des = helper.findView(R.id.des);
        TextView moneyTxt = helper.findView(R.id.money_txt);
        TextView msTxt = helper.findView(R.id.ms_txt);
        TextView numTxt = helper.findView(R.id.num_txt);
        TextView btnTxt = helper.findView(R.id.btn_txt);

        ImageView backImg = helper.findView(R.id.img_back);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)backImg.getLayoutParams();
        layoutParams.width = mWith;

        if (item != null) {

            // A null amount is shown as "0".
            String money = "0";
            if (item.getMoney() != null) {
                money = item.getMoney();
            }

            moneyTxt.setText(money);

            // Only a game_type of 1 shows a spending threshold, for example satisfy 100 gives
            // "满100可用". Any other value shows the no-threshold text.
            if (item.getGame_type() == 1) {
                msTxt.setText("满" + item.getSatisfy() + "可用");
            } else {
                msTxt.setText("无门槛");
            }

            // With zero or negative stock, the button shows the claimed-out label whatever
            // is_receive says. INVISIBLE keeps the count's space in the layout.
            if (item.getNum() <= 0) {
                numTxt.setVisibility(View.INVISIBLE);
                btnTxt.setText("已领完");
            } else {
                numTxt.setVisibility(View.VISIBLE);
                numTxt.setText("剩余：" + item.getNum());

                if (item.getIs_receive() == 1) {
                    btnTxt.setText("已领取");
                } else {
                    btnTxt.setText("领取");
                }
            }

            if (item.getExpire_time() > 0) {
                long currTime = System.currentTimeMillis() / 1000;

                // expire_time is compared in seconds. Integer division drops partial days, so
                // 129600 seconds left gives 1 day, and under a full day hides the expiry box.
                long tmpTime = item.getExpire_time() - currTime;
                // remaining whole days
                long num = tmpTime / 86400;
                if (num > 0) {
                    des.setVisibility(View.VISIBLE);

                    desTxt.setText("有效期：" + num + "天");
                }else{
                    des.setVisibility(View.GONE);
                }
            } else {
                des.setVisibility(View.GONE);
            }

        } else {
            // Rows are recycled, so every view is reset here to clear the previous item's values.
            des.setVisibility(View.GONE);
            moneyTxt.setText("0");
            msTxt.setText("");
            numTxt.setVisibility(View.INVISIBLE);
            btnTxt.setText("");
        }
    }
}
