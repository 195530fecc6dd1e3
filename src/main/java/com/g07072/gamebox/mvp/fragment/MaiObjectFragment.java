/*
 * Hosts a filterable deal list whose game name, gid and filter visibility come from the arguments
 * set by getInstance. It builds the view, presenter and model, then forwards visibility flags,
 * activity results and game-name changes to the view. It also listens on RxBus for
 * MAI_SUCCESS_REFRESH to refresh the list, registering in onCreate and unregistering in onDestroy.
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
import com.g07072.gamebox.mvp.model.MaiObjectModel;
import com.g07072.gamebox.mvp.presenter.MaiObjectPresenter;
import com.g07072.gamebox.mvp.view.MaiObjectView;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

/**
 * 挂买
 * 筛选
 *
 */
public class MaiObjectFragment extends BaseFragment {

    private MaiObjectView mView;
    private MaiObjectPresenter mPresenter;


    @Override
    public boolean loadData(boolean isFirstLoad) {
        // Returns true only on the first call and never asks the view for data, so no fetch starts
        // from here.
        if (isFirstLoad) {
            return true;
        }
        return false;
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_maiobject);
    }

    @Override
    protected void initPresenters() {
        // The arguments must come from getInstance; without them bun is null and this throws. A
        // missing showGameFilter reads false and missing strings read null.
        Bundle bun = getArguments();
        String gamename = bun.getString("gamename");
        String gid = bun.getString("gid");
        boolean showGameFilter = bun.getBoolean("showGameFilter");
        mView = new MaiObjectView(getContext(), this, gamename, showGameFilter, gid);
        mPresenter = new MaiObjectPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new MaiObjectModel());
    }



    public void setGameName(String gamename){
        // These setters can be called before initPresenters has run, so a null view makes them do
        // nothing.
        if(mView!=null)
            mView.setGameName(gamename);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mView.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager adapter can call this before the view exists, hence the null check.
        super.setUserVisibleHint(isVisibleToUser);
        if (mView != null)
            mView.setIsSelfHere(isVisibleToUser);
    }

    public void setIsNowHere(boolean here) {
        if (mView != null)
            mView.setNowParentIsHere(here);
    }

    public void setIsFirstHere(boolean here){
        if (mView != null)
            mView.setIsFirstHere(here);
    }


    public static MaiObjectFragment getInstance(String gamename, boolean showGameFilter, String gid) {
        MaiObjectFragment fragment = new MaiObjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gamename", gamename);
        bundle.putString("gid", gid);
        bundle.putBoolean("showGameFilter", showGameFilter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so the bus keeps no reference to a destroyed
        // fragment.
        RxBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(this);
    }

    @Subscribe
    public void eventReturn(BusBean data) {
        // Events without a tag, or events arriving before the view is built, are dropped; any tag
        // other than MAI_SUCCESS_REFRESH is ignored.
        if (data != null && data.getTag() != null) {
            if (mView != null) {
                if (data.getTag().equals(RxBus.MAI_SUCCESS_REFRESH)) {
                    mView.refreshData();
                }
            }
        }
    }


}
