/*
 * Grid adapter that binds each ShareListBean to one item view, putting the label text into
 * tv_share and the icon drawable resource into iv_share.
 */
package com.g07072.gamebox.ui.video;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;

import java.util.List;

class ShareAdapter extends BaseQuickAdapter<ShareListBean, BaseViewHolder> {

    public ShareAdapter(int layoutResId, List<ShareListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareListBean item) {
        helper.setText(R.id.tv_share, item.getShareName())
                .setImageResource(R.id.iv_share, item.getShareIcon());
    }
}
