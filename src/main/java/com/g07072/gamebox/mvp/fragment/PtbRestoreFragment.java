/*
 * Wires a PtbRestoreView, a PtbRestorePresenter and a PtbRestoreModel together and inflates the
 * fragment_ptb_restore layout through the view. It takes no arguments, and the view loads its data
 * only when loadData receives a false flag.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.PtbRestoreModel;
import com.g07072.gamebox.mvp.presenter.PtbRestorePresenter;
import com.g07072.gamebox.mvp.view.PtbRestoreView;

public class PtbRestoreFragment extends BaseFragment {
    private PtbRestoreView mView;
    private PtbRestorePresenter mPresenter;

    @Override
    protected void initPresenters() {
        mView = new PtbRestoreView(getContext());
        mPresenter = new PtbRestorePresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);

        mPresenter.setViewAndModel(mView,new PtbRestoreModel());
    }


    /**
     * Needs no arguments, because initPresenters reads nothing from a Bundle.
     */
    public static PtbRestoreFragment getInstance() {
        PtbRestoreFragment fragment = new PtbRestoreFragment();
        return fragment;
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_ptb_restore);
    }

    @Override
    public boolean loadData(boolean mIsFirstLoad) {
        // A false flag makes the view load and returns true, and a true flag returns false without
        // loading.
        if (!mIsFirstLoad) {
            mView.loadData();

            return true;
        }
        return false;
    }

}
