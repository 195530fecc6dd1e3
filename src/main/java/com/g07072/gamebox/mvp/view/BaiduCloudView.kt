/*
 * The view drives the cloud SDK through a fixed sequence. initData creates the BgsSdk and starts
 * init through BaiduCloudUtils; onInitSuccess sends the SDK's client token to the presenter, and
 * getTokenSuccess starts the game with the token it returns. onConnectSuccess hangs up the game on
 * a first bind, and onRenderedFirstFrame swaps the loading layout for the stream and schedules an
 * expiry check. The stream size captured on the first frame gates screenshots and clarity changes.
 * onResume, onStop, onDestroyBefore and onDestroy follow the host's lifecycle to pause, resume,
 * screenshot and release the SDK.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import butterknife.BindView
import com.baidu.armvm.api.SdkView
import com.example.zhouwei.library.CustomPopWindow
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.BusBean
import com.g07072.gamebox.dialog.NormalDialog
import com.g07072.gamebox.mvp.activity.KeFuKotActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.BaiduCloudContract
import com.g07072.gamebox.mvp.presenter.BaiduCloudPresenter
import com.g07072.gamebox.util.BaiduCloudUtils
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.MainHandler
import com.g07072.gamebox.util.MyPlaySdkCallback
import com.g07072.gamebox.util.RxBus
import com.g07072.gamebox.util.Util
import com.g07072.gamebox.weight.BdCloudNavView
import com.nortetec.commonplaysdk.BgsSdk

/**
 * The cloud-phone screen: streams phone mCloudId running the game mAppId. The SDK is started with
 * a server token the app's server issues for the phone; a first bind then records the game as
 * hung on the phone. Leaving the screen takes a screenshot for the phone's card; a phone found
 * expired closes the screen with result 666.
 */
class BaiduCloudView(
    context: Context,
    val mAppId: String,
    val mCloudId: String,
    val mGid: String,
    val mExpireTime: Long,
    val mFirstBind: Boolean,
    val mCloudName: String?,
    packageName: String
) : BaseKotView(context), BaiduCloudContract.View {

    @BindView(R.id.all_lin)
    lateinit var mAllLin: LinearLayout

    @BindView(R.id.img)
    lateinit var mImag: ImageView

    @BindView(R.id.sdk_view)
    lateinit var mSdkView: SdkView

    @BindView(R.id.cloud_view)
    lateinit var mCloudView: BdCloudNavView

    @BindView(R.id.webview)
    lateinit var mWebView: WebView

    var mPresenter: BaiduCloudPresenter? = null
    private var mBgsSdk: BgsSdk? = null
    private var mNormalDialog: NormalDialog? = null
    /**
     * Both stay 0 until the first frame is rendered. A positive width is the test used throughout
     * for a running stream.
     */
    private var mStreamWidth = 0
    private var mStreamHeight = 0
    /**
     * Held as one instance so onDestroy can remove exactly this posted callback.
     */
    private val mExpiryCheck = Runnable { mPresenter?.getCloudStatus(mCloudId) }

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as BaiduCloudPresenter?
    }

    override fun initData() {
        mCloudView.setName(mCloudName)
        // All three nav actions route through this listener: closing asks first, the service
        // button opens the support screen, and the clarity button opens the popup.
        mCloudView.setLister(object : BdCloudNavView.Lister {
            override fun close() {
                showExitDialog()
            }

            override fun stepKefu() {
                KeFuKotActivity.startSelf(mContext)
            }

            override fun clearClick() {
                showClearPop()
            }
        })
        mBgsSdk = BgsSdk(mActivity)
        BaiduCloudUtils.initGame(mBgsSdk!!, mSdkView, MyPlaySdkCallback(this), mAppId, mCloudId)
    }

    fun onInitSuccess() {
        // Null when init failed; the SDK has then reported the failure itself.
        val clientToken = mBgsSdk?.clientToken ?: return
        // The presenter exchanges the phone id and the client token for the server token that
        // getTokenSuccess receives.
        mPresenter?.getToken(mCloudId, clientToken)
    }

    fun onInitFail(code: Int, msg: String?) {
        showToast("云手机启动失败：$msg（$code）")
        mActivity?.finish()
    }

    override fun getTokenSuccess(token: String) {
        // If onStopped has already cleared mBgsSdk, nothing starts.
        mBgsSdk?.startGame(token)
    }

    override fun getTokenError(msg: String) {
        showToast(msg)
        mActivity?.finish()
    }

    fun onConnectSuccess() {
        // A first bind records the chosen game as the one hung on the phone.
        if (mFirstBind) MainHandler.getInstance().post { mPresenter?.hangUpApp(mCloudId, mGid) }
    }

    override fun hangUpAppSuccess() {
        showToast("挂机成功")
    }

    fun onRenderedFirstFrame(width: Int, height: Int) {
        mStreamWidth = width
        mStreamHeight = height
        mAllLin.visibility = View.GONE
        mCloudView.visibility = View.VISIBLE
        // Asked once right away, so a phone that is already expired closes the screen as soon as
        // it renders.
        mPresenter?.getCloudStatus(mCloudId)
        // Asked again when the paid time runs out while the screen is open.
        val left = mExpireTime * 1000 - System.currentTimeMillis()
        // mExpireTime is in seconds and is scaled to milliseconds. For example, an expiry 1000 s
        // from now gives left = 1,000,000 ms. A time already past gives a negative value and no
        // repost, leaving only the immediate check.
        if (left > 0) MainHandler.getInstance().postDelayed(mExpiryCheck, left)
    }

    override fun getCloudStatusSuccess(isExpiry: Int) {
        // Only 1 counts as expired, and any other value leaves the stream running.
        if (isExpiry == 1) {
            mActivity?.setResult(666)
            mActivity?.finish()
        }
    }

    fun delayTime(delay: String?) {
        mCloudView.setDelayText(delay)
    }

    fun onRequestPermission(permission: String?) {
        if (permission.isNullOrEmpty()) return
        // The permission string is comma separated, so "a,b" becomes two requested permissions.
        // Request code 0 is not checked anywhere in this class.
        ActivityCompat.requestPermissions(mActivity!!, permission.split(",").toTypedArray(), 0)
    }

    /** A payment the app on the phone asks for: its pay page, shown over the stream. */
    fun payWay(type: Int, url: String?) {
        mWebView.visibility = View.VISIBLE
        mWebView.loadUrl(url!!)
    }

    /** The stream ended: the screen closes and the reason goes out on the bus. */
    fun onDisconnected(code: Int, msg: String?) {
        // The finish is requested before the bus post, and the posted text carries the disconnect
        // code.
        mActivity?.finish()
        val bean = BusBean()
        bean.tag = RxBus.CLOUD_EXIT
        bean.para_1 = "云手机连接中断（$code）"
        RxBus.getInstance().post(bean)
    }

    fun onStopped() {
        // A stopped SDK cannot play again.
        mBgsSdk = null
    }

    override fun shortImgSuccess(taskIds: String?, say: Boolean) {
        // A null or empty task id skips the second step. say is passed through, so only the final
        // callback decides whether to show a toast.
        if (!taskIds.isNullOrEmpty()) mPresenter?.shortResultImg(mCloudId, taskIds, say)
    }

    override fun shortResultImgSuccess(say: Boolean) {
        // The phone's card shows the new screenshot.
        val bean = BusBean()
        bean.tag = RxBus.CLOUD_VM_REFRESH
        RxBus.getInstance().post(bean)
        if (say) showToast("已保存云手机画面")
    }

    fun onResume() {
        mBgsSdk?.resume()
        mActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun onStop() {
        mBgsSdk?.pause()
        // A screenshot is taken only after frames have rendered and while the activity is not
        // finishing; a finishing screen gets its screenshot from onDestroyBefore instead, with say
        // true.
        if (mStreamWidth > 0 && mActivity?.isFinishing == false) mPresenter?.shortImg(mCloudId, false)
    }

    fun onDestroyBefore() {
        if (mStreamWidth > 0) mPresenter?.shortImg(mCloudId, true)
    }

    fun onDestroy() {
        // Removing the pending expiry check keeps it from calling the presenter after the screen
        // is gone.
        MainHandler.getInstance().removeCallbacks(mExpiryCheck)
        mBgsSdk?.stopGame()
        mWebView.destroy()
    }

    override fun viewClick(view: View?) {
    }

    private fun showExitDialog() {
        // The dialog instance is reused, and its listener and arguments are set again on every
        // call.
        if (mNormalDialog == null) mNormalDialog = NormalDialog()
        mNormalDialog!!.setLister(object : NormalDialog.BtnLister {
            override fun sure() {
                mNormalDialog!!.dismiss()
                mActivity?.finish()
            }

            override fun cancle() {
                mNormalDialog!!.dismiss()
            }
        })
        mNormalDialog!!.arguments = NormalDialog.getBundle("", "确定要退出云手机么？游戏会继续挂机", "取消", "退出", false, false)
        // The isAdded check stops a second show when close is tapped while the dialog is already
        // up.
        if (!mNormalDialog!!.isAdded) mNormalDialog!!.show(mActivity!!.supportFragmentManager, "showExitDialog")
    }

    /** Clarity rows: profile id, label, bitrate (as BaiduCloudUtils starts them). */
    private fun showClearPop() {
        val contentView = mInflater!!.inflate(R.layout.layout_pop_clear, null)
        val popWindow = CustomPopWindow.PopupWindowBuilder(mContext)
            .setView(contentView)
            .setOutsideTouchable(true)
            .setFocusable(true)
            .enableBackgroundDark(false)
            .size(CommonUtils.dip2px(mContext, 60f), CommonUtils.dip2px(mContext, 180f))
            .create()
        CLEAR_ROWS.forEachIndexed { i, row ->
            val txt = contentView.findViewById<TextView>(TXT_IDS[i])
            val img = contentView.findViewById<ImageView>(IMG_IDS[i])
            // The row whose first value equals the saved id is highlighted, and clicking it only
            // closes the popup.
            val selected = row[0] == Constant.mCloudClearId
            txt.setTextColor(CommonUtils.getColor(if (selected) R.color.color_all_yellow else R.color.colorWhite))
            img.visibility = if (selected) View.VISIBLE else View.GONE
            contentView.findViewById<View>(FRAM_IDS[i]).setOnClickListener {
                popWindow.dissmiss()
                if (selected) return@setOnClickListener
                // The choice is kept in memory and saved, then applied to a running stream at the
                // first-frame size. For example, the third row saves 14 and passes 2048 with 30 as
                // the last argument.
                Constant.mCloudClearId = row[0]
                Util.saveCloudClearId(mContext, row[0])
                mCloudView.setClearTxt(txt.text.toString())
                if (mStreamWidth > 0) mBgsSdk?.setStreamConfig(mStreamWidth, mStreamHeight, row[1], 30)
            }
        }
        popWindow.showAsDropDown(mCloudView.clearPartView, -CommonUtils.dip2px(mContext, 13f), CommonUtils.dip2px(mContext, 10f))
    }

    companion object {
        /**
         * Row i uses TXT_IDS[i], IMG_IDS[i] and FRAM_IDS[i], so all four arrays must keep the same
         * length and order.
         */
        private val CLEAR_ROWS = arrayOf(intArrayOf(2, 512), intArrayOf(6, 1024), intArrayOf(14, 2048), intArrayOf(16, 4096))
        private val TXT_IDS = intArrayOf(R.id.txt_1, R.id.txt_2, R.id.txt_3, R.id.txt_4)
        private val IMG_IDS = intArrayOf(R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4)
        private val FRAM_IDS = intArrayOf(R.id.fram_1, R.id.fram_2, R.id.fram_3, R.id.fram_4)
    }
}
