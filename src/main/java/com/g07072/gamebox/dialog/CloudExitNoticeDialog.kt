/*
 * Shows a bottom sheet with a confirm button and a cancel button. A confirm passes the id and list
 * position from the arguments to a listener. The dialog is set up in the same order as the other
 * bottom dialogs: onAttach saves the inflater, onCreateView uses it, and onViewCreated binds the
 * click handler and reads the id and position. A listener set through setClickLister gets both
 * values only when confirm is pressed. Cancel just closes the dialog.
 */
package com.g07072.gamebox.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import butterknife.ButterKnife
import butterknife.OnClick

import com.g07072.gamebox.R

import kotlin.jvm.JvmStatic

class CloudExitNoticeDialog : DialogFragment() {
    private var mInflater: LayoutInflater? = null
    /**
     * This is lateinit, so onCreateView must assign it before onViewCreated binds to it.
     */
    private lateinit var mRootView: View
    var mId: String? = null
    var mPosition = 0
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mInflater = LayoutInflater.from(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context!!, R.style.dialog_pys_2_1)
        dialog.setCanceledOnTouchOutside(true) // 外部点击取消
        dialog.setCancelable(true)
        val window = dialog.window
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        window.setWindowAnimations(R.style.DialogBottomAnim)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = mInflater!!.inflate(R.layout.dialog_cloud_exit_notice, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, mRootView)
        mId = if (arguments != null) arguments!!.getString("id") else null
        // Bundle.getInt returns 0 when the key was never written, so a missing position becomes 0.
        mPosition = (if (arguments != null) arguments!!.getInt("position") else null)!!
    }

    private var mLister: Lister? = null
    /**
     * Both buttons share this handler. A null view matches neither branch and does nothing.
     */
    @OnClick(R.id.sure, R.id.cancel)
    fun viewClick(view: View?) {
        when (view?.id) {
            R.id.sure -> {
                // With no listener set, the safe call skips the callback and the dialog still
                // closes.
                mLister?.sureClick(mId, mPosition)
                dismiss()
            }
            R.id.cancel -> dismiss()
        }
    }

    fun setClickLister(lister: Lister) {
        mLister = lister
    }

    interface Lister {
        fun sureClick(id: String?, position: Int)
    }

    companion object {
        @JvmStatic
        fun getBundle(id: String?, position: Int): Bundle {
            // These keys must match the ones read in onViewCreated, or the dialog reads null and
            // 0.
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putInt("position", position)
            return bundle
        }
    }
}
