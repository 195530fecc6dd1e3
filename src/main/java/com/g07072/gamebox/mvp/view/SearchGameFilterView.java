/*
 * Shows a pull-to-refresh list of games, lets the user pick one, and returns the pick to the
 * calling activity. mType, fixed at construction, decides where the list comes from and what a
 * pick does. Types 3 and 4 load one unpaged list through switchDjqGameList, while other types page
 * through searchXiaoHaoGameList, filtered by the typed name. The presenter answers through
 * searchXiaoHaoGameListSuccess or switchDjqListSuccess, which rewrite mListUse and toggle an
 * empty-state layout. mPresenter must be set before the refresh started at the end of initData
 * fires.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MySearchGameAdapter;
import com.g07072.gamebox.bean.SearchGameBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.SearchGameFilterContract;
import com.g07072.gamebox.mvp.presenter.SearchGameFilterPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchGameFilterView extends BaseView implements SearchGameFilterContract.View {

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.recycle)
    RecyclerView mRecycle;

    @BindView(R.id.name_edit)
    EditText mNameEdit;

    private LinearLayout mLinNoData;

    private SearchGameFilterPresenter mPresenter;
    private MySearchGameAdapter mAdapter;
    /**
     * The same list object is given to the adapter and is only changed in place, so
     * notifyDataSetChanged sees each update.
     */
    private List<SearchGameBean.Item> mListUse = new ArrayList<>();
    /**
     * The next page to request. It stays 1 until a non-empty page arrives, and each non-empty page
     * moves it on by one.
     */
    private int mPageCode = 1;
    private NormalDialog mNormalDialog;
    /**
     * Selection mode: types 1 to 4 each return a pick differently, and with any other value taps
     * on items do nothing.
     */
    private int mType = 0;
    private String mSearchName = "";

    public SearchGameFilterView(Context context, int type){
        super(context);
        this.mType = type;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (SearchGameFilterPresenter)presenter;
    }

    @Override
    public void initData() {
        mAdapter = new MySearchGameAdapter(mListUse, mType);
        mRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycle.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // i indexes mListUse, the list the adapter was built on.
            SearchGameBean.Item item = mListUse.get(i);
            if (item != null){
                if (mType == 1){//小号选游戏
                    Intent intent = mActivity.getIntent();
                    intent.putExtra("gid", item.getId());
                    intent.putExtra("gameName", item.getGamename());
                    mActivity.setResult(200, intent);
                    mActivity.finish();
                }else if (mType == 2){//vip听步
                    // Type 2 does not finish here; the pick is returned only after the dialog is
                    // confirmed.
                    vipStepShow(item.getGamename(), item.getId());
                }else if (mType == 3){//金币任务
                    Intent intent = mActivity.getIntent();
                    // Type 3 sends the whole item, so the caller receives every field rather than
                    // just the id and name.
                    intent.putExtra("gameInfo", item);
                    mActivity.setResult(200, intent);
                    mActivity.finish();
                }else if (mType == 4){//代金券任务游戏
                    Intent intent = mActivity.getIntent();
                    // Unlike type 1, type 4 returns the item's getGid() under the same gid key.
                    intent.putExtra("gid", item.getGid());
                    intent.putExtra("gameName", item.getGamename());
                    mActivity.setResult(200, intent);
                    mActivity.finish();
                }
            }else{
                showToast("获取游戏信息失败，请稍后重试");
            }
        });

        // Types 3 and 4 get their whole list in one request, so loading more is switched off for
        // them.
        if (mType == 3 || mType == 4){
            mRefresh.setEnableLoadMore(false);
        }else {
            mRefresh.setEnableLoadMore(true);
        }
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener(refreshLayout -> {
            mPageCode = 1;
            if (mType == 3 || mType == 4){
                mPresenter.switchDjqGameList(mRefresh);
            }else{
                // A refresh of the paged types drops any typed filter, while the edit box keeps
                // its text.
                mSearchName = "";
                mPresenter.searchXiaoHaoGameList("", 1, mRefresh);
            }
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // A value of 1 means no page has arrived since the last reset, so the footer is closed
            // without a request.
            if (mPageCode == 1){
                CommonUtils.refreshComplete(2, mRefresh);
            }else{
                // Later pages pass the name of the current list, so paging after a text search
                // continues the filtered list.
                mPresenter.searchXiaoHaoGameList(mSearchName, mPageCode, mRefresh);
            }
        });

        mNameEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH){
                //搜索监听
                saerchWay();
                return true;
            }
            return false;
        });


        // This triggers the refresh listener above, which loads the first list.
        mRefresh.autoRefresh();
    }

    /**
     * Asks for confirmation before returning a type-2 pick. Confirming returns result code 102
     * with the gid and finishes; cancelling only closes the dialog. The dialog is reused, and its
     * listener and arguments are replaced on each call.
     */
    private void vipStepShow(String title, String gid){
        if (mNormalDialog == null){
            mNormalDialog = new NormalDialog();
        }
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                Intent intent = mActivity.getIntent();
                intent.putExtra("gid", gid);
                mActivity.setResult(102, intent);
                mActivity.finish();
                mNormalDialog.dismiss();
            }

            @Override
            public void cancle() {
                mNormalDialog.dismiss();
            }
        });

        mNormalDialog.setArguments(NormalDialog.getBundle("", "确定用一张代金券绑定到" + title + "?", "返回", "立即绑定", false, false));
        if (!mNormalDialog.isAdded()){
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "VipBangDialog");
        }
    }

    private void showNoData(boolean show){
        // The stub exists only until its first inflate replaces it in the hierarchy. Later calls
        // find null and go straight to the inflated layout.
        ViewStub stub = mView.findViewById(R.id.viewstub);
        if (stub != null)
            stub.inflate();
        if (mLinNoData == null){
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }
        if (show){
            mLinNoData.setVisibility(View.VISIBLE);
            mRecycle.setVisibility(View.GONE);
        }else{
            mLinNoData.setVisibility(View.GONE);
            mRecycle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void searchXiaoHaoGameListSuccess(List<SearchGameBean.Item> data, int pageCode) {
        // Page 1 replaces the list, and later pages append to it.
        if (pageCode == 1){
            mListUse.clear();
        }
        if (data != null && data.size() > 0){
            mListUse.addAll(data);
            // The page only advances when data is non-empty. With an empty page 1, mPageCode stays
            // 1 and load-more stops; with an empty later page, the next load-more asks for that
            // same page again.
            mPageCode ++;
        }
        if (mListUse.size() > 0){
            showNoData(false);
        }else{
            showNoData(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void switchDjqListSuccess(List<SearchGameBean.Item> data) {
        // Each response replaces the whole list, and mPageCode is left unchanged.
        mListUse.clear();
        if (data != null && data.size() > 0){
            mListUse.addAll(data);
        }
        if (mListUse.size() > 0){
            showNoData(false);
        }else{
            showNoData(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void saerchWay(){
        String nameTxt = mNameEdit.getText().toString();
        // An empty box searches with an empty name, which is the same request a refresh makes.
        mSearchName = nameTxt;
        mPageCode = 1;
        mPresenter.searchXiaoHaoGameList(nameTxt, 1, mRefresh);
        CommonUtils.hideKeyboardForce(mActivity);
    }

    @Override
    @OnClick({R.id.top_return, R.id.search_txt})
    public void viewClick(View view){
        // Returns early whenever isFastClick() is false; this check is in addition to the debounce
        // in the binder.
        if (!CommonUtils.isFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.top_return://返回
                CommonUtils.hideKeyboard(mNameEdit);
                mActivity.finish();
                break;
            case R.id.search_txt://搜索
                CommonUtils.hideKeyboard(mNameEdit);
                saerchWay();
                break;
        }
    }
}
