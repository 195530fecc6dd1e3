/*
 * Shows article items as game event rows with an image, title and post date, and forwards row
 * clicks to a listener with the open URL and id. It follows the same binding flow as the plain
 * event adapter. Here the whole item view, not the image, receives the click listener. setData
 * swaps the list reference without notifying, and the Context is cached from the first parent.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.ArticleDatasResult;

import java.util.List;

/**
 * The list size drives the row count, so mBeans must be set before RecyclerView asks for it.
 */
public class EventGameAdapter extends RecyclerView.Adapter<EventGameAdapter.EventHolder> {
    private List<ArticleDatasResult.ListsBean> mBeans;
    private OnItemClickListener mListener;
    private Context mContext;
    public  interface OnItemClickListener{
        void onClick(String url,String id);
    }
    public EventGameAdapter(List<ArticleDatasResult.ListsBean>beans, OnItemClickListener listener){
        mBeans = beans;
        mListener = listener;
    }


    /**
     * The holder caches the image, title and time views once, so binding does no lookups.
     */
    class  EventHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView title;
        TextView time;
        public EventHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.game_item_sdv);
            title = itemView.findViewById(R.id.event_game_title);
            time = itemView.findViewById(R.id.event_times);
        }
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter for the new data to
     * show.
     */
    public void setData(List<ArticleDatasResult.ListsBean> beans){
        mBeans = beans;
    }

    @Override
    public EventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The Context from the first parent is reused for inflating and for Glide.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_eventgame, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(EventHolder holder, int position) {
        // Returns without touching the holder when there is nothing to bind.
        if(mBeans == null || mBeans.isEmpty()){
            return;
        }
        final    ArticleDatasResult.ListsBean listsBean = mBeans.get(position);
        if(listsBean == null){
            return;
        }
        if(listsBean.getPic1() != null){
            ImageView image = holder.image;
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext)
                    .load(listsBean.getPic1())
                    .into(image);
            // The row becomes clickable only when pic1 is non-null, since the listener is set
            // inside that check.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClick(listsBean.getOpenurl(),listsBean.getId());
                }
            });
        }
        if(listsBean.getPost_title() != null){
            holder.title.setText(listsBean.getPost_title());
        }
        // The post date is shown as given, and a null date keeps the previous text.
        if(listsBean.getPost_date() != null){
            holder.time.setText(listsBean.getPost_date());
        }
    }

    @Override
    public int getItemCount() {
        // mBeans must be non-null here, because size() is called directly.
        return mBeans.size();
    }
}
