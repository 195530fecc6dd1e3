/*
 * Shows one record's header and then a row per claim log entry in a RecyclerView, with the header
 * at position 0 and log entry p - 1 at each later position p. The header draws on two separate
 * inputs: mItem supplies the sender's avatar, greeting and claim progress, and mMyItem supplies
 * the viewer's own result. Either input may be null, and each part of the header is bound only
 * when its input is present. setData replaces the log and both inputs together and rebinds
 * everything.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.RedRecordBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.List;

public class RedRecordAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<RedRecordBean.LogItem> mListUse;
    private RedRecordBean.MyItem mMyItem;
    private RedRecordBean.Item mItem;
    private static final int TYPE_TOP = 0;
    private static final int TYPE_LIST = 1;

    public RedRecordAdapter(Context context, List<RedRecordBean.LogItem> list,RedRecordBean.MyItem item,RedRecordBean.Item item1) {
        mContext = context;
        mListUse = list;
        mMyItem = item;
        mItem = item1;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<RedRecordBean.LogItem> logItems,RedRecordBean.MyItem item,RedRecordBean.Item item1){
        mListUse = logItems;
        mMyItem = item;
        mItem = item1;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 通过viewType来确定Item的布局
        if (viewType == TYPE_TOP) {
            View view = mInflater.inflate(R.layout.item_red_top, parent, false);
            return new TopHolder(view);  // 头部布局
        } else if (viewType == TYPE_LIST) {
            View view = mInflater.inflate(R.layout.item_red_list, parent, false);
            return new ListHolder(view);  // 列表布局
        }
        return null;
    }

    /**
     * The header occupies position 0, so with two log entries, position 1 binds mListUse.get(0)
     * and position 2 binds mListUse.get(1).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 根据Holder类型绑定数据
        if (holder instanceof TopHolder) {
            ((TopHolder) holder).setData();

        } else if (holder instanceof ListHolder) {
            ((ListHolder) holder).setData(position-1);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty log still shows the header.
        return mListUse.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP;
        } else {
            return TYPE_LIST;
        }
    }

    class TopHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.head_img)
        SynthesizedImageView head_img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.des)
        TextView des;
        @BindView(R.id.money_txt)
        TextView money_txt;
        @BindView(R.id.ptb_txt)
        TextView ptb_txt;
        @BindView(R.id.txt_des_1)
        TextView txt_des_1;
        @BindView(R.id.des_red_txt)
        TextView des_red_txt;

        public TopHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        private void setData(){
            // Without mItem, the progress line is hidden, and the avatar, name and greeting keep
            // whatever the layout or an earlier bind left.
            if (null != mItem){
                head_img.setRadius(CommonUtils.dip2px(mContext,5.0f));
                if (!TextUtils.isEmpty(mItem.getAvatar())){
                    GlideUtils.loadImg(mContext, head_img,mItem.getAvatar(),R.drawable.default_head);
                }else {
                    head_img.setImageResource(R.drawable.default_head);
                }
                // A null username or greeting is shown as empty text rather than the word null.
                name.setText((mItem.getUsername() != null ? mItem.getUsername() : "") + "的福包");
                des.setText(mItem.getBless_text() != null ? mItem.getBless_text() : "");
                // With num 10 and receive_num 3 and money 100 and rest_money 40, the line reads
                // 已领取3/10个，共60/100平台币.
                int n_num = mItem.getReceive_num();
                int m_num = mItem.getMoney() - mItem.getRest_money();
                String num_str = "已领取"+n_num+"/"+mItem.getNum()+"个，共"+ m_num +"/"+mItem.getMoney()+"平台币";
                des_red_txt.setText(num_str);
                des_red_txt.setVisibility(View.VISIBLE);
            }
            else {
                des_red_txt.setVisibility(View.GONE);
            }
            // mMyItem decides the large amount text. is_receive 1 shows the claimed sum, and any
            // other value shows a missed-out message. A null mMyItem leaves these three views
            // untouched.
            if (null != mMyItem){
                if (mMyItem.getIs_receive() == 1){
                    if (null != mMyItem.getInfo()){
                        // A missing info record and a null money both fall back to +0, so a claim
                        // of 8 reads +8 and an unknown one reads +0.
                        money_txt.setText("+"+(mMyItem.getInfo().getMoney() == null ? "0":mMyItem.getInfo().getMoney()));
                    }
                    else {
                        money_txt.setText("+0");
                    }
                    // The text size is set in both branches because the longer missed-out sentence
                    // uses the smaller 30sp. Setting it each time keeps a re-bound header from
                    // keeping the other branch's size.
                    money_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,50);
                    ptb_txt.setVisibility(View.VISIBLE);
                    txt_des_1.setText("已存入平台币余额");
                }
                else {
                    money_txt.setText("手慢了，福包抢完了");
                    money_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                    ptb_txt.setVisibility(View.GONE);
                    txt_des_1.setText("下次一定要速度奥~");
                }

            }
        }
    }

    class ListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.head_img)
        SynthesizedImageView head_img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.money)
        TextView money;

        public ListHolder(@NonNull View itemView) {
           super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Fills one log row from mListUse.get(pos). It shows the avatar, with a default image as
         * fallback, and the name, or empty text if there is none. The time text is produced by
         * CommonUtils from create_time. The amount gets the 平台币 suffix and defaults to 0平台币 when
         * money is null.
         */
        private void setData(int pos){
            RedRecordBean.LogItem item = mListUse.get(pos);
            if (null != item){
                head_img.setRadius(CommonUtils.dip2px(mContext,5.0f));
                if (!TextUtils.isEmpty(item.getAvatar())){
                    GlideUtils.loadImg(mContext, head_img,item.getAvatar(),R.drawable.default_head);
                }else {
                    head_img.setImageResource(R.drawable.default_head);
                }
                name.setText(item.getUsername() == null ? "":item.getUsername());
                String sysTime = CommonUtils.getDateToStringTime(item.getCreate_time());
                String time1 = CommonUtils.getFriendlyTime(sysTime);
                time.setText(time1 != null ? time1 : "");
                money.setText(item.getMoney() != null ? item.getMoney()+"平台币" : "0平台币");
            }
            else {
                // A null log entry resets every view to its empty state, so a reused row shows
                // nothing from its previous entry.
                head_img.setImageResource(R.drawable.default_head);
                name.setText("");
                time.setText("");
                money.setText("0平台币");
            }
        }
    }
}
