/*
 * Shows a pull-to-refresh list of DjqYuEBean items and lets the user switch an item to another
 * game through a dialog. initData wires the list and the refresh listener. A pull or loadFirst
 * calls the presenter's getDjqYuE, whose result comes back through getDjqYuESuccess to refill
 * mListUse and toggle the no-data panel. Tapping change_lin opens DjqSwitchDialog. Its game picker
 * returns through onActivityResult into the same dialog, and a successful switch reloads the list
 * and closes the dialog.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.DjqYueAdapter;
import com.g07072.gamebox.bean.DjqYuEBean;
import com.g07072.gamebox.bean.SearchGameBean;
import com.g07072.gamebox.dialog.DjqSwitchDialog;
import com.g07072.gamebox.mvp.activity.SearchGameFilterActicity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.DjqYuEContract;
import com.g07072.gamebox.mvp.fragment.DjqYuEFragment;
import com.g07072.gamebox.mvp.presenter.DjqYuEPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DjqYuEView extends BaseView implements DjqYuEContract.View {

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;

    private DjqYueAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place, so the adapter keeps
     * seeing the same list object.
     */
    private List<DjqYuEBean.Item> mListUse = new ArrayList<>();

    private DjqYuEPresenter mPresenter;

    /**
     * Created on the first tap and reused, so onActivityResult and switchDjqGameSuccess reach the
     * dialog that is showing.
     */
    private DjqSwitchDialog mSwitchDialog;

    private DjqYuEFragment mFragment;

    private LinearLayout mLinNoData;

    public DjqYuEView(Context context, DjqYuEFragment fragment) {
        super(context);
        mFragment = fragment;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (DjqYuEPresenter) presenter;
    }

    @Override
    public void initData() {
        // initData must run before loadFirst, because the refresh listener that calls the
        // presenter is only attached here.
        mAdapter = new DjqYueAdapter(mListUse);
        mAdapter.addChildClickViewIds(R.id.change_lin);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        mRefresh.setEnableLoadMore(false);
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                DjqYuEView.this.mPresenter.getDjqYuE(mRefresh);
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DjqYuEBean.Item item = mListUse.get(position);
                if (item != null){
                    switchDialogShow(item);
                }else{
                    showToast("获取代金券信息失败，请稍后重试");
                }

            }
        });

    }

    private void switchDialogShow(DjqYuEBean.Item item) {
        if (mSwitchDialog == null){
            mSwitchDialog = new DjqSwitchDialog();
        }
        // The listener is replaced on every show. btnClick receives source game, target game and
        // coupon ids, which switchDjqGame takes in the order source, coupon, target.
        mSwitchDialog.setClickLister(new DjqSwitchDialog.BtnLister() {
            @Override
            public void btnClick(String from_game_id, String target_game_id, String coupon_id) {
                DjqYuEView.this.mPresenter.switchDjqGame(from_game_id, coupon_id, target_game_id);
            }

            @Override
            public void selectGame() {
                // Starts the search with the fragment as result target and request code 666, so
                // the pick arrives at the fragment and must be passed on to onActivityResult
                // below.
                SearchGameFilterActicity.startSelfForFragment(mFragment,mContext, 3, 666);
            }
        });
        mSwitchDialog.setArguments(DjqSwitchDialog.getBundle(item));
        if (!mSwitchDialog.isAdded()) {
            mSwitchDialog.show(mActivity.getSupportFragmentManager(), "SwitchDialog");
        }
    }

    /**
     * Only request 666 with result 200, a non-null gameInfo extra and a non-empty picture is
     * applied; anything else, or a result before any dialog exists, is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 666 && resultCode == 200){
            if (data != null){
                SearchGameBean.Item gameInfo = (SearchGameBean.Item) data.getSerializableExtra("gameInfo");
                if (gameInfo != null && !TextUtils.isEmpty(gameInfo.getPic())){
                    if (mSwitchDialog != null){
                        mSwitchDialog.setGameInfo(gameInfo);
                    }
                }
            }
        }
    }

    /**
     * Fires the refresh listener set in initData, which asks the presenter for the list.
     */
    public void loadFirst(){
        mRefresh.autoRefresh();
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void getDjqYuESuccess(DjqYuEBean bean) {
        try {
            // A null bean only shows an error toast and leaves the current list and no-data state
            // unchanged.
            if (bean == null) {
                CommonUtils.showToast(CommonUtils.getString(R.string.getInfoErro));
                return;
            }

            // Clearing first means a null or empty server list empties the screen instead of
            // keeping old items.
            mListUse.clear();
            if (bean.getList() != null && bean.getList().size() > 0) {
                mListUse.addAll(bean.getList());
            }

            if (mListUse.size() > 0){
                showNoData(false);
            }else {
                showNoData(true);
            }

            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void switchDjqGameSuccess() {
        // autoRefresh runs the refresh listener, so the list is fetched again before the dialog
        // closes.
        mRefresh.autoRefresh();
        if (mSwitchDialog != null){
            mSwitchDialog.dismiss();
        }
    }

    private void showNoData(boolean isShow){
        // The stub is found only before its first inflate, because inflating replaces it in the
        // hierarchy; later calls skip inflation.
        ViewStub stub = mView.findViewById(R.id.viewstub);
        if (stub != null){
            stub.inflate();
        }

        // Cached after the first lookup, which relies on the inflated layout containing
        // lin_nodata.
        if (mLinNoData == null){
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }

        if (isShow){
            mLinNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }else{
            mLinNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
