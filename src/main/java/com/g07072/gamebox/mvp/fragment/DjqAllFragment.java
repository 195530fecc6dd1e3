/*
 * Wires a DjqAllView, a DjqAllPresenter and a DjqAllModel together, and also gives the presenter
 * this fragment. loadData triggers the view's load and onResume is passed on. setReturnData takes
 * an activity result from a caller and hands it to the view.
 */
package com.g07072.gamebox.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.DjqAllModel;
import com.g07072.gamebox.mvp.presenter.DjqAllPresenter;
import com.g07072.gamebox.mvp.view.DjqAllView;

public class DjqAllFragment extends BaseFragment {
    private DjqAllView mView;
    private DjqAllPresenter mPresenter;

    @Override
    protected void initPresenters() {
        mView = new DjqAllView(getContext());
        mPresenter = new DjqAllPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        // The presenter receives the fragment before setViewAndModel runs, so it already has it
        // when the view and model arrive.
        mPresenter.setFragment(this);

        mPresenter.setViewAndModel(mView,new DjqAllModel());
    }


    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_djq_all);
    }

    @Override
    public boolean loadData(boolean mIsFirstLoad) {
        // A false flag starts a load, and true is returned in both cases.
        if (!mIsFirstLoad) {
            mView.load();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mView!=null){
            mView.onResume();
        }
    }

    /**
     * The request code, result code and Intent come from the caller, not through onActivityResult.
     * Before the view exists the result is dropped.
     */
    public void setReturnData(int requesCode, int resultCode, Intent data) {
        if(mView!=null){
            mView.setReturnData(requesCode, resultCode, data);
        }
    }

    public static DjqAllFragment getInstance() {
        DjqAllFragment fragment = new DjqAllFragment();
        return fragment;
    }

}
