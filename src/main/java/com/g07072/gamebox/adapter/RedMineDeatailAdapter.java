/*
 * Shows a summary header and then one row per record in a RecyclerView, with wording and fields
 * chosen by a type string of receive, packets or refund. Position 0 is always the header and each
 * later position p shows list entry p - 1. The header combines the shared user fields in Constant
 * with the adapter's year, count and money, and passes taps on its year area to the
 * YearSelectLister. setData swaps all inputs at once and triggers a full rebind.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.RedDetailBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.List;

public class RedMineDeatailAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<RedDetailBean.Item> mListUse;
    private String mMoney;
    /**
     * Both holders compare this value against the literals receive, packets and refund. Any other
     * value leaves the type-specific texts as the layout or an earlier bind set them.
     */
    private String mType;
    private String mYear;
    private String mCount;
    private static final int TYPE_TOP = 0;
    private static final int TYPE_LIST = 1;
    /**
     * Invoked from the header's year-area click without a null check, so a listener is needed
     * whenever the header can be tapped.
     */
    private YearSelectLister mLister;

    public interface YearSelectLister {
        void yearSelect();
    }

    public RedMineDeatailAdapter(Context context, String money,String type,String year,String count, List<RedDetailBean.Item> list,YearSelectLister lister) {
        mContext = context;
        mListUse = list;
        mMoney = money;
        mCount = count;
        mType = type;
        mYear = year;
        mLister = lister;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces every header value and the list together, then calls notifyDataSetChanged so the
     * header and all rows are rebound with the new type and totals.
     */
    public void setData(String money, String type, String year, String count,List<RedDetailBean.Item> list){
        mListUse = list;
        mMoney = money;
        mCount = count;
        mType = type;
        mYear = year;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 通过viewType来确定Item的布局
        if (viewType == TYPE_TOP) {
            View view = mInflater.inflate(R.layout.item_my_red_record, parent, false);
            return new TopHolder(view);  // 头部布局
        } else if (viewType == TYPE_LIST) {
            View view = mInflater.inflate(R.layout.item_my_red_list, parent, false);
            return new ListHolder(view);  // 列表布局
        }
        return null;
    }

    /**
     * Rows are offset by one because the header takes position 0: with three list entries, adapter
     * position 2 binds mListUse.get(1).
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
        // One extra slot for the header, so an empty list still shows the header on its own.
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
        @BindView(R.id.txt_1)
        TextView txt_1;
        @BindView(R.id.txt_2)
        TextView txt_2;
        @BindView(R.id.txt_3)
        TextView txt_3;
        @BindView(R.id.txt_4)
        TextView txt_4;
        @BindView(R.id.txt_5)
        TextView txt_5;
        @BindView(R.id.time_lin)
        LinearLayout time_lin;
        @BindView(R.id.year_txt)
        TextView year_txt;

        public TopHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Rebuilds the whole header on each bind. The avatar comes from Constant.mHeadImgUrl, with
         * a default image when that URL is empty. The label uses the role, or the user name when
         * the role is empty. The summary sentence is split over txt_2 to txt_5.
         */
        private void setData(){

            head_img.setRadius(CommonUtils.dip2px(mContext,5.0f));
            if (!TextUtils.isEmpty(Constant.mHeadImgUrl)){
                GlideUtils.loadImg(mContext, head_img,Constant.mHeadImgUrl,R.drawable.default_head);
            }else {
                head_img.setImageResource(R.drawable.default_head);
            }
            year_txt.setText(mYear+"");
            // receive and refund both read 共收到 and differ only in txt_1, while packets reads 共发出.
            if (mType.equals("receive")){
                {
                    if (TextUtils.isEmpty(Constant.mRole)){
                        name.setText(Constant.mUserName + "共收到");
                    }else {
                        name.setText(Constant.mRole + "共收到");
                    }

                }
                txt_1.setText("福包");
            }
            else if (mType.equals("packets")){
                if (TextUtils.isEmpty(Constant.mRole)){
                    name.setText(Constant.mUserName + "共发出");
                }else {
                    name.setText(Constant.mRole + "共发出");
                }
                txt_1.setText("福包");
            }
            else if (mType.equals("refund")){
                if (TextUtils.isEmpty(Constant.mRole)){
                    name.setText(Constant.mUserName + "共收到");
                }else {
                    name.setText(Constant.mRole + "共收到");
                }
                txt_1.setText("退款福包");
            }
            // The count and money are padded with spaces and placed between fixed texts: count 5
            // and money 20 read as " 5 个，共 20 平台币" across the four views.
            txt_2.setText(" "+mCount+" ");
            txt_3.setText("个，共");
            txt_4.setText(" "+mMoney+" ");
            txt_5.setText("平台币");

            // The listener is set again on each bind and hands the year choice to the owner
            // through yearSelect.
            time_lin.setOnClickListener(view->mLister.yearSelect());

        }

    }

    class ListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.red_type)
        TextView red_type;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.des)
        TextView des;
        @BindView(R.id.txt_pin)
        TextView txt_pin;

        public ListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Fills one row from mListUse.get(pos) in three passes. It first sets the name, amount and
         * time by type, then resets the optional texts, and finally applies overrides taken from
         * the nested packets record.
         */
        private void setData(int pos){
            RedDetailBean.Item item = mListUse.get(pos);
            if (null != item){
                if (mType.equals("receive")){
                    {
                        red_type.setText(""+item.getUsername());
                        money.setText("+"+item.getMoney());
                    }
                }
                else if (mType.equals("packets")){
                    // For packets, the name and amount start blank and are filled only from the
                    // packets record below, so a row without one stays blank.
                    money.setText("");
                    red_type.setText("");
                }
                else if (mType.equals("refund")){
                    red_type.setText(""+item.getUsername());
                    money.setText("+"+item.getMoney());
                }
                // Only receive and refund take the time from the item's create_time; packets rows
                // take it from the packets record instead.
                if (mType.equals("receive") || mType.equals("refund")) {
                    String sysTime = CommonUtils.getDateToStringTime(item.getCreate_time());
                    String time1 = CommonUtils.getFriendlyTime(sysTime);
                    time.setText(time1 != null ? time1 : "");
                }
                else {
                    time.setText("");
                }

                // Both optional views are hidden before each bind because holders are recycled,
                // and a row shown earlier could otherwise keep them visible.
                txt_pin.setVisibility(View.GONE);
                des.setVisibility(View.GONE);

                if (null != item.getPackets()){
                    RedDetailBean.Packets packets = item.getPackets();
                    // Sent packets show claim progress and a negative amount. receive_num 3 and
                    // num 10 give 已领取3/10, and money 50 gives -50, overwriting the blanks set
                    // above.
                    if (mType.equals("packets")){
                        des.setText("已领取"+packets.getReceive_num()+"/"+packets.getNum());
                        des.setVisibility(View.VISIBLE);
                        String sysTime = CommonUtils.getDateToStringTime(item.getPackets().getCreate_time());
                        String time1 = CommonUtils.getFriendlyTime(sysTime);
                        time.setText(time1+"");
                        money.setText("-"+packets.getMoney());
                    }
                    if (!TextUtils.isEmpty(packets.getMethod())){
                        // Method "0" names the row 拼手气福包 for packets and shows the txt_pin marker
                        // for the other types. Any other non-empty method names the row 普通福包, for
                        // packets only.
                        if (packets.getMethod().equals("0"))
                        {
                            if (mType.equals("packets"))
                            {
                                red_type.setText("拼手气福包");
                            }
                            else {
                                txt_pin.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            if (mType.equals("packets")){
                                red_type.setText("普通福包");
                            }
                        }
                    }
                }
            }
            else {
                // A null entry blanks the name and amount and hides both optional views.
                red_type.setText("");
                money.setText("");
                txt_pin.setVisibility(View.GONE);
                des.setVisibility(View.GONE);
            }
        }

    }
}
