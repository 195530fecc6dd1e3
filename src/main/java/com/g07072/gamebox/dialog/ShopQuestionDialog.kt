/*
 * Shows a fixed bottom sheet that loads the page at HttpUrl.SHOP_QUESTION_URL into an embedded
 * AgentWeb view. onAttach keeps an inflater and onCreateDialog builds a non-cancelable window.
 * onCreateView inflates the layout with that inflater, and onViewCreated binds the views and
 * starts the page inside mContainer. The web view stays alive until the confirm click closes the
 * dialog and destroys it.
 */
package com.g07072.gamebox.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.fragment.app.DialogFragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.just.agentweb.AgentWeb

class ShopQuestionDialog : DialogFragment() {

    @BindView(R.id.fram_container)
    lateinit var mContainer: FrameLayout

    private var mAgentWeb: AgentWeb? = null
    private lateinit var mRootView: View
    private var mInflater: LayoutInflater? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Saved here so that onCreateView inflates with the attached context; onCreateView depends
        // on this having run first.
        mInflater = LayoutInflater.from(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context!!, R.style.dialog_pys_2_1)
        // Back press and outside taps are both turned off, so the sure_btn click is the only way
        // this class closes the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        val window = dialog.window
        // The multiplication happens before the integer division, so a 2001px-tall screen gives
        // 4002 / 5 = 800px before the 20dp is added.
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // Two fifths of the screen height plus 20dp
        lp.height =
            CommonUtils.getScreenHeight(context) * 2 / 5 + CommonUtils.dip2px(context, 20f)
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        window.setWindowAnimations(R.style.DialogBottomAnim)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = mInflater!!.inflate(R.layout.dialog_shop_question, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, mRootView)
        // ButterKnife.bind must come first so that mContainer is set before AgentWeb attaches a
        // full-size web view to it. The cast requires the context to be an Activity.
        mAgentWeb = AgentWeb.with(context as Activity)
            .setAgentWebParent(mContainer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(CommonUtils.getColor(R.color.color_all_yellow), 2)
            .createAgentWeb()
            .ready()
            .go(HttpUrl.SHOP_QUESTION_URL)
    }

    @OnClick(R.id.sure_btn)
    fun clickView(view: View) {
        when (view.id) {
            R.id.sure_btn -> {
                dismiss()
                // The web view's lifecycle is ended after the dialog is dismissed.
                mAgentWeb!!.webLifeCycle.onDestroy()
            }
        }
    }
}
