/*
 * A generic RecyclerView adapter that keeps its own copy of the items, inflates one layout for
 * every row and leaves filling each row to a subclass through bindData. Rows are wrapped in
 * CommonHolder, which caches child views by id so repeated binds look each one up only once. The
 * holder also offers chained helpers for text, drawables and Glide-loaded images. Subclasses react
 * to row taps by overriding onItemViewClick.
 */
package com.g07072.gamebox.util;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerAdapter.CommonHolder> {
    /**
     * Items are copied into this list, so later changes to the caller's collection have no effect.
     * setData, addData, delete and clear change the list without notifying the RecyclerView, so
     * callers must call a notify method themselves.
     */
    protected List<T> mData = new LinkedList<T>();

    protected Context mContext;

    protected OnItemClickListener mListener;

    private int mItemLayoutRes;

    /**
     * Called for each bound row whose item is non-null. A null entry leaves the recycled row
     * showing whatever it showed before.
     */
    protected abstract void bindData(final CommonHolder holder, final T data);

    public CommonRecyclerAdapter(Collection<T> data, int layoutResId) {
        mItemLayoutRes = layoutResId;
        mData.addAll(data);
    }

    public void setData(Collection<T> data) {
        mData.clear();
        mData.addAll(data);
    }

    public void addData(Collection<T> data) {
        mData.addAll(data);
    }

    public void delete(T data) {
        mData.remove(data);
    }

    public void clear() {
        mData.clear();
        mData = new LinkedList<T>();
    }

    public int getSize() {
        return mData.size();
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the first parent seen and reused for every later row and
        // holder.
        if (mContext == null)
            mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(mItemLayoutRes, parent, false);
        return new CommonHolder(v, mContext);
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        // The click listener is reattached on every bind so that it captures the item at the
        // current position, even when that item is null.
        final T data = mData.get(position);
        if (data != null) {
            bindData(holder, data);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemViewClick(view, data);//这个方法里面并没有做什么具体的操作
            }
        });
    }

    /**
     * An empty hook for subclasses. It receives the tapped row's view and its item, which may be
     * null.
     */
    protected void onItemViewClick(View view, T data) {
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(String data);
    }

    public class CommonHolder<V extends View> extends RecyclerView.ViewHolder {

        /**
         * Child views keyed by view id, filled lazily by getView.
         */
        private SparseArray<V> sparseArray = new SparseArray<V>();

        private Context mContext;
        private View view;

        CommonHolder(View view, Context context) {
            super(view);
            this.mContext = context;
            this.view = view;
        }

        private void addView(int viewId) {
            sparseArray.put(viewId, findViewById(viewId));

        }

        /**
         * Returns the cached view, or looks it up once with findViewById and caches the result. An
         * id that is absent from the row caches and returns null, and the unchecked cast to V
         * fails only where the caller uses the wrong type.
         */
        public V getView(int viewId) {
            View v = sparseArray.get(viewId);
            if (v != null)
                return (V) v;
            addView(viewId);
            return sparseArray.get(viewId);
        }

        public CommonHolder setText(int viewId, String text) {
            TextView textView = (TextView) getView(viewId);
            textView.setText(text);
            return this;
        }

        public CommonHolder setImage(int viewId, int drawableRes) {
            ImageView img = (ImageView) getView(viewId);
            img.setImageResource(drawableRes);
            return this;
        }

        public CommonHolder setImage(int viewId, String url) {
            ImageView img = (ImageView) getView(viewId);
            // Glide loads the URL asynchronously into the view, using the context captured when
            // the holder was created.
            Glide.with(mContext).load(url).into(img);
            return this;
        }

        protected V findViewById(int viewId) {
            return view.findViewById(viewId);
        }
    }
}
