/*
 * Holds a flag set by its factory. As an EventAdapter item listener, it opens
 * MessageDetailsActivity with the tapped item's id; dealView adds nothing to the view named by
 * setLayout.
 */
package com.g07072.gamebox.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.EventAdapter;
import com.g07072.gamebox.ui.MessageDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class EventRebateFragment extends WishesBaseFragment implements EventAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private EventAdapter adapter;

    private int page;
    private int flag;
    private SwipeRefreshLayout refreshLayout;


    public EventRebateFragment() {
        // Required empty public constructor
    }

    @Override
    protected void dealView(View view) {

    }

    /**
     * The flag lives in a plain field rather than in arguments, so only getInstance sets it.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public static EventRebateFragment getInstance(int flag) {
        EventRebateFragment rebateFragment = new EventRebateFragment();
        rebateFragment.setFlag(flag);
        return rebateFragment;
    }

    @Override
    public void onClick(String id,String title) {
        // The title is not passed on; the detail screen receives only the id.
        MessageDetailsActivity.startSelf(mContext,id);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_event_rebate;
    }
}
