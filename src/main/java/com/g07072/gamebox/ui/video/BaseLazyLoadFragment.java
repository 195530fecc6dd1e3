/*
 * Base fragment that inflates its layout once, keeps that root view for the fragment's lifetime,
 * and delays subclass setup (initView, then initData) until the page is actually shown.
 * onActivityCreated and setUserVisibleHint both lead into initLazyLoad, which runs initFragment at
 * most once. If a pager has already called setUserVisibleHint, onActivityCreated runs setup only
 * when the last hint was visible. Otherwise it runs setup straight away. Visible hints that arrive
 * after setup call onRestart instead.
 */
package com.g07072.gamebox.ui.video;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.ui.BaseActivity;

public abstract class BaseLazyLoadFragment<A extends BaseActivity> extends Fragment {


    protected String TAG;

    /**
     * 成功状态吗
     */
    protected String SUCCESS = "1";

    /**
     * 是否可见
     */
    private boolean isVisible;
    /**
     * 是否加载完毕
     */
    private boolean isLazyLoad;
    /**
     * 布局View
     */
    private View mRootView;
    /**
     * 是否已经被替换过一次
     */
    private boolean isReplaceFragment;

    private A mActivity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // At runtime the cast checks only against BaseActivity, because A is erased to its bound.
        this.mActivity = (A) requireActivity();
    }

    protected boolean isLazyLoad() {
        return isLazyLoad;
    }

    public A getAttachActivity() {
        return mActivity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //使用mRootView布局View，防止在Viewpager中加载过的View重复加载
        if (mRootView == null && getLayoutId() > 0) {
            mRootView = inflater.inflate(getLayoutId(), null);
        }

        // A View can have only one parent, so a reused root still attached to an old container
        // must be detached first. Otherwise the new container's addView would throw.
        ViewGroup mParent = (ViewGroup) mRootView.getParent();
        if (mParent != null) {
            mParent.removeView(mRootView);
        }

        return mRootView;
    }

    /**
     * Returns the cached root rather than the framework's current view, so it is non-null whenever
     * a layout was inflated.
     */
    public View getView() {
        return mRootView;
    }


    /**
     * 初始化懒加载
     */
    protected void initLazyLoad() {
        // The flag is set before initFragment runs, so a nested call from initView or initData
        // cannot start setup again.
        if (!isLazyLoad) {
            isLazyLoad = true;
            initFragment();
        }
    }

    /**
     * 初始化Fragment
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isReplaceFragment) {
            if (isVisible) {
                initLazyLoad();
            }
        } else {
            initLazyLoad();
        }

    }


    protected void initFragment() {
        initView();
        initData();
    }

    /**
     * 视图加载完成初始化数据
     */
    protected abstract void initData();


    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);
        this.isReplaceFragment = true;
        this.isVisible = isFragmentVisible;

        // A hint that arrives before onCreateView is only recorded here; onActivityCreated acts on
        // it later.
        if (isVisible && mRootView != null) {
            if (!isLazyLoad) {
                initLazyLoad();
            } else {
                onRestart();
            }
        }
    }

    /**
     * 重新开启刷新数据
     */
    protected void onRestart() {

    }


    protected <V extends View> V findViewById(int id) {
        return mRootView.findViewById(id);
    }


    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化布局
     *
     * @return 布局Id
     */
    protected abstract int getLayoutId();
}
