/*
 * Hosts XiaoHaoView and holds inputs that can arrive before that view exists. Flash-sale data is
 * pushed to the view once, by whichever of setKuaiXiaoData and getRootView runs second. A sell
 * request made before initPresenters is passed to the view's constructor instead.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.FlashCommodityResult;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.view.XiaoHaoView;

public class XiaoHaoFragment extends BaseFragment {

    private XiaoHaoView mView;

    private FlashCommodityResult mFlashBean;

    private boolean mIsCreat = false;

    private boolean mKuaiXiaoShow = false;

    private boolean mOutStepSell;


    @Override
    protected void initPresenters() {
        mView = new XiaoHaoView(getContext(),this,mOutStepSell);
    }

    public static XiaoHaoFragment getInstance(){
        return new XiaoHaoFragment();
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = mView.obtainRootView(R.layout.fragment_xiaohao);
        if(!mKuaiXiaoShow && mFlashBean != null){//数据先于视图返回时，在这里补刷快销视图
            mKuaiXiaoShow = true;
            mView.refreshFlashSellView(mFlashBean);
        }
        mIsCreat = true;
        return view;
    }

    public void setKuaiXiaoData(FlashCommodityResult data){
        mFlashBean = data;
        // Example: if the data comes first, this is skipped and getRootView later refreshes with
        // the stored bean. If the view comes first, this refreshes now. Any later call only
        // replaces mFlashBean.
        if(mIsCreat && !mKuaiXiaoShow){
            mKuaiXiaoShow = true;
            mView.refreshFlashSellView(data);
        }
    }

    public void sellOperate() {
        mOutStepSell = false;
        if(mView != null){
            mView.sellOperate();
        }else{
            // initPresenters picks this flag up and passes it to the new view.
            mOutStepSell = true;
        }
    }

    @Override
    public boolean loadData(boolean isLazyLoad) {
        return false;
    }

}
