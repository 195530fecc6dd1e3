/*
 * Lists the logged-in user's rebate entries from getRebateData in a RecyclerView backed by mBeans.
 * The data is reloaded with clearing on every onResume and on pull-to-refresh, but only while a
 * user is logged in. Tapping an entry posts it as a sticky EventBus event and opens
 * RebateInfoActivity with its date, game id, addition, amount and game name.
 */
package com.g07072.gamebox.fragment;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.RebateApplyAdapter;
import com.g07072.gamebox.domain.RebateBean;
import com.g07072.gamebox.myinterface.OnItemClickListenerImp;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.ui.RebateInfoActivity;
import com.g07072.gamebox.util.Constant;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class RebateApplyFragment extends WishesBaseFragment {
    private RecyclerView mRecyclerView;
    private RebateApplyAdapter mAdapter;
    /**
     * The same list is handed to RebateApplyAdapter, so changes here appear after
     * notifyDataSetChanged.
     */
    private List<RebateBean.CBean> mBeans = new ArrayList<>();
    private ConstraintLayout emptyView;
    private String date;
    private SwipeRefreshLayout refreshLayout;
    private String userName;

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so returning from the detail page refreshes the
        // list. The clear flag keeps rows from being duplicated.
        if (Constant.mIsLogined) {
            getData(true, Constant.mUserName);
        }

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_rebate_apply;
    }

    @Override
    protected void dealView(View inflate) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.rebate_refresh);
        emptyView = (ConstraintLayout) findViewById(R.id.empty_root);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_rebate);
        mAdapter = new RebateApplyAdapter(mContext, mBeans);
        mAdapter.setClickListener(new OnItemClickListenerImp() {
            @Override
            public void onItemClick(int position) {
                // A sticky post stays stored in EventBus, so a subscriber that registers after
                // this call can still receive the bean.
                EventBus.getDefault().postSticky(mBeans.get(position));
                RebateInfoActivity.startSelf(mContext, Constant.mUserName, mBeans.get(position).getDate(), mBeans.get(position).getGid(), mBeans.get(position).getAddition(), mBeans.get(position).getUser_amount(), mBeans.get(position).getGamename());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            boolean loading = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Uses the current login; getData sends no request when the name is null, so the
                // spinner is stopped here instead.
                String name = Constant.mIsLogined ? Constant.mUserName : null;
                if (name == null) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                getData(true, name);
            }
        });
        if (Constant.mIsLogined) {
            userName = Constant.mUserName;
        }
    }

    /**
     * Sends nothing when mUserName is null, so callers must stop any spinner themselves.
     */
    private void getData(final Boolean isNeedClear, String mUserName) {
        if (mUserName != null) {
            NetWork.getInstance().getRebateData(new OkHttpClientManager.ResultCallback<RebateBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    e.printStackTrace();
                    // On failure only the spinner stops; the rows already shown stay.
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onResponse(RebateBean response) {
                    // Clearing waits for the response, so the old rows stay visible while the
                    // request runs.
                    if (isNeedClear) {
                        mBeans.clear();
                    }
                    // A null response or null list leaves the list emptied (when clearing was
                    // asked for) and refreshes the adapter, but leaves emptyView as it was.
                    List<RebateBean.CBean> c = response != null ? response.getC() : null;
                    if (c == null) {
                        mAdapter.notifyDataSetChanged();
                        refreshLayout.setRefreshing(false);
                        return;
                    }
                    mBeans.addAll(c);
                    mAdapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                    // The empty placeholder is hidden once a list arrives.
                    emptyView.setVisibility(View.GONE);
                }
            }, mUserName);
        }
    }
}
