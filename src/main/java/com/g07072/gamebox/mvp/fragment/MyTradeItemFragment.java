/*
 * Hosts one trade list, selected by the int type from getInstance, and wires the view, presenter
 * and model around it. While registered between onCreate and onDestroy, login, logout and refresh
 * events from RxBus are routed to the view. Visibility changes and activity results are forwarded
 * to the view as well.
 */
package com.g07072.gamebox.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.MyTradeItemModel;
import com.g07072.gamebox.mvp.presenter.MyTradeItemPresenter;
import com.g07072.gamebox.mvp.view.MyTradeItemView;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

public class MyTradeItemFragment extends BaseFragment {

    private MyTradeItemView mView;
    private MyTradeItemPresenter mPresenter;


    /**
     * The type is stored in the arguments so it survives recreation of the fragment and can be
     * read back in initPresenters.
     */
    public static MyTradeItemFragment getInstance(int type) {
        MyTradeItemFragment fragment = new MyTradeItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(this);
    }

    @Subscribe
    public void eventReturn(BusBean data) {
        if (data != null && data.getTag() != null) {
            if (mView != null) {
                // A login and an explicit REFRESHLISTMYTRADE both reload through loginReturn,
                // EXITLOGIN goes to exitLogin, and any other tag is ignored.
                if (data.getTag().equals(RxBus.LOGINTAG) || data.getTag().equals(RxBus.REFRESHLISTMYTRADE)) {
                    mView.loginReturn();
                } else if (data.getTag().equals(RxBus.EXITLOGIN)) {
                    mView.exitLogin();
                }
            }
        }
    }


    @Override
    protected void initPresenters() {
        Bundle bun = getArguments();

        // getArguments is null unless the fragment came from getInstance, and a missing type reads
        // 0.
        int type = bun.getInt("type");
        mView = new MyTradeItemView(getContext(), this,type);
        mPresenter = new MyTradeItemPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new MyTradeItemModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_my_trade_item);
    }



    public void firstLoad(){
        // Guarded because callers may reach this before initPresenters has built the view.
        if (mView!=null)
            mView.firstLoad();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mView.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public boolean loadData(boolean isFirstLoad) {
        // Fetches through the view on every call, first or not, and returns isFirstLoad unchanged.
        mView.getData();
        return isFirstLoad;
    }

    //添加了Fragment可见监听，类似onResume

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mView!=null)
            mView.setUserVisibleHint(isVisibleToUser);
    }
}
