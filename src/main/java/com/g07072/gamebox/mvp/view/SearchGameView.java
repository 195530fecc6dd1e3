/*
 * Search screen that switches between a tabbed browse-by-category pager and a flat list of name
 * matches. initData sets up the result list and then watches the text box. Empty text shows the
 * category pager; any other text hides it, clears old results and asks the presenter to search by
 * that name, with the reply arriving in searchGameListSuccess. initData also asks the presenter
 * for the category list, and getSearchTypeSuccess turns it into one SearchGameItemFragment per tab
 * in the ViewPager and its indicator. The back control closes the hosting activity.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyPagerAdapter;
import com.g07072.gamebox.adapter.SearchGameAdapter;
import com.g07072.gamebox.domain.AllGameResult;
import com.g07072.gamebox.domain.GameTypeResult;
import com.g07072.gamebox.mvp.activity.GameInfosActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.SearchGameContract;
import com.g07072.gamebox.mvp.fragment.SearchGameItemFragment;
import com.g07072.gamebox.mvp.presenter.SearchGamePresenter;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.Constant;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchGameView extends BaseView implements SearchGameContract.View {
    @BindView(R.id.search_edit)
    EditText mSearchTxt;
    @BindView(R.id.dynamic_pager_indicator)
    DynamicPagerIndicator mPagerIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.refresh_search)
    SmartRefreshLayout mRefreshSearch;
    @BindView(R.id.recycle_search)
    RecyclerView mRecyclerSearch;
    @BindView(R.id.all_cons)
    ConstraintLayout mAllConstraint;
    private SearchGamePresenter mPresenter;
    /**
     * Search results shared with mAdapter2 and replaced in place on each reply.
     */
    private List<AllGameResult.ListsBean> mListUse2 = new ArrayList<>();
    /**
     * Latest text from the box; pull-to-refresh reuses it to run the same search again.
     */
    private String mSearchGameName = "";
    /**
     * Maps tab position to its category fragment and is handed to MyPagerAdapter.
     */
    private SparseArray mSparseArray = new SparseArray();
    private SearchGameAdapter mAdapter2;


    public SearchGameView(Context context) {
        super(context);

    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (SearchGamePresenter) presenter;
    }

    @Override
    public void initData() {
        // Must come before the watcher is added, since afterTextChanged uses mAdapter2.
        initSmart();
        mSearchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mSearchGameName = s.toString();
                // A search is sent on every edit that leaves text, so typing three characters one
                // at a time sends three requests.
                if (TextUtils.isEmpty(mSearchGameName)) {
                    mAllConstraint.setVisibility(View.VISIBLE);
                    mRefreshSearch.setVisibility(View.GONE);
                } else {
                    mAllConstraint.setVisibility(View.GONE);
                    mRefreshSearch.setVisibility(View.VISIBLE);
                    // Old results are cleared before the request so earlier matches do not stay on
                    // screen while the reply is pending.
                    mListUse2.clear();
                    mAdapter2.notifyDataSetChanged();
                    mPresenter.searchGameList(mSearchGameName, mRefreshSearch);
                }
            }
        });
        mPresenter.getSearchType(Constant.mPhoneType, APPUtil.getAgentId());
    }

    private void initSmart() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerSearch.setLayoutManager(manager);
        mAdapter2 = new SearchGameAdapter(R.layout.item_main_game, mListUse2);
        mRecyclerSearch.setAdapter(mAdapter2);
        // Search results arrive as a single list, so only pull-to-refresh is enabled.
        mRefreshSearch.setEnableLoadMore(false);
        mRefreshSearch.setOnRefreshListener(refreshLayout -> {
            mPresenter.searchGameList(mSearchGameName, mRefreshSearch);
        });
        mAdapter2.setOnItemClickListener((adapter, view, position) -> {
            GameInfosActivity.startSelf(mContext, mListUse2.get(position).getId());
        });
    }

    @OnClick(R.id.top_return)
    @Override
    public void viewClick(View v) {
        // Only top_return is wired to this method, through the binding's click listener.
        if (v.getId() == R.id.top_return) {
            mActivity.finish();
        }
    }

    @Override
    public void getSearchTypeSuccess(GameTypeResult gameTypeResult) {
        dataReturn(gameTypeResult);
    }

    @Override
    public void searchGameListSuccess(List<AllGameResult.ListsBean> listsBeans) {
        // Each reply replaces the whole list; a null or empty reply leaves it empty.
        mListUse2.clear();
        if (listsBeans != null && listsBeans.size() > 0) {
            mListUse2.addAll(listsBeans);
        }
        mAdapter2.notifyDataSetChanged();
    }

    private void dataReturn(GameTypeResult gameTypeResult) {
        mSparseArray.clear();
        // With a null or empty category list, nothing beyond clearing mSparseArray happens.
        if (gameTypeResult != null && gameTypeResult.getC() != null && gameTypeResult.getC().size() > 0) {
            String[] titles = new String[gameTypeResult.getC().size()];
            for (int s = 0; s < gameTypeResult.getC().size(); s++) {
                GameTypeResult.CBean cBean = gameTypeResult.getC().get(s);
                // A missing name becomes an empty title so that titles keeps one entry per
                // position.
                if (cBean != null && cBean.getName() != null) {
                    titles[s] = cBean.getName();
                } else {
                    titles[s] = "";
                }
                // A missing id still gets a fragment, built with an empty id, so the number of
                // titles and pages stays equal.
                if (cBean != null && !TextUtils.isEmpty(cBean.getId())) {
                    mSparseArray.put(s, SearchGameItemFragment.getInstance(cBean.getId()));
                } else {
                    mSparseArray.put(s, SearchGameItemFragment.getInstance(""));
                }
            }
            // Keeps every page alive: for example, 5 categories give a limit of 5, so no fragment
            // is destroyed while swiping between tabs.
            mViewPager.setOffscreenPageLimit(mSparseArray.size());
            mViewPager.setAdapter(new MyPagerAdapter(mActivity.getSupportFragmentManager(), mSparseArray, titles));
            mViewPager.setCurrentItem(0);
            // Attached last, once the pager has its adapter and its first page selected.
            mPagerIndicator.setViewPager(mViewPager);
        }
    }
}
