/*
 * Lists lottery winners by binding each entry's phone, username and prize text into the three text
 * views of the winner row layout.
 */
package com.g07072.gamebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.CoinWinRecordResult;

import java.util.List;

public class LuckDrawAdapter extends BaseQuickAdapter<CoinWinRecordResult.CBean.ListsBean, BaseViewHolder> {

    public LuckDrawAdapter(List<CoinWinRecordResult.CBean.ListsBean> data) {
        super(R.layout.coin_user_win_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinWinRecordResult.CBean.ListsBean item) {
        helper.setText(R.id.phone, item.getTel());
        helper.setText(R.id.usernmae, item.getUsername());
        helper.setText(R.id.prize, item.getLottery_log_cont());
    }
}
