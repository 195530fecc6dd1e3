/*
 * Opens the shop address screen and wires its view, presenter and a new model together. Callers
 * start it either with a plain startActivity or through an ActivityResultLauncher, which lets them
 * receive a result back. The view and presenter are created in initPresenters. That method has to
 * have run before onCreate reaches setContentView, because that step reads mView with a non-null
 * assertion.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.ShopAddressModel
import com.g07072.gamebox.mvp.presenter.ShopAddressPresenter
import com.g07072.gamebox.mvp.view.ShopAddressView

class ShopAddressActivity : BaseKotActivity() {
    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            val intent = Intent(context, ShopAddressActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startSelf(
            context: Context,
            launcher: ActivityResultLauncher<Intent>
        ) {
            // Launching through the launcher instead of startActivity sends any result this screen
            // sets back to the launcher's registered callback.
            val intent = Intent(context, ShopAddressActivity::class.java)
            launcher.launch(intent)
        }
    }

    var mView: ShopAddressView? = null
    var mPresenter: ShopAddressPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView!!.obtainRootView(R.layout.activity_shop_address))
    }

    override fun initPresenters() {
        mView = ShopAddressView(this)
        mPresenter = ShopAddressPresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, ShopAddressModel())
    }
}
