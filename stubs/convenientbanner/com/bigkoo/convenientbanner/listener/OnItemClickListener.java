// Stand-in for com.bigkoo.convenientbanner.listener.OnItemClickListener (ConvenientBanner).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
