/*
 * Shows a bottom-anchored dialog where the user picks one of four payment options, then reports
 * the chosen key to a listener. The host passes arguments built by getBundle, whose "finalPay"
 * flag sets the confirm button label in onViewCreated. The host also registers a PayClick through
 * setLister before the user confirms. Each option-row click stores a key in mNowPayWay and calls
 * setPayWayStatus to restyle all four rows. The confirm button passes the current key to the
 * listener and closes the dialog. The selection starts as "zfb", and the rows keep their inflated
 * styling until the first row click.
 */
package com.g07072.gamebox.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.util.CommonUtils

class ReducePayDialog : DialogFragment() {

    @BindView(R.id.zfb_select_img)
    lateinit var mZfbSelectImg: ImageView

    @BindView(R.id.wx_select_img)
    lateinit var mWxSelectImg: ImageView

    @BindView(R.id.yl_select_img)
    lateinit var mYlSelectImg: ImageView

    @BindView(R.id.ptb_select_img)
    lateinit var mPtbSelectImg: ImageView

    @BindView(R.id.zfb_txt)
    lateinit var mZfbTxt: TextView

    @BindView(R.id.wx_txt)
    lateinit var mWxTxt: TextView

    @BindView(R.id.yl_txt)
    lateinit var mYlTxt: TextView

    @BindView(R.id.ptb_txt)
    lateinit var mPtbTxt: TextView

    @BindView(R.id.ptb_rel)
    lateinit var mPtbRel: RelativeLayout

    @BindView(R.id.btn)
    lateinit var mBtn: TextView

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so the non-null
     * assertion there holds on a normal show.
     */
    private var mInflater: LayoutInflater? = null
    var mRootView: View? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mInflater = LayoutInflater.from(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog =
            Dialog(context!!, R.style.dialog_pys_2_1)
        dialog.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            val window: Window = window!!
            // Full width, content height and bottom gravity make the dialog sit across the bottom
            // of the screen. The modified attributes take effect only when assigned back to the
            // window.
            val layoutParams: WindowManager.LayoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams

            window.setWindowAnimations(R.style.DialogBottomAnim)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the inflater stored in onAttach rather than the parameter. attachToRoot is
        // false so the fragment machinery can add the view itself.
        mRootView = mInflater!!.inflate(R.layout.dialog_reduce_pay, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any lateinit view field is touched, or that access throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, mRootView!!)

        mPtbRel.visibility = View.VISIBLE

        // If no arguments were set, this is null and the assertion below throws. If the bundle
        // lacks the key, getBoolean yields false and the second label is shown. For example,
        // getBundle(true) gives the first label.
        val finapay = arguments?.getBoolean("finalPay")
        if (finapay!!) {
            mBtn.text = "立即支付"
        } else {
            mBtn.text = "支付保证金并确认"
        }

    }

    /**
     * Stays null unless setLister is called. In that case the confirm button only dismisses.
     */
    var mPayClick: PayClick? = null;

    interface PayClick {
        /**
         * Receives one of "zfb", "wx", "yl" or "ptb", whichever row was last clicked.
         */
        fun pay(pay_status: String)
    }


    fun setLister(lister: PayClick) {
        mPayClick = lister;
    }


    /**
     * Default key, so pressing confirm without touching any row reports "zfb".
     */
    private var mNowPayWay = "zfb";


    /**
     * ButterKnife wires these five ids to this method during bind in onViewCreated.
     */
    @OnClick(R.id.ptb_rel, R.id.btn, R.id.wx_rel, R.id.yl_rel, R.id.zfb_rel)
    fun viewClick(view: View) {
        when (view.id) {
            R.id.ptb_rel -> {
                mNowPayWay = "ptb"
                setPayWayStatus()
            }

            R.id.btn -> {
                if (mPayClick != null) {
                    mPayClick!!.pay(mNowPayWay)
                }
                // Dismisses whether or not a listener was registered, after the listener has
                // returned.
                dismiss()
            }

            R.id.wx_rel -> {
                mNowPayWay = "wx"
                setPayWayStatus()
            }

            R.id.yl_rel -> {
                mNowPayWay = "yl"

                setPayWayStatus()
            }

            R.id.zfb_rel -> {
                mNowPayWay = "zfb"
                setPayWayStatus()
            }
        }
    }


    /**
     * Each branch sets all four icons and all four text styles, so exactly one row shows the yes
     * icon with yellow bold text. A key that matches no branch leaves every row unchanged. Adding
     * an option means adding a branch and resetting the new row in every other branch.
     */
    private fun setPayWayStatus() {
        when (mNowPayWay) {
            "zfb" -> {
                mZfbSelectImg.setImageResource(R.drawable.icon_xiaohao_yes)
                mWxSelectImg.setImageResource(R.drawable.icon_xiaohao_no)
                mYlSelectImg.setImageResource(R.drawable.icon_xiaohao_no)
                mPtbSelectImg.setImageResource(R.drawable.icon_xiaohao_no)
                mZfbTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                mZfbTxt.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                mWxTxt.setTextColor(CommonUtils.getColor(R.color.black))
                mWxTxt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mYlTxt.setTextColor(CommonUtils.getColor(R.color.black))
                mYlTxt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mPtbTxt.setTextColor(CommonUtils.getColor(R.color.black))
                mPtbTxt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            "wx" -> {
                mZfbSelectImg.setImageResource(R.drawable.icon_xiaohao_no)
                mWxSelectImg.setImageResource(R.drawable.icon_xiaohao_yes)
                mYlSelectImg.setImageResource(R.drawable.icon_xiaohao_no)
                mPtbSelectImg.setImageResource(R.drawable.icon_xiaohao_no)
                mZfbTxt.setTextColor(CommonUtils.getColor(R.color.black))
                mZfbTxt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                mWxTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                mWxTxt.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                mYlTxt.setTextColor(CommonUtils.getColor(R.color.black))
                mYlTxt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mPtbTxt.setTextColor(CommonUtils.getColor(R.color.black))
                mPtbTxt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            "yl" -> {
                mZfbSelectImg.setImageResource(R.drawable.icon_xiaohao_no)
                mWxSelectImg.setImageResource(R.drawable.icon_xiaohao_no)
                mYlSelectImg.setImageResource(R.drawable.icon_xiaohao_yes)
                mPtbSelectImg.setImageResource(R.drawable.icon_xiaohao_no)
                mZfbTxt.setTextColor(CommonUtils.getColor(R.color.black))
                mZfbTxt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mWxTxt.setTextColor(CommonUtils.getColor(R.color.black))
                mWxTxt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mYlTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                mYlTxt.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                mPtbTxt.setTextColor(CommonUtils.getColor(R.color.black))
                mPtbTxt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            "ptb" -> {
                mZfbSelectImg.setImageResource(R.drawable.icon_xiaohao_no)
                mWxSelectImg.setImageResource(R.drawable.icon_xiaohao_no)
                mYlSelectImg.setImageResource(R.drawable.icon_xiaohao_no)
                mPtbSelectImg.setImageResource(R.drawable.icon_xiaohao_yes)
                mZfbTxt.setTextColor(CommonUtils.getColor(R.color.black))
                mZfbTxt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mWxTxt.setTextColor(CommonUtils.getColor(R.color.black))
                mWxTxt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mYlTxt.setTextColor(CommonUtils.getColor(R.color.black))
                mYlTxt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mPtbTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                mPtbTxt.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
    }


    companion object {
        @JvmStatic
        fun getBundle(finalPay: Boolean): Bundle {
            val bundle: Bundle = Bundle()
            bundle.putBoolean("finalPay", finalPay)
            return bundle
        }
    }
}
