/*
 * Builds a PtbChongView for the type stored by getInstance, wires it to a PtbChongPresenter and a
 * PtbChongModel, and inflates the fragment_ptb_detail layout. The view loads its data only when
 * loadData receives a false flag.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.PtbChongModel;
import com.g07072.gamebox.mvp.presenter.PtbChongPresenter;
import com.g07072.gamebox.mvp.view.PtbChongView;

public class PtbChongFragment extends BaseFragment {
    private PtbChongView mView;
    private PtbChongPresenter mPresenter;

    @Override
    protected void initPresenters() {
        // getInt returns 0 when "type" is missing, so a fragment created without getInstance
        // builds its view with type 0.
        int iType = getArguments().getInt("type");
        mView = new PtbChongView(getContext(),iType);
        mPresenter = new PtbChongPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);

        mPresenter.setViewAndModel(mView,new PtbChongModel());
    }


    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_ptb_detail);
    }

    @Override
    public boolean loadData(boolean mIsFirstLoad) {
        // Example: a false flag calls the view's loadData and returns true, and a true flag
        // returns false with no load.
        if (!mIsFirstLoad) {
            mView.loadData();

            return true;
        }
        return false;
    }

    public static PtbChongFragment getInstance(int type) {
        PtbChongFragment fragment = new PtbChongFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

}
