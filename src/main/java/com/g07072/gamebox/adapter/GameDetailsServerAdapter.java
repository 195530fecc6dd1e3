/*
 * Binds a list of server-opening entries to rows that show the start time, the server number with
 * a 服 suffix, and a status button whose background depends on the status text. The caller supplies
 * the list at construction, and the adapter reads it by position on each bind and on each click.
 * The list must therefore stay in step with what the RecyclerView has been notified of. An
 * optional listener gets button taps with the entry, and row taps and long presses by layout
 * position. It must be set before rows are bound.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.NewServerResult;

import java.util.List;

/**
 * 游戏页开服表
 */
public class GameDetailsServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Listeners are attached in onBindViewHolder only when this is non-null, so rows bound before
     * setOnItemClickListener is called get no click handlers until they are bound again.
     */
    private OnItemClickListener onItemClickListener;//事件监听器声明
    /**
     * Held by reference from the constructor, so changes the caller makes to this list appear only
     * after the adapter is notified.
     */
    List<NewServerResult> datas;

    //构造函数,实例化数据源和上下文
    public GameDetailsServerAdapter(Context context, List<NewServerResult> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * 设置item的监听事件的接口
     */
    public interface OnItemClickListener {

        /**
         * 接口中的点击每一项的实现方法，参数自己定义
         *
         * @param view     点击的item的视图
         * @param position 点击的item的位置
         * @param bean     点击的item的数据
         */
        void onButtonItemClick(View view, int position, NewServerResult bean);

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * 需要外部访问，所以需要设置set方法，方便调用
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the layout resolve its params
        // for the RecyclerView without adding the view to it here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gamedetail_server, parent, false);
        // Replaces the inflated params with full width and content height, whatever the item
        // layout's root declares.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        view.setLayoutParams(lp);
        return new ItemViewHolder(view);
    }


    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).tvTime.setText(datas.get(position).getStart_time());
            ((ItemViewHolder) holder).tvServerName.setText(datas.get(position).getSid()+"服");
            ((ItemViewHolder) holder).btn.setText(datas.get(position).getServestop());
            // The background is picked by comparing the text just set with the exact string 已开服.
            // Any other status text, including an empty one, gets the not-opened background.
            if ( ((ItemViewHolder) holder).btn.getText().equals("已开服")) {
                ((ItemViewHolder) holder).btn.setBackground(context.getResources().getDrawable(R.mipmap.kf_iskf));

            } else {
                ((ItemViewHolder) holder).btn.setBackground(context.getResources().getDrawable(R.mipmap.kf_unkf));
            }
             /*
             这里加个判断监听是否设置了监听器，然后都添加了监听器，将点击事件暴露给开发者
             注意第一个参数为：holder.itemView 也就是RecyclerView的item视图对象
            */
            if (onItemClickListener != null) {
                ((ItemViewHolder) holder).btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the tap happens, not taken from the bind call,
                        // so the entry passed matches the row's current place after inserts or
                        // moves.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onButtonItemClick(holder.itemView, position,datas.get(position));
                    }
                });
                // 点击和长按监听
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
                // 长按的监听
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, position);

                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });
            }
        }
    }


    //获取数据的数量
    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null; an empty list shows no rows.
        return datas.size();
    }


    //内部类，继承ViewHolder
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvServerName;
        Button btn;

        public ItemViewHolder(View view) {
            super(view);
            // The three views are looked up once per holder, so each bind reuses these references
            // instead of searching the layout again.
            tvTime = view.findViewById(R.id.kf_date);
            tvServerName =  view.findViewById(R.id.kf_name);
            btn = view.findViewById(R.id.kf_hint_btn);

        }
    }
}
