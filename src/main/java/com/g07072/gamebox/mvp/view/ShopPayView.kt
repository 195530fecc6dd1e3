/*
 * Drives an order payment screen. It fills the product summary from the ShopOrderBean, loads a
 * default shipping address through the presenter, and recalculates the total when the presenter
 * reports freight. A picked address comes back from ShopAddressActivity through an activity-result
 * launcher registered in initData, and that also requests freight again. Paying goes through a
 * bottom popup: it sends a verification code to the bound phone and checks the entered code, and
 * the confirm button that calls pay is enabled by a successful check. The click handlers and
 * presenter callbacks share mAddressId, mFreight and three flags, which decide whether each step
 * may proceed.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import butterknife.BindView
import butterknife.OnClick
import com.example.zhouwei.library.CustomPopWindow
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.AddressBean
import com.g07072.gamebox.bean.BusBean
import com.g07072.gamebox.bean.ShopOrderBean
import com.g07072.gamebox.mvp.activity.FirstActivity
import com.g07072.gamebox.mvp.activity.MyOrderActivity
import com.g07072.gamebox.mvp.activity.ShopAddressActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.ShopPayContract
import com.g07072.gamebox.mvp.presenter.ShopPayPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.CountDownTimerNewUtils
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.util.RxBus
import com.g07072.gamebox.view.VerificationCodeInputView
import com.g07072.gamebox.weight.BaseImageView

/**
 * mBean may be null. The click paths check it before they use it, and a null order shows an error
 * toast instead of paying.
 */
class ShopPayView(
    context: Context, val mBean: ShopOrderBean?,
) : BaseKotView(context), ShopPayContract.View {

    @BindView(R.id.des_txt)
    lateinit var mDesTxt: TextView

    @BindView(R.id.img)
    lateinit var mImg: BaseImageView

    @BindView(R.id.address_txt)
    lateinit var mAddressTxt: TextView

    @BindView(R.id.address_rel)
    lateinit var mAddressRel: RelativeLayout

    @BindView(R.id.name_txt)
    lateinit var mNameTxt: TextView

    @BindView(R.id.money_txt)
    lateinit var mMoneyTxt: TextView

    @BindView(R.id.num_txt)
    lateinit var mNumTxt: TextView

    @BindView(R.id.the_name_txt)
    lateinit var mTheNameTxt: TextView

    @BindView(R.id.adress_fram)
    lateinit var mAddressPart: FrameLayout

    @BindView(R.id.next_btn)
    lateinit var mNextBtn: TextView

    @BindView(R.id.step_address)
    lateinit var mStepAddress: RelativeLayout

    @BindView(R.id.txt_1_2)
    lateinit var mTxt12Txt: TextView

    @BindView(R.id.txt_2_2)
    lateinit var mTxt22Txt: TextView

    @BindView(R.id.txt_3_1)
    lateinit var mTxt31Txt: TextView

    @BindView(R.id.pay_success_part)
    lateinit var mPaySuccessPart: LinearLayout

    var mPresenter: ShopPayPresenter? = null

    private var mLauncher: ActivityResultLauncher<Intent>? = null

    private var mPopWindow: CustomPopWindow? = null

    private var mInputView: VerificationCodeInputView? = null

    private var mSendTxt: TextView? = null

    private var mSureTxt: TextView? = null

    /**
     * Empty means no address has been chosen. While an address is needed, next_btn and the confirm
     * button refuse to go on while this is empty.
     */
    var mAddressId: String = ""

    var mCountTimer: CountDownTimerNewUtils? = null

    /**
     * Starts at 0 and is replaced by getFreightSuccess. A negative value blocks both the popup and
     * the payment.
     */
    var mFreight = 0f

    /**
     * Cleared in initData when the order's type_id is set and is not "2". The address section is
     * then hidden and no address is required.
     */
    var mNeedAddress = true

    /**
     * Set by checkPhoneSuccess and reset each time the popup opens. It stops further code requests
     * and code checks after a successful check.
     */
    var mCheckSuccess = false

    /**
     * Set by paySuccess. Once true, the address can no longer be changed.
     */
    var mPaySuccess = false

    /**
     * Only a ShopPayPresenter is accepted. The cast throws for any other presenter type.
     */
    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        this.mPresenter = presenter as ShopPayPresenter
    }

    override fun initData() {
        // The launcher must exist before any address click, because viewClick passes mLauncher!!.
        // AndroidX also requires this registration before the activity is started.
        mLauncher = mActivity!!.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            object : ActivityResultCallback<ActivityResult> {
                override fun onActivityResult(result: ActivityResult) {
                    // Only result code 100 is handled. Any other result, such as a cancelled
                    // picker, leaves the current address on screen.
                    if (result.resultCode == 100) {//收货地址
                        mStepAddress.visibility = View.GONE
                        mAddressRel.visibility = View.VISIBLE
                        val data = result.data

                        // The picker returns the chosen AddressBean.Item as a Serializable under
                        // the "data" extra.
                        val item = data!!.getSerializableExtra("data") as AddressBean.Item
                        mTheNameTxt.text = item.realname + " " + item.mobile
                        mAddressTxt.text = item.province + item.city + item.county + item.address
                        // Reset first, so an item without an id leaves the address counted as not
                        // chosen.
                        mAddressId = ""
                        if (!item.id.isNullOrEmpty()) {
                            mAddressId = item.id!!
                        }
                        var num = ""
                        var orderId = ""
                        if (mBean != null) {
                            num = mBean.num.toString()
                            orderId = mBean.orderid.toString()
                        }
                        // Freight depends on the address, the quantity and the order id, so it is
                        // requested again after every address change. The answer arrives in
                        // getFreightSuccess.
                        mPresenter?.getFreight(item.id!!, num, orderId)
                    }
                }
            }
        )
        if (mBean != null) {
            GlideUtils.loadImg(
                mContext,
                mImg, mBean.image, R.drawable.default_img_heng
            )
            mNameTxt.text = mBean.name
            mDesTxt.text = mBean.suk
            // All amounts use two decimals. For example, price 12.5 and num 2 show "12.50" as the
            // unit price and "25.00" as the subtotal.
            mMoneyTxt.text = String.format("%.2f", mBean.price)
            mNumTxt.text = mBean.num.toString()
            mTxt12Txt.text = String.format("%.2f", mBean.price * mBean.num)
            // The total starts equal to the subtotal until the freight arrives.
            mTxt31Txt.text = String.format("%.2f", mBean.price * mBean.num)
            // A null or empty type_id keeps the address required. Only a non-empty value other
            // than "2" hides the address section.
            if (!mBean.type_id.isNullOrEmpty()) {
                if (mBean.type_id != "2") {
                    mAddressPart.visibility = View.GONE
                    mNeedAddress = false
                }
            }
        }
        // The address list arrives in getAddressSuccess.
        mPresenter?.getAddress("1")
    }

    /**
     * The first entry is shown as the default address. An empty list shows the add-address prompt
     * instead and leaves mAddressId empty.
     */
    override fun getAddressSuccess(list: ArrayList<AddressBean.Item>) {
        mAddressId = ""
        if (list.isNotEmpty()) {
            mStepAddress.visibility = View.GONE
            mAddressRel.visibility = View.VISIBLE
            mTheNameTxt.text = list[0].realname + " " + list[0].mobile
            mAddressTxt.text = list[0].province + list[0].city + list[0].county + list[0].address
            if (!list[0].id.isNullOrEmpty()) {
                mAddressId = list[0].id!!
            }
            // Freight is requested only when the order is known, because it needs the quantity and
            // the order id.
            if (mBean != null) {
                val num = mBean.num.toString()
                val orderId = mBean.orderid.toString()
                mPresenter?.getFreight(list[0].id!!, num, orderId)
            }
        } else {
            mStepAddress.visibility = View.VISIBLE
            mAddressRel.visibility = View.GONE
        }
    }

    /**
     * The total is subtotal plus freight. For example, 12.5 × 2 + 8 shows "33.00".
     */
    override fun getFreightSuccess(freight: Float) {
        mFreight = freight
        mTxt22Txt.text = String.format("%.2f", freight)
        mTxt31Txt.text =
            String.format("%.2f", mBean!!.price * mBean.num + freight)
    }

    /**
     * Starts a 60-second countdown with 1-second ticks on the send text. This happens only if the
     * popup has already been built.
     */
    override fun getRandomNewSuccess() {
        if (mSendTxt != null) {
            mCountTimer =
                CountDownTimerNewUtils(mContext, mSendTxt!!, 60000L, 1000L)
            mCountTimer!!.start()
        }
    }

    /**
     * A correct code enables the confirm button and stops the countdown. It also locks both the
     * send text and the code input, so the code cannot be resent or entered again.
     */
    override fun checkPhoneSuccess(mobile: String) {
        mCheckSuccess = true
        mSureTxt?.isClickable = true
        mSureTxt?.isEnabled = true
        mCountTimer?.cancel()
        mSendTxt?.text = "验证成功"
        mSendTxt?.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
        mSendTxt?.isClickable = false
        mSendTxt?.isEnabled = false

        mInputView?.isClickable = false
        mInputView?.isEnabled = false
        mInputView?.clearFocus()
    }

    /**
     * Posts a JF_REFRESH BusBean so RxBus subscribers can refresh. It then shows the success
     * section, hides the next button and closes the popup.
     */
    override fun paySuccess() {
        val bean = BusBean()
        bean.tag = RxBus.JF_REFRESH
        RxBus.getInstance().post(bean)
        mPaySuccess = true
        mPaySuccessPart.visibility = View.VISIBLE
        mNextBtn.visibility = View.GONE
        mPopWindow?.dissmiss()
    }

    @OnClick(R.id.step_address, R.id.address_rel, R.id.next_btn, R.id.main_step_txt, R.id.see_order_txt)
    override fun viewClick(view: View?) {
        // address_rel and step_address both open the address picker unless the order is already
        // paid.
        when (view!!.id) {
            R.id.address_rel -> {
                if (mPaySuccess) {
                    showToast("订单已完成，如需修改地址请联系客服")
                    return
                }
                ShopAddressActivity.startSelf(mContext, mLauncher!!)
            }
            R.id.step_address -> {
                if (mPaySuccess) {
                    showToast("订单已完成，如需修改地址请联系客服")
                    return
                }
                ShopAddressActivity.startSelf(mContext, mLauncher!!)
            }
            // Checks the address, then the order, then the freight, and only then opens the
            // verification popup.
            R.id.next_btn -> {
                if (mNeedAddress && mAddressId.isEmpty()) {
                    showToast("请选择收货地址")
                    return
                }
                if (mBean == null) {
                    showToast("获取订单信息失败，请稍后重试")
                    return
                }
                if (mFreight < 0) {
                    showToast("获取运费信息失败，请稍后重试")
                    return
                }
                showMorePop()
            }
            R.id.see_order_txt -> {
                MyOrderActivity.startSelf(mContext)
            }
            R.id.main_step_txt -> {
                FirstActivity.startSelf(mContext)
            }

        }
    }

    //验证绑定手机号后支付
    private fun showMorePop() {
        // Resetting the flag means each newly opened popup needs a fresh code check.
        mCheckSuccess = false
        val popView = mInflater!!.inflate(R.layout.layout_check_phone, null)
        mInputView = popView.findViewById(R.id.yzm_view)
        mSendTxt = popView.findViewById(R.id.time_txt)
        val phoneTxt = popView.findViewById<TextView>(R.id.txt_1_2)
        mSureTxt = popView.findViewById(R.id.sure_btn)

        // When a bound phone is known, it is shown in the form CommonUtils.operatePhone returns.
        if (Constant.mBindPhone.isNotEmpty()) {
            phoneTxt.text = CommonUtils.operatePhone(Constant.mBindPhone)
        }

        mInputView?.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onInput() {

            }

            override fun onComplete(code: String) {
                // After a successful check, further completed input is ignored, so the code is not
                // checked twice.
                if (mCheckSuccess) {
                    return
                }
                if (TextUtils.isEmpty(Constant.mBindPhone)) {
                    showToast("获取绑定手机号失败，请稍后重试")
                    return
                }
                // A correct code is reported through checkPhoneSuccess.
                mPresenter!!.checkPhone(code, Constant.mBindPhone, "20")
            }
        })

        // The same checks as next_btn are run again, because the address or freight may have
        // changed while the popup was open. The payment result arrives in paySuccess.
        mSureTxt?.setOnClickListener(View.OnClickListener {
            if (mBean == null || mBean.orderid.isNullOrEmpty()) {
                showToast("获取订单信息失败，请稍后重试")
                return@OnClickListener
            }
            if (mNeedAddress && mAddressId.isEmpty()) {
                showToast("请选择收货地址")
                return@OnClickListener
            }
            if (mFreight < 0) {
                showToast("获取运费信息失败，请稍后重试")
                return@OnClickListener
            }
            mPresenter?.pay(
                mBean.orderid!!,
                mAddressId,
                mFreight.toString()
            )
        })

        // Tapping the send text requests a new code. The countdown starts only when
        // getRandomNewSuccess reports that the code was sent.
        mSendTxt?.setOnClickListener(View.OnClickListener {
            if (mCheckSuccess) {
                showToast("手机号已验证")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(Constant.mBindPhone)) {
                showToast("获取绑定手机号失败，请稍后重试")
                return@OnClickListener
            }
            mPresenter?.getRandomNew(Constant.mBindPhone, "20")
        })



        // Focusable mode with INPUT_METHOD_FROM_FOCUSABLE lets the keyboard open for code entry.
        // SOFT_INPUT_ADJUST_RESIZE resizes the window for the keyboard.
        mPopWindow = CustomPopWindow.PopupWindowBuilder(mContext)
            .setView(popView)
            .setOutsideTouchable(true)
            .setFocusable(true)
            .enableBackgroundDark(true)
            .setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE)
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) //设置SoftInputMode
            .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            .create()
            .showAtLocation(mView, Gravity.BOTTOM, 0, 0)
        // A code is requested as soon as the popup is shown, so the user does not have to tap the
        // send text first.
        mPresenter?.getRandomNew(Constant.mBindPhone, "20")
    }

}
