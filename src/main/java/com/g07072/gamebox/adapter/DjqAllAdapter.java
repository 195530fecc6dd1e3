/*
 * Shows a voucher list that can open with one summary row for a VIP item, followed by one row per
 * DjqPartBean.Item. The head row exists only when the VIP item is non-null and getNum() is above
 * zero. getItemCount, getItemViewType and onBindViewHolder each repeat that test and must keep
 * agreeing. While the head is shown, adapter positions run one ahead of mListBottom indices.
 * Button taps go to the BtnLister: the head row calls djqBangGame, and a voucher row calls
 * lingQuClick.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.DjqPartBean;
import com.g07072.gamebox.util.CommonUtils;

import java.util.List;

public class DjqAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private DjqPartBean.VipItem mVipItem;
    private List<DjqPartBean.Item> mListBottom;
    private LayoutInflater mInflater;
    /**
     * View type of the summary row, which can only appear at position 0.
     */
    private final int HEAD = 1;
    /**
     * View type of every voucher row.
     */
    private final int BOTTOM = 2;
    private BtnLister mBtnLister;

    /**
     * listBottom must not be null, because getItemCount reads its size directly. vipItem may be
     * null, which simply drops the head row.
     */
    public DjqAllAdapter(Context context, DjqPartBean.VipItem vipItem, List<DjqPartBean.Item> listBottom, BtnLister btnLister) {
        mContext = context;
        mVipItem = vipItem;
        mListBottom = listBottom;
        mBtnLister = btnLister;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces both sources and redraws every row, which also re-decides whether the head row is
     * present.
     */
    public void setData(DjqPartBean.VipItem vipItem, List<DjqPartBean.Item> listBottom) {
        this.mVipItem = vipItem;
        this.mListBottom = listBottom;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == HEAD) {
            View root = mInflater.inflate(R.layout.item_all_djq, viewGroup, false);
            return new MyTopVm(root);
        } else if (viewType == BOTTOM) {
            View root = mInflater.inflate(R.layout.item_yhq_ling, viewGroup, false);
            return new MyVm(root);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: with VIP num 3 and two items, positions 0, 1 and 2 bind the head, item 0 and
        // item 1. With num 0, positions 0 and 1 bind item 0 and item 1.
        if (mVipItem != null && mVipItem.getNum() > 0 && position == 0) {
            ((MyTopVm) holder).setData();
        } else {
            //初始化底部数据
            if (mVipItem != null && mVipItem.getNum() > 0) {
                ((MyVm) holder).setData(position - 1);
            } else {
                ((MyVm) holder).setData(position);
            }
        }

    }

    @Override
    public int getItemCount() {
        if (mVipItem != null && mVipItem.getNum() > 0) {
            // The extra one counts the head row.
            return mListBottom.size() + 1;
        } else {
            return mListBottom.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mVipItem != null && mVipItem.getNum() > 0 && position == 0) {
            return HEAD;
        } else {
            return BOTTOM;
        }
    }

    public class MyTopVm extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_ling)
        TextView btn_ling;
        @BindView(R.id.txt_1)
        TextView txt_1;
        @BindView(R.id.num_txt)
        TextView num_txt;
        @BindView(R.id.money_txt)
        TextView money_txt;
        @BindView(R.id.time_txt)
        TextView time_txt;


        public MyTopVm(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads mVipItem at bind time, which relies on the head being bound only while the VIP
         * item passes the test. A null title falls back to a fixed label, an empty money string
         * shows 0, and the expiry time goes through CommonUtils.getTimeAfter into the recycle
         * notice.
         */
        public void setData() {
            txt_1.setText(mVipItem.getTitle() == null ? "会员专属" : mVipItem.getTitle());
            time_txt.setText("系统将于" + CommonUtils.getTimeAfter(mVipItem.getExpiry_time()) + "回收");
            num_txt.setText("未领数量：" + mVipItem.getNum() + "张");
            money_txt.setText(TextUtils.isEmpty(mVipItem.getMoney()) ? "0" : mVipItem.getMoney());
            // The tap is ignored when no listener was supplied.
            btn_ling.setOnClickListener(view -> {
                if (mBtnLister != null) {
                    mBtnLister.djqBangGame();
                }
            });
        }
    }

    public class MyVm extends RecyclerView.ViewHolder {
        @BindView(R.id.fh)
        TextView fh;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.part_1)
        View part_1;
        @BindView(R.id.part_2)
        View part_2;
        @BindView(R.id.des)
        TextView des;
        @BindView(R.id.title_txt)
        TextView title_txt;
        @BindView(R.id.num_remain_txt)
        TextView num_remain_txt;
        @BindView(R.id.use_for_txt)
        TextView use_for_txt;
        @BindView(R.id.btn_ling)
        TextView btn_ling;

        public MyVm(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * All styling is reapplied on each bind so a recycled row keeps none of another item's
         * state. position is an index into mListBottom, already shifted past the head row by
         * onBindViewHolder, and is handed back unchanged to lingQuClick.
         */
        public void setData(int position) {
            part_1.setBackgroundResource(R.drawable.shap_djq_left_1);
            part_2.setBackgroundResource(R.drawable.shap_djq_right_1);
            fh.setTextColor(Color.parseColor("#E21B15"));
            money.setTextColor(Color.parseColor("#E21B15"));
            des.setVisibility(View.GONE);

            DjqPartBean.Item item = mListBottom.get(position);
            btn_ling.setBackgroundResource(R.drawable.btn_djq_status);
            if (item != null) {
                money.setText(item.getMoney() == null ? "0" : item.getMoney());
                title_txt.setText(item.getDjq_name() != null ? item.getDjq_name() : "");
                num_remain_txt.setText("剩余数量：" + item.getDjq_num() + "张");
                use_for_txt.setText("适用于《" + item.getGamename() + "》");
                // An item already received (is_receive 1) disables the button whatever its stock.
                // Otherwise the button is enabled only while djq_num is above zero, so 0 remaining
                // shows the sold-out text.
                if (item.getIs_receive() == 1) {
                    btn_ling.setClickable(false);
                    btn_ling.setEnabled(false);
                    btn_ling.setText("已领取");
                } else {
                    if (item.getDjq_num() > 0) {
                        btn_ling.setClickable(true);
                        btn_ling.setEnabled(true);
                        btn_ling.setText("领取");
                    } else {
                        btn_ling.setClickable(false);
                        btn_ling.setEnabled(false);
                        btn_ling.setText("已领完");
                    }
                }
                // Attached in every state, but a disabled button delivers no clicks, so
                // lingQuClick runs only for claimable vouchers.
                btn_ling.setOnClickListener(view -> {
                    mBtnLister.lingQuClick(item.getGid(), item.getId(), position);
                });
            } else {
                // A null entry blanks the title and disables the button without attaching a new
                // listener.
                title_txt.setText("");
                num_remain_txt.setText("剩余数量：null张");
                use_for_txt.setText("适用于《null》");
                btn_ling.setClickable(false);
                btn_ling.setEnabled(false);
                btn_ling.setText("领取");
            }
        }
    }

    /**
     * Implemented by the hosting screen. lingQuClick's position indexes the list given to the
     * adapter, not the adapter position, and differs from it by one when the head row is shown.
     */
    public interface BtnLister {
        void lingQuClick(String gid, String id, int position);

        void djqBangGame();
    }
}
