/*
 * Backs a points-mall grid with one view per MallResult.CBean, showing its image, name, price with
 * a 积分 suffix and quantity with a 件 suffix. Each cell is inflated anew on every getView call. A
 * tap on the whole cell passes the cell view and its position to the listener, which must be set
 * before the user taps an item.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.MallResult;

import java.util.List;

/**
 * 积分商城
 */
public class MallAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private List<MallResult.CBean> datas;
    private OnItemClickListener mOnItemClickListener;


    public MallAdapter(Context context,List<MallResult.CBean> datas) {
        //根据context上下文加载布局
        this.mInflater = LayoutInflater.from(context);
        this.datas = datas;

    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view,int position);
    }
    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null here, and the id below is 0 for every position, so lookups go through the
        // list by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The recycled view argument is replaced by a fresh inflation with no parent.
        view = mInflater.inflate(R.layout.activity_mall_gv_item, null);
        /**
         * 给item的数据填充
         */
        final View finalView = view;
        // The handler reports the position this view was built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(finalView,position);
            }
        });
        SimpleDraweeView sdv = view.findViewById(R.id.mall_item_sdv);
        sdv.setImageURI(Uri.parse(datas.get(position).getImage()));

        TextView gameName = view.findViewById(R.id.mall_item_tv_name);
        gameName.setText(datas.get(position).getName());

         TextView gameScore = view.findViewById(R.id.mall_item_tv_score);
         // Price and quantity are joined with their unit text, so price 500 shows 500积分 and
         // quantity 3 shows 3件.
         gameScore.setText(datas.get(position).getPrice()+"积分");

         TextView gameSurplus = view.findViewById(R.id.mall_item_tv_surplus);
         gameSurplus.setText(datas.get(position).getQuantity()+"件");
        return view;
    }
}
