/*
 * Screen-side methods that every contract View here inherits: a toast, cancellable and
 * non-cancellable loading indicators with matching dismiss calls, teardown, root-view lookup by
 * layout id, click handling and data setup.
 */
package com.g07072.gamebox.mvp.base;

import android.view.View;

public interface IBaseView {
    void showToast(String msg);

    /**
     * 加载状态
     */
    void showLoadingView(String password);

    /**
     * 加载状态不可取消
     */
    void showLoadingViewNoReturn(String password);

    /**
     * 取消
     */
    void dismissLoadingView();

    /**
     * 取消
     */
    void dismissLoadingViewNoReturn();

    void onViewDestroy();

    View obtainRootView(int layoutResID);

    void viewClick(View view);

    void initData();

}
