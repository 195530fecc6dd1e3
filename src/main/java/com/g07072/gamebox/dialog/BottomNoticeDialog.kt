/*
 * Shows a full-width notice sheet at the bottom of the screen with a title, a message and one
 * button, all three texts taken from the fragment arguments. The steps run in lifecycle order:
 * onAttach stores an inflater, onCreateDialog builds the bottom-pinned window, onCreateView
 * inflates the layout with that inflater, and onViewCreated binds the views and fills in the
 * texts. getBundle writes the three strings under the keys that onViewCreated reads. The button
 * only closes the dialog.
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
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.g07072.gamebox.R

import kotlin.jvm.JvmStatic

/**
 *底部弹出式通知
 * */
class BottomNoticeDialog : DialogFragment() {
    @BindView(R.id.title_notice)
    lateinit var mTitleTxt: TextView

    @BindView(R.id.content_txt)
    lateinit var mContentTxt: TextView

    @BindView(R.id.btn)
    lateinit var mBtnTxt: TextView

    private var mInflater: LayoutInflater? = null
    var mRootView: View? = null
    /**
     * This runs before onCreateView, so mInflater is already set when onCreateView uses it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mInflater = LayoutInflater.from(context)
    }

    /**
     * A touch outside the dialog or the back key cancels it. The window spans the screen width,
     * takes the height of its content and sits on the bottom edge.
     */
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
        mRootView = mInflater!!.inflate(R.layout.dialog_bottom_notice, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come after onCreateView has set mRootView. The lateinit text fields can be
        // read only after this bind.
        ButterKnife.bind(this, mRootView!!)
        // With no arguments all three texts become null, and a TextView shows null as empty.
        val title = if (arguments != null) arguments!!.getString("title") else null
        val content = if (arguments != null) arguments!!.getString("content") else null
        val btnStr = if (arguments != null) arguments!!.getString("btnStr") else null
        mTitleTxt.text = title
        mContentTxt.text = content
        mBtnTxt.text = btnStr
    }

    /**
     * Only the single button is wired here, so the when has just one branch.
     */
    @OnClick(R.id.btn)
    fun viewClick(view: View) {
        when (view.id) {
            R.id.btn -> dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun getBundle(title: String, content: String, btnStr: String): Bundle {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putString("btnStr", btnStr)
            return bundle
        }
    }
}
