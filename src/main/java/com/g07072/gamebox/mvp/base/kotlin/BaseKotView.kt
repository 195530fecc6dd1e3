/*
 * Base view that wraps an activity context. obtainRootView inflates a layout, binds ButterKnife
 * fields and then calls initData, after which findView can look up children. It also owns one
 * reusable loading dialog and shows short toasts.
 */
package com.g07072.gamebox.mvp.base.kotlin

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import butterknife.ButterKnife
import com.g07072.gamebox.R
import com.g07072.gamebox.util.DialogUtils
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

abstract class BaseKotView(val mContext: Context) : IBaseKotView {
    var mActivity: RxAppCompatActivity? = null
        protected set
    protected var mInflater: LayoutInflater? = null
    protected var mView: View? = null
    private var mHasBack = false
    private var mDialog: Dialog? = null

    abstract fun setPresenter(presenter: BaseKotPresenter<*, *>?)

    override fun obtainRootView(layoutId: Int): View? {
        // mContext must be an RxAppCompatActivity, or this cast throws.
        mActivity = mContext as RxAppCompatActivity
        mInflater = LayoutInflater.from(mContext)
        // The layout is inflated with a null parent, so the root's layout_ attributes are not
        // resolved against any parent.
        mView = mInflater!!.inflate(layoutId, null)
        // Binding runs before initData so that initData can use the bound fields.
        ButterKnife.bind(this, mView!!)
        initData()
        return mView
    }

    override fun showLoadingView(text: String?) {
        // The dialog is built once and then reused. mHasBack is only ever false here, so the
        // dialog is always created with false.
        if (mDialog == null) {
            mDialog = DialogUtils.getDialogLoading(mContext, text, mHasBack)
            mDialog!!.show()
        } else {
            // A null or empty text keeps the message already shown on the reused dialog.
            if (!TextUtils.isEmpty(text)) {

                val view = mDialog!!.findViewById<TextView>(R.id.text)
                view.text = text

            }
            if (!mDialog!!.isShowing) {
                mDialog!!.show()
            }
        }
    }

    override fun dismissLoadingView() {
        if (mDialog != null) {
            if (mDialog!!.isShowing) {
                mDialog!!.dismiss()
            }
        }
    }


    override fun showToast(msg: String?) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
    }


    /**
     * This is valid only after obtainRootView; before that, mView is null and the !! throws.
     */
    protected fun <T : View?> findView(id: Int): T? {
        return mView!!.findViewById(id)
    }


}
