/*
 * Shows a DaiJinQuanView built from the type and gid that getInstance puts in the arguments
 * Bundle, and wires it to a DaiJinQuanPresenter and a DaiJinQuanModel. loadData asks the view for
 * its first page, and onResume is passed on to the view once it exists.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.DaiJinQuanModel;
import com.g07072.gamebox.mvp.presenter.DaiJinQuanPresenter;
import com.g07072.gamebox.mvp.view.DaiJinQuanView;

public class DaiJinQuanFragment extends BaseFragment {
    private DaiJinQuanView mView;
    private DaiJinQuanPresenter mPresenter;

    @Override
    protected void initPresenters() {
        Bundle arguments = getArguments();
        // A missing "type" key gives -1 and a missing "gid" gives null, and both reach the view
        // unchanged.
        int iType = arguments.getInt("type", -1);
        String gid = arguments.getString("gid");

        mView = new DaiJinQuanView(getContext(), iType, gid);
        mPresenter = new DaiJinQuanPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);

        mPresenter.setViewAndModel(mView,new DaiJinQuanModel());
    }


    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_daijinquan);
    }

    @Override
    public boolean loadData(boolean mIsFirstLoad) {
        // The view loads only when the flag is false, but true is returned either way.
        if (!mIsFirstLoad) {
            mView.loadFirst();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is passed on while no view has been created.
        if(mView!=null){
            mView.onResume();
        }
    }

    public static DaiJinQuanFragment getInstance(int iType, String gid) {
        DaiJinQuanFragment fragment = new DaiJinQuanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", iType);
        bundle.putString("gid", gid);
        fragment.setArguments(bundle);
        return fragment;
    }

}
