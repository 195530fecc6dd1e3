/*
 * Shows the lists of a MessageNewsResult as rows with an image, title, keywords and id, and
 * reports row clicks to an optional listener with the row view and bound position. The whole
 * result object is held, and every bind and count reads datas.getLists(). So datas and its list
 * must be non-null before the RecyclerView binds.
 */
package com.g07072.gamebox.adapter;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.MessageNewsResult;

public class GameDetailsMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MessageNewsResult datas;
    public GameDetailsMessageAdapter(MessageNewsResult datas) {
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so width-matching and height-wrapping params
        // are set explicitly.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {
        if(holder instanceof ItemViewHolder){
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Each field reads the list entry at the bound position; pic1 is parsed into a Uri for
            // the drawee view.
            itemHolder.simpleDraweeView.setImageURI(Uri.parse(datas.getLists().get(position).getPic1()));
            itemHolder.tv_title.setText(datas.getLists().get(position).getPost_title());
            itemHolder.tv_gameName.setText(datas.getLists().get(position).getPost_keywords());
            itemHolder.tv_count.setText(datas.getLists().get(position).getId());
        }
        // The click is wired only when a listener exists at bind time. The position reported is
        // the one captured when the row was bound.
        if(clickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(holder.itemView,position);
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return datas.getLists().size();
    }
    class ItemViewHolder extends  RecyclerView.ViewHolder{
        private SimpleDraweeView simpleDraweeView;
        private TextView tv_title;
        private TextView tv_gameName;
        private TextView tv_count;

        public ItemViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = itemView.findViewById(R.id.message_sdv);
            tv_title= itemView.findViewById(R.id.message_tv1);
            tv_gameName = itemView.findViewById(R.id.message_tv2);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }
    private OnItemClickListener clickListener;

    /**
     * Rows already bound keep their earlier click state until they are bound again.
     */
    public void setOnClickListener(OnItemClickListener onClickListener){
        this.clickListener = onClickListener;
    }

    public interface OnItemClickListener{
        public void onItemClick(View view, int position);
    }
}
