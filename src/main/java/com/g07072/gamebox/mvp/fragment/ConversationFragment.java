/*
 * Builds a conversation screen from a ConversationView, a ConversationPresenter and a
 * ConversationModel, which initPresenters wires together before getRootView inflates the layout
 * through the view. Between onCreate and onDestroy the fragment is registered on the RxBus
 * singleton, and eventReturn passes group-clear, login and logout events on to the view. The
 * mIsCreat flag is set once the root view has been obtained, and refresh checks it so that
 * initData only runs after the layout exists.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.ConversationModel;
import com.g07072.gamebox.mvp.presenter.ConversationPresenter;
import com.g07072.gamebox.mvp.view.ConversationView;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

public class ConversationFragment extends BaseFragment {

    private ConversationView mView;
    private ConversationPresenter mPresenter;

    @Override
    protected void initPresenters() {
        mView = new ConversationView(getContext());
        mPresenter = new ConversationPresenter();
        mPresenter.setContext(getContext());
        // The view gets its presenter first, and then the presenter receives both the view and a
        // new model.
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ConversationModel());
    }

    /**
     * Stays false until getRootView has run, so a refresh that comes earlier does nothing.
     */
    private boolean mIsCreat;
    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mIsCreat = true;
        return mView.obtainRootView(R.layout.activity_conversation);
    }

    @Override
    public boolean loadData(boolean mIsFirstLoad) {
        // On every call the view is told it is visible and false is returned, whatever the flag
        // says.
        mView.setUserVisible();
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(this);
    }

    @Subscribe
    public void eventReturn(BusBean bean) {
        // A null bean, a null tag, or a tag that matches none of the three constants is ignored.
        if (bean != null && bean.getTag() != null) {
            if (mView!=null) {
                if (bean.getTag().equals(RxBus.CLEAR_GROUP_MESSAGE)) {
                    mView.clearGroupMsg(bean.getGroupId());
                }else if (bean.getTag().equals(RxBus.IMLOGIN)) {
                    mView.loginWay();
                }else if (bean.getTag().equals(RxBus.IMEXITLOGIN)) {
                    mView.exitLoginWay();
                }
            }
        }
    }

    public void refresh(){
        if (mView!=null&&mIsCreat){
            mView.initData();
        }
    }

    public static ConversationFragment getInstance() {
        return new ConversationFragment();
    }
}
