/*
 * Runs a full-screen cloud game session described by intent extras and returns its result to the
 * caller's launcher. startSelf packs the ids, expiry, bind flag, name and package into the intent.
 * initPresenters switches the window to full screen, reads those extras back and builds the view,
 * presenter and model. While alive, the activity is registered on RxBus and forwards cloud payment
 * events to the view. It also passes onResume, onStop and onDestroy on to the view.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import android.view.WindowManager

import androidx.activity.result.ActivityResultLauncher

import com.g07072.gamebox.R
import com.g07072.gamebox.bean.BusBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.BaiduCloudModel
import com.g07072.gamebox.mvp.presenter.BaiduCloudPresenter
import com.g07072.gamebox.mvp.view.BaiduCloudView
import com.g07072.gamebox.util.RxBus
import com.hwangjr.rxbus.annotation.Subscribe

import kotlin.jvm.JvmStatic

class BaiduCloudActivity : BaseKotActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stores this instance in the companion so other code can reach the latest created screen.
        mActivity = this
        setContentView(mView?.obtainRootView(R.layout.activity_baidu_cloud))
        // Registers this object so eventReturn gets BusBean posts; it is unregistered at the end
        // of onDestroy.
        RxBus.getInstance().register(this)
    }

    companion object {
        var mActivity: BaiduCloudActivity? = null

        @JvmStatic
        fun startSelf(
            context: Context,
            gid: String?,
            app_id: String?,
            cloud_id: String,
            expire_time: Long,
            firstBind: Boolean,
            cloudName: String?,
            game_Package_name: String,
            mLauncher:ActivityResultLauncher<Intent>
        ) {
            // These extra keys must match the reads in initPresenters.
            val intent = Intent(context, BaiduCloudActivity::class.java)
            intent.putExtra("app_id", app_id)
            intent.putExtra("cloud_id", cloud_id)
            intent.putExtra("gid", gid)
            intent.putExtra("expire_time", expire_time)
            intent.putExtra("firstBind", firstBind)
            intent.putExtra("cloudName", cloudName)
            intent.putExtra("game_Package_name", game_Package_name)
            mLauncher.launch(intent)
        }
    }

    var mView: BaiduCloudView? = null
    var mPresenter: BaiduCloudPresenter? = null

    override fun initPresenters() {
        // Android requires requestWindowFeature before content is set, so this must run before
        // setContentView in onCreate.
        setStatusBar(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        val app_id = intent.getStringExtra("app_id")
        val cloud_id = intent.getStringExtra("cloud_id")
        val gid = intent.getStringExtra("gid")
        // Defaults to 0 if missing; firstBind below defaults to true.
        val expire_time = intent.getLongExtra("expire_time", 0)
        val firstBind = intent.getBooleanExtra("firstBind", true)
        val cloudName = intent.getStringExtra("cloudName")
        val game_Package_name = intent.getStringExtra("game_Package_name")
        // A null or empty app_id or gid becomes "" so the view always gets a non-null string.
        val appId = if (app_id.isNullOrEmpty()) "" else app_id
        val gId = if (gid.isNullOrEmpty()) "" else gid
        // cloud_id and game_Package_name are asserted non-null and throw if the caller left them
        // out.
        mView =
            BaiduCloudView(this, appId, cloud_id!!, gId, expire_time, firstBind, cloudName,game_Package_name!!)
        mPresenter = BaiduCloudPresenter()
        if (mPresenter != null) {
            mPresenter!!.setContext(this)
        }
        mView!!.setPresenter(mPresenter)
        if (mPresenter != null) {
            mPresenter!!.setViewAndModel(mView!!,BaiduCloudModel())
        }
    }

    /**
     * RxBus calls this for each BusBean posted while the activity is registered.
     */
    @Subscribe
    fun eventReturn(eventInfo: BusBean?) {
        if (eventInfo != null && eventInfo.tag != null) {
            if (mView != null) {
                // Only CLOUD_PAY events with a non-empty para_1 reach the view; paraInt_1 and
                // para_1 are passed to payWay as they are, and other tags are ignored.
                if (eventInfo.tag == RxBus.CLOUD_PAY && !TextUtils.isEmpty(eventInfo.para_1)) {
                    if (mView != null) {
                        mView!!.payWay(eventInfo.paraInt_1, eventInfo.para_1)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (mView != null) {
            mView!!.onResume()
        }
    }

    override fun onStop() {
        super.onStop()
        if (mView != null) {
            mView!!.onStop()
        }
    }

    override fun onDestroy() {
        // The view gets onDestroyBefore before the activity's own teardown and onDestroy after it.
        if (mView != null) {
            mView!!.onDestroyBefore()
        }
        super.onDestroy()
        if (mView != null) {
            mView!!.onDestroy()
        }
        RxBus.getInstance().unregister(this)
    }
}
