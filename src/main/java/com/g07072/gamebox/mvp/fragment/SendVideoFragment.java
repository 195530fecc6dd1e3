/*
 * Hosts the video-post view for one game id and is built like the picture page: the id travels
 * through the arguments as "gid", and both SendVideoView and SendVideoPresenter hold this
 * fragment. It also forwards onPause, onResume and onDestroy to the view, each after the
 * superclass call. loadData never fetches and always returns false; posting is started through
 * sendVideoCircle.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.SendVideoModel;
import com.g07072.gamebox.mvp.presenter.SendVideoPresenter;
import com.g07072.gamebox.mvp.view.SendVideoView;

public class SendVideoFragment extends BaseFragment {

    private SendVideoView mView;

    private SendVideoPresenter mPresenter;

    @Override
    protected void initPresenters() {
        Bundle bundle = getArguments();
        String gid = bundle.getString("gid");
        mView = new SendVideoView(getContext(),gid,this);
        mPresenter = new SendVideoPresenter();
        mPresenter.setContext(getContext());
        mPresenter.setFragment(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new SendVideoModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_sendvideo);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Assumes initPresenters has already created mView.
        mView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view tears down only after the fragment's own onDestroy has run.
        mView.onDestroy();
    }

    public static SendVideoFragment getInstance(String gid){
        SendVideoFragment fragment = new SendVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid",gid);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void sendVideoCircle(){
        // Ignored when the view has not been created yet.
        if(mView != null){
            mView.sendVideoCircle();
        }
    }

    @Override
    public boolean loadData(boolean isLazyLoad) {
        return false;
    }
}
