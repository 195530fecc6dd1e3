/*
 * Hosts a DaiJinQuanView built around its own DaiJinQuanPresenter and DaiJinQuanModel, with
 * fragment_daijinquan_ling as its root layout. getInstance stores the type in the arguments,
 * initPresenters reads it to build the view and wire presenter, view and model, and loadData
 * starts the view's first load.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.DaiJinQuanModel;
import com.g07072.gamebox.mvp.presenter.DaiJinQuanPresenter;
import com.g07072.gamebox.mvp.view.DaiJinQuanView;

public class DaiJinQuanLingFragment extends BaseFragment {

    private DaiJinQuanPresenter mPresenter;
    private DaiJinQuanView mView;

    @Override
    protected void initPresenters() {
        // Arguments must already be set, as getInstance does; a missing "type" key yields -1.
        int type=getArguments().getInt("type",-1);
        mView = new DaiJinQuanView(getContext(),type,"");
        mPresenter = new DaiJinQuanPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new DaiJinQuanModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on mView having been built in initPresenters before the root view is requested.
        return mView.obtainRootView(R.layout.fragment_daijinquan_ling);
    }

    @Override
    public boolean loadData(boolean isOriginal) {
        // Calls loadFirst only when isOriginal is false and then reports true; when it is already
        // true nothing loads.
        if (!isOriginal) {
            this.mView.loadFirst();
            isOriginal = true;
        }
        return isOriginal;
    }

    public static DaiJinQuanLingFragment getInstance(int type){
        DaiJinQuanLingFragment fragment=new DaiJinQuanLingFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

}
