/*
 * Wires a PhoneRegisterView, a PhoneRegisterPresenter and a PhoneRegisterModel together and
 * inflates the fragment_phone layout through the view. loadData asks for nothing, so this fragment
 * starts no load of its own.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.PhoneRegisterModel;
import com.g07072.gamebox.mvp.presenter.PhoneRegisterPresenter;
import com.g07072.gamebox.mvp.view.PhoneRegisterView;

public class PhoneRegisterFragment extends BaseFragment {
    private PhoneRegisterView mView;
    private PhoneRegisterPresenter mPresenter;

    @Override
    protected void initPresenters() {
        mView = new PhoneRegisterView(getContext());
        mPresenter = new PhoneRegisterPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        // As in the other screens, the view gets its presenter before the presenter is given the
        // view and a new model.
        mPresenter.setViewAndModel(mView, new PhoneRegisterModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_phone);
    }

    @Override
    public boolean loadData(boolean mIsFirstLoad) {
        // Returns false on every call without touching the view.
        return false;
    }

    public static PhoneRegisterFragment getInstance() {
        return new PhoneRegisterFragment();
    }
}
