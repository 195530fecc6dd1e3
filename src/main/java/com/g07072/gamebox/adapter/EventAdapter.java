/*
 * Shows article items as an image with a title and forwards image clicks to a caller-supplied
 * listener with the item's open URL and id. The adapter holds the caller's list reference
 * directly, and setData replaces it without notifying. The caller therefore has to trigger a
 * RecyclerView notify call before the change is shown. The Context is taken from the first parent
 * in onCreateViewHolder and reused for Glide loads.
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

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventHolder>  {

    private List<ArticleDatasResult.ListsBean> mBeans;
    private OnItemClickListener mListener;
    private Context mContext;
    /**
     * The listener receives the article's open URL and id exactly as the bean returns them.
     */
    public  interface OnItemClickListener{
        void onClick(String url,String id);
    }
    public EventAdapter(List<ArticleDatasResult.ListsBean>beans,OnItemClickListener listener){
        mBeans = beans;
        mListener = listener;
    }


    class  EventHolder extends RecyclerView.ViewHolder{
           ImageView image;
           TextView title;
        public EventHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.event_image);
            title = itemView.findViewById(R.id.event_title);
        }
    }

    /**
     * This only swaps the reference, so rows change only after a notify call on the adapter.
     */
    public void setData(List<ArticleDatasResult.ListsBean> beans){
        mBeans = beans;
    }

    @Override
    public EventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The Context is cached from the first parent and reused for every later inflate and Glide
        // request.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_event, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(EventHolder holder, int position) {
        // With an empty or null list, binding returns early and the holder is left as it is.
        if(mBeans == null || mBeans.isEmpty()){
            return;
        }
          final  ArticleDatasResult.ListsBean listsBean = mBeans.get(position);
        if(listsBean == null){
            return;
        }
        // The image is loaded and the click wired only when pic1 is non-null. The click target is
        // the image view, not the whole row.
        if(listsBean.getPic1() != null){
            ImageView image = holder.image;
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext)
                    .load(listsBean.getPic1())
                    .into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClick(listsBean.getOpenurl(),listsBean.getId());
                }
            });
        }
        // A null title leaves the TextView's current text unchanged.
        if(listsBean.getPost_title() != null){
            holder.title.setText(listsBean.getPost_title());
        }
    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }
}
