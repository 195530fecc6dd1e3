package com.g07072.gamebox.mvp.view

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.CloudDesAdapter
import com.g07072.gamebox.adapter.CloudPayAdapter
import com.g07072.gamebox.bean.BusBean
import com.g07072.gamebox.bean.CloudProductBean
import com.g07072.gamebox.bean.CloudStrBean
import com.g07072.gamebox.bean.PayOutBean
import com.g07072.gamebox.dialog.RandomCheckDialog
import com.g07072.gamebox.mvp.activity.CloudRecordActivity
import com.g07072.gamebox.mvp.activity.CloudStrDesActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.CloudPayContract
import com.g07072.gamebox.mvp.presenter.CloudPayPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.RxBus
import com.g07072.gamebox.util.ThirdSdkReport
import com.g07072.gamebox.util.ThreadPoolManager
import com.g07072.gamebox.weight.TopView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.unionpay.UPPayAssistEx

import java.lang.ref.WeakReference

import org.json.JSONException
import org.json.JSONObject

class CloudPayView : BaseKotView, CloudPayContract.View {
    /**
     * Passed as the last argument of every order request made in xiaDan.
     */
    val mVmId: String

    var mAdapter: CloudPayAdapter? = null
    var mBottomAdapter: CloudDesAdapter? = null
    /**
     * The same list instance is given to mAdapter, so getProductListSuccess refills it in place
     * instead of replacing it.
     */
    var mListUse = ArrayList<CloudProductBean.Item>()
    /**
     * Quantity ordered; reduceClick keeps it at one or more, and changeBottomMoney multiplies the
     * unit price by it.
     */
    var mNum: Int = 1
    var mPresenter: CloudPayPresenter? = null

    @BindView(R.id.topview)
    lateinit var mTopView: TopView

    @BindView(R.id.txt_num_change)
    lateinit var mNumTxt: TextView

    @BindView(R.id.recycle_view)
    lateinit var mRecycleView: RecyclerView

    @BindView(R.id.money_txt)
    lateinit var mMoneyTxt: TextView

    @BindView(R.id.ptb_select_img)
    lateinit var mPtbSelectImg: ImageView

    @BindView(R.id.zfb_select_img)
    lateinit var mZfbSelectImg: ImageView

    @BindView(R.id.wx_select_img)
    lateinit var mWxSelectImg: ImageView

    @BindView(R.id.yl_select_img)
    lateinit var mYlSelectImg: ImageView

    @BindView(R.id.zfb_txt)
    lateinit var mZfbTxt: TextView

    @BindView(R.id.wx_txt)
    lateinit var mWxTxt: TextView

    @BindView(R.id.ptb_txt)
    lateinit var mPtbTxt: TextView

    @BindView(R.id.yl_txt)
    lateinit var mYlTxt: TextView

    @BindView(R.id.flag_view)
    lateinit var mFlagView: View

    @BindView(R.id.recycle)
    lateinit var mRecycleBottom: RecyclerView

    @BindView(R.id.des_rel)
    lateinit var mDesRel: RelativeLayout

    @BindView(R.id.ptb_rel)
    lateinit var mPtbRel: RelativeLayout

    /**
     * Selected payment way, one of "zfb", "wx", "ptb" or "yl". setPayWayStatus uses it to reset
     * the old row, changeBottomMoney to pick the currency, viewClick to decide on the dialog, and
     * xiaDan sends it as the pay type.
     */
    var mOldPayWay: String = "zfb"
    /**
     * Only used to ignore taps on the card already selected; prices read the adapter's mPosition
     * instead.
     */
    var mOldPosition: Int = 0
    /**
     * Order id from the latest xiaDanSuccess; every status-check path needs it non-empty.
     */
    var mOrderNo: String? = null
    var mMyHandler: MyHandler? = null

    /**
     * Message code that MyHandler matches to start the Alipay status check.
     */
    val RQF_PAY = 1000
    /**
     * Type string sent with every checkStatus call.
     */
    val mType = "cloudHang"

    /**
     * Description items shared with mBottomAdapter and passed whole to CloudStrDesActivity.
     */
    var mListUse1 = ArrayList<CloudStrBean.Item>()
    var mRandomCheckDialog: RandomCheckDialog? = null

    constructor(context: Context, mVmId: String) : super(context) {
        this.mVmId = mVmId
    }

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        // Expects a CloudPayPresenter; any other presenter type makes this cast throw.
        mPresenter = presenter as CloudPayPresenter
    }

    override fun initData() {
        mPtbRel.visibility = View.VISIBLE
        // The no-argument Handler binds to the looper of the thread running initData, so Alipay
        // results posted from the pool thread are handled there.
        mMyHandler = MyHandler(this)
        mTopView.setRightClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CloudRecordActivity.startSelf(mContext)
            }

        })
        mAdapter = CloudPayAdapter(mListUse)
        mAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Re-tapping the selected card skips the adapter update and the price
                // recalculation.
                if (position != mOldPosition) {
                    mAdapter!!.setPosition(position)
                    mOldPosition = position
                    changeBottomMoney()
                }
            }
        })

        mRecycleView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mRecycleView.adapter = mAdapter

        // Both requests start together; neither depends on the other's result.
        mPresenter?.getProductList()
        mPresenter?.getCloudStr()
    }

    override fun getProductListSuccess(list: ArrayList<CloudProductBean.Item>) {
        // An empty result leaves the previous list and price label unchanged.
        if (list.isNotEmpty()) {
            mListUse.clear()
            mListUse.addAll(list)
            mAdapter?.notifyDataSetChanged()
            changeBottomMoney()
        }
    }

    @OnClick(R.id.img_reduce, R.id.img_add, R.id.zfb_rel, R.id.wx_rel, R.id.ptb_rel, R.id.yl_rel, R.id.pay_btn, R.id.more_txt, R.id.img_arrow)
    override fun viewClick(v: View?) {
        when (v?.id) {
            R.id.img_reduce -> reduceClick()
            R.id.img_add -> addClick()
            R.id.zfb_rel -> setPayWayStatus("zfb")
            R.id.wx_rel -> setPayWayStatus("wx")
            R.id.ptb_rel -> setPayWayStatus("ptb")
            R.id.yl_rel -> setPayWayStatus("yl")
            R.id.pay_btn -> {
                // "ptb" payments need a verification code first; checkRandomSuccess places the
                // order once it passes.
                if (mOldPayWay == "ptb") {
                    showCheckDialog()
                } else {
                    xiaDan()
                }
            }
            R.id.more_txt, R.id.img_arrow -> CloudStrDesActivity.startSelf(mContext, mListUse1)
        }
    }

    private fun reduceClick() {
        // Quantity floor is one: pressing minus at one re-shows "1" with a toast and changes
        // nothing else.
        if (mNum <= 1) {
            mNum = 1
            mNumTxt.text = "1"
            showToast("最少购买一个设备哦")
        } else {
            mNum--
            mNumTxt.text = mNum.toString()
        }
        changeBottomMoney()
    }

    private fun addClick() {
        // No upper bound is applied to the quantity.
        mNum++
        mNumTxt.text = mNum.toString()
        changeBottomMoney()
    }

    private fun setPayWayStatus(payWay: String) {
        // Reselecting the current way returns before any UI or price change.
        if (mOldPayWay == payWay) {
            return
        }
        //恢复旧的支付状态
        when (mOldPayWay) {
            "zfb" -> {
                mZfbSelectImg.setImageResource(R.drawable.icon_xiaohao_no)
                mZfbTxt.setTextColor(CommonUtils.getColor(R.color.black))
                mZfbTxt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            "ptb" -> {
                mPtbSelectImg.setImageResource(R.drawable.icon_xiaohao_no)
                mPtbTxt.setTextColor(CommonUtils.getColor(R.color.black))
                mPtbTxt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            "yl" -> {
                mYlSelectImg.setImageResource(R.drawable.icon_xiaohao_no)
                mYlTxt.setTextColor(CommonUtils.getColor(R.color.black))
                mYlTxt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            "wx" -> {
                mWxSelectImg.setImageResource(R.drawable.icon_xiaohao_no)
                mWxTxt.setTextColor(CommonUtils.getColor(R.color.black))
                mWxTxt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
        //选中点击的支付状态
        when (payWay) {
            "zfb" -> {
                mZfbSelectImg.setImageResource(R.drawable.icon_xiaohao_yes)
                mZfbTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                mZfbTxt.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            "ptb" -> {
                mPtbSelectImg.setImageResource(R.drawable.icon_xiaohao_yes)
                mPtbTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                mPtbTxt.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            "yl" -> {
                mYlSelectImg.setImageResource(R.drawable.icon_xiaohao_yes)
                mYlTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                mYlTxt.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            "wx" -> {
                mWxSelectImg.setImageResource(R.drawable.icon_xiaohao_yes)
                mWxTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                mWxTxt.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }

        var update = false
        // Only "ptb" changes the currency and the amount, so switching among "zfb", "wx" and "yl"
        // keeps the label as it is.
        if (mOldPayWay == "ptb" || payWay == "ptb") {
            //涉及到平台币支付才需要刷新
            update = true
        }

        // Must be assigned before changeBottomMoney runs, because that method reads mOldPayWay.
        mOldPayWay = payWay

        if (update) {
            changeBottomMoney()
        }
    }

    private fun changeBottomMoney() {
        // Before the product list arrives, or before initData, the label is left as it is.
        if (mListUse.isEmpty() || mAdapter == null) return
        var priceStr: String
        // Example: discount_price 9.9 and mNum 2 give "198.00平台币" for "ptb" and "￥19.80" for the
        // other ways.
        if (mOldPayWay == "ptb") {
            priceStr = String.format("%.2f", mListUse[mAdapter!!.mPosition].discount_price!! * mNum * 10) + "平台币"
        } else {
            priceStr = "￥" + String.format("%.2f", mListUse[mAdapter!!.mPosition].discount_price!! * mNum)
        }
        val ssb = SpannableStringBuilder("需支付：$priceStr")
        // Characters 0 to 4 cover the four-character prefix "需支付：", so only the prefix is colored
        // and the amount keeps the default color.
        ssb.setSpan(ForegroundColorSpan(CommonUtils.getColor(R.color.color_select_3)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        mMoneyTxt.text = ssb
    }

    private fun xiaDan() {
        if (mAdapter == null || mListUse.size == 0) return

        val item = mListUse[mAdapter!!.mPosition]

        // Sends the pay way, the product key, the quantity as text, a fixed "2" and the vm id; the
        // product must have a non-null key.
        mPresenter?.xiaDan(mOldPayWay, item.key!!, mNum.toString(), "2", mVmId)
    }

    /**
     * type is the pay way the order was placed with, and it selects which SDK handles the returned
     * bean.
     */
    override fun xiaDanSuccess(bean: PayOutBean?, type: String?) {
        // Returns early whenever the bean is missing.
        if (bean == null) {
            showToast("支付失败，请稍后重试")
            return
        }
        // Stored before branching so the later status checks can find the order even when starting
        // the SDK fails.
        mOrderNo = bean!!.orderid

        if (!TextUtils.isEmpty(type)) {
            if (type == "zfb") {
                var zfb = ""
                // The alipay string is put into a JSONObject and read back before payTask gets it;
                // a JSONException shows a server-error toast instead.
                if (!TextUtils.isEmpty(bean.alipay)) {
                    try {
                        val json = JSONObject()
                        json.put("PRIVATE", bean.alipay)
                        zfb = json.getString("PRIVATE")
                        payTask(zfb)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        showToast("服务端异常请稍后重试！")
                    }

                } else {
                    showToast("支付失败，请稍后重试")
                }
            } else if (type == "wx") {
                // A missing wxpay or an empty str ends here without contacting WeChat.
                if (bean.wxpay == null || TextUtils.isEmpty(bean.wxpay!!.str)) {
                    showToast("支付失败，请稍后重试")
                    return
                }
                val wxpay: PayOutBean.WxBean? = bean.wxpay
                // str is the app id given to createWXAPI and registerApp, while the request's
                // appId comes from the appid field.
                val msgApi = WXAPIFactory.createWXAPI(mContext, wxpay!!.str, true)
                if (!msgApi.isWXAppInstalled) {
                    showToast("请安装微信后再进行授权支付")
                    return
                }
                msgApi.registerApp(wxpay!!.str)
                val request = PayReq()
                request.appId = wxpay.appid
                request.partnerId = wxpay.partnerid
                request.prepayId = wxpay.prepayid
                request.nonceStr = wxpay.noncestr
                request.timeStamp = wxpay.timestamp.toString() + ""
                request.packageValue = wxpay.packages
                request.sign = wxpay.sign
                request.extData = "app data"
                // false only means the request was not handed to WeChat; the payment outcome
                // arrives later through wxPayReturn.
                val sendReq = msgApi.sendReq(request)
                if (!sendReq) {
                    showToast("签名失败!")
                }
            } else if (type == "wxminiapp") {
                val xcxPay: JSONObject? = bean.wxminiapp
                // wxminiapp must be non-null; its JSON text goes unchanged to UnifyPayPlugin on
                // channel "01", and the result returns through wxPayMiniReturn.
                val payData = xcxPay!!.toString()
                val request = UnifyPayRequest()
                request.payChannel = "01"
                request.payData = payData
                UnifyPayPlugin.getInstance(mContext).sendPayRequest(request)
            } else if (type == "ptb") {
                // No status check is made here: success is shown at once, the "ptb" balance and
                // cloud-VM refresh events are posted, and the purchase is reported.
                showToast("支付成功！")
                var tag = BusBean()
                tag.tag = RxBus.PTB_REFRESH
                RxBus.getInstance().post(tag)
                tag = BusBean()
                tag.tag = RxBus.CLOUD_VM_REFRESH
                RxBus.getInstance().post(tag)

                // The reported amount is price times quantity without the "ptb" factor of ten,
                // e.g. 9.9 × 2 gives "19.8".
                var payMoney = (mListUse[mAdapter!!.mPosition].discount_price!! * mNum).toString()
                //dy上报
                ThirdSdkReport.dyPayReport("", "云机", "", "平台币", "¥", "$payMoney")
                //ks
                ThirdSdkReport.ksPay("$payMoney")
                //ali
                ThirdSdkReport.aliPayEvent("$payMoney")
                ThirdSdkReport.baiduPay("$payMoney")
                //gdt
                ThirdSdkReport.gdtPay("VIP", "云机", mOrderNo + "", 1, "平台币", "CNY", "$payMoney")
                // Returns result code 888 to the calling activity and closes the screen.
                mActivity?.setResult(888)
                mActivity?.finish()
            } else if (type == "yl") {
                ylPay(bean)
            }
        }

    }
/*
* 银联支付
*/
    private fun ylPay(mOrderModel: PayOutBean?) {
        // A missing bean or an empty unionpay string ends with a toast before UnionPay is started.
        if (mOrderModel == null || TextUtils.isEmpty(mOrderModel.unionpay)) {
            showToast("获取支付信息失败，请稍后重试")
            return
        }

        // Starts UnionPay with the server-provided transaction string and mode "00"; the result
        // returns through ylPayResult.
        UPPayAssistEx.startPay(mContext, null, null, mOrderModel.unionpay, "00")
    }

    override fun checkOrderStatusSuccess(payStatus: Int?, payType: String?) {
        // 0 means failed, 1 means succeeded, and null or any other value is treated as a cancelled
        // payment.
        if (payStatus != null && payStatus == 0) {
            showToast("支付失败")
        } else if (payStatus != null && payStatus == 1) {
            showToast("支付成功")

            // Unlike the "ptb" path, only the cloud-VM refresh event is posted here.
            val tag = BusBean()
            tag.tag = RxBus.CLOUD_VM_REFRESH
            RxBus.getInstance().post(tag)

            // Same reporting as the "ptb" branch of xiaDanSuccess, with the same labels and yuan
            // amount.
            var payMoney = (mListUse[mAdapter!!.mPosition].discount_price!! * mNum).toString()
            //dy上报
            ThirdSdkReport.dyPayReport("", "云机", "", "平台币", "¥", "$payMoney")
            //ks
            ThirdSdkReport.ksPay("$payMoney")
            //ali
            ThirdSdkReport.aliPayEvent("$payMoney")
            ThirdSdkReport.baiduPay("$payMoney")
            //gdt
            ThirdSdkReport.gdtPay("VIP", "云机", mOrderNo + "", 1, "平台币", "CNY", "$payMoney")
            mActivity?.setResult(888)
            mActivity?.finish()
        } else {
            showToast("取消支付")
        }
    }

    /**
     * Holds the view through a WeakReference so a pending message does not keep a closed view
     * alive; once the view is collected, messages are dropped.
     */
    class MyHandler(v: CloudPayView) : Handler() {
        var mWeak: WeakReference<CloudPayView>

        init {
            mWeak = WeakReference(v)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val v = mWeak.get()
            if (v != null) {
                val msgId = msg.what
                // The Alipay result in msg.obj is not read; the outcome is always taken from the
                // server through checkStatus.
                if (msgId == v.RQF_PAY) {
                    if (!TextUtils.isEmpty(v.mOrderNo))
                        v.mPresenter?.checkStatus(v.mOrderNo!!, v.mType, "zfb")
                    else
                        v.showToast("获取支付信息失败，如支付成功请联系客服处理")
                }
            }
        }
    }

    override fun getCloudStr(list: ArrayList<CloudStrBean.Item>) {
        mListUse1.clear()
        mListUse1.addAll(list)

        // Views are only made visible here and are never hidden again when a later list is empty.
        if (mListUse1.size > 0) {
            mRecycleBottom.visibility = View.VISIBLE
            mFlagView.visibility = View.VISIBLE
            mDesRel.visibility = View.VISIBLE
        }
        // The adapter is created on the first call only; later calls just notify, since mListUse1
        // is the same instance refilled in place.
        if (mBottomAdapter == null) {
            mBottomAdapter = CloudDesAdapter(mListUse1)
            mBottomAdapter?.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    CloudStrDesActivity.startSelf(mContext, mListUse1)
                }
            })

            mRecycleBottom.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            mRecycleBottom.adapter = mBottomAdapter
        } else {
            mBottomAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * payV2 blocks until Alipay finishes, so it runs on a pool thread and signals completion by
     * sending RQF_PAY to mMyHandler. The catch only covers failures of addTask itself, not errors
     * inside run.
     */
    private fun payTask(payInfo: String) {
        try {
            ThreadPoolManager.getInstance().addTask(object : Runnable {
                override fun run() {
                    //构造PayTask 对象
                    val alipay = PayTask(mActivity)
                    //调用支付接口，获取支付结果
                    val result = alipay.payV2(payInfo, true)
                    val msg = Message()
                    msg.what = RQF_PAY
                    msg.obj = result
                    mMyHandler?.sendMessage(msg)
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("支付失败$e")
        }

    }
    /*
    * 微信支付结果返回
    */
    fun wxPayReturn() {
        // Called from outside once WeChat returns; without an order id the server cannot be asked,
        // so the user is told to contact support.
        if (!TextUtils.isEmpty(mOrderNo)) {
            mPresenter!!.checkStatus(mOrderNo!!, mType, "wx")
        } else {
            showToast("获取支付信息失败，如支付成功请联系客服处理")
        }
    }

    /*
    * 小程序支付结果返回
    */
    fun wxPayMiniReturn() {
        // Same check as wxPayReturn, with the "wxminiapp" pay type.
        if (!TextUtils.isEmpty(mOrderNo)) {
            mPresenter!!.checkStatus(mOrderNo!!, mType, "wxminiapp")
        } else {
            showToast("获取支付信息失败，如支付成功请联系客服处理")
        }
    }

    fun ylPayResult() {
        if (!TextUtils.isEmpty(mOrderNo)) {
            // Same check as wxPayReturn, with the "yl" pay type.
            mPresenter!!.checkStatus(mOrderNo!!, mType, "yl")
        } else {
            showToast("获取支付信息失败，如支付成功请联系客服处理")
        }
    }

    override fun checkRandomSuccess() {
        // After the code is verified, the order is placed with the selection as it is at that
        // moment.
        xiaDan()
    }

    override fun getRandomNewSuccess() {
        // Forwards the presenter's reply so the dialog can update itself.
        mRandomCheckDialog?.getRandomNewSuccess()
    }

    /*
* 弹出验证码
*/
    private fun showCheckDialog() {
        // A new dialog is created on each press; isAdded stops the same instance from being shown
        // twice.
        mRandomCheckDialog = RandomCheckDialog()
        mRandomCheckDialog?.setLister(object : RandomCheckDialog.BtnLister {
            override fun getRandom() {
                // Constant.mBindPhone and "88" are passed unchanged to both code requests.
                mPresenter!!.getRandomNew(Constant.mBindPhone, "88")
            }

            override fun checkYzm(yzm: String) {
                mPresenter!!.checkRandom(yzm, Constant.mBindPhone, "88")
            }
        })

        if (!mRandomCheckDialog!!.isAdded) {
            mRandomCheckDialog?.show(mActivity!!.supportFragmentManager, "RandomCheckDialog")
        }
    }
}
