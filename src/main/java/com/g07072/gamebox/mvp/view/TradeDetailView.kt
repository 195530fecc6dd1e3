/*
 * Renders the detail page for one trade listing identified by mTradeId. initData asks
 * TradeDetailPresenter for the listing, and getTradeDetailSuccess fills the header, price,
 * recharge total and a four-column screenshot grid, then keeps status, ids and role flags in
 * fields. initBottom turns the status code and the seller/buyer flags into the visible bottom
 * buttons, and the click handlers read the same fields to choose an action. Share, group-join,
 * price-change and phone-binding flows run through reused dialog fragments whose callbacks come
 * back into this class, with presenter callbacks finishing the async steps. Requests are skipped
 * while mPresenter is null, so setPresenter must run before initData.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.TradeDetailAdapter
import com.g07072.gamebox.bean.CustomMsgBean
import com.g07072.gamebox.bean.GameChatBean
import com.g07072.gamebox.bean.JoinChatBean
import com.g07072.gamebox.bean.TradeDetailBean
import com.g07072.gamebox.dialog.BottomNoticeDialog
import com.g07072.gamebox.fragment.DialogDealHowtouse
import com.g07072.gamebox.dialog.MoneyChangeDialog
import com.g07072.gamebox.dialog.NormalDialog
import com.g07072.gamebox.dialog.ShareToGroupDialog
import com.g07072.gamebox.dialog.XiaoHaoGroupListDialog
import com.g07072.gamebox.dialog.XiaoHaoShareDialog
import com.g07072.gamebox.mvp.activity.ChatActivity
import com.g07072.gamebox.mvp.activity.GameInfosActivity
import com.g07072.gamebox.mvp.activity.ImagePreviewActivity
import com.g07072.gamebox.mvp.activity.JoinChatListActivity
import com.g07072.gamebox.mvp.activity.KeFuActivity
import com.g07072.gamebox.mvp.activity.MyXiaoHaoSellActivity
import com.g07072.gamebox.mvp.activity.PhoneBindActivity
import com.g07072.gamebox.mvp.activity.ReducePriceActivity
import com.g07072.gamebox.mvp.activity.XiaoHaoPayActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.TradeDetailContract
import com.g07072.gamebox.mvp.presenter.TradeDetailPresenter
import com.g07072.gamebox.util.APPUtil
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.util.LoginUtils
import com.g07072.gamebox.util.ToastUtil
import com.g07072.gamebox.util.TxImUtils
import com.g07072.gamebox.weight.BaseImageView
import com.g07072.gamebox.weight.SwitcherView
import com.google.gson.Gson
import com.tencent.qcloud.tim.uikit.bean.TradeShareBean

/**
 * 小号详情 页面
 */
class TradeDetailView(
    context: Context,
    val mTradeId: String,
    val mIsGroupIn: Int//是否是群详情跳转入口
) : BaseKotView(context), TradeDetailContract.View, XiaoHaoShareDialog.ShareLister,
    XiaoHaoGroupListDialog.ClikLister, ShareToGroupDialog.ShareToGroupLister,
    MoneyChangeDialog.ChangeMoneyLister {

    @BindView(R.id.mai_btn)
    lateinit var mMaiBtn: TextView

    @BindView(R.id.top_return)
    lateinit var mTopReturn: ImageView

    @BindView(R.id.user_img)
    lateinit var mUserImg: BaseImageView

    @BindView(R.id.name_txt)
    lateinit var mZdNameTxt: TextView

    @BindView(R.id.game_img)
    lateinit var mGameImg: BaseImageView

    @BindView(R.id.xh_name)
    lateinit var mXhName: TextView

    @BindView(R.id.game_name)
    lateinit var mGameName: TextView

    @BindView(R.id.txt_1_1)
    lateinit var mServerTxt: TextView

    @BindView(R.id.txt_2_1)
    lateinit var mUpTimeTxt: TextView

    /**
     * Group for the recharge-related views; it is shown only when total_money parses to a value
     * above zero.
     */
    @BindView(R.id.cz_group)
    lateinit var mCzGroup: Group

    @BindView(R.id.txt_2)
    lateinit var mUpTitleTxt: TextView

    @BindView(R.id.txt_3_1)
    lateinit var mRecordPayTxt: TextView

    @BindView(R.id.money_txt)
    lateinit var mMoneyTxt: TextView

    @BindView(R.id.content_title)
    lateinit var mContentTxt: TextView

    @BindView(R.id.recycle_view)
    lateinit var mRecycleView: RecyclerView

    @BindView(R.id.const_out)
    lateinit var mConstOut: ConstraintLayout

    @BindView(R.id.part_1)
    lateinit var mPart1: LinearLayout

    @BindView(R.id.change_btn)
    lateinit var mChangeTxt: TextView

    @BindView(R.id.price_btn)
    lateinit var mPriceTxt: TextView

    @BindView(R.id.switcher_view)
    lateinit var mSwitcherView: SwitcherView

    @BindView(R.id.view_top)
    lateinit var mViewTop: View

    @BindView(R.id.connect_txt)
    lateinit var mConnectTxt: TextView

    @BindView(R.id.check_lin)
    lateinit var mCheckLin: LinearLayout

    /**
     * Group for the designated-buyer row; it is made visible only when the listing names a
     * for_user with a non-empty id.
     */
    @BindView(R.id.group_zd)
    lateinit var mZdGroup: Group


    /**
     * True when the listing's originator_id equals the logged-in user's Constant.mId; set on every
     * detail load.
     */
    var mIsSeller: Boolean = false//是不是卖家

    var mGameId: String? = null
    var mGamePic: String? = ""
    var mXhTradeId: String? = null
    var mShareUrl: String? = null
    var mXhNiceName: String? = null//小号名称
    var mTradePic: String = ""
    /**
     * Previous price as a two-decimal string, passed to the price-change dialog; "0.00" when
     * old_prices is absent.
     */
    var mOldMoney: String = ""
    var mTradeStatus: String? = null

    /**
     * Stays true unless the listing names a designated buyer, in which case it holds whether the
     * current user is that buyer, so "立即购买" is enabled only for that user.
     */
    var mIsBuyer: Boolean = true//是否是买家

    var mShareDialog: XiaoHaoShareDialog? = null

    var mGroupListDialog: XiaoHaoGroupListDialog? = null

    var mShareToGroupDialog: ShareToGroupDialog? = null

    /**
     * Any result from the pay activity started through this launcher finishes the current
     * activity, whatever the result code.
     */
    private var mLauncher: ActivityResultLauncher<Intent>? = null//返回后关闭页面
    var mPresenter: TradeDetailPresenter? = null
    private var mIsAlreadyBargain: String? = null
    /**
     * Copied from the listing's is_bargain only when that value is non-empty; otherwise keeps "0".
     */
    var mIsBargain: String = "0"

    var mNormalDialog: NormalDialog? = null
    var mBottomNoticeDialog: BottomNoticeDialog? = null
    var mMoneyChangeDialog: MoneyChangeDialog? = null
    /**
     * Gates onResume/onPause so that the switcher's start and stop calls happen only together.
     */
    var mShowChatSwitch: Boolean = false//是否展示跑马灯

    override fun setPresenter(basePresenter: BaseKotPresenter<*, *>?) {
        // Unchecked cast: any presenter other than TradeDetailPresenter throws ClassCastException
        // here.
        mPresenter = basePresenter as TradeDetailPresenter
    }

    override fun initData() {
        // Fires the detail request first; the answer arrives later in getTradeDetailSuccess.
        mPresenter?.getTradeDetail(mTradeId)
        // An AndroidX activity-result launcher must be registered before the host activity reaches
        // STARTED, so this method has to run early in the host's lifecycle.
        mLauncher = mActivity!!.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            mActivity!!.finish()
        }
        // mIsGroupIn == 1 means the page was opened from a group detail: the card gets a
        // top-rounded background and the tappable top spacer takes one third of the screen height
        // (tapping it finishes the page); otherwise the return button is pushed down by the
        // status-bar height.
        if (mIsGroupIn == 1) {
            mConstOut.setBackgroundResource(R.drawable.shap_back_fit_top_16)
            val params = mViewTop.layoutParams as LinearLayout.LayoutParams
            // Layout params are changed in place, which takes effect because this happens before
            // the first layout pass.
            params.height = CommonUtils.getScreenHeight(mContext) / 3
        } else {
            val rparams = mTopReturn.layoutParams as ConstraintLayout.LayoutParams
            rparams.topMargin = CommonUtils.getStatusBarHeight(mContext)
        }
    }


    override fun getTradeDetailSuccess(bean: TradeDetailBean?) {
        if (bean == null) {
            return
        }
        // is_bargain() is read twice; the !! holds only if the getter returns the same value on
        // both calls.
        if (!bean.is_bargain().isNullOrEmpty()) {
            mIsBargain = bean.is_bargain()!!
        }
        mIsSeller = bean.originator_id == Constant.mId
        // A designated buyer restricts purchase to that user; without one, mIsBuyer keeps its
        // default true and anyone may buy.
        if (bean.for_user != null && !bean.for_user?.id.isNullOrEmpty()) {//指定买家
            mIsBuyer = bean.for_user?.id == Constant.mId
            mZdGroup.visibility = View.VISIBLE
            mZdNameTxt.text = bean.for_user?.user_nicename
            val siz = CommonUtils.dip2px(mContext, 26f)
            GlideUtils.loadImgWith(
                mContext,
                mUserImg,
                bean.for_user?.avatar,
                R.drawable.default_head,
                siz,siz
            )
        }
        mOldMoney = if (bean.old_prices == null) {
            "0.00"
        } else {
            // Two decimals, e.g. an old price of 12.5 becomes "12.50".
            String.format("%.2f", bean.old_prices)
        }
        mGameId = bean.gid
        mGamePic = bean.game_image
        mShareUrl = bean.share_url
        mXhNiceName = bean.altAccount
        mXhTradeId = bean.id
        mTradeStatus = bean.status
        mIsAlreadyBargain = bean.is_already_bargain()
        // Called after mTradeStatus, mIsSeller, mIsBuyer and mIsAlreadyBargain are set, because
        // initBottom reads all four.
        initBottom()
        val siz = CommonUtils.dip2px(mContext, 80f)
        GlideUtils.loadImgWith(
            mContext,
            mGameImg,
            bean.game_image,
            R.drawable.default_img,
            siz,siz
        )
        mGameName.text = bean.gamename
        mXhName.text = "guid：" + bean.altAccount
        mServerTxt.text = bean.server
        mUpTimeTxt.text = CommonUtils.getDateForm(bean.time)
        // Three cases: null or empty gives plain "0.00" with the group hidden; "0" gives "0.00
        // (所有区服总充值)" still hidden; "12.5" gives "12.50 (所有区服总充值)" with the group visible.
        if (bean.total_money.isNullOrEmpty()) {
            //充值
            mRecordPayTxt.text = "0.00"
            mCzGroup.visibility = View.GONE
        } else if (bean.total_money!!.toDouble() <= 0) {
            mCzGroup.visibility = View.GONE
            mRecordPayTxt.text =
                String.format("%.2f", bean.total_money!!.toDouble()) + " (所有区服总充值)"
        } else {
            mCzGroup.visibility = View.VISIBLE
            mRecordPayTxt.text =
                String.format("%.2f", bean.total_money!!.toDouble()) + " (所有区服总充值)"
        }
        if (bean.prices.isNullOrEmpty()) {
            mMoneyTxt.text = "0.00"
        } else {
            mMoneyTxt.text = String.format("%.2f", bean.prices!!.toDouble())
        }
        var title = ""
        if (!bean.title.isNullOrEmpty()) {
            title = bean.title!!
        }
        // Only the suffix is colored: for a title "abc" the red span runs from 3 to 9, covering
        // the six characters of "(以图为准)".
        CommonUtils.setTextDiffCollor(
            mContentTxt,
            title + "(以图为准)",
            title.length, (title + "(以图为准)").length, R.color.common_red
        )
        // The first image becomes mTradePic, which the price-change dialog shows.
        if (bean.images != null && bean.images!!.size > 0) {
            val list = bean.images!!
            mTradePic = list[0]
            // Row count is the ceiling of size / 4: 5 images give 5 / 4 + 1 = 2 rows, 8 images
            // give exactly 2.
            val num: Int = if (list.size % 4 == 0) {
                list.size / 4
            } else {
                list.size / 4 + 1
            }
            // Each cell is a quarter of the screen width minus 94dp; on a 1080px screen where
            // dip2px gives 282 and 30 for 10dp, width is 798 / 4 = 199 and the grid height is 2 *
            // (199 + 30) = 458 for two rows.
            val width = (CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 94f)) / 4
            val margin = CommonUtils.dip2px(mContext, 10f)
            val re_lp: ViewGroup.LayoutParams = mRecycleView.layoutParams
            re_lp.height = num * (width + margin)
            mRecycleView.visibility = View.VISIBLE
            val manager = GridLayoutManager(
                mContext,
                4
            )
            mRecycleView.layoutManager = manager
            val adapter = TradeDetailAdapter(list)
            // The preview receives the full image list and the tapped index.
            adapter.setOnItemClickListener { _, _, i ->
               ImagePreviewActivity.startSelf(mContext, bean.images, i)
            }
            mRecycleView.adapter = adapter
        }
    }

    /**
     * Only ever makes views visible or changes their text; none are hidden again, so a later
     * reload adds to the state set by an earlier one.
     */
    private fun initBottom() {
        // Without a status code no bottom action is shown at all.
        if (mTradeStatus.isNullOrEmpty()) {
            return
        }
        // Status codes as handled here: "-1" and "-2" let the seller edit, "0" and "1" let the
        // seller take the listing down, "1" is the only state in which a non-seller can buy, "2"
        // is sold for everyone, and "3" gives the non-seller a how-to-use entry.
        when (mTradeStatus) {
            "-1" -> {
                if (mIsSeller) {
                    mChangeTxt.text = "修改"
                    mChangeTxt.visibility = View.VISIBLE
                } else {
                    mMaiBtn.text = "已下架"
                    mMaiBtn.setBackgroundResource(R.drawable.shap_gradient_theme_grey_100)
                    mMaiBtn.isClickable = false
                    mMaiBtn.isEnabled = false
                    mMaiBtn.visibility = View.VISIBLE
                }
            }
            "-2" -> {
                if (mIsSeller) {
                    mChangeTxt.text = "修改"
                    mChangeTxt.visibility = View.VISIBLE
                } else {
                    mMaiBtn.text = "已下架"
                    mMaiBtn.setBackgroundResource(R.drawable.shap_gradient_theme_grey_100)
                    mMaiBtn.isClickable = false
                    mMaiBtn.isEnabled = false
                    mMaiBtn.visibility = View.VISIBLE
                }
            }
            "0" -> {
                if (mIsSeller) {
                    mChangeTxt.text = "下架"
                    mChangeTxt.visibility = View.VISIBLE
                } else {
                    mMaiBtn.text = "已下架"
                    mMaiBtn.setBackgroundResource(R.drawable.shap_gradient_theme_grey_100)
                    mMaiBtn.isClickable = false
                    mMaiBtn.isEnabled = false
                    mMaiBtn.visibility = View.VISIBLE
                }
            }
            "1" -> {
                // Share/contact row and check row appear only for statuses "1", "2" and "3".
                mCheckLin.visibility = View.VISIBLE
                mPart1.visibility = View.VISIBLE
                if (mIsSeller) {//是卖家
                    mPriceTxt.visibility = View.VISIBLE
                    mChangeTxt.visibility = View.VISIBLE
                    mChangeTxt.text = "下架"
                    mPriceTxt.text = "改价"
                } else {
                    if (mIsBargain == "1") {
                    }
                    mMaiBtn.visibility = View.VISIBLE
                    if (mIsBuyer) {
                        mMaiBtn.text = "立即购买"
                        mMaiBtn.setBackgroundResource(R.drawable.shap_gradient_theme_100)
                        mMaiBtn.isClickable = true
                        mMaiBtn.isEnabled = true
                    } else {
                        mMaiBtn.text = "不可购买"
                        mMaiBtn.setBackgroundResource(R.drawable.shap_gradient_theme_grey_100)
                        mMaiBtn.isClickable = false
                        mMaiBtn.isEnabled = false
                    }
                    //已被预订
                    if (!mIsAlreadyBargain.isNullOrEmpty() && mIsAlreadyBargain == "1") {
                        mMaiBtn.text = "已被预订"
                        mMaiBtn.setBackgroundResource(R.drawable.shap_gradient_theme_grey_100)
                        mMaiBtn.isClickable = false
                        mMaiBtn.isEnabled = false
                    }
                }
            }
            "2" -> {
                // The time row is relabeled as deal time once the listing is sold.
                mUpTitleTxt.text = "成交时间："
                mPart1.visibility = View.VISIBLE
                mCheckLin.visibility = View.VISIBLE
                mMaiBtn.text = "已出售"
                mMaiBtn.setBackgroundResource(R.drawable.shap_gradient_theme_grey_100)
                mMaiBtn.isClickable = false
                mMaiBtn.isEnabled = false
                mMaiBtn.visibility = View.VISIBLE
            }
            "3" -> {
                mUpTitleTxt.text = "成交时间："
                mCheckLin.visibility = View.VISIBLE
                mPart1.visibility = View.VISIBLE
                if (!mIsSeller) {
                    mChangeTxt.visibility = View.VISIBLE
                    mChangeTxt.text = "如何使用"
                } else {
                    mMaiBtn.text = "已出售"
                    mMaiBtn.setBackgroundResource(R.drawable.shap_gradient_theme_grey_100)
                    mMaiBtn.isClickable = false
                    mMaiBtn.isEnabled = false
                    mMaiBtn.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Second half of shareGroup: the presenter has resolved the game's chat group id.
     */
    override fun getShareChatGroupSuccess(groupid: String) {
        showShareGroupDialog(groupid)
    }

    override fun getGroupListSuccess(bean: JoinChatBean?) {
        // Opens the chat directly only when the user has already joined (isAdd == 1) and a group
        // id came back; every other case, including a null bean, goes to the group list page.
        if (bean != null && bean.isAdd == 1 && !TextUtils.isEmpty(bean.groupId)) {
            ChatActivity.startSelf(mContext, bean.groupId, false)
        } else {
            JoinChatListActivity.startSelf(mContext, bean)
        }
    }

    override fun xiaJiaCountSuccess() {
        // Result code 888 tells the caller the listing changed before this page closes.
        mActivity?.setResult(888)
        mActivity?.finish()
    }

    /**
     * ButterKnife routes every listed view id into viewClick.
     */
    @OnClick(
        R.id.top_return, R.id.down_txt, R.id.connect_txt, R.id.mai_btn, R.id.part_1, R.id.part_2,
        R.id.back_3, R.id.change_btn, R.id.price_btn, R.id.question_img, R.id.view_top
    )
    override fun viewClick(v: View?) {
        when (v?.id) {
            R.id.top_return -> {
                mActivity?.finish()
            }
            R.id.down_txt -> {
                // Proceeds only when CommonUtils.isFastClick() returns true.
                if (CommonUtils.isFastClick()) {
                    if (TextUtils.isEmpty(mGameId)) {
                        showToast("获取游戏信息失败，请稍后重试")
                        return
                    }
                    GameInfosActivity.startSelf(mContext, mGameId)
                }
            }
            R.id.mai_btn -> {
                maiClick()
            }
            R.id.part_1 -> {
                showShareDialog()
            }
            R.id.part_2 -> {
                KeFuActivity.startSelf(mContext)
            }
            R.id.back_3 -> {
                chatPage()
            }
            R.id.change_btn -> {
                rightBtnClick()
            }
            R.id.price_btn -> {
                changePriceClick()
            }
            R.id.question_img -> {
                showMoneyDialog()
            }
            R.id.view_top -> {
                mActivity?.finish()
            }
            R.id.connect_txt -> {
                // Not logged in hands off to the login flow; ReducePriceActivity is started with
                // an empty third argument.
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this)
                    return
                }
                ReducePriceActivity.startSelf(mContext, mTradeId, "")
            }
        }
    }

    /**
     * Starts the switcher only when mShowChatSwitch is set; onPause below stops it under the same
     * flag.
     */
    fun onResume() {
        if (mShowChatSwitch) {
            mSwitcherView.startPlay()
        }
    }

    fun onPause() {
        if (mShowChatSwitch) {
            mSwitcherView.stopPlay()
        }
    }

    /**
     * The dialog instance is reused across taps, with fresh arguments each time.
     */
    private fun showShareDialog() {
        if (mShareDialog == null) {
            mShareDialog = XiaoHaoShareDialog()
        }
        var shareUrl = ""
        // Topic reads like "[双端，￥12.50]GameName", built from the text views rather than the bean.
        val topic = "[双端，￥" + mMoneyTxt.text.toString() + "]" + mGameName.text.toString()
        if (mGamePic.isNullOrEmpty()) {
        } else {
        }
        if (!mShareUrl.isNullOrEmpty()) {
            // The agent id is joined with "&" rather than "?", so share_url must already carry a
            // query string for the link to stay well formed.
            shareUrl = mShareUrl + "&cpsId=" + APPUtil.getAgentId()
        }
        val bundle = XiaoHaoShareDialog.getBundle("出售", topic, "", shareUrl)
        mShareDialog?.setLister(this)
        mShareDialog?.arguments = bundle
        // A DialogFragment that is already added throws when shown again, so showing is skipped
        // while it is on screen.
        if (!mShareDialog?.isAdded!!)
            mShareDialog?.show(mActivity?.supportFragmentManager!!, "XiaoHaoShare")
    }

    /**
     * Entry from the share dialog; without a game id the group dialog opens with an empty group
     * id, otherwise it opens after getShareChatGroupSuccess returns one.
     */
    override fun shareGroup() {
        if (!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this)
            return
        }
        if (mGameId.isNullOrEmpty()) {
            showShareGroupDialog("")
        } else {
            mPresenter?.getShareChatGroup(mGameId!!)
        }
    }

    private fun showShareGroupDialog(groupIds: String?) {
        if (mGroupListDialog == null) {
            mGroupListDialog = XiaoHaoGroupListDialog()
        }
        val bundle = XiaoHaoGroupListDialog.getBundle(groupIds)
        mGroupListDialog?.arguments = bundle
        mGroupListDialog?.setLister(this)
        if (!mGroupListDialog?.isAdded!!)
            mGroupListDialog?.show(mActivity?.supportFragmentManager!!, "XiaoHaoGroupList")
    }

    /**
     * Callback from the group list dialog: builds the preview card from the currently displayed
     * description, price, game picture and name.
     */
    override fun shareDetailGroup(groupId: String?, imgUrl: String?, groupName: String?) {
        if (mShareToGroupDialog == null) {
            mShareToGroupDialog = ShareToGroupDialog()
        }
        val desc = mContentTxt.text.toString()
        val price = mMoneyTxt.text.toString()
        val gamePic = mGamePic
        val gameName = mGameName.text.toString()
        val bundle = ShareToGroupDialog.getBundle(
            desc, price, gamePic, gameName,
            groupId, imgUrl, groupName
        )
        mShareToGroupDialog?.arguments = bundle
        mShareToGroupDialog?.setLister(this)
        if (!mShareToGroupDialog?.isAdded!!) {
            mShareToGroupDialog?.show(mActivity?.supportFragmentManager!!, "ShareToGroupDialog")
        }
    }

    /**
     * Checks run in a fixed order: game id, login, bound phone, then IM login; the group list
     * dialog is dismissed and the group lookup sent only after all pass.
     */
    override fun joinDetailGroup(groupId: String?) {
        if (mGameId.isNullOrEmpty()) {
            showToast("获取群聊信息失败，请稍后重试")
            return
        }
        if (!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this)
            return
        }
        if (TextUtils.isEmpty(Constant.mBindPhone)) {
            showBindDialog()
            return
        }
        if (TxImUtils.isImLogin()) {
            mGroupListDialog!!.dismiss()
            mPresenter?.getGroupList(mGameId!!)
        } else {
            // When IM is not yet logged in, the lookup waits for loginSuccess; no other callback
            // is handled here.
            TxImUtils.getInstance().loginIm(mContext, object : TxImUtils.LoginCallBack {
                override fun loginSuccess() {
                    mGroupListDialog!!.dismiss()
                    mPresenter?.getGroupList(mGameId!!)
                }
            })
        }
    }

    /**
     * Creates a new NormalDialog on every call and stores it in the field shared with
     * maiShowBindDialog, so the button listener dismisses whichever dialog was created last.
     */
    private fun showBindDialog() {
        mNormalDialog = NormalDialog()
        val dialogBundle = Bundle()
        dialogBundle.putString("title", "提示")
        dialogBundle.putString("content", "加入群聊需要绑定手机号，是否立即绑定？")
        dialogBundle.putString("cancle", "取消")
        dialogBundle.putString("sure", "去绑定")
        dialogBundle.putBoolean("canclelable", true)
        dialogBundle.putBoolean("outcancle", true)
        mNormalDialog?.arguments = dialogBundle
        mNormalDialog?.setLister(object : NormalDialog.BtnLister {

            override fun sure() {
                mNormalDialog?.dismiss()
                PhoneBindActivity.startSelf(mContext)
            }

            override fun cancle() {
                mNormalDialog?.dismiss()
            }
        })
        if (!mNormalDialog?.isAdded!!)
            mNormalDialog?.show(mActivity?.supportFragmentManager!!, "BindPhone")
    }

    /**
     * Packs the trade into a "tradeShare" custom message as JSON and opens the group chat with it;
     * the message is built before the group id is checked.
     */
    override fun share(sayTxt: String?, groupId: String?) {
        var sayTxt = sayTxt
        val bean = CustomMsgBean<TradeShareBean>()
        bean.customMsg_type = "tradeShare"
        val tbean = TradeShareBean()
        val gson = Gson()
        if (sayTxt == null) {
            sayTxt = ""
        }
        tbean.share_desc = sayTxt!!
        tbean.trade_id = mTradeId
        tbean.game_icon = mGamePic ?: ""
        tbean.game_id = mGameId ?: ""
        tbean.game_name = mGameName.text.toString()
        var price = ""
        // Reformats the displayed price to two decimals, e.g. "12.5" gives "12.50"; if the text
        // does not parse, the raw text is used unchanged.
        try {
            val moneyDouble = mMoneyTxt.text.toString().toDouble()
            price += String.format(
                "%.2f",
                moneyDouble
            )
        } catch (e: Exception) {
            e.printStackTrace()
            price += mMoneyTxt.text.toString() + ""
        }
        tbean.trade_price = "$price"
        tbean.trade_title = mContentTxt.text.toString()
        bean.data = tbean
        var json = ""
        // If Gson throws, json stays empty and an empty message is handed to the chat.
        try {
            json = gson.toJson(bean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An empty group id ends the share with a toast and no chat is opened.
        if (TextUtils.isEmpty(groupId)) {
            showToast("分享失败，获取群信息失败")
            return
        }
        ChatActivity.startSelfAndShare(mContext, groupId, json)
    }

    /**
     * Both share entry points lead to the same login and group lookup path.
     */
    override fun showSelectGroup() {
        shareGroup()
    }

    /**
     * Buy variant of the bind prompt: empty title and the two false flags passed to
     * NormalDialog.getBundle.
     */
    private fun maiShowBindDialog() {
        mNormalDialog = NormalDialog()
        val dialogBundle = NormalDialog.getBundle(
            "",
            "买小号需要绑定手机号，是否立即绑定",
            "取消",
            "立即绑定",
            false,
            false
        )
        mNormalDialog?.arguments = dialogBundle
        mNormalDialog?.setLister(object : NormalDialog.BtnLister {

            override fun sure() {
                mNormalDialog?.dismiss()
                PhoneBindActivity.startSelf(mContext)
            }

            override fun cancle() {
                mNormalDialog?.dismiss()
            }
        })
        if (!mNormalDialog?.isAdded!!)
            mNormalDialog?.show(mActivity?.supportFragmentManager!!, "BindPhoneTrade")
    }

    /**
     * 购买
     */
    private fun maiClick() {
        // Buying needs, in order, a passed fast-click check, a logged-in user and a bound phone.
        if (CommonUtils.isFastClick()) {
            if (!Constant.mIsLogined) {
                LoginUtils.loginClick(mActivity, this@TradeDetailView)
                return
            }
            if (TextUtils.isEmpty(Constant.mBindPhone)) {
                maiShowBindDialog()
                return
            }
            // Launched through mLauncher, so coming back from the pay page finishes this page.
            XiaoHaoPayActivity.startSelf(
                mContext,
                mGamePic,
                mGameName.text.toString(),
                mServerTxt.text.toString(),
                mXhNiceName,
                mMoneyTxt.text.toString(),
                mContentTxt.text.toString(),
                mXhTradeId,
                mLauncher
            )
        }
    }

    /**
     * 聊天
     */
    private fun chatPage() {
        // Same gate as joinDetailGroup but in another order: login and phone come before the
        // game-id check.
        if (!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this@TradeDetailView)
            return
        }
        if (TextUtils.isEmpty(Constant.mBindPhone)) {
            showBindDialog()
            return
        }
        if (mGameId.isNullOrEmpty()) {
            showToast("获取群聊信息失败，请稍后重试")
            return
        }
        // getGroupListSuccess then opens either the chat or the group list.
        if (TxImUtils.isImLogin()) {
            mPresenter!!.getGroupList(mGameId!!)
        } else {
            TxImUtils.getInstance().loginIm(mContext, object : TxImUtils.LoginCallBack {
                override fun loginSuccess() {
                    mPresenter!!.getGroupList(mGameId!!)
                }
            })
        }
    }

    override fun getChatRecordSuccess(list: ArrayList<GameChatBean.Item>) {
    }

    /**
     * Behaviour depends on the same status code that set this button's label in initBottom.
     */
    private fun rightBtnClick() {
        if (mTradeStatus != null) {
            when (mTradeStatus) {
                "0", "1" -> {//下架
                    if (CommonUtils.isFastClick())
                        mPresenter!!.xiaJiaCount(mTradeId)
                }
                "3" -> {
                    DialogDealHowtouse.showDialog(mActivity!!.supportFragmentManager)
                }
                "2" -> {
                }
                "-1", "-2" -> {
                    if (CommonUtils.isFastClick()) {
                        MyXiaoHaoSellActivity.startSelf(mContext, 2, mTradeId)
                        mActivity!!.finish()
                    }
                }
            }
        }
    }

    /**********
     * 改价
     */
    private fun changePriceClickOperate() {
        // Requires a passed fast-click check and a non-empty trade id.
        if (CommonUtils.isFastClick()) {
            if (TextUtils.isEmpty(mTradeId)) {
                ToastUtil.toastShort("获取数据失败，请稍后重试")
                return
            }
            if (mMoneyChangeDialog == null) {
                mMoneyChangeDialog = MoneyChangeDialog()
            }

            // The minimum is reset to 0 before the dialog opens, so a value left from an earlier
            // opening is not shown while the new request is pending.
            mMoneyChangeDialog?.setMinMoney(0, false)
            val bundle1 = mMoneyChangeDialog?.getBundle(
                mTradePic,
                mGameName.text.toString(),
                mContentTxt.text.toString(),
                mMoneyTxt.text.toString(),
                mOldMoney,
                mTradeId,
                mGameId,
                mXhNiceName
            )
            mMoneyChangeDialog?.arguments = bundle1
            mMoneyChangeDialog?.setLister(this)
            if (!mMoneyChangeDialog?.isAdded!!)
                mMoneyChangeDialog?.show(mActivity!!.supportFragmentManager, "changeMyMoney")
            // The reply arrives in getMinSellMoneySuccess, which passes the value to the dialog
            // with true.
            mPresenter?.getMinSellMoney(mGameId!!, mXhNiceName!!, false)
        }
    }

    /**
     * Price change is offered only for status "1"; any other status ignores the tap.
     */
    private fun changePriceClick() {
        when (mTradeStatus) {
            "1" -> {//改价
                changePriceClickOperate()
            }
        }
    }

    override fun getMinSellMoneySuccess(Money: Int) {

        mMoneyChangeDialog?.setMinMoney(Money, true)
    }

    /**
     * Reloads the detail so the new price shows, then sets result 888 without closing the page.
     */
    override fun changePriceSuccess() {
        mPresenter?.getTradeDetail(mTradeId)
        try {
            // Dismiss runs inside try so an exception from it is only logged.
            mMoneyChangeDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mActivity?.setResult(888)
    }

    /**
     * Called by MoneyChangeDialog on confirm; the three values are passed straight to the
     * presenter, and success comes back in changePriceSuccess.
     */
    override fun sure(price: String?, gathering: String?, transactionId: String?) {
        mPresenter?.changePrice(price!!, gathering!!, transactionId!!)
    }

    /**
     * Lets the dialog refresh its own minimum; the reply also goes through getMinSellMoneySuccess.
     */
    override fun getDialogMinMoney(gid: String?, niceName: String?) {
        mPresenter?.getMinSellMoney(gid!!, niceName!!, true)
    }

    /**
     * Static notice explaining server-specific versus game-wide recharge, opened from the question
     * icon; the instance is reused.
     */
    private fun showMoneyDialog() {
        if (mBottomNoticeDialog == null) {
            mBottomNoticeDialog = BottomNoticeDialog()
        }
        mBottomNoticeDialog?.arguments = BottomNoticeDialog.getBundle(
            "温馨提示",
            "实际充值金额注意区分区服充值和游戏充值，购买前请仔细检查角色信息，核对游戏截图内容。",
            "确定"
        )
        if (!mBottomNoticeDialog?.isAdded!!)
            mBottomNoticeDialog?.show(mActivity?.supportFragmentManager!!, "CloudExitNoticeDialog")
    }

}
