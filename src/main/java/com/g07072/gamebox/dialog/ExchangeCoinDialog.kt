/*
 * Shows a centred dialog for converting an amount one way or the other, depending on a type flag,
 * and hands the entered amount to a listener. getBundle stores the available amount, the type and
 * gid, and onViewCreated reads them back. It then sets labels and icons, shows the available
 * amount to two decimals and copies every edit of the input into the right-hand text. The all-in
 * button fills the input with the full amount, and the exchange button validates the input before
 * calling Lister.exchange. The inflater from onAttach and the getBundle arguments must both be in
 * place before the view is created.
 */
package com.g07072.gamebox.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.g07072.gamebox.R
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.weight.BaseImageView

class ExchangeCoinDialog : DialogFragment() {

    @BindView(R.id.input_edit)
    lateinit var mInputView: EditText

    @BindView(R.id.head_img)
    lateinit var mHeadImg: BaseImageView

    @BindView(R.id.txt_1)
    lateinit var mTxt1: TextView

    @BindView(R.id.title_txt)
    lateinit var mTitleTxt: TextView

    @BindView(R.id.right_txt)
    lateinit var mRightTxt: TextView

    @BindView(R.id.money_txt)
    lateinit var mMoneyTxt: TextView

    @BindView(R.id.img_right)
    lateinit var mRightImg: ImageView

    @BindView(R.id.left_img)
    lateinit var mLeftImg: ImageView


    private lateinit var mRootView: View
    private var mInflater: LayoutInflater? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mInflater = LayoutInflater.from(context)
    }


    companion object {
        @JvmStatic
        fun getBundle(money: Float, type: Int, gid: String): Bundle {
            val args = Bundle()
            args.putFloat("money", money)
            args.putInt("type", type)
            args.putString("gid", gid)
            return args
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context!!, R.style.dialog_pys_2_1)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window
        val params = window!!.attributes
        // The width is the screen width less CommonUtils.dip2px(context, 80f), centred. For
        // example, a 1080-pixel screen where dip2px returns 240 gives a width of 840.
        params.width = CommonUtils.getScreenWith(context) - CommonUtils.dip2px(context, 80f)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.attributes = params
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = mInflater!!.inflate(R.layout.dialog_exchange_coin, container, false)
        return mRootView
    }

    /**
     * These keep the defaults until onViewCreated copies the arguments in, and exchangeClick
     * validates against these values.
     */
    var mAllMoney: Float = 0f
    var mType: Int = 0
    var mGid: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, mRootView)
        // Without a stored head image URL, the default head drawable is set directly instead of
        // loading through Glide.
        if (!TextUtils.isEmpty(Constant.mHeadImgUrl)) {
            GlideUtils.loadImg(context, mHeadImg, Constant.mHeadImgUrl, R.drawable.default_head)
        } else {
            mHeadImg.setImageResource(R.drawable.default_head)
        }
        mAllMoney = arguments!!.getFloat("money")
        mType = arguments!!.getInt("type")
        mGid = arguments!!.getString("gid").toString()
        // Type 0 picks one direction and every other value picks the reverse. The left and right
        // icons swap, and the label and title texts change.
        if (mType == 0) {
            mTxt1.text = "可兑换金额"
            mTitleTxt.text = "兑换积分"
            mLeftImg.setImageResource(R.drawable.icon_quan)
            mRightImg.setImageResource(R.drawable.icon_jifen)
        } else {
            mTxt1.text = "可兑换积分"
            mTitleTxt.text = "兑换代金券"
            mLeftImg.setImageResource(R.drawable.icon_jifen)
            mRightImg.setImageResource(R.drawable.icon_quan)
        }

        // Two decimals with rounding: 12.5f shows as 12.50 and 3.456f as 3.46.
        val s = String.format("%.2f", mAllMoney)
        mMoneyTxt.text = s
        mInputView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Copies the raw input text as is, with no conversion, so the right-hand text
                // always matches the field.
                mRightTxt.text = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    @OnClick(R.id.allin_txt, R.id.exchange_txt)
    fun clickView(view: View) {
        when (view.id) {
            R.id.exchange_txt -> exchangeClick()
            R.id.allin_txt -> {
                // Uses the same two-decimal text as the money label. Setting the field also fires
                // the TextWatcher, so the right-hand text follows.
                mInputView.text = Editable.Factory.getInstance().newEditable(String.format("%.2f", mAllMoney))
            }
            else -> {
            }
        }
    }

    fun setLister(lister: Lister) {
        mLister = lister
    }

    private fun exchangeClick() {
        val exchange = mInputView.text.toString()
        // Empty, non-numeric or zero input is rejected before any other check.
        if (exchange.isEmpty() || exchange.toFloatOrNull() == null || exchange.toFloat() == 0f) {
            CommonUtils.showToast("请输入兑换金额")
        } else {
            // The check compares floats. With mAllMoney at 10.0, an input of 10.00 passes and
            // 10.01 is rejected.
            if (exchange.toFloat() > mAllMoney) {
                CommonUtils.showToast("输入金额大于可兑换金额")
                return
            }
            // An empty gid, for example when getBundle was given "", stops the exchange here.
            if (mGid.isEmpty()) {
                CommonUtils.showToast("获取游戏信息失败，请稍后重试")
                return
            }
            // The listener receives the text as typed rather than the parsed float, so "5.0"
            // arrives as "5.0". No listener means nothing happens after validation.
            mLister?.exchange(mType, exchange, mGid)
        }
    }


    /**
     * Null until setLister is called. Because of the ?. call in exchangeClick, a valid exchange is
     * then ignored without any message.
     */
    private var mLister: Lister? = null

    interface Lister {
        fun exchange(type: Int, money: String, gid: String)
    }
}
