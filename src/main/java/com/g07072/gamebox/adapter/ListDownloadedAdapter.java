/*
 * Feeds a list of MyAppInfo rows, each showing the game name, the app name and a drawable set as
 * the icon view's background. A new row is inflated on each getView call. The button and
 * long-press handlers pass the row view and position to listeners registered through the two
 * setters. Both listeners must be set before the user taps or long-presses a row.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.MyAppInfo;

import java.util.List;

public class ListDownloadedAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private OnItemButtonClickListener mOnItemButtonClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private List<MyAppInfo> datas;
    /**
     * The list is kept by reference, so the adapter must be notified after the caller changes it.
     */
    public ListDownloadedAdapter(List<MyAppInfo> data, Context context) {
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
        // getItem returns null and getItemId returns 0 for every position, so callers look entries
        // up in their own list by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The convertView argument is overwritten, so each call inflates a fresh
        // fragment_downloaded row with no parent.
        view = mInflater.inflate(R.layout.fragment_downloaded, null);
        /**
         * 给item的数据填充
         */
        TextView appname = view.findViewById(R.id.tv_content);
        appname.setText(datas.get(position).getGameName());

        TextView gamename = view.findViewById(R.id.game_tv_size);
        gamename.setText(datas.get(position).getAppName());

        SimpleDraweeView sdv = view.findViewById(R.id.game_item_sdv);
        // getImage supplies a Drawable that is set as the view's background, not as its image
        // content.
        sdv.setBackground(datas.get(position).getImage());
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
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        return view;
    }
}
