/*
 * Holds an MVP screen's bound views and the single loading dialog it shows. obtainRootView
 * inflates and binds the layout, then runs initData. The loading methods create the dialog once
 * and reuse it. onViewDestroy hides the dialog and releases the bindings.
 */
package com.g07072.gamebox.mvp.base;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.DialogUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Screen logic of one MVP screen, the twin of BaseKotView. mContext must be an
 * RxAppCompatActivity, because obtainRootView casts it.
 */
public abstract class BaseView implements IBaseView {
    protected Context mContext;
    protected RxAppCompatActivity mActivity;
    protected LayoutInflater mInflater;
    protected View mView;
    private Dialog mDialog;
    private Unbinder mUnbinder;

    public BaseView(Context context) {
        this.mContext = context;
        // A non-activity context leaves mActivity null here, yet obtainRootView still casts it.
        this.mActivity = context instanceof RxAppCompatActivity ? (RxAppCompatActivity) context : null;
    }

    public abstract void setPresenter(BasePresenter presenter);

    @Override
    public View obtainRootView(int layoutResID) {
        mActivity = (RxAppCompatActivity) mContext;
        mInflater = LayoutInflater.from(mContext);
        mView = mInflater.inflate(layoutResID, null);
        // Binding comes before initData, so initData can use the bound views.
        mUnbinder = ButterKnife.bind(this, mView);
        initData();
        return mView;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingView(String text) {
        showLoading(text, true);
    }

    @Override
    public void showLoadingViewNoReturn(String text) {
        showLoading(text, false);
    }

    /**
     * The first call builds the dialog with its text. Later calls replace the text only when it is
     * non-empty, so null keeps the old label. Cancelable is reset on every call, so
     * showLoadingViewNoReturn after showLoadingView makes the same dialog non-cancelable. show is
     * skipped when the dialog is already visible.
     */
    private void showLoading(String text, boolean canReturn) {
        if (mDialog == null) {
            mDialog = DialogUtils.getDialogLoading(mContext, text, canReturn);
        } else if (!TextUtils.isEmpty(text)) {
            ((TextView) mDialog.findViewById(R.id.text)).setText(text);
        }
        mDialog.setCancelable(canReturn);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void dismissLoadingView() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void dismissLoadingViewNoReturn() {
        dismissLoadingView();
    }

    @Override
    public void onViewDestroy() {
        dismissLoadingView();
        // Nulling the unbinder means a second onViewDestroy only dismisses the dialog.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void viewClick(View view) {
    }
}
