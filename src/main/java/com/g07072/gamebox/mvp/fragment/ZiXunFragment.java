/*
 * Shows one list page configured by four creation arguments. getInstance packs type, gid, lazy and
 * needMargin into the Bundle; initPresenters unpacks them into ZiXunView and wires that view to
 * ZiXunPresenter and ZiXunModel. loadData fetches only on non-lazy calls and returns whether it
 * did; setAllRead forwards to the view.
 */
package com.g07072.gamebox.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseFragment;
import com.g07072.gamebox.mvp.model.ZiXunModel;
import com.g07072.gamebox.mvp.presenter.ZiXunPresenter;
import com.g07072.gamebox.mvp.view.ZiXunView;

public class ZiXunFragment extends BaseFragment {

    private ZiXunView mView;

    private ZiXunPresenter mPresenter;

    /*
     * typeId 资讯类型
     * gid 游戏id
     * lazy 是否懒加载
     * needMargin 列表的左右边距要不要
     * */
    public static ZiXunFragment getInstance(int typeId,String gid,boolean lazy,boolean needMargin){
        ZiXunFragment fragment = new ZiXunFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",typeId);
        bundle.putBoolean("lazy",lazy);
        bundle.putBoolean("needMargin",needMargin);
        bundle.putString("gid",gid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenters() {
        Bundle bundle = getArguments();
        // A missing key falls back to the Bundle defaults: 0 for type, false for both flags and
        // null for gid.
        int type = bundle.getInt("type");
        // This stored lazy flag goes to the view and is separate from the isLazyLoad argument that
        // loadData receives.
        boolean lazy = bundle.getBoolean("lazy");
        boolean needMargin = bundle.getBoolean("needMargin");
        String gid = bundle.getString("gid");
        mView = new ZiXunView(getContext(),type,gid,lazy,needMargin);
        mPresenter = new ZiXunPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new ZiXunModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView(R.layout.fragment_zixun);
    }

    /**
     * Does nothing until initPresenters has created the view.
     */
    public void setAllRead(){
        if(mView != null){
            mView.setAllRead();
        }
    }

    @Override
    public boolean loadData(boolean isLazyLoad) {
        if(!isLazyLoad){
            mView.getData();
            return true;
        }else{
            return false;
        }
    }
}
