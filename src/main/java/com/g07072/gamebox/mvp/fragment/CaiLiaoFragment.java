/*
 * Holds flash-sale data for a view that may be built before or after the data arrives. Two flags
 * make sure the data reaches the view at most once: getRootView pushes it if it is already stored,
 * and setKuaiXiaoData pushes it only if the root view already exists. loadData fetches nothing.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.FlashCommodityResult;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.view.CaiLiaoView;

public class CaiLiaoFragment extends BaseFragment{

    private CaiLiaoView mView;

    /**
     * Set once the root view is built, so setKuaiXiaoData knows it can draw at once instead of
     * only storing the bean.
     */
    private boolean mIsCreat = false;
    /**
     * Latches true after the first refresh and is never reset, so later setKuaiXiaoData calls only
     * replace mFlashBean and do not redraw.
     */
    private boolean mKuaiXiaoShow = false;
    private FlashCommodityResult mFlashBean;

    @Override
    protected void initPresenters() {
        mView = new CaiLiaoView(getContext(),this);
    }

    public static CaiLiaoFragment getInstance(){
        CaiLiaoFragment fragment = new CaiLiaoFragment();
        return fragment;
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = mView.obtainRootView(R.layout.fragment_xiaohao);
        // Data may have arrived before the view existed; show it now
        if(!mKuaiXiaoShow && mFlashBean != null){
            mKuaiXiaoShow = true;
            mView.refreshFlashSellView(mFlashBean);
        }
        mIsCreat = true;
        return rootView;
    }

    public void setKuaiXiaoData(FlashCommodityResult flashBean){
        mFlashBean = flashBean;
        if(mIsCreat && !mKuaiXiaoShow){
            mKuaiXiaoShow = true;
            mView.refreshFlashSellView(mFlashBean);
        }
    }

    @Override
    public boolean loadData(boolean reload) {
        return false;
    }
}
