/*
 * Pages through a caller-built list of views in a ViewPager. The view for a position is added to
 * the container when the pager requests that page, and removed again when the page is destroyed.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class ImgPreviewAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<View> mList;
    public ImgPreviewAdapter(Context context, ArrayList<View> list){
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the view itself as the page key, so reference identity is the
        // match.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same list view that instantiateItem added, so it can be added again later.
        // addView would throw if the view still had a parent.
        container.removeView(mList.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mList.get(position));
        return mList.get(position);
    }
}
