/*
 * Home-screen fragment that wires view, presenter and model, then passes visibility changes on to
 * the view. Visibility changes come with a flag that tells whether the root view has been built.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.ShouYeModel;
import com.g07072.gamebox.mvp.presenter.ShouYePresenter;
import com.g07072.gamebox.mvp.view.ShouYeView;

public class ShouYeFragment extends BaseFragment{

    private ShouYeView mView;
    private ShouYePresenter mPresenter;
    /**
     * Tells the view, on visibility changes, whether its layout has been inflated yet.
     */
    private boolean mIsCreat;

    @Override
    protected void initPresenters() {
        mView = new ShouYeView(getContext());
        mPresenter = new ShouYePresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new ShouYeModel());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before initPresenters has created the view, so those early
        // calls are dropped.
        if(mView != null){
            mView.userVisibleOper(isVisibleToUser,mIsCreat);
        }
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = mView.obtainRootView(R.layout.fragment_main);
        mIsCreat = true;
        return rootView;
    }

    @Override
    public boolean loadData(boolean reload) {
        return false;
    }
}
