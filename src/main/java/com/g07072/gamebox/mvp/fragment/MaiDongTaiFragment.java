/*
 * Hosts the MaiDongTai list by wiring the view, presenter and model in initPresenters and
 * inflating fragment_maiodongtai through the view. Loading is skipped on the first loadData call.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.MaiDongTaiModel;
import com.g07072.gamebox.mvp.presenter.MaiDongTaiPresenter;
import com.g07072.gamebox.mvp.view.MaiDongTaiView;

public class MaiDongTaiFragment extends BaseFragment {

    private MaiDongTaiView mView;
    private MaiDongTaiPresenter mPresenter;

    public static MaiDongTaiFragment getInstance() {
        return new MaiDongTaiFragment();
    }

    @Override
    protected void initPresenters() {
        mView = new MaiDongTaiView(getContext());
        mPresenter = new MaiDongTaiPresenter();
        // The context is set before setViewAndModel links the view and the model.
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new MaiDongTaiModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_maiodongtai);
    }

    @Override
    public boolean loadData(boolean isFirstLoad) {
        // The first call returns false and fetches nothing; every later call asks the view to load
        // and returns true.
        if (!isFirstLoad) {
            mView.loadData();
            return true;
        }
        return false;
    }


}
