/*
 * Wires a GameInfo1View for the gid argument to a GameInfoPresenter and a GameInfoModel, and
 * inflates the item_game_info1 layout. Data reaches the view in two ways: loadData can ask the
 * view to fetch it, or a caller can push a GameDetail.CBean it already holds through setAllData.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.GameDetail;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.GameInfoModel;
import com.g07072.gamebox.mvp.presenter.GameInfoPresenter;
import com.g07072.gamebox.mvp.view.GameInfo1View;

public class GameInfoFragment extends BaseFragment {
    private GameInfo1View mView;
    private GameInfoPresenter mPresenter;

    @Override
    protected void initPresenters() {
        String gid = getArguments().getString("gid");

        mView = new GameInfo1View(getContext(), gid);
        mPresenter = new GameInfoPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new GameInfoModel());
    }


    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.item_game_info1);
    }

    /**
     * If initPresenters has not yet created the view, the bean is discarded rather than kept for
     * later.
     */
    public void setAllData(GameDetail.CBean mCBean) {
        if(mView!=null){
            mView.setAllData(mCBean);
        }
    }

    @Override
    public boolean loadData(boolean mIsFirstLoad) {
        // A false flag makes the view fetch data and returns true, and a true flag returns false
        // without fetching.
        if (!mIsFirstLoad) {
            mView.getData();

            return true;
        }
        return false;
    }

    /**
     * Stores the id under "gid", the key that initPresenters reads back.
     */
    public static GameInfoFragment getInstance(String gameId) {
        GameInfoFragment fragment = new GameInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

}
