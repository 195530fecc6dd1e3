/*
 * Builds the Mine tab's view and presenter and passes account events from RxBus to the view. It
 * holds the unread message count so the count survives until the layout is inflated. The bus
 * registration lasts from onCreate to onDestroy. Later showings refresh balances through loadData.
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
import com.g07072.gamebox.mvp.model.MineModel;
import com.g07072.gamebox.mvp.presenter.MinePresenter;
import com.g07072.gamebox.mvp.view.MineView;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

/**
 * The Mine tab. Account events on RxBus refresh it once its view exists; the unread count is
 * kept until then.
 */
public class MineFragment extends BaseFragment {

    private MineView mView;
    private MinePresenter mPresenter;
    private int mMsgCount;

    public static MineFragment getInstance() {
        return new MineFragment();
    }

    @Override
    protected void initPresenters() {
        // The presenter's context must be the host activity, since setContext casts it.
        mView = new MineView(getContext(), this);
        mPresenter = new MinePresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new MineModel());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing here pairs with the unregister call in onDestroy.
        RxBus.getInstance().register(this);
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = mView.obtainRootView(R.layout.fragment_mine);
        // Applies a count that setMsgCount stored before the layout existed.
        mView.setMsgCount(mMsgCount);
        return rootView;
    }

    /**
     * The first showing loads through initData; each later one refreshes the balances.
     */
    @Override
    public boolean loadData(boolean loaded) {
        if (loaded) {
            mView.getMoneyData();
        }
        // Always true, so every showing after the first passes loaded as true and refreshes the
        // balances.
        return true;
    }

    @Subscribe
    public void eventReturn(BusBean bean) {
        // Events that arrive before the fragment's view exists, or after it is gone, are dropped
        // rather than queued; unknown tags are ignored.
        if (bean == null || bean.getTag() == null || getView() == null) return;
        if (bean.getTag().equals(RxBus.LOGINTAG)) {
            mView.loginReturn();
        } else if (bean.getTag().equals(RxBus.EXITLOGIN)) {
            mView.exitLogin();
        } else if (bean.getTag().equals(RxBus.PTB_REFRESH)) {
            mView.ptbRefresh();
        } else if (bean.getTag().equals(RxBus.NICKNAME_CHANGE_SUCCESS)) {
            mView.nickChange();
        } else if (bean.getTag().equals(RxBus.VIP_SUCCESS)) {
            mView.vipRefresh();
        }
    }

    /**
     * The count is stored even while mView is null and is applied later in getRootView.
     */
    public void setMsgCount(int count) {
        mMsgCount = count;
        if (mView != null) {
            mView.setMsgCount(count);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the view, which must already exist.
        mView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(this);
    }
}
