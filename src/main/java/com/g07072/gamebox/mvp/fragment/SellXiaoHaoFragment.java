/*
 * Hosts SellXiaoHaoView and keeps it in step with app-wide events. The fragment is registered with
 * RxBus from onCreate to onDestroy; eventReturn reloads the view on a refresh or login event and
 * calls exitLogin on an exit event. initPresenters wires the view, SellXiaoHaoPresenter and
 * SellXiaoHaoModel, and loadData fetches on non-lazy calls and always returns true.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.SellXiaoHaoModel;
import com.g07072.gamebox.mvp.presenter.SellXiaoHaoPresenter;
import com.g07072.gamebox.mvp.view.SellXiaoHaoView;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

public class SellXiaoHaoFragment extends BaseFragment {

    private SellXiaoHaoView mView;

    private SellXiaoHaoPresenter mPresenter;

    public static SellXiaoHaoFragment getInstance(){
        return new SellXiaoHaoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the view exists, so events can arrive while mView is still
        // null, and eventReturn checks for that.
        RxBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matching unregister, so the bus stops delivering events to this fragment once it is
        // destroyed.
        RxBus.getInstance().unregister(this);
    }

    @Subscribe
    public void eventReturn(BusBean bean){
        // A null bean, a null tag, an unknown tag, or an event that arrives before initPresenters
        // is dropped.
        if(bean != null && bean.getTag() != null&&mView != null){
            if(bean.getTag().equals(RxBus.REFRESHSELLXIAOHAO)){
                mView.loadData();
            }else if(bean.getTag().equals(RxBus.LOGINTAG)){
                mView.loadData();
            }else if(bean.getTag().equals(RxBus.EXITLOGIN)){
                mView.exitLogin();
            }
        }
    }

    @Override
    protected void initPresenters() {
        mView = new SellXiaoHaoView(getContext());

        mPresenter = new SellXiaoHaoPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new SellXiaoHaoModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_sell_xiaohao);
    }

    @Override
    public boolean loadData(boolean isLazyLoad) {
        if(!isLazyLoad){
            mView.loadData();
        }
        return true;
    }
}
