/*
 * One page chosen by an int type. getInstance stores the type in the arguments; initPresenters
 * reads it back and wires YouHuiQuan2View, YouHuiQuanModel and YouHuiQuanPresenter, which also
 * gets this fragment. loadData fetches on non-lazy calls and always returns true.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.YouHuiQuanModel;
import com.g07072.gamebox.mvp.presenter.YouHuiQuanPresenter;
import com.g07072.gamebox.mvp.view.YouHuiQuan2View;

/**
* 优惠券的分页
*/
public class YouHuiQuanFragment extends BaseFragment {

    private YouHuiQuan2View mView;

    private YouHuiQuanPresenter mPresenter;

    @Override
    protected void initPresenters() {
        Bundle bundle = getArguments();
        // A Bundle without a "type" key yields -1, which the view receives unchanged.
        int type = bundle.getInt("type",-1);
        mView = new YouHuiQuan2View(getContext(),type);
        mPresenter = new YouHuiQuanPresenter();
        mPresenter.setContext(getContext());
        mPresenter.setFragment(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new YouHuiQuanModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_youhuiquan);
    }

    @Override
    public boolean loadData(boolean isLazyLoad) {
        // Returns true even for a lazy call that fetched nothing.
        if(!isLazyLoad){
            mView.loadData();
        }
        return true;
    }

    public static YouHuiQuanFragment getInstance(int type){
        YouHuiQuanFragment fragment = new YouHuiQuanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
