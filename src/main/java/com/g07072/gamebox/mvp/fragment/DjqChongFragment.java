/*
 * Wires a view, a presenter and a model together for a fragment whose loadData does no fetching.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.DjqChongModel;
import com.g07072.gamebox.mvp.presenter.DjqChongPresenter;
import com.g07072.gamebox.mvp.view.DjqChongView;

public class DjqChongFragment extends BaseFragment {

    private DjqChongView mView;
    private DjqChongPresenter mPresenter;

    @Override
    protected void initPresenters() {

        mView = new DjqChongView(getContext());
        mPresenter = new DjqChongPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        // Comes last so the presenter already has its context, and the view already points to it,
        // when it receives the view and a new model.
        mPresenter.setViewAndModel(mView,new DjqChongModel());

    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_djq_chong);
    }

    @Override
    public boolean loadData(boolean reload) {
        return false;
    }
}
