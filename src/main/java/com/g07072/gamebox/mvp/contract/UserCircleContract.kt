/*
 * Declares a user's own circle feed, paged and filtered by is_good, with like, report-reason and
 * report calls. tid, type and content stay nullable from presenter to model, so absent values are
 * not rejected at this layer. The presenter adds UI objects such as a refresh layout, a row
 * position, an ImageView and a TextView, which come back in the matching Success callbacks.
 */
package com.g07072.gamebox.mvp.contract

import android.widget.ImageView
import android.widget.TextView
import com.g07072.gamebox.bean.CircleListBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.ReportBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import java.util.ArrayList

interface UserCircleContract {

    interface Model : BaseKotModel{
        /**
         * is_good and size are Ints sent with every page request.
         */
        fun getSelfCircle(uid: String, page: Int, is_good: Int, size: Int) : Observable<JsonBean<CircleListBean>>
        fun getReportContent() : Observable<JsonBean<ReportBean>>
        fun zan(type: String?, tid: String?, status: Int) : Observable<JsonBean<NoBean>>
        fun reportComment(tid: String?, type: String?, content: ArrayList<String>?) : Observable<JsonBean<NoBean>>
    }

    interface View : IBaseKotView{
        /**
         * page and is_good are returned alongside the list. The list is a read-only List, unlike
         * the ArrayList used by other callbacks.
         */
        fun getSelfCircleSuccess(page: Int, is_good: Int, list: List<CircleListBean.Item>)
        fun getReportContentSuccess(list: ArrayList<String>?, tid: String?, type: String?, head_url: String?, name: String?, content: String?)
        /**
         * position, img and praise_txt come only from the presenter's zan. The model call returns
         * NoBean.
         */
        fun zanSuccess(status: Int, position: Int, img: ImageView, praise_txt: TextView)
        fun reportCommentSuccess()
    }

    abstract class Presenter : BaseKotPresenter<View,Model>(){
        /**
         * load is a presenter-only flag beside the refresh layout. The model takes only uid, page,
         * is_good and size.
         */
        abstract fun getSelfCircle(uid: String, page: Int, is_good: Int, size: Int, refresh: SmartRefreshLayout, load: Boolean)
        abstract fun getReportContent(tid: String?, type: String?, head_url: String?, name: String?, content: String?)
        abstract fun zan(type: String?, tid: String?, status: Int, position: Int, img: ImageView, praise_txt: TextView)
        abstract fun reportComment(tid: String?, type: String?, content: ArrayList<String>?)

    }

}
