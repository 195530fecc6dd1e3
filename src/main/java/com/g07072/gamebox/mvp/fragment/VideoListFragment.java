/*
 * Builds the view and presenter for one video list page from the type argument and loads the list
 * on the first showing. It passes visibility changes and resume, pause and destroy on to the view.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.VideoListModel;
import com.g07072.gamebox.mvp.presenter.VideoListPresenter;
import com.g07072.gamebox.mvp.view.VideoListView;

/**
 * One page of the game video screen: type 1 all videos, type 2 the ones the user liked.
 */
public class VideoListFragment extends BaseFragment {

    private VideoListView mView;

    public static VideoListFragment getInstance(int type) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        // initPresenters reads this key, so the fragment needs the arguments that getInstance
        // sets.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenters() {
        mView = new VideoListView(getContext(), this, getArguments().getInt("type"));
        VideoListPresenter presenter = new VideoListPresenter();
        presenter.setContext(getContext());
        mView.setPresenter(presenter);
        presenter.setViewAndModel(mView, new VideoListModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_video_list);
    }

    @Override
    public boolean loadData(boolean loaded) {
        // Loads only on the first showing; returning true keeps later showings from loading again.
        if (!loaded) {
            mView.loadData();
        }
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before initPresenters creates mView, hence the null check. super
        // still runs LazyFragment's lazy load.
        if (mView != null) {
            mView.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mView.onDestroy();
    }
}
