/*
 * A RecyclerView adapter that shows an optional VIP header row above a list of voucher rows. The
 * header appears only when the VIP item is non-null and its getNum() is above zero. That one
 * condition decides the item count and the view type, and it shifts voucher positions down by one
 * during binding. Each row uses a ButterKnife-bound holder, and taps go to BtnLister: djqBangGame
 * for the header and lingQuClick for a voucher. setData swaps both sources and redraws the whole
 * list.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.DjqPartBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.List;

public class DjqPartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private final int HEAD = 1;
    private final int BOTTOM = 2;

    private DjqPartBean.VipItem mVipItem;
    private List<DjqPartBean.Item> mListBottom;
    private BtnLister mBtnLister;

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The voucher list must not be null, because getItemCount calls size() on it directly.
     */
    public DjqPartAdapter(Context context, DjqPartBean.VipItem vipItem,List<DjqPartBean.Item> listbottom, BtnLister btnLister) {
        this.mContext= context;
        mVipItem = vipItem;
        mListBottom = listbottom;
        mBtnLister= btnLister;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Both sources are replaced together and notifyDataSetChanged redraws every row, so the header
     * can appear or disappear in the same update.
     */
    public void setData(DjqPartBean.VipItem vipItem,List<DjqPartBean.Item> listbottom){
        mVipItem = vipItem;
        mListBottom = listbottom;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header uses the item_gamegift layout, and voucher rows use item_daijinqun_part.
        if (viewType == HEAD) {
            View inflate = mInflater.inflate(R.layout.item_gamegift, parent, false);
            return new MyTopVm(inflate);
        } else if(viewType == BOTTOM){
            View inflate = mInflater.inflate(R.layout.item_daijinqun_part, parent, false);
            return new MyVm(inflate);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This repeats the header condition from getItemViewType, so each cast matches the holder
        // built for that position. For example, with VIP num 2 and three vouchers, position 0 is
        // the header and position 3 binds voucher index 2.
        if (mVipItem != null && mVipItem.getNum()>0 && position == 0){
            ((MyTopVm) holder).setData();
        }else if(mVipItem != null && mVipItem.getNum()>0){
            ((MyVm) holder).setData(position - 1);
        }else {
            ((MyVm) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row: three vouchers plus a header gives a count of 4.
        if (mVipItem != null && mVipItem.getNum()>0){
           return mListBottom.size()+1;
        }
        return mListBottom.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while the VIP condition holds.
        if (mVipItem != null && mVipItem.getNum()>0 && position == 0)
            return HEAD;
        else
            return BOTTOM;
    }



    /**
     * The header holder reads mVipItem from the adapter at bind time, and it is bound only while
     * that item is non-null.
     */
    public class MyTopVm extends RecyclerView.ViewHolder {
        @BindView(R.id.btn)
        TextView btn;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.detail)
        TextView detail;
        @BindView(R.id.num)
        TextView num;
        @BindView(R.id.all_cons)
        ConstraintLayout all_cons;
        @BindView(R.id.vip_img)
        ImageView vip_img;

        public MyTopVm(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData() {
            vip_img.setVisibility(View.VISIBLE);
            all_cons.setBackgroundResource(R.drawable.shap_vip_8);
            // A null title falls back to the fixed text "月卡会员专属".
            name.setText(mVipItem.getTitle() == null?"月卡会员专属":mVipItem.getTitle());
            btn.setText("绑定游戏领取");
            // The expiry time is formatted by CommonUtils.getDateToStringTimeForm with the flag
            // set to false.
            detail.setText("到期时间："+ CommonUtils.getDateToStringTimeForm(mVipItem.getExpiry_time(),false));
            // For example, num 2 and money "5" give "未领数量：2，单张金额：￥5". An empty money value shows
            // as ￥0.
            num.setText("未领数量：" + mVipItem.getNum() +"，单张金额：￥" + (TextUtils.isEmpty(mVipItem.getMoney())?"0":mVipItem.getMoney()));
            num.setTextColor(CommonUtils.getColor(R.color.common_red));
            // The tap is ignored when no listener was given.
            btn.setOnClickListener(v -> {
                if (mBtnLister != null)
                    mBtnLister.djqBangGame();
            });
        }
    }

    public class MyVm extends RecyclerView.ViewHolder {
        @BindView(R.id.game_img)
        SynthesizedImageView game_img;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.quan_num)
        TextView quan_num;
        @BindView(R.id.btn)
        TextView btn;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.icon_hasget)
        ImageView icon_hasget;

        public MyVm(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The position here is already a list index, shifted past the header by onBindViewHolder.
         */
        public void setData(int position) {
            game_img.setRadius(CommonUtils.dip2px(mContext,16));
            DjqPartBean.Item item = mListBottom.get(position);
            if (item != null) {
                money.setText("￥" +(TextUtils.isEmpty(item.getMoney())?"0":item.getMoney()));
                time.setText(item.getDjq_name()==null?"":item.getDjq_name());
                name.setText(item.getGamename()==null?"":item.getGamename());

                // A count above zero shows the number left. Otherwise the total from total_num is
                // shown, defaulting to "0".
                int djq_num = item.getDjq_num();//剩余数量
                String total_num = TextUtils.isEmpty(item.getTotal_num())?"0":item.getTotal_num();//总数量
                if (djq_num > 0) {
                    quan_num.setText("剩余"+djq_num+"张劵");
                } else {
                    quan_num.setText("共"+total_num+"张劵已被领完");
                }
                GlideUtils.loadImg(mContext,game_img,item.getPic1(),R.drawable.default_head);
                // The button is visible only for an unreceived voucher with stock left; a received
                // one shows the has-got icon instead.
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
                // Holders are recycled, so every button property is set again on each bind.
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
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list index is passed, not the adapter position. When the header is
                        // shown, the adapter position is this index plus one.
                        mBtnLister.lingQuClick(item.getGid(),item.getId(),position);
                    }
                });
            } else {
                // A null entry shows a blank placeholder with the default image and a hidden
                // button.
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
     * Callbacks from the rows: lingQuClick for a voucher row's button and djqBangGame for the
     * header's button.
     */
    public interface BtnLister {
        void lingQuClick(String gid,String gift_code_id,int posi);
        void djqBangGame();
    }
}
