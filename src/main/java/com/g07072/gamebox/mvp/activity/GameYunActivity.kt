/*
 * Starts itself through startSelf with no extras, and its onCreate only defers to the base class.
 * It is open, so subclasses can build on its protected start hook and its lifecycle methods.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity

open class GameYunActivity : BaseKotActivity() {


    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            val intent = Intent(context, GameYunActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun initSdk() {
    }

    override fun initPresenters() {
    }

    protected fun start(clientSession: String) {
    }
}
