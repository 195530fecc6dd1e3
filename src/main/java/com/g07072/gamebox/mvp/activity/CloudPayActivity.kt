/*
 * Hosts a payment screen for one vmId. startSelf puts the id in the intent, and initPresenters
 * reads it to build the view, presenter and model and link them together. onCreate then inflates
 * the view's layout. While alive, the activity passes payment outcomes to the view, whether they
 * arrive on the event bus or in a returned activity result.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.BusBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.CloudPayModel
import com.g07072.gamebox.mvp.presenter.CloudPayPresenter
import com.g07072.gamebox.mvp.view.CloudPayView
import com.g07072.gamebox.util.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import kotlin.jvm.JvmStatic

class CloudPayActivity : BaseKotActivity() {
    companion object {
        @JvmStatic
        fun startSelf(context: Context, vmId: String) {
            val intent = Intent(context, CloudPayActivity::class.java)
            intent.putExtra("vmId", vmId)
            context.startActivity(intent)
        }
    }

    var mView: CloudPayView? = null
    var mPresenter: CloudPayPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mView is assigned only in initPresenters, so this line relies on that having run inside
        // super.onCreate; otherwise the !! throws.
        setContentView(mView!!.obtainRootView(R.layout.activity_cloud_pay))
        RxBus.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so this instance is removed from the bus when
        // it is destroyed.
        RxBus.getInstance().unregister(this)
    }

    @Subscribe
    fun eventReturn(param: BusBean?) {
        if (param != null && param.tag != null && mView != null) {
            // Each of the two payment tags maps to its own view method; any other tag, a null
            // event or a null mView does nothing.
            if (param.tag == RxBus.WX_PAY_SUCCESS) {
                mView?.wxPayReturn()
            } else if(param.tag ==RxBus.WX_MINI_PAY_SUCCESS){
                mView?.wxPayMiniReturn()
            }
        }
    }

    override fun initPresenters() {
        // A missing vmId extra makes the !! below throw, so the screen depends on being opened
        // through startSelf.
        val vmId = intent.getStringExtra("vmId")
        mView = CloudPayView(this, vmId!!)
        mPresenter = CloudPayPresenter().apply {
            setContext(this@CloudPayActivity)
        }
        mView?.setPresenter(mPresenter)
        mPresenter?.setViewAndModel(mView!!, CloudPayModel())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.extras?.let {
            // Any non-empty pay_result string triggers ylPayResult, whatever its value; missing
            // extras or an empty value do nothing.
            if (!TextUtils.isEmpty(it.getString("pay_result"))) {
                mView?.ylPayResult()
            }
        }
    }
}
