/*
 * Opens an address form, optionally filled from an existing AddressBean.Item, and reports back
 * through an ActivityResultLauncher. startSelf puts the item in the intent as a Serializable
 * extra. initPresenters reads it back, builds the view, presenter and model, and links them.
 * onCreate takes the layout from the view.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher

import com.g07072.gamebox.R
import com.g07072.gamebox.bean.AddressBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.AddAddressModel
import com.g07072.gamebox.mvp.presenter.AddAddressPresenter
import com.g07072.gamebox.mvp.view.AddAddressView

import java.io.Serializable

import kotlin.jvm.JvmStatic

class AddAddressActivity : BaseKotActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView?.obtainRootView(R.layout.activity_add_address))
    }

    companion object {
        @JvmStatic
        fun startSelf(
            context: Context,
            item: AddressBean.Item?,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, AddAddressActivity::class.java)
            intent.putExtra("item", item as Serializable?)
            // Started through the caller's launcher, so whatever result this screen sets goes to
            // that launcher's callback.
            launcher.launch(intent)
        }
    }

    var mView: AddAddressView? = null
    var mPresenter: AddAddressPresenter? = null

    override fun initPresenters() {
        val bean = intent.getSerializableExtra("item") as AddressBean.Item?
        mView = AddAddressView(this, bean)
        // Wiring order: the presenter gets its context, the view gets the presenter, and then the
        // presenter gets the view and a new model.
        mPresenter = AddAddressPresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!,AddAddressModel())
    }
}
