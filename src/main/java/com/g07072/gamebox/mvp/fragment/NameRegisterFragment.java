/*
 * Wires a NameRegisterView, a NameRegisterPresenter and a NameRegisterModel together and inflates
 * the fragment_user_name layout through the view. loadData asks for nothing, so this fragment
 * starts no load of its own.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.NameRegisterModel;
import com.g07072.gamebox.mvp.presenter.NameRegisterPresenter;
import com.g07072.gamebox.mvp.view.NameRegisterView;

public class NameRegisterFragment extends BaseFragment {
    private NameRegisterView mView;
    private NameRegisterPresenter mPresenter;

    @Override
    protected void initPresenters() {
        mView = new NameRegisterView(getContext());
        mPresenter = new NameRegisterPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        // As in the other screens, the view gets its presenter before the presenter is given the
        // view and a new model.
        mPresenter.setViewAndModel(mView, new NameRegisterModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_user_name);
    }

    @Override
    public boolean loadData(boolean mIsFirstLoad) {
        // Returns false on every call without touching the view.
        return false;
    }

    public static NameRegisterFragment getInstance() {
        return new NameRegisterFragment();
    }
}
