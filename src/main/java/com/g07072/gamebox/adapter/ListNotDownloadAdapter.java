/*
 * Shows a list of plain strings, one per row, each in a freshly inflated
 * fragment_notinstalled_item view with a button. Button taps and row long presses pass the row
 * view and position to the listeners set through the two setters. Both must be set before the user
 * interacts with a row. getItem and getItemId return fixed values, so callers work from positions.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.g07072.gamebox.R;

import java.util.List;

public class ListNotDownloadAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private OnItemButtonClickListener mOnItemButtonClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Held by reference; the row count follows its size when getCount is called.
     */
    private List<String> datas;
    public ListNotDownloadAdapter(List<String> data, Context context) {
        this.datas = data;
        //根据context上下文加载布局
        this.mInflater = LayoutInflater.from(context);

    }
    public  void setOnItemButtonClickListener(OnItemButtonClickListener listener){
        this.mOnItemButtonClickListener = listener;
    }
    public  void setOnItemLongClickListener(OnItemLongClickListener listener){
        this.onItemLongClickListener = listener;
    }
    //自定义接口，用于回调从外部使用者设置按钮的监听
    public interface OnItemButtonClickListener{
        void onItemClick(View view,int position);//设置按钮监听
    }
    public interface OnItemLongClickListener{
        void onItemClick(View view, int position);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Ignores the view passed in and inflates a new row on each call.
        view = mInflater.inflate(R.layout.fragment_notinstalled_item, null);
        /**
         * 给item的数据填充
         */
        TextView appname = view.findViewById(R.id.tv_content);
        appname.setText(datas.get(position));


        /**
         * 给item的按钮和整个item设置监听事件
         */
        final View finalView = view;
        view.findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用按钮的监听事件并传递出去
                mOnItemButtonClickListener.onItemClick(finalView,position);//调用自定义监听接口
            }
        });
        // item的长按事件
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClickListener.onItemClick(finalView,position);
                // Returning false reports the long press as not handled.
                return false;
            }
        });

        return view;
    }
}
