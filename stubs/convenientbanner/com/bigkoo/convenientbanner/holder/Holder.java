// Stand-in for com.bigkoo.convenientbanner.holder.Holder (ConvenientBanner): one banner page.
// 2.1.x holders get their inflated view in the constructor (initView) and the item in updateUI;
// 2.0.x holders build their view in createView and get the item in UpdateUI.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * This stub is no RecyclerView.ViewHolder, unlike the ConvenientBanner 2.1.x Holder.
 */
public abstract class Holder<T> {
    protected Holder() {
    }

    public Holder(View itemView) {
        initView(itemView);
    }

    protected void initView(View itemView) {
    }

    public void updateUI(T data) {
    }

    public View createView(Context context) {
        return null;
    }

    public void UpdateUI(Context context, int position, T data) {
        updateUI(data);
    }
}
