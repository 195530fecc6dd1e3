/*
 * Gives subclasses a RecyclerView adapter over a list of T with one item layout: they implement
 * bindData and may override onItemViewClick to react to row taps. CommonHolder looks up child
 * views by id once and caches them, and its setters return the holder so calls can be chained. The
 * data methods change only mData; the RecyclerView shows the change after the caller notifies the
 * adapter.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.util.GlideUtils;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;//上下文
    /**
     * The constructor and setData add the given elements into this list, so adding to or removing
     * from the passed collection later does not change the rows.
     */
    protected List<T> mData = new LinkedList<>();//数据集
    private int mItemLayoutRes;//布局文件ID
    protected OnItemClickListener mListener;//点击监听器
    public CommonRecyclerAdapter(Collection<T> data, int layoutRes) {
        this.mItemLayoutRes = layoutRes;
        mData.addAll(data);
    }

    /**
     * 设置数据集
     *
     * @param data 要填充的数据集
     */
    public void setData(Collection<T> data) {
        mData.clear();
        mData.addAll(data);
    }

    /**
     * 向数据集添加数据集
     *
     * @param data 要填充的数据集
     */
    public void addData(Collection<T> data) {
        mData.addAll(data);
    }

    /**
     * 删除item
     *
     * @param data 要删除的项
     */
    public void delete(T data) {
        // Removes only the first element equal to data by equals, and does nothing if none
        // matches.
        mData.remove(data);
    }

    /**
     * 清空数据集
     */
    public void clear() {
        mData.clear();
        mData = new LinkedList<>();
    }

    public int getSize(){
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the first parent seen and reused for every later holder and
        // image load.
        if (mContext == null)
            mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(mItemLayoutRes, parent, false);

        return new CommonHolder(itemView, mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  final int position) {
        final T item=mData.get(position);
        // A null item is not bound, so its row keeps whatever views the last bound item left, but
        // it still gets a click listener that passes null to onItemViewClick.
        if(item!= null) {//数据集某项不为空，绑定数据
            bindData((CommonHolder) holder, mData.get(position));
        }
        holder.itemView.setOnClickListener(view -> {
            onItemViewClick(view , item);

        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Does nothing by default; a subclass overrides it to handle a tap on a whole row, receiving
     * the item captured when that row was bound.
     */
    protected void onItemViewClick(View view , T item) {
    }

    /**
     * item被点击接口
     */
    public interface OnItemClickListener{
        void onClick(String data);
    }


    /**
     * 设置item被点击监听器
     * @param listener item被点击事件回调接口
     *                 实现该接口重写onClick方法并且绑定实体类
     */
    public void setItemClickListener(OnItemClickListener listener){
        this.mListener=listener;
    }
    /**
     * 绑定数据
     * @param holder 控件持有类
     * @param item 当前项
     */
    protected abstract void bindData(CommonHolder holder, T item);


    public class CommonHolder<V extends View> extends RecyclerView.ViewHolder {
        /**
         * Caches child views by id so each lookup runs once per holder; a lookup that finds
         * nothing stores null and is retried on the next getView.
         */
        private SparseArray<V> sparseArray = new SparseArray<>();
        private Context mContext;
        private View view;

        CommonHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
            view = itemView;
        }


        private void addView(int id) {
            // V is not checked here; a wrong view type surfaces as a ClassCastException where the
            // caller uses the result.
            sparseArray.put(id, findViewById(id));
        }

        public V getView(int id) {
            V v = sparseArray.get(id);
            if (v == null) {
                addView(id);
                v = sparseArray.get(id);
            }
            return v;
        }

        public CommonHolder setText(int id, String string) {
            ((TextView) getView(id)).setText(string);
            return this;
        }

        public CommonHolder setImage(int id, int drawable) {
            ((ImageView) getView(id)).setImageResource(drawable);
            return this;
        }

        public CommonHolder setImage(int id, String url) {
            GlideUtils.loadImg(mContext, (ImageView) getView(id), url, 0);
            return this;
        }
        protected V findViewById(int id) {
            return view.findViewById(id);
        }
    }


}
