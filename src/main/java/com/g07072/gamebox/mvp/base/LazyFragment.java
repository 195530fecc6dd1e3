/*
 * Runs loadData when a fragment that has a view is both resumed and visible, whichever of the two
 * events completes that state, and stores each answer in mLoaded.
 */
package com.g07072.gamebox.mvp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Loads a fragment's data only when it is shown: each time the fragment becomes visible,
 * loadData gets what it returned the time before (false at first), and its answer is kept.
 */
public abstract class LazyFragment extends RxFragment {
    private View mRootView;
    private boolean mLoaded;

    public abstract View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract boolean loadData(boolean loaded);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = getRootView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both paths need mRootView, so nothing loads before onCreateView. A first showing calls
        // loadData(false); if that returns true, every later resume or reshow calls
        // loadData(true).
        if (mRootView != null && getUserVisibleHint()) {
            mLoaded = loadData(mLoaded);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mRootView != null && isResumed()) {
            mLoaded = loadData(mLoaded);
        }
    }
}
