/*
 * Shows one search-result page for a type id. getInstance stores the id in the arguments under
 * "typeId", initPresenters reads it back to build the view and wires that view to a presenter and
 * SearchGameItemModel, and loadData asks the view to fetch.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.SearchGameItemModel;
import com.g07072.gamebox.mvp.presenter.SearchGameItemPresenter;
import com.g07072.gamebox.mvp.view.SearchGameItemView;

public class SearchGameItemFragment extends BaseFragment {

    private SearchGameItemView mView;

    private SearchGameItemPresenter mPresenter;

    public static SearchGameItemFragment getInstance(String typeId){
        SearchGameItemFragment fragment = new SearchGameItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId",typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenters() {
        // Requires arguments set by getInstance, because getArguments returns null for a fragment
        // built any other way.
        Bundle bundle = getArguments();
        String typeId = bundle.getString("typeId");
        mView = new SearchGameItemView(getContext(),typeId);
        mPresenter = new SearchGameItemPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new SearchGameItemModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_game_search_item);
    }

    @Override
    public boolean loadData(boolean isLazyLoad) {
        // The return value reports whether data was requested: true after a non-lazy fetch, and
        // false for a lazy call, which fetches nothing.
        if(!isLazyLoad){
            mView.getData();
            return true;
        }
        return false;
    }

}
