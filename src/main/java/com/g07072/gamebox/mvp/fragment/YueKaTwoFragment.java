/*
 * Hosts YueKaTwoView wired to YueKaTwoPresenter and YueKaTwoModel, with both the view and the
 * presenter holding this fragment. The fragment is registered with RxBus from onCreate to
 * onDestroy. On a LIANG_HAO_SELECT_SUCCESS event the view runs selectLiangHao; other tags, null
 * beans or tags, and events that arrive before initPresenters are ignored. loadData calls the
 * view's load on non-lazy calls and always returns true.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.YueKaTwoModel;
import com.g07072.gamebox.mvp.presenter.YueKaTwoPresenter;
import com.g07072.gamebox.mvp.view.YueKaTwoView;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

public class YueKaTwoFragment extends BaseFragment {

    private YueKaTwoView mView;

    private YueKaTwoPresenter mPresenter;

    public static YueKaTwoFragment getInstance(){
        return new YueKaTwoFragment();
    }

    @Override
    protected void initPresenters() {
        mView = new YueKaTwoView(getContext(),this);
        mPresenter = new YueKaTwoPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setFragment(this);
        mPresenter.setViewAndModel(mView,new YueKaTwoModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_vip_2);
    }

    @Override
    public boolean loadData(boolean isLazyLoad) {
        if(!isLazyLoad){
            mView.load();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the view exists, which is why eventReturn checks mView.
        RxBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call, so the bus stops delivering to this fragment once it is
        // destroyed.
        RxBus.getInstance().unregister(this);
    }

    @Subscribe
    public void eventReturn(BusBean bean){
        if(bean != null && bean.getTag() != null&&mView != null){
            if(bean.getTag().equals(RxBus.LIANG_HAO_SELECT_SUCCESS)){
                mView.selectLiangHao();
            }
        }
    }
}
