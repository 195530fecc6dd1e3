/*
 * Hosts a view whose behaviour depends on an int type passed through the argument bundle. The
 * fragment forwards activity results to that view. Every loadData call, reload or not, asks the
 * view to show itself and returns false.
 */
package com.g07072.gamebox.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.SellModel;
import com.g07072.gamebox.mvp.presenter.SellPresenter;
import com.g07072.gamebox.mvp.view.SellView;

public class SellFragment extends BaseFragment{

    private SellView mView;
    private SellPresenter mPresenter;

    public static SellFragment getInstance(int type){
        SellFragment fragment = new SellFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenters() {
        // Bundle.getInt gives 0 when the key is absent. For example, getInstance(2) yields type 2.
        int type = getArguments().getInt("type");
        mView = new SellView(getContext(),type,this);
        mPresenter = new SellPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new SellModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_sell_object_new);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view handles results here because it holds the UI that started the activity; super
        // still runs first.
        mView.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public boolean loadData(boolean reload) {
        // Runs on reloads too, so showNow must cope with repeated calls.
        mView.showNow();
        return false;
    }
}
