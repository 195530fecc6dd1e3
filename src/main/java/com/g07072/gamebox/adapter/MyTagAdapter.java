/*
 * Builds tag views for a flow layout from its own copy of a string list and highlights one
 * selected position. setData and setSelectPosition each notify the layout to rebuild. Clicks pass
 * their position to a single optional listener, but a click does not move the highlight; only a
 * call to setSelectPosition does.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;

import java.util.ArrayList;

public class MyTagAdapter extends TagFlowAdapter {
    private ArrayList<String> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Starts at 0, so the first tag is highlighted at first, and a value outside the list
     * highlights none.
     */
    private int mSelectPosition = 0;

    public MyTagAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(ArrayList<String> list) {
        // The caller's list is copied into mList, so later changes to that list show only after
        // setData is called again.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectPosition(int selectPosition) {
        this.mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return placeholders, and getView reads straight from mList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(final int position) {
        // A fresh view is inflated on each call, with no reuse.
        View inflate = View.inflate(mContext, R.layout.item, null);
        TextView t = inflate.findViewById(R.id.tv);
        t.setText(mList.get(position));
        if (position == mSelectPosition) {
            t.setBackgroundResource(R.drawable.flag_02);
            t.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
        } else {
            t.setBackgroundResource(R.drawable.flag_01);
            t.setTextColor(CommonUtils.getColor(R.color.color_select_6));
        }
        // The final position is captured per view, so each tag reports its own index to the
        // listener.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLister != null) {
                    mLister.click(position);
                }
            }
        });
        return inflate;
    }

    private OnItemClickLister mLister;

    public interface OnItemClickLister {
        void click(int position);
    }

    public void setOnItemClickLister(OnItemClickLister lister) {
        this.mLister = lister;
    }
}
