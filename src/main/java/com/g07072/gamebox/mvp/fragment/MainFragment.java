/*
 * Drives the main screen through a MainView, a MainPresenter and a MainModel. Between onCreate and
 * onDestroy the fragment listens on the RxBus singleton for logout, login and QIANDAO_SUCCESS
 * events, and forwards onStart, onResume and onStop to the view. Flash-sell data from
 * setKuaiXiaoData may arrive before or after the root view exists. mFlashBean, mIsCreat and
 * mKuaiXiaoShow are shared between setKuaiXiaoData and getRootView so that refreshFlashSellView
 * runs at most once, at whichever moment both the layout and the data are present.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.domain.FlashCommodityResult;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.MainModel;
import com.g07072.gamebox.mvp.presenter.MainPresenter;
import com.g07072.gamebox.mvp.view.MainView;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

public class MainFragment extends BaseFragment {

    private MainView mView;
    private MainPresenter mPresenter;

    @Override
    protected void initPresenters() {
        mView = new MainView(getContext());
        mPresenter = new MainPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new MainModel());
    }

    private boolean mIsCreat;
    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = mView.obtainRootView(R.layout.fragment_main);
        // Covers data that arrived before the layout existed: the stored bean is shown now, and
        // mKuaiXiaoShow is set so that it is not shown a second time.
        if(!mKuaiXiaoShow){
            if(mFlashBean!=null){
                mKuaiXiaoShow = true;
                mView.refreshFlashSellView(mFlashBean);
            }
        }
        mIsCreat = true;
        return rootView;
    }

    @Override
    public boolean loadData(boolean mIsFirstLoad) {
        // Returns false and loads nothing. loadFirst is the public method that asks the view to
        // load.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.getInstance().register(this);
    }

    @Subscribe
    public void eventReturn(BusBean bean) {
        // Events with a null bean or tag, or with a tag other than the three checked, are ignored.
        if (bean != null && bean.getTag() != null) {
            if (mView!=null) {
                if (bean.getTag().equals(RxBus.EXITLOGIN)) {
                    mView.exitLoginRefresh();
                }else if (bean.getTag().equals(RxBus.LOGINTAG)) {
                    mView.loginReturn();
                }else if (bean.getTag().equals(RxBus.QIANDAO_SUCCESS)) {
                    mView.qianDaoToday();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mView is used without a null check here and in onStart and onStop, so initPresenters
        // must have run first.
        mView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mView.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(this);
    }

    public void loadFirst() {
        if(mView!=null){
            mView.loadFirst();
        }
    }

    /**
     * Keeps the most recent flash data, so getRootView can show it if the data came first.
     */
    private FlashCommodityResult mFlashBean;
    /**
     * Set to true before the first refreshFlashSellView call and never cleared in this class,
     * which limits the refresh to one per fragment instance.
     */
    private boolean mKuaiXiaoShow = false;

    /**
     * Example: called before getRootView, the bean is only stored and getRootView shows it. Called
     * after, it is shown at once. Called again later, the stored bean is replaced but the view is
     * not refreshed.
     */
    public void setKuaiXiaoData(FlashCommodityResult mFlashResult) {
        mFlashBean = mFlashResult;
        if(mIsCreat&&!mKuaiXiaoShow){
            mKuaiXiaoShow = true;
            mView.refreshFlashSellView(mFlashResult);
        }
    }

    public static MainFragment getInstance() {
        return new MainFragment();
    }

}
