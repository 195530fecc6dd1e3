/*
 * Drives the cloud-machine screen of a fragment: it shows a guide/purchase area (mPart1) when the
 * user is logged out or owns no machines, and otherwise a horizontal list (mPart2) backed by
 * mListUse. Taps on list items become presenter requests, and the presenter reports back through
 * the *Success callbacks, which update mListUse at the same position and redraw. Launching a game
 * runs in this order: status check, then the real-name check in cloudClick, then either the
 * game-picker dialog or the package-name lookup, then BaiduCloudActivity. When that activity
 * returns, the list reloads or an expiry notice appears.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.CloudListAdapter
import com.g07072.gamebox.bean.CheckShiMingBean
import com.g07072.gamebox.bean.CloudGameBean
import com.g07072.gamebox.bean.CloudVmBean
import com.g07072.gamebox.dialog.CloudExitNoticeDialog
import com.g07072.gamebox.dialog.CloudNameEditDialog
import com.g07072.gamebox.dialog.CloudSearchGameDialog
import com.g07072.gamebox.dialog.NormalDialog
import com.g07072.gamebox.mvp.activity.BaiduCloudActivity
import com.g07072.gamebox.mvp.activity.CloudLearnActivity
import com.g07072.gamebox.mvp.activity.CloudPayActivity
import com.g07072.gamebox.mvp.activity.GameInfosActivity
import com.g07072.gamebox.mvp.activity.ShiMingActivity
import com.g07072.gamebox.mvp.activity.ShiMingResultActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.CloudContract
import com.g07072.gamebox.mvp.fragment.CloudFragment
import com.g07072.gamebox.mvp.presenter.CloudPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.LoginUtils
import com.g07072.gamebox.util.ShiMingUtils
import com.g07072.gamebox.weight.TopView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * mFragment is kept because the activity-result launcher must be registered on the fragment, not
 * on the view.
 */
class CloudView(context: Context, val mFragment: CloudFragment) :
    BaseKotView(context), CloudContract.View {

    @BindView(R.id.top_view)
    lateinit var mTopView: TopView

    @BindView(R.id.scroll_view)
    lateinit var mPart1: ScrollView

    @BindView(R.id.recycle)
    lateinit var mRecycleView: RecyclerView

    @BindView(R.id.part_2)
    lateinit var mPart2: RelativeLayout

    /**
     * Assigned only through setPresenter. Every call made through ?. is silently skipped while it
     * is null.
     */
    var mPresenter: CloudPresenter? = null
    var mNormalDialog: NormalDialog? = null
    /**
     * Kept apart from mNormalDialog so the machine notice and the real-name prompt each keep their
     * own arguments and button listener.
     */
    var mCloudNoticeDialog: NormalDialog? = null
    var mAdapter: CloudListAdapter? = null
    /**
     * Unlike the three notice dialogs, the name editor and the game picker are built fresh on
     * every show.
     */
    var mDialog: CloudNameEditDialog? = null
    var mGameDialog: CloudSearchGameDialog? = null
    var mExitNoticeDialog: CloudExitNoticeDialog? = null

    /**
     * Set in initData. getGamePackageNameSuccess dereferences it with !!, so initData must run
     * before any launch.
     */
    private var mLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * The adapter is constructed with this same instance, so the list is always edited in place
     * and never reassigned. Item positions passed around this class index into it.
     */
    val mListUse = ArrayList<CloudVmBean.Item>()

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as CloudPresenter?
    }

    override fun initData() {
        // The callback distinguishes an expired machine (result code 666) from any other return.
        // For every other result, including a cancel, it reloads the list so hang state is
        // current.
        mLauncher = mFragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // 666: the cloud machine expired while the hang-up screen was open
            if (result.resultCode == 666) showCloudNoticeDialog("您的云机已到期，已退出挂机界面") else getCloudList()
        }

        // The right icon's padding is given in dp and converted to pixels for the current screen
        // density.
        mTopView.setRightImgPadding(
            0,
            CommonUtils.dip2px(mContext, 8f),
            CommonUtils.dip2px(mContext, 5f),
            CommonUtils.dip2px(mContext, 8f)
        )
        mTopView.setRightClick { CloudLearnActivity.startSelf(mContext) }

        // Only the ids registered here reach the child-click listener below. An id added to the
        // layout but not to this list will never fire.
        mAdapter = CloudListAdapter(mListUse)
        mAdapter?.addChildClickViewIds(
            R.id.lin_1,
            R.id.lin_2,
            R.id.lin_3,
            R.id.top_back_view,
            R.id.edit_img
        )
        // position is the adapter position and is used directly as an index into mListUse.
        mAdapter?.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            when (view.id) {
                // Refreshes one machine. This path passes true to refreshCloudData, while the
                // hang-down and rename follow-ups below pass false.
                R.id.lin_1 -> {
                    if (!TextUtils.isEmpty(mListUse[position].id))
                        mPresenter?.refreshCloudData(mListUse[position].id!!, position, true)
                    else showToast("刷新失败，请稍后重试")

                }

                R.id.lin_2 -> {
                    // A missing id is replaced by an empty string, so the pay screen still opens
                    // for an item without an id.
                    val id =
                        if (!TextUtils.isEmpty(mListUse[position].id)) mListUse[position].id!! else ""
                    CloudPayActivity.startSelf(mContext, id)
                }

                R.id.lin_3 -> showExitDialog(position)

                R.id.top_back_view -> {
                    // Starts the launch path: the result arrives in getMyVmStatusSuccess with the
                    // same position.
                    mPresenter?.getMyVmStatus(mListUse[position].id!!, position)
                }

                R.id.edit_img -> {
                    val id = mListUse[position].id
                    if (id.isNullOrEmpty()) {
                        showToast("获取信息失败，请稍后重试")
                    } else
                        showDialog(id, mListUse[position].name, position)
                }
            }
        }
        mRecycleView.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mRecycleView.adapter = mAdapter
    }

    /**
     * When logged out, the presenter is never asked and the empty/guide area is forced visible.
     */
    fun getCloudList() {
        if (Constant.mIsLogined) mPresenter?.getCloudList()
        else {
            mPart1.visibility = View.VISIBLE
            mPart2.visibility = View.GONE
        }
    }

    /**
     * Only switches the visible area. mListUse and the adapter keep their old items until the next
     * getCloudListSuccess.
     */
    fun exitLoginReturn() {
        mPart1.visibility = View.VISIBLE
        mPart2.visibility = View.GONE
    }

    override fun getCloudListSuccess(list: ArrayList<CloudVmBean.Item>) {
        // An empty result shows mPart1 but leaves mListUse untouched, so stale items stay in the
        // adapter behind the hidden list.
        if (list.size > 0) {
            mPart1.visibility = View.GONE
            mPart2.visibility = View.VISIBLE
            mListUse.clear()
            mListUse.addAll(list)
            mAdapter?.notifyDataSetChanged()
        } else {
            mPart1.visibility = View.VISIBLE
            mPart2.visibility = View.GONE
        }
    }

    /**
     * Replaces the single refreshed item but redraws the whole list.
     */
    override fun refreshCloudDataSuccess(data: CloudVmBean.Item, position: Int) {
        mListUse[position] = data
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * After a hang-down, the row is re-fetched so its hang state and time reflect the server.
     */
    override fun hangDownSuccess(position: Int) {
        if (!TextUtils.isEmpty(mListUse[position].id))
            mPresenter?.refreshCloudData(mListUse[position].id!!, position, false)
        else showToast("数据刷新失败，请稍后重试")
    }

    /**
     * Re-fetches the row after renaming so the new name appears.
     */
    override fun editNameSuccess(position: Int) {
        if (!TextUtils.isEmpty(mListUse[position].id))
            mPresenter?.refreshCloudData(mListUse[position].id!!, position, false)
        else showToast("数据刷新失败，请稍后重试")
    }

    /**
     * Forwards each page of search results to the open game picker; if none has been shown yet,
     * nothing happens.
     */
    override fun getCloudGameSuccess(page: Int, list: ArrayList<CloudGameBean.Item>) {
        mGameDialog?.setGameData(page, list)
    }

    /**
     * The position and vmId travel through the dialog's arguments and come back in sure(), so the
     * rename targets the row that was tapped.
     */
    fun showDialog(vmId: String, name: String?, position: Int) {
        mDialog = CloudNameEditDialog()
        mDialog!!.arguments = CloudNameEditDialog.getBundle(position, vmId, name)
        mDialog!!.setLister(object : CloudNameEditDialog.Lister {
            override fun sure(name: String, position: Int, vmId: String) {
                mPresenter?.editName(vmId, name, position)
            }
        })
        if (!mDialog!!.isAdded) mDialog!!.show(
            mActivity!!.supportFragmentManager,
            "CloudNameEditDialog"
        )
    }

    private fun showGameDialog(
        cloud_id: String,
        expire_time: Long,
        cloud_Name: String?,
        position: Int
    ) {
        // The machine's id, expiry and name are bundled into the picker so startHang can hand them
        // back unchanged.
        mGameDialog = CloudSearchGameDialog()
        mGameDialog?.arguments =
            CloudSearchGameDialog.getBundle(cloud_id, expire_time, cloud_Name, position)
        mGameDialog!!.setLister(object : CloudSearchGameDialog.Lister {
            override fun getList(
                refresh: SmartRefreshLayout,
                page: Int,
                gamename: String,
                show: Boolean
            ) {
                mPresenter?.getCloudGame(page, gamename, show, refresh)
            }

            override fun startHang(
                gid: String,
                app_id: String,
                cloud_id: String,
                expire: Long,
                cloud_Name: String?,
                position: Int
            ) {
                // Stores the chosen game on the row before the status request.
                // getMyVmStatusSuccess later reads gid from this row when the machine is reopened.
                mListUse[position].gid = gid
                mPresenter!!.getVmStatus(gid, app_id, cloud_id, expire, cloud_Name, position)
            }

            override fun stepGameInfo(gid: String) {
                GameInfosActivity.startSelf(mContext, gid)
            }
        })
        if (!mGameDialog!!.isAdded) mGameDialog!!.show(
            mActivity!!.supportFragmentManager,
            "CloudSearchGameDialog"
        )
    }

    /**
     * status is ignored here; every success goes on to cloudClick as type 1 (first start after
     * picking a game), with isHang set to -1 because type 1 never reads it.
     */
    override fun getVmStatusSuccess(
        status: Int?,
        gid: String,
        app_id: String,
        cloud_id: String,
        expire_time: Long,
        cloud_Name: String?,
        position: Int
    ) {
        cloudClick(gid, app_id, cloud_id, 1, -1, expire_time, cloud_Name, position)
    }

    /**
     * When status is 1, cloudClick runs as type 2 with the row's stored values. Any other status
     * shows msg, or a fallback text when msg is empty, in the notice dialog.
     */
    override fun getMyVmStatusSuccess(status: Int, msg: String?, position: Int) {
        if (status == 1) {
            val gid = mListUse[position].gid
            val cloud_hang = mListUse[position].cloud_hang
            val id = mListUse[position].id
            cloudClick(
                gid, cloud_hang, id!!, 2, mListUse[position].is_hang,
                mListUse[position].expiry_time, mListUse[position].name, position
            )
        } else {
            if (TextUtils.isEmpty(msg))
                showCloudNoticeDialog(if (status == 1) "您的云机已过期" else "云机异常，请联系客服")
            else showCloudNoticeDialog(msg!!)
        }
    }

    /**
     * firstBind is true from the game-picker path and false when resuming an already hung machine.
     */
    override fun getGamePackageNameSuccess(
        packageName: String?, gid: String?, app_id: String?,
        cloud_id: String, expire_time: Long, firstBind: Boolean, cloudName: String?
    ) {
        if (TextUtils.isEmpty(packageName)) {
            showToast("获取游戏包名失败，请联系技术人员配置")
        } else {
            // Starting through mLauncher routes the activity's result code back to the callback
            // registered in initData.
            BaiduCloudActivity.startSelf(
                mContext, gid, app_id, cloud_id, expire_time,
                firstBind, cloudName, packageName!!, mLauncher!!
            )
        }
    }

    /**
     * type 1 comes from the game picker and always looks up the package. For type 2, isHang == 0
     * opens the picker first and any other value resumes with the stored gid.
     */
    private fun cloudClick(
        gid: String?, app_id: String?, cloud_id: String, type: Int, isHang: Int,
        expire_time: Long, cloudName: String?, position: Int
    ) {
        // Every launch is gated by the real-name check. hasShiMing continues the launch and
        // hasNoShiMing prompts for verification.
        ShiMingUtils.checkShiMing(mActivity, null, this, false, false,
            object : ShiMingUtils.ShiMingCallBack {
                override fun hasShiMing(bean: CheckShiMingBean) {
                    if (type == 1) {
                        if (TextUtils.isEmpty(gid)) {
                            showToast("获取游戏信息失败，请稍后重试")
                            return
                        }
                        mPresenter?.getGamePackageName(
                            gid, app_id, cloud_id, expire_time, true, cloudName
                        )
                    } else if (type == 2) {
                        // Example: a row with is_hang 0 opens the picker, and picking a game loops
                        // back through cloudClick as type 1. A row with is_hang 1 goes straight to
                        // getGamePackageName with firstBind false.
                        if (isHang == 0) {
                            showGameDialog(cloud_id, expire_time, cloudName, position)
                        } else {
                            if (TextUtils.isEmpty(gid)) {
                                showToast("获取游戏信息失败，请稍后重试")
                                return
                            }
                            mPresenter?.getGamePackageName(
                                gid, app_id, cloud_id, expire_time, false, cloudName
                            )
                        }
                    }
                }

                override fun hasNoShiMing(bean: CheckShiMingBean) {
                    showRealNoticeDialog(bean)
                }
            })
    }

    /**
     * The dialog instance is reused, but its arguments and listener are replaced on every call so
     * sure() sees the current bean.
     */
    private fun showRealNoticeDialog(bean: CheckShiMingBean?) {
        if (mNormalDialog == null) mNormalDialog = NormalDialog()
        mNormalDialog?.arguments =
            NormalDialog.getBundle("提示", "实名认证的用户才能启动云挂机功能，是否立即前往实名认证？", "取消", "去实名", false, false)
        mNormalDialog?.setLister(object : NormalDialog.BtnLister {
            override fun sure() {
                mNormalDialog?.dismiss()
                // status 2 or 3 opens the verification result screen and status 0 opens the form.
                // Any other status only dismisses the dialog.
                if (bean != null) {
                    if (bean.status == 2 || bean.status == 3) {
                        ShiMingResultActivity.startSelf(mContext, bean)
                    } else if (bean.status == 0) {
                        ShiMingActivity.startSelf(mContext, bean)
                    }
                } else ShiMingActivity.startSelf(mContext, bean)
            }

            override fun cancle() {
                mNormalDialog?.dismiss()
            }
        })
        // The isAdded check keeps a second show from being called while the reused dialog is
        // already on screen.
        if (!mNormalDialog?.isAdded!!) mNormalDialog?.show(
            mActivity!!.supportFragmentManager,
            "showRealNoticeDialog"
        )
    }

    /**
     * Uses an empty negative-button label, so only the confirm button is meaningful.
     */
    private fun showCloudNoticeDialog(content: String) {
        if (mCloudNoticeDialog == null) mCloudNoticeDialog = NormalDialog()
        mCloudNoticeDialog?.arguments =
            NormalDialog.getBundle("提示", content, "", "我知道了", false, false)
        mCloudNoticeDialog?.setLister(object : NormalDialog.BtnLister {
            // Confirming reloads the list so an expired or faulty machine's row is refreshed.
            override fun sure() {
                getCloudList()
                mCloudNoticeDialog?.dismiss()
            }

            override fun cancle() {
                mCloudNoticeDialog?.dismiss()
            }
        })
        if (!mCloudNoticeDialog?.isAdded!!) mCloudNoticeDialog?.show(
            mActivity!!.supportFragmentManager,
            "showCloudNoticeDialog"
        )
    }

    /**
     * The row's id and position go into the dialog's arguments and come back through sureClick,
     * which hands them to exitOperate.
     */
    private fun showExitDialog(position: Int) {
        if (mExitNoticeDialog == null) mExitNoticeDialog = CloudExitNoticeDialog()
        mExitNoticeDialog?.arguments = CloudExitNoticeDialog.getBundle(mListUse[position].id, position)
        mExitNoticeDialog?.setClickLister(object : CloudExitNoticeDialog.Lister {
            override fun sureClick(id: String?, position: Int) {
                exitOperate(position, id)
            }
        })
        if (!mExitNoticeDialog?.isAdded!!) mExitNoticeDialog?.show(
            mActivity!!.supportFragmentManager,
            "CloudExitDialog"
        )
    }

    /**
     * On success, the presenter calls hangDownSuccess with the same position, which re-fetches
     * that row.
     */
    private fun exitOperate(position: Int, id: String?) {
        if (!id.isNullOrEmpty())
            mPresenter?.hangDown(id, position)
        else showToast("退出失败，请稍后重试")
    }

    /**
     * Both buy buttons share one branch; the pay screen gets an empty id here, unlike an item's
     * own pay button, which passes that machine's id.
     */
    @OnClick(R.id.jc_lin, R.id.btn_buy_has, R.id.btn_buy)
    override fun viewClick(view: View?) {
        when (view?.id) {
            R.id.jc_lin -> CloudLearnActivity.startSelf(mContext)
            // When logged out, the login flow is started instead of the pay screen.
            R.id.btn_buy, R.id.btn_buy_has -> if (!Constant.mIsLogined) LoginUtils.loginClick(
                mActivity, this
            ) else CloudPayActivity.startSelf(mContext, "")

            else -> {}
        }
    }
}
