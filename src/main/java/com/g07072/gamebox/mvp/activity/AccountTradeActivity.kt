/*
 * Opens a screen for one gid and delegates all UI to an AccountTradeView. startSelf puts the gid
 * in the intent, initPresenters reads it back and builds the view, and onCreate then takes its
 * root layout from that view. There is no presenter here.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.view.AccountTradeView

import kotlin.jvm.JvmStatic

class AccountTradeActivity : BaseKotActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mView is only assigned in initPresenters, so the content is set from it only if that ran
        // before this line.
        setContentView(mView?.obtainRootView(R.layout.activity_account_trade))
    }

    companion object {
        @JvmStatic
        fun startSelf(
            context: Context,
            gid: String
        ) {
            val intent = Intent(context, AccountTradeActivity::class.java)
            intent.putExtra("gid", gid)
            context.startActivity(intent)
        }
    }

    var mView: AccountTradeView? = null

    override fun initPresenters() {
        // Null if the caller gave no gid; it is passed to the view unchecked.
        val gid = intent.getStringExtra("gid")
        mView = AccountTradeView(this, gid)
    }
}
