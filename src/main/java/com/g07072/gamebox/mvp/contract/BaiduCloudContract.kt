/*
 * Contract for a session keyed by cloudid. It covers a status check, exchanging a client token for
 * a server token, a shortImg request followed by shortResultImg with task ids, and hangUpApp for a
 * game.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.CloudTimeBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.ServerTokenBean
import com.g07072.gamebox.bean.ShotBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface BaiduCloudContract {

    interface Model : BaseKotModel {

        fun getCloudStatus(cloudid: String): Observable<JsonBean<CloudTimeBean>>

        fun getToken(cloudid: String, clientToken: String): Observable<JsonBean<ServerTokenBean>>

        fun shortImg(cloudid: String): Observable<JsonBean<ShotBean>>

        fun shortResultImg(cloudid: String, taskIds: String): Observable<JsonBean<NoBean>>

        fun hangUpApp(cloudid: String, gameId: String): Observable<JsonBean<NoBean>>

    }

    interface View : IBaseKotView {

        /**
         * The status arrives as an Int named isExpiry.
         */
        fun getCloudStatusSuccess(isExpiry: Int)

        /**
         * Only the token request has its own error callback in this contract.
         */
        fun getTokenError(msg: String)

        fun getTokenSuccess(token: String)

        /**
         * taskIds is nullable here, while shortResultImg requires a non-null String, so callers
         * must check it first.
         */
        fun shortImgSuccess(taskIds: String?, say: Boolean)

        fun shortResultImgSuccess(say: Boolean)

        fun hangUpAppSuccess()

    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {

        abstract fun getCloudStatus(cloudid: String)

        abstract fun getToken(cloudid: String, clientToken: String)

        /**
         * The say flag is not sent to the model; the matching view callbacks receive a say value
         * back.
         */
        abstract fun shortImg(cloudid: String, say: Boolean)

        abstract fun shortResultImg(cloudid: String, taskIds: String, say: Boolean)

        abstract fun hangUpApp(cloudid: String, gameId: String)

    }
}
