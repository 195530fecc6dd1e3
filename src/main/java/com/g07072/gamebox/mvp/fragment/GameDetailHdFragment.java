/*
 * Shows data for one game, whose id comes in through the argument bundle under the key "gid".
 * initPresenters reads that id and hands it to the view before wiring the presenter and model.
 * Only a first, non-reload call to loadData asks the view to fetch.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.GameDetailHdModel;
import com.g07072.gamebox.mvp.presenter.GameDetailHdPresenter;
import com.g07072.gamebox.mvp.view.GameDetailHdView;

public class GameDetailHdFragment extends BaseFragment{

    private GameDetailHdView mView;
    private GameDetailHdPresenter mPresenter;

    /**
     * initPresenters calls getArguments() without a null check, so the fragment needs the bundle
     * this factory sets.
     */
    public static GameDetailHdFragment getInstance(String gId) {
        GameDetailHdFragment fragment = new GameDetailHdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid",gId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenters() {
        String id = getArguments().getString("gid");
        mView = new GameDetailHdView(getContext(),id);
        mPresenter = new GameDetailHdPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new GameDetailHdModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = mView.obtainRootView(R.layout.fragment_game_huodong);
        return rootView;
    }

    @Override
    public boolean loadData(boolean reload) {
        // A first load starts the view's fetch and returns true; a reload does nothing and returns
        // false.
        if(!reload){
            mView.getData();
            return true;
        }
        return false;
    }
}
