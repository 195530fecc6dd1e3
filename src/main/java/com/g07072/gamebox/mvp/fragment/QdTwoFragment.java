/*
 * Built the same way as the first Qd page but with QdTwoView: initPresenters wires the view to a
 * QdPresenter and a fresh QdModel, getRootView inflates the view's layout, and loadData fetches
 * only on a non-lazy call.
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
import com.g07072.gamebox.mvp.view.QdTwoView;

public class QdTwoFragment extends BaseFragment {

    private QdTwoView mView;

    private QdPresenter mPresenter;

    @Override
    protected void initPresenters() {
        mView = new QdTwoView(getContext());

        mPresenter = new QdPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new QdModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_qd_1);
    }

    @Override
    public boolean loadData(boolean isLazyLoad) {
        // A lazy call fetches nothing yet still returns true, the same as a call that loaded.
        if(!isLazyLoad){
            mView.loadData();
        }
        return true;
    }

    public static QdTwoFragment getInstance(){
        return new QdTwoFragment();
    }
}
