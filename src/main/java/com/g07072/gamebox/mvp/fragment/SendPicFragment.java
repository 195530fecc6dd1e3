/*
 * Hosts the picture-post view for one game id. getInstance puts the id in the arguments as "gid";
 * initPresenters reads it and gives both SendPicView and SendPicPresenter a reference to this
 * fragment, as well as to each other. loadData never loads anything and always returns false;
 * posting is started from outside through sendPicCircle.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.SendPicModel;
import com.g07072.gamebox.mvp.presenter.SendPicPresenter;
import com.g07072.gamebox.mvp.view.SendPicView;

public class SendPicFragment extends BaseFragment {

    private SendPicView mView;

    private SendPicPresenter mPresenter;

    @Override
    protected void initPresenters() {
        Bundle bundle = getArguments();
        String gid = bundle.getString("gid");
        mView = new SendPicView(getContext(),gid,this);
        mPresenter = new SendPicPresenter();
        mPresenter.setContext(getContext());
        mPresenter.setFragment(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new SendPicModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_sendpic);
    }

    public static SendPicFragment getInstance(String gid){
        SendPicFragment fragment = new SendPicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid",gid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Forwarded to the view; a call made before initPresenters has run is ignored.
     */
    public void sendPicCircle(){
        if(mView != null){
            mView.sendPicCircle();
        }
    }

    @Override
    public boolean loadData(boolean isLazyLoad) {
        return false;
    }
}
