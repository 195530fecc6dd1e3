/*
 * Builds a DjqYuEView that holds this fragment, then connects it to a DjqYuEPresenter (which also
 * gets the fragment) and a DjqYuEModel. loadData asks the view for its first page.
 * onActivityResult passes results for this fragment on to the view.
 */
package com.g07072.gamebox.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.DjqYuEModel;
import com.g07072.gamebox.mvp.presenter.DjqYuEPresenter;
import com.g07072.gamebox.mvp.view.DjqYuEView;

public class DjqYuEFragment extends BaseFragment {
    private DjqYuEView mView;
    private DjqYuEPresenter mPresenter;

    @Override
    protected void initPresenters() {
        // The fragment is passed to the view here and to the presenter two lines below, so both
        // hold a reference to it.
        mView = new DjqYuEView(getContext(),this);
        mPresenter = new DjqYuEPresenter();
        mPresenter.setContext(getContext());
        mPresenter.setFragment(this);
        mView.setPresenter(mPresenter);

        mPresenter.setViewAndModel(mView,new DjqYuEModel());
    }


    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_djq_yue);
    }

    @Override
    public boolean loadData(boolean mIsFirstLoad) {
        // Loads only when the flag is false, and returns true regardless.
        if (!mIsFirstLoad) {
            mView.loadFirst();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mView is used directly, so it must already be set when a result arrives.
        mView.onActivityResult(requestCode, resultCode, data);
    }

    public static DjqYuEFragment getInstance() {
        DjqYuEFragment fragment = new DjqYuEFragment();
        return fragment;
    }

}
