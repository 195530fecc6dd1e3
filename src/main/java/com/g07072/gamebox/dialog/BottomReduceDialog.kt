/*
 * Shows a bottom sheet where the user types a counter-offer. The offer is checked against an
 * optional minimum and an optional sale price, and accepted text goes to a listener. The steps run
 * in lifecycle order: onAttach stores the inflater, onCreateDialog builds the bottom-pinned
 * window, onCreateView inflates the layout, and onViewCreated binds the edit field and reads both
 * limits from the arguments. getBundle writes the limits under the keys that onViewCreated reads.
 * The result reaches a caller only if setLister was called before the button is pressed.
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
import android.widget.EditText

import androidx.fragment.app.DialogFragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.util.CommonUtils

import kotlin.jvm.JvmStatic

class BottomReduceDialog : DialogFragment() {
    @BindView(R.id.price_edit)
    lateinit var mPriceEdit: EditText
    private var mInflater: LayoutInflater? = null
    var mRootView: View? = null
    /**
     * Lowest allowed offer, kept as text. Null or empty means there is no lower bound.
     */
    var mMinPrice: String? = null
    /**
     * Sale price, kept as text. Null or empty means there is no upper bound; otherwise the offer
     * must be strictly below it.
     */
    var mPayPrice: String? = null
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
        mRootView = mInflater!!.inflate(R.layout.dialog_reduce_price, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, mRootView!!)
        mMinPrice = if (arguments != null) arguments!!.getString("minPrice") else null
        mPayPrice = if (arguments != null) arguments!!.getString("payPrice") else null
        // With no minimum the hint is cleared. Otherwise the hint shows the minimum with two
        // decimals, so "10" appears as 10.00.
        if (mMinPrice == null || mMinPrice!!.isEmpty()) {
            mPriceEdit.hint = ""
        } else {
            mPriceEdit.hint = "最低出价 ¥" + java.lang.String.format("%.2f", mMinPrice!!.toFloat())
        }
    }

    var mLister: BtnClickLister? = null
    fun setLister(lister: BtnClickLister) {
        this.mLister = lister
    }

    @OnClick(R.id.btn)
    fun viewClick(view: View) {
        when (view.id) {
            R.id.btn -> {
                val reducePrice = mPriceEdit.text.toString()
                // Empty or non-numeric input stops here, before toFloat is called on it.
                if (reducePrice.isEmpty() || reducePrice.toFloatOrNull() == null) {
                    CommonUtils.showToast("请输入还价金额")
                    return
                }
                // Example with minimum "10" and sale price "50": "5" fails this check. "50" fails
                // the next one, because an offer equal to the sale price is refused. "10" and
                // "49.99" pass both.
                if (mMinPrice != null && !mMinPrice!!.isEmpty()) {
                    val minPrice = mMinPrice!!.toFloat()
                    if (reducePrice.toFloat() < minPrice) {
                        CommonUtils.showToast("不能低于最低出价!")
                        return
                    }
                }
                if (mPayPrice != null && !mPayPrice!!.isEmpty()) {
                    val payPrice = mPayPrice!!.toFloat()
                    if (reducePrice.toFloat() >= payPrice) {
                        CommonUtils.showToast("还价金额必须低于出售价格！")
                        return
                    }
                }
                // The listener gets the raw typed text, not the parsed number. Without a listener
                // the dialog still closes.
                if (mLister != null) mLister!!.btnClick(reducePrice)
                dismiss()
            }
        }
    }

    interface BtnClickLister {
        fun btnClick(reducePrice: String)
    }

    companion object {
        @JvmStatic
        fun getBundle(minPrice: String?, payPrice: String?): Bundle {
            val bundle = Bundle()
            bundle.putString("minPrice", minPrice)
            bundle.putString("payPrice", payPrice)
            return bundle
        }
    }
}
