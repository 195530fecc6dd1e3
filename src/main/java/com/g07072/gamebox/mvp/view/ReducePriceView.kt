/*
 * Shows one bargaining (counter-offer) page for a traded account, identified by mTradeId and
 * mBargainId, and runs its payment flows. initData asks the presenter for details,
 * reduceInfoSuccess fills the static fields, and refreshStatus then lays out either the owner's
 * view (originator_id equals Constant.mId), which lists offers to accept, or the buyer's view,
 * where the label on mPayTxt decides what viewClick does. Paying passes through a chain of dialogs
 * and presenter calls, then payStart hands the server's payment data to the chosen SDK, and the
 * order status is queried before the page reloads and an RxBus refresh is posted. mFinalPay,
 * mOrderNo and mPtbPayPrice carry state between these steps, and MyHandler delivers Alipay results
 * and ticks a one-second countdown.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.ReduceAdapter
import com.g07072.gamebox.bean.BusBean
import com.g07072.gamebox.bean.MaiPayOutBean
import com.g07072.gamebox.bean.ReduceInfoBean
import com.g07072.gamebox.bean.ReduceListBean
import com.g07072.gamebox.dialog.BottomNoticeDialog
import com.g07072.gamebox.dialog.BottomReduceDialog
import com.g07072.gamebox.dialog.NormalDialog
import com.g07072.gamebox.dialog.RandomCheckDialog
import com.g07072.gamebox.dialog.ReducePayDialog
import com.g07072.gamebox.mvp.activity.ImagePreviewActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.ReducePriceContract
import com.g07072.gamebox.mvp.presenter.ReducePricePresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.util.LoginUtils
import com.g07072.gamebox.util.RxBus
import com.g07072.gamebox.util.ThreadPoolManager
import com.g07072.gamebox.weight.BaseImageView
import com.g07072.gamebox.weight.TopView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.unionpay.UPPayAssistEx
import java.lang.ref.WeakReference
import java.util.Random
import org.json.JSONException
import org.json.JSONObject

/**
 * mBargainId is a var because reduceInfoSuccess replaces it with the server's bargainid, and every
 * later presenter call reads the current value.
 */
class ReducePriceView(context: Context,val mTradeId: String,var mBargainId: String) : BaseKotView(context),ReducePriceContract.View{

    var mPresenter : ReducePricePresenter? = null

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        // The unchecked cast means any presenter that is not a ReducePricePresenter throws
        // ClassCastException here.
        this.mPresenter = presenter as ReducePricePresenter
    }

    @BindView(R.id.top_view)
    lateinit var mTopView : TopView
    @BindView(R.id.refresh)
    lateinit var mRefresh : SmartRefreshLayout
    @BindView(R.id.status_group)
    lateinit var mStatusGroup : Group
    @BindView(R.id.img_status)
    lateinit var mStatusImg : ImageView
    @BindView(R.id.status_txt_1)
    lateinit var mStatusTxt1 : TextView
    @BindView(R.id.status_txt_2)
    lateinit var mStatusTxt2 : TextView
    @BindView(R.id.time_group)
    lateinit var mTimeGroup : Group
    @BindView(R.id.time_1)
    lateinit var mTimeTitle : TextView
    @BindView(R.id.time_2)
    lateinit var mTimeTxt : TextView
    @BindView(R.id.trade_img)
    lateinit var mTradeImg : BaseImageView  //交易订单图片
    @BindView(R.id.img_num_txt)
    lateinit var mImgNumTxt : TextView   //图片数量
    @BindView(R.id.des_txt)
    lateinit var mDesTxt : TextView      //交易订单描述
    @BindView(R.id.server_txt)
    lateinit var mServerTxt : TextView   //区服
    @BindView(R.id.price_txt)
    lateinit var mPriceTxt : TextView    //游戏充值
    @BindView(R.id.notice_group)
    lateinit var mNoticeGroup : Group
    @BindView(R.id.game_img)
    lateinit var mGameImg : ImageView    //游戏图标
    @BindView(R.id.game_name)
    lateinit var mGameNameTxt : TextView  //游戏名称
    @BindView(R.id.sell_price_txt)
    lateinit var mSellPriceTxt : TextView  //卖价
    @BindView(R.id.reduce_price_txt)
    lateinit var mReducePriceTxt : TextView //最低还价
    @BindView(R.id.txt_2)
    lateinit var mNoticeTxt : TextView  //交易公告
    @BindView(R.id.recycle_group)
    lateinit var mRecycleGroup : Group
    @BindView(R.id.recycle)
    lateinit var mRecycleView : RecyclerView
    @BindView(R.id.part_2_3)
    lateinit var mPart3 : LinearLayout
    @BindView(R.id.bzj_txt)
    lateinit var mBzjTxt : TextView    //保证金金额
    @BindView(R.id.current_price_txt)
    lateinit var mCurrentTxt : TextView      //当前价格
    @BindView(R.id.cancel_txt)
    lateinit var mCancelTxt : TextView      //取消按钮
    @BindView(R.id.pay_txt)
    lateinit var mPayTxt : TextView        //付款按钮
    @BindView(R.id.bottom_part)
    lateinit var mBottomConst : ConstraintLayout

    /**
     * Latest details from reduceInfo; null until the first reduceInfoSuccess, and most handlers
     * dereference it with !!, so they assume the details have loaded.
     */
    var mBean : ReduceInfoBean? = null
    private var mReducePrice : String? = null

    /**
     * Sent as the query type to checkStatus when mFinalPay is false (deposit payment);
     * mXiaoHaoType below is used when it is true.
     */
    private val mType = "bargainPay"  //还价支付查询类型
    private val mXiaoHaoType = "xiaohao"  //小号支付查询类型
    /**
     * These three labels are both shown on mPayTxt and matched against its text in viewClick, so
     * setting a label also selects the click action; other labels put on the button match no
     * branch and the click does nothing.
     */
    val mPayStr = "支付保证金并还价"
    val mChangeStr = "修改出价"
    val mPayCurrent = "立即支付"
    /**
     * Set by payStart from the server's order id and read later by the Alipay handler branch and
     * the WeChat return methods to query the payment result.
     */
    var mOrderNo : String? = null //创建订单号
    /**
     * False for the deposit-and-bargain flow, true for the final purchase; it picks bzjPay or
     * maiXiaDan and the status query type.
     */
    var mFinalPay = false

    private var mMyHandler : MyHandler? = null
    /**
     * Seconds left on the payment countdown; MyHandler shows it and subtracts one each tick.
     */
    var mTimeExpire : Long = 0L
    /**
     * Reset to true at the start of ownerPart and cleared for closed or timed-out states, which
     * skips the reduceList request.
     */
    var mCanShowList = true  //true 可以显示list


    override fun initData() {
        // Handler() binds to the looper of the calling thread, so the countdown and Alipay results
        // are handled on the thread that runs initData.
        mMyHandler = MyHandler(this)
        //  topview
        val params = mTopView.layoutParams as RelativeLayout.LayoutParams
        // Pushes the top view down by the status bar height.
        params.topMargin = CommonUtils.getStatusBarHeight(mActivity)

        mRefresh.setEnableLoadMore(false)
        mRefresh.setEnableRefresh(true)

        mRefresh.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                // Pull-to-refresh reloads with true as the third argument, while the first load
                // below passes false.
                mPresenter?.reduceInfo(mTradeId, mBargainId,true,mRefresh)
            }
        })
        //  reduce info
        mPresenter?.reduceInfo(mTradeId, mBargainId,false,mRefresh)
    }

    override fun reduceInfoSuccess(bean: ReduceInfoBean) {
        mBean = bean
        // bargain id
        if (!mBean!!.bargainid.isNullOrEmpty()) {
            // From here on, cancel, edit and pay calls use the server's bargain id rather than the
            // one the view was built with.
            mBargainId = mBean!!.bargainid!!
        }
        //  trade img
        if (mBean!!.images!= null && mBean!!.images!!.size > 0){
            // Only the first image is shown as a 70dp thumbnail; with 3 images the badge reads
            // "+2".
            val size = CommonUtils.dip2px(mContext,70f)
            GlideUtils.loadImgWith(mContext,mTradeImg,mBean!!.images!![0],R.drawable.default_img,size,size)
            if (mBean!!.images!!.size > 1){
                mImgNumTxt.visibility = View.VISIBLE
                mImgNumTxt.text = "+" + (mBean!!.images!!.size -1)
            }
        }
        //  trade des
        if (!mBean!!.title.isNullOrEmpty()) {
            mDesTxt.text = mBean!!.title
        }
        //  server
        val serverStr = "区服：" + mBean!!.server
        // Start index 3 is the length of the label "区服：", so the range passed to setTextDiffCollor
        // begins at the server name.
        CommonUtils.setTextDiffCollor(mServerTxt,serverStr,3,serverStr.length,R.color.color_all_yellow)
        //  recharge
        var priceStr = ""
        if(!mBean!!.total_money.isNullOrEmpty()){
           // Money strings are reformatted to two decimals, e.g. "12.5" becomes "12.50"; a missing
           // value leaves "¥ " with nothing after it.
           priceStr = String.format("%.2f", mBean!!.total_money!!.toFloat())
        }
        val price = "¥ $priceStr"
        val rechargeStr = "游戏充值：$price"
        // Start index 5 is the length of "游戏充值：", so the range begins at the price.
        CommonUtils.setTextDiffCollor(mPriceTxt,rechargeStr,5,rechargeStr.length,R.color.color_other_fit)
        //  game img
        val size2 = CommonUtils.dip2px(mContext,16f)
        // An empty string is passed to GlideUtils instead of null when the game has no icon.
        val gameimg : String = if (!mBean!!.game_image.isNullOrEmpty()){
            mBean!!.game_image!!
        }else{
            ""
        }
        GlideUtils.loadImgWith(mContext,mGameImg,gameimg,R.drawable.default_img,size2,size2)
        //  game name
        mGameNameTxt.text = mBean!!.gamename
        //  sell price
        var sellPrice = ""
        if(!mBean!!.prices.isNullOrEmpty()){
            sellPrice = String.format("%.2f", mBean!!.prices!!.toFloat())
        }
        mSellPriceTxt.text = "¥ $sellPrice"
        //  low to reduce
        var reducePrice = "0.00"
        if(!mBean!!.max.isNullOrEmpty()){
            reducePrice = String.format("%.2f", mBean!!.max!!.toFloat())
        }
        mReducePriceTxt.text = "¥ $reducePrice"
        //  notice
        if (mBean!!.notice != null && mBean!!.notice!!.size > 0){
            // Notice lines are joined with newlines and no leading separator: ["a", "b"] gives
            // "a\nb".
            var notice = ""
            for (str in mBean!!.notice!!){
                notice = if (notice.isNotEmpty()){
                    notice + "\n" + str
                }else{
                    str
                }
            }
            mNoticeTxt.text = notice
        }
        //  bzj text
        var bzjStr = ""
        if(!mBean!!.deposit.isNullOrEmpty()){
            // Deposit is multiplied by 10 and shown with no decimals as platform coins, e.g.
            // deposit "5" shows "50 平台币".
            bzjStr = String.format("%.0f", mBean!!.deposit!!.toFloat() * 10)
        }
        mBzjTxt.text = "$bzjStr 平台币"

        //刷新状态
        refreshStatus()

    }

    /**
     * Chooses the layout: missing details or originator fall back to the error layout, the
     * originator gets ownerPart and everyone else gets notOwnerPart.
     */
    private fun refreshStatus(){
        if (mBean == null || mBean!!.originator_id.isNullOrEmpty()){
            erroViewRefresh()
            return
        }
        if (mBean!!.originator_id != Constant.mId){
            // A buyer without both status fields keeps whatever layout was already showing.
            if (mBean!!.bargain_status.isNullOrEmpty() || mBean!!.status.isNullOrEmpty()){
                return
            }
            notOwnerPart()
        }else{
            ownerPart()
        }
    }

    /**
     * Builds the owner's layout from status: "1" waiting for the buyer, "2" success, "3"-"5"
     * closed, "6" timed out, with is_bargain giving the deposit text.
     */
    private fun ownerPart(){
        //reset part1
        mCanShowList = true
        mBottomConst.visibility = View.GONE
        mPart3.visibility = View.GONE
        mNoticeGroup.visibility = View.GONE
        mStatusGroup.visibility = View.GONE
        mTimeGroup.visibility = View.GONE
        mRecycleGroup.visibility = View.GONE
        //booth owner part
        when(mBean!!.status){
            "0" -> {

            }
            "1" -> {        // 等待支付
                mStatusGroup.visibility = View.VISIBLE
                mStatusImg.setImageResource(R.drawable.icon_status_bargain_2)
                mStatusTxt1.text = "等待买家支付"
                mStatusTxt2.text = ""
                mTimeGroup.visibility = View.VISIBLE
                mTimeTitle.text = "买家剩余支付时长"
                // mTimeRun stops a second countdown chain from starting on reload; each chain
                // reposts itself every second, so two chains would count down twice as fast.
                if (mBean!!.expire_time != null && !mTimeRun){
                    // expire_time is compared with currentTimeMillis / 1000, so it is in epoch
                    // seconds; a deadline 600 s ahead gives timeLong = 600.
                    var timeLong : Long = mBean!!.expire_time!! - (System.currentTimeMillis() / 1000)
                    if (timeLong > 0){
                        var timeStr = "00:00:00"
                        mTimeTxt.text = timeStr
                        mTimeRun = true
                        mTimeExpire = timeLong
                        val message = Message.obtain()
                        // 888 is the countdown message that MyHandler keeps reposting.
                        message.what = 888
                        mMyHandler?.sendMessage(message)
                    }
                }
            }
            "2" -> {   //还价成功
                mStatusGroup.visibility = View.VISIBLE
                mStatusImg.setImageResource(R.drawable.icon_status_bargain_1)
                mStatusTxt1.text = "恭喜您还价成功"
                mStatusTxt2.text = ""
            }
            "3","4","5" -> {  //还价关闭
                // Closed bargains show no offer list.
                mCanShowList = false
                mStatusGroup.visibility = View.VISIBLE
                mStatusImg.setImageResource(R.drawable.icon_status_bargain_3)
                when(mBean!!.status){
                    "3" -> mStatusTxt1.text = "小号已售出"
                    "4" -> mStatusTxt1.text = "小号已下架"
                    "5" -> mStatusTxt1.text = "还价关闭"
                }
                when(mBean!!.is_bargain){ //保证金状态
                    "1" -> mStatusTxt2.text = "保证金结算中"
                    "2" -> mStatusTxt2.text = "保证金已结算"
                    "3" -> mStatusTxt2.text = "保证金已结算"
                    else -> mStatusTxt2.text = ""
                }

            }
            "6" -> {    //还价超时
                mStatusGroup.visibility = View.VISIBLE
                mStatusImg.setImageResource(R.drawable.icon_status_bargain_3)
                // Only is_bargain "3" (buyer did not pay) keeps mCanShowList true, so the offer
                // list still loads; every other timeout case hides it.
                when(mBean!!.is_bargain){ //保证金状态
                    "1" -> {
                        mCanShowList = false
                        mStatusTxt1.text = "还价超时"
                        mStatusTxt2.text = "保证金结算中"
                    }
                    "2" -> {
                        mCanShowList = false
                        mStatusTxt1.text = "还价超时"
                        mStatusTxt2.text = "保证金已结算"
                    }
                    "3" -> {
                        mStatusTxt1.text = "买家超时未支付"
                        mStatusTxt2.text = "保证金已结算"
                    }
                    else -> {
                        mCanShowList = false
                        mStatusTxt1.text = "还价超时"
                        mStatusTxt2.text = ""
                    }
                }
            }
        }

        // 请求list
        if (mCanShowList){
            // Status "0" sets no section visible but still reaches this request, so only the list
            // can appear for it.
            mPresenter?.reduceList(mTradeId,"",mBargainId,mBean!!.status!!)
        }

    }

    /**
     * Builds the buyer's layout: "-1" means no active bargain, "0" an offer is pending, "1"
     * waiting for payment, and "2"-"6" are final results.
     */
    private fun notOwnerPart(){
        //回复 付款按钮
        mPayTxt.alpha = 1f
        mPayTxt.isClickable = true;
        mPayTxt.isEnabled = true;
        //buyer part
        when(mBean!!.status){

            "-1" -> {
                // Sets the base layout first; bargain_status "5" then switches to the result
                // layout.
                notInViewRefresh()
                when(mBean!!.bargain_status){
                    "5" -> {
                        mStatusTxt1.text = "很遗憾未能达成交易！"
                        mStatusTxt2.text = "还价结束"
                        mStatusImg.setImageResource(R.drawable.icon_status_bargain_3)
                        resultViewRefresh()
                    }
                    "1" -> {    //允许还价
                        // This label routes the next tap to the deposit-and-bargain flow in
                        // viewClick.
                        mPayTxt.text = mPayStr
                        mCancelTxt.visibility = View.GONE
                    }
                    "0" -> {    //不允许还价
                        // The disabled button's label matches no branch in viewClick.
                        mPayTxt.text = "不允许还价"
                        mPayTxt.isEnabled = false;
                        mPayTxt.isClickable = false;
                        mPayTxt.alpha = 0.5f
                        mCancelTxt.visibility = View.GONE
                    }
                }
            }
            "0" -> {
                mNoticeGroup.visibility = View.VISIBLE
                mBottomConst.visibility = View.VISIBLE
                mPayTxt.text = mChangeStr
                mCancelTxt.visibility = View.VISIBLE
                mPart3.visibility = View.VISIBLE
                // Shows the buyer's current offer, formatted to two decimals.
                if (!mBean!!.bargain_price.isNullOrEmpty()) {
                    val str = String.format("%.2f", mBean!!.bargain_price!!.toFloat())
                    mCurrentTxt.text = "¥ $str"
                }else{
                    mCurrentTxt.text = "¥ null"
                }

                when(mBean!!.bargain_status){
                    "4" -> {    //等待卖家处理
                        // While the seller is handling the offer the button is disabled, so the
                        // offer cannot be changed.
                        mPayTxt.text = "等待卖家处理"
                        mPayTxt.alpha = 0.5f
                        mPayTxt.isClickable = false;
                        mPayTxt.isEnabled = false;
                    }

                    else -> {
                        mPayTxt.text = mChangeStr
                    }
                }
            }
            "1" -> { //等待支付
                // Accepted offer awaiting payment: the button becomes "立即支付" and the countdown
                // shows.
                mNoticeGroup.visibility = View.VISIBLE
                mBottomConst.visibility = View.VISIBLE
                mPayTxt.text = mPayCurrent
                mCancelTxt.visibility = View.GONE
                mPart3.visibility = View.VISIBLE
                if (!mBean!!.bargain_price.isNullOrEmpty()) {
                    val str = String.format("%.2f", mBean!!.bargain_price!!.toFloat())
                    mCurrentTxt.text = "¥ $str"
                }else{
                    mCurrentTxt.text = "¥ null"
                }
                mTimeGroup.visibility = View.VISIBLE
                // Here the countdown is only started while time remains and no chain is running;
                // an expired deadline leaves the "time" section visible with its old text.
                if (mBean!!.expire_time != null){
                    var timeLong : Long = mBean!!.expire_time!! - (System.currentTimeMillis() / 1000)
                    if (timeLong > 0 && !mTimeRun){
                        var timeStr = "00:00:00"
                        mTimeTxt.text = timeStr
                        mTimeRun = true
                        mTimeExpire = timeLong
                        val message = Message.obtain()
                        message.what = 888
                        mMyHandler?.sendMessage(message)
                    }
                }
            }
            "2" -> {    //还价成功
                mStatusTxt1.text = "恭喜您购买成功"
                mStatusTxt2.text = "还价成功"
                mStatusImg.setImageResource(R.drawable.icon_status_bargain_1)
                resultViewRefresh()
            }
            "3","4","5" -> {    //还价关闭
                when(mBean!!.status){
                    "3" -> mStatusTxt1.text = "小号已售出"
                    "4" -> mStatusTxt1.text = "小号已下架"
                    "5" -> mStatusTxt1.text = "还价关闭"
                }
                // Any is_bargain other than "0" reports the deposit as refunded.
                when(mBean!!.is_bargain!!){ //保证金状态
                    "0" -> {
                        mStatusTxt2.text = "还价关闭"
                        mStatusImg.setImageResource(R.drawable.icon_status_bargain_3)
                        resultViewRefresh()
                    }
                    else -> {
                        mStatusTxt2.text = "还价关闭，您的押金已退回！"
                        mStatusImg.setImageResource(R.drawable.icon_status_bargain_3)
                        resultViewRefresh()
                    }
                }
            }
            "6" -> {    //还价超时
                mStatusTxt1.text = "还价超时！"
                // Only is_bargain "3" shows the message that the deposit was paid to the seller.
                when(mBean!!.is_bargain){ //保证金状态

                    "3" -> mStatusTxt2.text = "您超时未支付，押金已赔付卖家！"
                    else -> {
                        mStatusTxt2.text = ""
                    }
                }
                mStatusImg.setImageResource(R.drawable.icon_status_bargain_2)
                resultViewRefresh()
            }
        }
    }

    /**
     * Error layout: only the notice section stays visible.
     */
    private fun erroViewRefresh(){
        mRecycleGroup.visibility = View.GONE
        mStatusGroup.visibility = View.GONE
        mTimeGroup.visibility = View.GONE
        mNoticeGroup.visibility = View.VISIBLE
        mBottomConst.visibility = View.GONE
        mPart3.visibility = View.GONE
    }

    /**
     * Result layout: only the status section is shown, with no buttons.
     */
    private fun resultViewRefresh(){
        mRecycleGroup.visibility = View.GONE
        mStatusGroup.visibility = View.VISIBLE
        mTimeGroup.visibility = View.GONE
        mNoticeGroup.visibility = View.GONE
        mBottomConst.visibility = View.GONE
        mPart3.visibility = View.GONE
    }

    /**
     * No-bargain layout: notice and bottom buttons only, without the current-price row.
     */
    private fun notInViewRefresh(){
        mRecycleGroup.visibility = View.GONE
        mStatusGroup.visibility = View.GONE
        mTimeGroup.visibility = View.GONE
        mNoticeGroup.visibility = View.VISIBLE
        mBottomConst.visibility = View.VISIBLE
        mPart3.visibility = View.GONE
    }


    var mBottomNoticeDialog: BottomNoticeDialog? = null

    /**
     * One dialog instance is reused and given fresh arguments on each call; the isAdded check
     * stops it being shown twice.
     */
    private fun tuiDialogShow() {     //退款说明弹窗
        if (mBottomNoticeDialog == null) {
            mBottomNoticeDialog = BottomNoticeDialog()
        }
        val bundle = BottomNoticeDialog.getBundle(
            "温馨提示",
            "交易关闭或取消还价等，保证金以平台币方式退回账户！卖家接受还价后未能按时付款，保证金将作为补偿给卖家。",
            "确定"
        )
        mBottomNoticeDialog!!.arguments = bundle
        if (mBottomNoticeDialog != null) {
            if (!mBottomNoticeDialog!!.isAdded) {
                mBottomNoticeDialog!!.show(mActivity!!.supportFragmentManager, "TuiNoticeDialog")
            }
        }
    }

    /**
     * Opens the price-entry dialog bounded by min and prices; isChange true edits the existing
     * offer directly, false goes on to pay the deposit. Without details or a deposit value it only
     * shows a toast.
     */
    private fun reduceDialogShow(isChange: Boolean) {
        if (mBean != null && mTradeId.isNotEmpty()) {
            if (!mBean!!.deposit.isNullOrEmpty()) {
                val dialog = BottomReduceDialog()
                dialog.setLister(object : BottomReduceDialog.BtnClickLister {
                    override fun btnClick(reducePrice: String) {
                        if (isChange) {
                            // Editing needs no payment, so the new price goes straight to
                            // editReduce.
                            mPresenter?.editReduce(mBargainId, reducePrice)
                        } else {
                            // Clears the final-pay flag so the pay dialog and later calls take the
                            // deposit path.
                            mFinalPay = false
                            payDialogShow(reducePrice)
                        }
                    }
                })
                val bundle = BottomReduceDialog.getBundle(mBean!!.min, mBean!!.prices)
                dialog.arguments = bundle
                if (!dialog.isAdded) {
                    dialog.show(mActivity!!.supportFragmentManager, "BottomReduceDialog")
                }
            } else {
                showToast("获取数据失败，请稍后重试")
            }
        } else {
            showToast("获取数据失败，请稍后重试")
        }

    }

    //还价付款
    var mPtbPayPrice = "0.00"
    /**
     * Opens the pay-method dialog; mFinalPay is passed in its bundle and the chosen method comes
     * back through payWay with the same price.
     */
    private fun payDialogShow(reducePrice: String) {
        mReducePrice = reducePrice
        val dialog = ReducePayDialog()
        val bundle = ReducePayDialog.getBundle(mFinalPay)
        dialog.arguments = bundle
        dialog.setLister(object : ReducePayDialog.PayClick {
            override fun pay(pay_status: String) {
                payWay(reducePrice, pay_status)
            }
        })
        if (!dialog.isAdded) {
            dialog.show(mActivity!!.supportFragmentManager, "ReducePayDialog")
        }
    }

    /**
     *  支付方式
     */
    fun payWay(reducePrice: String, pay_status: String) {
        // Kept so checkRandomSuccess can resume the payment after the verification code is
        // checked.
        mPtbPayPrice = reducePrice
        // Platform-coin payment needs a verification code first; other methods go straight to the
        // presenter.
        if (pay_status == "ptb") {
            showCheckDialog()
        } else {
            if (mFinalPay) {
                // Final purchases send a new out-trade number from getOutTradeNo on every call.
                mPresenter?.maiXiaDan(pay_status, reducePrice, getOutTradeNo(), mTradeId,mBargainId)
            } else {
                mPresenter?.bzjPay(reducePrice, mTradeId, pay_status)
            }
        }

    }

    /**
     * Builds a trade number as current millis followed by four digits: nextInt(9999) gives 0-9998,
     * % 9000 gives 0-8999, + 1000 gives 1000-9999, e.g. 9500 → 500 → 1500.
     */
    private fun getOutTradeNo(): String {
        val mRandom = Random()
        val randomNum = mRandom.nextInt(9999) % 9000 + 1000
        val randomNo = "" + System.currentTimeMillis() + randomNum
        return randomNo
    }

    var mRandomCheckDialog: RandomCheckDialog? = null

    //  平台币验证弹窗
    private fun showCheckDialog() {
        // A new dialog is created on each call and kept in the field so getRandomNewSuccess and
        // checkRandomSuccess can reach it.
        mRandomCheckDialog = RandomCheckDialog()
        mRandomCheckDialog!!.setLister(object : RandomCheckDialog.BtnLister {
            override fun checkYzm(yzm: String) {
                // The same "88" literal goes to both the code request and the code check.
                mPresenter!!.checkRandom(yzm, Constant.mBindPhone, "88")
            }

            override fun getRandom() {
                mPresenter!!.getRandomNew(Constant.mBindPhone, "88")
            }
        })

        if (mRandomCheckDialog != null) {
            if (!mRandomCheckDialog!!.isAdded) {
                mRandomCheckDialog!!.show(mActivity!!.supportFragmentManager, "RandomCheckDialog")
            }
        }
    }

    /**
     * Forwards the code-sent result to the open dialog, if any.
     */
    override fun getRandomNewSuccess() {
        if (mRandomCheckDialog != null) {
            mRandomCheckDialog!!.getRandomNewSuccess()
        }
    }

    /**
     * After the code is accepted, the stored mPtbPayPrice resumes the same path payWay would have
     * taken, with "ptb" as the method.
     */
    override fun checkRandomSuccess() {
        if (mRandomCheckDialog != null) {
            mRandomCheckDialog!!.dismiss()
        }
        if (mFinalPay) {
            mPresenter?.maiXiaDan("ptb", mPtbPayPrice, getOutTradeNo(), mTradeId,mBargainId)
        } else {
            mPresenter?.bzjPay(mPtbPayPrice, mTradeId, "ptb")
        }
    }

    /**
     * Accepting an offer posts REFRESH_REDUCE_2, while the buyer-side actions below post
     * REFRESH_REDUCE_1.
     */
    override fun agreeReduceSuccess() {
        mPresenter?.reduceInfo(mTradeId, mBargainId,false,  mRefresh)
        refreshLastPage(RxBus.REFRESH_REDUCE_2)

    }

    /**
     * Starts payment from the server's response; the order id is stored first so the later status
     * query can find it, then the type picks Alipay, the mini-program plugin, UnionPay or a direct
     * status check.
     */
    private fun payStart(bean: MaiPayOutBean, type: String){
        mOrderNo = bean.orderid
        if (!TextUtils.isEmpty(type)) {
            if (type == "zfb"){ //支付宝支付
                if (TextUtils.isEmpty(bean.alipay)) {
                    showToast("支付失败，请稍后重试")
                    return
                }
                try {
                    // The alipay string is read back through a JSONObject; a JSONException shows a
                    // server-error toast instead of starting payment.
                    val obj = JSONObject()
                    obj.put("PRIVATE", bean.alipay)
                    val str = obj.getString("PRIVATE")
                    payTask(str)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    showToast("服务端异常请稍后重试！")
                }
            }else if (type == "wx"){    //微信支付

            }else if (type == "wxminiapp"){  //微信小程序支付
                val xcx = bean.wxminiapp
                // The wxminiapp field's toString() is sent as the plugin's pay data.
                val order = xcx.toString()
                val request = UnifyPayRequest()
                request.payChannel = "01"
                request.payData = order
                UnifyPayPlugin.getInstance(mContext).sendPayRequest(request)
            }else if (type == "yl"){
                ylPay(bean)
            }else if (type == "ptb"){
                // Platform coins need no SDK step, so the status is queried at once with the type
                // matching mFinalPay.
                if (!mOrderNo.isNullOrEmpty()) {
                    val type2 = if (mFinalPay) {
                        mXiaoHaoType
                    } else {
                        mType
                    }
                    mPresenter?.checkStatus(mOrderNo!!, type2, "ptb")
                }
            }
        }
    }

    /**
     *
     * 发起银联支付
     */
    private fun ylPay(bean: MaiPayOutBean?) {
        // A missing bean or empty unionpay string stops with a toast before the UnionPay call.
        if (bean == null || TextUtils.isEmpty(bean.unionpay)) {
            showToast("获取支付信息失败，请稍后重试")
            return
        }

        UPPayAssistEx.startPay(mContext, null, null, bean.unionpay, "00")
    }

    /**
     * payV2 blocks until the user finishes, so it runs on a pool thread and its result is posted
     * to MyHandler as message 1000.
     */
    private fun payTask(str: String) {
        try {
            ThreadPoolManager.getInstance().addTask(object : Runnable{
                override fun run() {
                    val alipay = PayTask(mActivity)
                    val result = alipay.payV2(str, true)
                    val msg2 = Message()
                    msg2.what = 1000
                    msg2.obj = result
                    mMyHandler?.sendMessage(msg2)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("支付失败$e")
        }
    }

    /**
     * Deposit and final-purchase orders both continue through payStart.
     */
    override fun bzjPaySuccess (bean: MaiPayOutBean ,payType: String ) {
        payStart(bean,payType)
    }

    override fun maiXiaDanSuccess(bean: MaiPayOutBean, type: String) {
        payStart(bean,type)

    }

    /**
     * Cancel and edit both reload the details and ask the previous page to refresh.
     */
    override fun cancelReduceSuccess() {
        mPresenter?.reduceInfo(mTradeId, mBargainId, false, mRefresh)
        refreshLastPage(RxBus.REFRESH_REDUCE_1)
    }

    override fun editReduceSuccess() {
        mPresenter?.reduceInfo(mTradeId, mBargainId, false, mRefresh)
        refreshLastPage(RxBus.REFRESH_REDUCE_1)
    }

    /**
     * 1 is success and reloads the page, 0 is failure, and any other value is reported as
     * cancelled.
     */
    override fun checkOrderStatusSuccess(payStatus: Int, payType: String) {
        when (payStatus) {
            0 -> showToast("支付失败")
            1 -> {
                showToast("支付成功")
                mPresenter?.reduceInfo(mTradeId, mBargainId, false, mRefresh)
                refreshLastPage(RxBus.REFRESH_REDUCE_1)
            }
            else -> showToast("取消支付")
        }
    }

    /**
     * Fills the owner's offer list; an empty or null list hides the list section.
     */
    override fun reduceListSuccess(bean: ReduceListBean, status: String) {
        if (bean.list != null && bean.list!!.size > 0) {
            mRecycleGroup.visibility = View.VISIBLE
            var adapter = ReduceAdapter(bean.list!!)
            // The adapter gets the lowest counter-offer as a string, or "" when missing.
            val maxPrice = if (!mBean!!.max.isNullOrEmpty()) {
                mBean!!.max!!
            } else {
                ""
            }
            adapter.mMaxPrice = maxPrice
            adapter.mIsBargain = mBean!!.is_bargain!!

            mRecycleView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL,false)
            // Only the agree button raises item-child clicks, so the listener below handles just
            // that id.
            adapter.addChildClickViewIds(R.id.agree_txt)
            adapter.setOnItemChildClickListener(OnItemChildClickListener{ _adapter,view,position ->
                when(view.id){
                    R.id.agree_txt -> {
                        // The tapped row's id is read, and an empty or missing id becomes "",
                        // which is still passed to agreeReduce.
                        var id =if (bean.list != null && bean.list!![position] != null){
                                    bean.list!![position].id
                                }else{
                                    null
                                }
                        if (!id.isNullOrEmpty()) {
                            id = bean.list?.get(position)?.id!!
                        }else {
                            id = ""
                        }
                        // Type 2 makes the confirm dialog call agreeReduce with this row id.
                        showNoticeDialog(2, "是否确定同意还价？", id)
                    }
                }
            })
            mRecycleView.adapter = adapter
        } else {
            mRecycleGroup.visibility = View.GONE
        }
    }

    /**
     * ButterKnife routes taps on these five views to viewClick.
     */
    @OnClick(
            R.id.trade_img,
            R.id.pay_txt,
            R.id.cancel_txt,
            R.id.tui_img,
            R.id.tui_txt)
    override fun viewClick(view: View?) {
        when(view?.id){
            R.id.tui_img ->{
                tuiDialogShow()
            }

            R.id.tui_txt ->{
                tuiDialogShow()
            }

            R.id.trade_img ->{
                if (mBean != null && mBean!!.images != null && mBean!!.images!!.size > 0){
                    ImagePreviewActivity.startSelf(mContext, mBean!!.images!!,0)
                }else{
                    showToast("获取图片信息失败，请稍后重试")
                }
            }

            R.id.pay_txt ->{
                // The action is chosen by the button's current label, which notOwnerPart set from
                // the bargain state.
                val text = mPayTxt.text.toString()
                when(text){
                    mPayStr ->{  //支付保证金
                        if (mBean == null){
                            showToast("获取数据失败，请稍后重试")
                            return
                        }
                        if (!mBean!!.bargain_status.isNullOrEmpty()) {
                            // bargain_status "4" blocks a new offer with a toast.
                            if (mBean!!.bargain_status == "4") {
                                showToast("您在该订单还价次数过多，请稍后重试！")
                                return
                            }
                        }

                        // 没有登录先去登录
                        if (!Constant.mIsLogined){
                            // Without login the tap only opens login; the user has to tap again
                            // afterwards.
                            LoginUtils.loginClick(mActivity,this as BaseKotView)
                            return
                        }

                        // Clears any amount left over from a previous platform-coin attempt.
                        mPtbPayPrice = ""
                        reduceDialogShow(false)
                    }

                    mChangeStr ->{  //修改出价
                        // 没有登录先去登录
                        if (!Constant.mIsLogined){
                            LoginUtils.loginClick(mActivity,this as BaseKotView)
                            return
                        }
                        if (mBean == null){
                            showToast("获取数据失败，请稍后重试")
                            return
                        }
                        if (!mBean!!.bargain_status.isNullOrEmpty()) {
                            if (mBean!!.bargain_status == "4") {
                                showToast("您在该订单还价次数过多，请稍后重试！")
                                return
                            }
                        }
                        reduceDialogShow(true)
                    }

                    mPayCurrent ->{  //立即支付

                        // 没有登录先去登录
                        if (!Constant.mIsLogined){
                            LoginUtils.loginClick(mActivity,this as BaseKotView)
                            return
                        }

                        mPtbPayPrice = ""
                        var price = ""
                        if (!mBean?.prices.isNullOrEmpty()){
                            price = mBean!!.prices!!
                        }
                        // The final payment uses the full sell price and sets mFinalPay so the
                        // later calls create a purchase order instead of a deposit.
                        mFinalPay = true   //最后付款
                        payDialogShow(price)
                    }
                }
            }

            R.id.cancel_txt ->{
                // The cancel dialog opens only when CommonUtils.isFastClick() returns true.
                if (CommonUtils.isFastClick()){
                showNoticeDialog(1,"确定要取消还价？","")
                }

            }
        }
    }


    /**
     * Holds the view weakly so pending messages do not keep it alive; once the view is collected,
     * messages are dropped.
     */
    class MyHandler(view: ReducePriceView) : Handler() {
        var mWeak : WeakReference<ReducePriceView> = WeakReference(view)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            var view  =  mWeak.get()
            if (view == null){
                return
            }
            when(msg.what){
                1000 ->{
                    //    aliPay
                    if (!TextUtils.isEmpty(view.mOrderNo)){
                        var type =
                            if (view.mFinalPay){
                                view.mXiaoHaoType
                            }else{
                                view.mType
                            }
                        view.mPresenter?.checkStatus(view.mOrderNo!!,type,"zfb")
                    }else{
                        view.showToast("无法判别支付是否成功，具体请查看后台数据")
                        view.mPresenter?.reduceInfo(view.mTradeId, view.mBargainId, false, view.mRefresh)
                    }
                }

                888 ->{
                    // Shows the remaining time, subtracts one second and reposts itself every 1000
                    // ms, so it keeps running once started.
                    var timeStr = CommonUtils.timeConversion(view.mTimeExpire)
                    if (!timeStr.isNullOrEmpty()){
                        view.mTimeTxt.text = timeStr
                    }
                    view.mTimeExpire = view.mTimeExpire - 1
                    sendEmptyMessageDelayed(888,1000)
                }
            }
        }
    }

    /**
     * True once a countdown chain has started; it is never set back to false in this class.
     */
    var mTimeRun = false

    /**
     *  通知上一页刷新
     */
    private fun refreshLastPage(tag: String){
        // Posts a BusBean with the given tag on RxBus so the previous page can refresh.
        val busBean = BusBean()
        busBean.tag = tag
        RxBus.getInstance().post(busBean)
    }

    /**
     *  取消还价 或者 同意还价  确认弹窗
     */
    private fun showNoticeDialog(type : Int , contentStr: String ,para : String) {
        // Type 1 cancels the current bargain by mBargainId, type 2 accepts the offer whose id is
        // in para; either way the dialog closes after the confirmation button.
        val normalDialog = NormalDialog()
        normalDialog.setLister(object : NormalDialog.BtnLister{
            override fun sure() {
                if (type == 1){
                    mPresenter?.cancelReduce(mBargainId)
                }else if (type == 2){
                    mPresenter?.agreeReduce(para)
                }
                normalDialog.dismiss()
            }

            override fun cancle() {
                normalDialog.dismiss()
            }

        })
        val bundle = NormalDialog.getBundle("温馨提示",contentStr,"取消","确定",false,false)
        normalDialog.arguments = bundle
        if (!normalDialog.isAdded)
            normalDialog.show(mActivity!!.supportFragmentManager,  "CANCEL_NOTICE_DIALOG")
    }

    /**
     * Queries the order status with channel "wx"; with no order id it shows a toast and reloads
     * the details instead.
     */
    fun wxPayReturn(){
        if (!TextUtils.isEmpty(mOrderNo)){
            val type = if (mFinalPay) { mXiaoHaoType }else{mType}
            mPresenter!!.checkStatus(mOrderNo!!,type,"wx")
        }else{
            showToast("无法判别支付是否成功，具体请查看后台数据")
            mPresenter?.reduceInfo(mTradeId, mBargainId, false, mRefresh)
        }
    }

    /**
     * Same as wxPayReturn but queries with the "wxminiapp" channel.
     */
    fun wxPayMiniReturn(){
        if (!TextUtils.isEmpty(mOrderNo)){
            val type = if (mFinalPay) { mXiaoHaoType }else{mType}
            mPresenter!!.checkStatus(mOrderNo!!,type,"wxminiapp")
        }else{
            showToast("无法判别支付是否成功，具体请查看后台数据")
            mPresenter?.reduceInfo(mTradeId, mBargainId, false, mRefresh)
        }
    }

}
