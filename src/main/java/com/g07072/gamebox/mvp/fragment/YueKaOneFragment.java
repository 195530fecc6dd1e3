/*
 * Shows three figures, remaining, everyday and validity, with no presenter. setData caches them
 * and pushes them to the view when the view exists. If setData runs first, initPresenters builds
 * the view from the cached values instead, and each value is 0 until setData is called.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.view.YueKaOneView;

public class YueKaOneFragment extends BaseFragment {

    private YueKaOneView mView;

    private int mRemaining;

    private int mEveryday;

    private int mValidity;

    @Override
    protected void initPresenters() {
        mView = new YueKaOneView(getContext(),mRemaining,mEveryday,mValidity);
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_vip_1);
    }

    @Override
    public boolean loadData(boolean isLazyLoad) {
        return false;
    }

    public static YueKaOneFragment getInstance(){
        return new YueKaOneFragment();
    }

    /**
     * Example: setData(3, 10, 30) before initPresenters only stores the values, and the view is
     * later constructed with 3, 10 and 30.
     */
    public void setData(int remaining,int everyday,int validity){
        mRemaining = remaining;
        mEveryday = everyday;
        mValidity = validity;
        if(mView != null){
            mView.setData(remaining,everyday,validity);
        }
    }

}
