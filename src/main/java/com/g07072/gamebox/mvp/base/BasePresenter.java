/*
 * Holds the view, model and host that a presenter's requests report to; setViewAndModel and
 * setContext must run before any request.
 */
package com.g07072.gamebox.mvp.base;

import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * V is the view type and M the model type, as in BaseKotPresenter.
 */
public abstract class BasePresenter<V, M> {
    protected V mView;
    protected M mModel;
    protected Context mContext;
    protected RxAppCompatActivity mActivity;
    protected RxFragment mFragment;

    public void setViewAndModel(V v, M m) {
        this.mView = v;
        this.mModel = m;
    }

    public void setContext(Context context) {
        this.mContext = context;
        // The cast throws ClassCastException for a non-activity context, and presenters need
        // mActivity to bind their requests to its lifecycle.
        this.mActivity = (RxAppCompatActivity) context;
    }

    public void setFragment(RxFragment fragment) {
        this.mFragment = fragment;
    }
}
