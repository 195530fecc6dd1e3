/*
 * Fragment that shows the consumption list in the activity_consum_djq layout. Its view, presenter
 * and model are wired in initPresenters before getRootView inflates the layout. The first load
 * happens in loadData, only when the caller passes false.
 */
package com.g07072.gamebox.mvp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.ConsumModel;
import com.g07072.gamebox.mvp.presenter.ConsumPresenter;
import com.g07072.gamebox.mvp.view.ConsumView;

public class ConsumFragment extends BaseFragment {
    private ConsumPresenter mPresenter;
    private ConsumView mView;

    public static ConsumFragment getInstance() {
        ConsumFragment fragment = new ConsumFragment();
        return fragment;
    }

    @Override
    protected void initPresenters() {
        // Uses the fragment's context for both view and presenter, so the fragment must be
        // attached when this runs.
        mView=new ConsumView(getContext());
        mPresenter=new ConsumPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new ConsumModel() );
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.activity_consum_djq);
    }


    @Override
    public boolean loadData(boolean isLoad) {
        // Loads the first page only when nothing has loaded yet. loadData(false) calls loadFirst
        // and returns true; loadData(true) returns true without loading again. Setting isLoad
        // changes only the local copy, so the caller has to keep the returned value.
        if (!isLoad) {
            mView.loadFirst();
            isLoad = true;
        }
        return isLoad;
    }

}
