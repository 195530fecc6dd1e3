/*
 * Creates a KeFuView that receives this fragment and the type from the arguments, then attaches a
 * KeFuPresenter and a KeFuModel. Whether loadData fetches anything depends on that type, and
 * hideKefuView passes a request straight to the view.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.KeFuModel;
import com.g07072.gamebox.mvp.presenter.KeFuPresenter;
import com.g07072.gamebox.mvp.view.KeFuView;

public class KeFuFragment extends BaseFragment {
    private KeFuView mView;
    private KeFuPresenter mPresenter;
    /**
     * getInt returns 0 when "type" is absent, so a missing argument acts like type 0.
     */
    private int mType = 0;

    @Override
    protected void initPresenters() {
        mType = getArguments().getInt("type");
        mView = new KeFuView(getContext(), this, mType);
        mPresenter = new KeFuPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new KeFuModel());
    }

    public static KeFuFragment getInstance(int aType) {
        KeFuFragment fragment = new KeFuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", aType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_kefu);
    }

    public void hideKefuView() {
        // mView is used directly, so this must only be called after initPresenters has run.
        mView.hideKefuView();
    }

    @Override
    public boolean loadData(boolean mIsFirstLoad) {
        // For type 0 the view fetches data on every call, whatever the flag. For any other type
        // nothing happens, and false is returned in all cases.
        if(mType==0){
            mView.getData();
        }
        return false;
    }
}
