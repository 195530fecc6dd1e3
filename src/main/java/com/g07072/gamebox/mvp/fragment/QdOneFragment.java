/*
 * Hosts QdOneView, which loads its own data through QdPresenter and QdModel. initPresenters wires
 * the three together, getRootView inflates the view's layout, and loadData starts a fetch only on
 * a non-lazy call.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.QdModel;
import com.g07072.gamebox.mvp.presenter.QdPresenter;
import com.g07072.gamebox.mvp.view.QdOneView;

public class QdOneFragment extends BaseFragment {

    private QdOneView mView;

    private QdPresenter mPresenter;

    @Override
    protected void initPresenters() {
        mView = new QdOneView(getContext());

        mPresenter = new QdPresenter();
        mPresenter.setContext(getContext());
        // The wiring runs both ways: the view gets the presenter first, then the presenter
        // receives the view together with a fresh QdModel.
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new QdModel());

    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes initPresenters has already created mView.
        return mView.obtainRootView(R.layout.fragment_qd_1);
    }

    @Override
    public boolean loadData(boolean isLazyLoad) {
        if(!isLazyLoad){
            mView.loadData();
        }
        return true;
    }

    public static QdOneFragment getInstance(){
        return new QdOneFragment();
    }
}
