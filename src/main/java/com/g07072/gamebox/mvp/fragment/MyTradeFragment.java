/*
 * Shows the fragment_trade_record layout through a MyTradeView that holds this fragment. No
 * presenter or model is attached, and loadData returns false without starting any load.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.view.MyTradeView;

public class MyTradeFragment extends BaseFragment {
    private MyTradeView mView;

    @Override
    protected void initPresenters() {
        // Only the view is created; nothing else is wired here.
        mView = new MyTradeView(getContext(), this);
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_trade_record);
    }

    @Override
    public boolean loadData(boolean mIsFirstLoad) {
        return false;
    }

    public static MyTradeFragment getInstance() {
        return new MyTradeFragment();
    }
}
