/*
 * Creates a GameDetailDiscussView for the gid that getInstance stores in the arguments, wires it
 * to a GameDetailDiscussPresenter and a GameDetailDiscussModel, and lets loadData start the view's
 * data fetch.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.GameDetailDiscussModel;
import com.g07072.gamebox.mvp.presenter.GameDetailDiscussPresenter;
import com.g07072.gamebox.mvp.view.GameDetailDiscussView;

public class GameDetailDiscussFragment extends BaseFragment {
    private GameDetailDiscussView mView;
    private GameDetailDiscussPresenter mPresenter;

    @Override
    protected void initPresenters() {
        // getArguments must be non-null here, so the fragment has to be created through
        // getInstance or given a Bundle that holds "gid".
        String gid = getArguments().getString("gid");

        mView = new GameDetailDiscussView(getContext(), gid);
        mPresenter = new GameDetailDiscussPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new GameDetailDiscussModel());
    }


    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_gamediscuss);
    }

    @Override
    public boolean loadData(boolean mIsFirstLoad) {
        // The return value is the opposite of the flag. A false flag fetches data and returns
        // true, and a true flag fetches nothing and returns false.
        if (!mIsFirstLoad) {
            mView.getData();

            return true;
        }
        return false;
    }

    public static GameDetailDiscussFragment getInstance(String gid) {
        GameDetailDiscussFragment fragment = new GameDetailDiscussFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        fragment.setArguments(bundle);
        return fragment;
    }

}
