/*
 * Shows a list of server entries in a RecyclerView, one row per OldServerResult.ServerBean, each
 * row built from the newserver_game_item layout. onCreateViewHolder inflates a row and wraps it in
 * ItemViewHolder, which looks up the child views once, and onBindViewHolder then fills them from
 * the bean at the given position. Click and long-click go to an optional listener that must be set
 * before rows are bound, because binding attaches handlers only when a listener is present. The
 * constructor keeps a reference to the caller's list and reads it directly on every bind and
 * count.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.OldServerResult;
import com.g07072.gamebox.fragment.NewServerFragment;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.view.CircleBarView;

import java.util.List;

public class ShouyeNewServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<OldServerResult.ServerBean> datas;

    /**
     * Caches the row's child views so that binding does not search the view tree again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        TextView game_download_tv;
        TextView game_tv_content;
        LinearLayout ll_cishu;
        CircleBarView btn;
        SimpleDraweeView game_item_sdv;

        public ItemViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_game_name);
            game_download_tv = (TextView) view.findViewById(R.id.game_download_tv);
            game_tv_content = (TextView) view.findViewById(R.id.game_tv_content);
            ll_cishu = (LinearLayout) view.findViewById(R.id.ll_cishu);
            btn = (CircleBarView) view.findViewById(R.id.btn_download);
            game_item_sdv = (SimpleDraweeView) view.findViewById(R.id.game_item_sdv);
        }
    }

    /**
     * Only rows bound after this call get click handlers, since onBindViewHolder checks the
     * listener at bind time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Both callbacks receive the row view and its layout position, read when the click happens.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public ShouyeNewServerAdapter(Context context, List<OldServerResult.ServerBean> datas) {
        this.context = context;
        this.datas = datas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.newserver_game_item, parent, false);
        // Replaces the inflated layout params so each row fills the list's width and wraps its
        // content height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Marks the holder as not recyclable, so RecyclerView does not hand this row to another
        // position.
        holder.setIsRecyclable(false);
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.tv.setText(datas.get(position).getGamename());
            // For example, a start_time of "10:00" and an sid of 3 give "10:00 | 3服".
            itemHolder.game_tv_content.setText(datas.get(position).getStart_time() + " | " + datas.get(position).getSid() + "服");
            itemHolder.game_tv_content.setTextColor(Color.parseColor("#ec3a3e"));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemHolder.game_tv_content.getLayoutParams();
            // The margin is set in raw pixels, not dp.
            layoutParams.topMargin = 15;
            itemHolder.game_tv_content.setLayoutParams(layoutParams);
            // When pic is null, the image and the white background are both left as they are.
            if (datas.get(position).getPic() != null) {
                itemHolder.game_item_sdv.setBackground(ContextCompat.getDrawable(context, R.color.common_white));
                itemHolder.game_item_sdv.setImageURI(Uri.parse(datas.get(position).getPic()));
            }
            // Only logs two static fields of NewServerFragment and has no effect on the row.
            LogUtils.e("downloadpercent=" + NewServerFragment.downloadPercent + "gameid=" + NewServerFragment.sid);

            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position at click time rather than the bound position, so it
                        // matches the row's current place in the layout.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, pos);
                        // Returning false leaves the long press unconsumed, so Android can also
                        // deliver an ordinary click when the finger lifts.
                        return false;
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // Both branches give datas.size(): an empty list yields 0, and the list must not be null.
        return datas.size() == 0 ? 0 : datas.size();
    }


}
