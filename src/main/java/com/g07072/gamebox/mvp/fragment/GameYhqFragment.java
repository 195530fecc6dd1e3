/*
 * Wires a GameYhqView for the "gameId" argument to a GameYhqPresenter, which also gets this
 * fragment, and a GameYhqModel. Both view and presenter use the hosting activity as their context.
 * loadData loads only while Constant.mIsLogined is true.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.GameYhqModel;
import com.g07072.gamebox.mvp.presenter.GameYhqPresenter;
import com.g07072.gamebox.mvp.view.GameYhqView;
import com.g07072.gamebox.util.Constant;

public class GameYhqFragment extends BaseFragment {
    private GameYhqView mView;
    private GameYhqPresenter mPresenter;

    @Override
    protected void initPresenters() {
        // The key is "gameId", matching getInstance, not the "gid" used by the other game
        // fragments.
        String gameId = getArguments().getString("gameId");
        mView = new GameYhqView(getActivity(), gameId);
        mPresenter = new GameYhqPresenter();
        mPresenter.setContext(getActivity());
        mPresenter.setFragment(this);
        mView.setPresenter(mPresenter);

        mPresenter.setViewAndModel(mView, new GameYhqModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_game_yhq);
    }

    @Override
    public boolean loadData(boolean mIsFirstLoad) {
        // While logged out nothing loads and the flag comes back unchanged: false in gives false
        // out, and true gives true. Once logged in, a false flag calls load and true is returned.
        if(!Constant.mIsLogined){
            return mIsFirstLoad;
        }

        if (!mIsFirstLoad) {
            mView.load();
        }
        return true;
    }

    public static GameYhqFragment getInstance(String aGameId) {
        GameYhqFragment fragment = new GameYhqFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", aGameId);
        fragment.setArguments(bundle);
        return fragment;
    }

}
