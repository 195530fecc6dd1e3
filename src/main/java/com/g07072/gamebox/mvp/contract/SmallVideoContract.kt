/*
 * Declares the data calls behind a short-video feed: paged video lists, comment threads with
 * nested replies, likes, new comments, reports and a game's chat groups. Presenter methods take
 * the model's request values plus view objects such as refresh layouts, a LinearLayout, an
 * ImageView or a TextView. The model never sees these objects, and they reappear in the matching
 * Success callback, so the view is handed the widget that started the call. Every model call
 * returns an RxJava Observable of a JsonBean.
 */
package com.g07072.gamebox.mvp.contract

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.g07072.gamebox.bean.CircleCommentBean
import com.g07072.gamebox.bean.CircleListBean
import com.g07072.gamebox.bean.JoinChatBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MoreCommentBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.ReportBean
import com.g07072.gamebox.bean.SmallVideoBean
import com.g07072.gamebox.bean.SmallVideoChatBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import java.util.ArrayList

interface SmallVideoContract {

    interface Model : BaseKotModel {
        /**
         * type is nullable here but non-null on the presenter's getVideoList, so any String the
         * presenter receives fits this call.
         */
        fun getVideoList(
            gid: String,
            size: Int,
            tid: String,
            page: Int,
            type: String?,
            tuid: String
        ): Observable<JsonBean<SmallVideoBean>>

        fun getCommentList(
            gid: String,
            post_id: String,
            page: Int,
            order: String,
            onlylook: String
        ): Observable<JsonBean<CircleCommentBean>>

        fun getMoreComment(
            gid: String,
            comment_id: String,
            post_id: String,
            page: Int
        ): Observable<JsonBean<MoreCommentBean>>

        fun getGroupList(gid: String): Observable<JsonBean<JoinChatBean>>

        fun getReportContent(): Observable<JsonBean<ReportBean>>

        /**
         * status is an Int on both layers and is passed back unchanged in type to zanSuccess.
         */
        fun zan(type: String, tid: String, status: Int): Observable<JsonBean<NoBean>>

        fun sendComment(
            tid: String,
            type: String,
            pid: String,
            content: String,
            image: ArrayList<String>
        ): Observable<JsonBean<NoBean>>

        fun reportComment(
            tid: String,
            type: String,
            content: ArrayList<String>
        ): Observable<JsonBean<NoBean>>

        fun getShareChatList(gid: String): Observable<JsonBean<SmallVideoChatBean>>
    }

    interface View : IBaseKotView {
        /**
         * Items arrive as CircleListBean.Item even though the model's result type is
         * SmallVideoBean.
         */
        fun getVideoListSuccess(page: Int, list: ArrayList<CircleListBean.Item>)
        /**
         * showSmlile and showInputDialog are not model arguments. They come only from the
         * presenter's getCommentList.
         */
        fun getCommentListSuccess(
            list: ArrayList<CircleCommentBean.Item>,
            page: Int,
            showSmlile: Boolean,
            showInputDialog: Boolean
        )

        /**
         * Replies are requested by comment_id, post_id and page. lin and position come only from
         * the presenter call and tell the view where the replies belong.
         */
        fun getMoreCommentSuccess(
            list: ArrayList<CircleCommentBean.ReplyBean>,
            page: Int,
            lin: LinearLayout,
            position: Int
        )

        fun getGroupListSuccess(bean: JoinChatBean)
        /**
         * The model's getReportContent takes no arguments, so tid, type, head_url, name and
         * content can only be those given to the presenter. Only list comes from the response, and
         * it may be null.
         */
        fun getReportContentSuccess(
            list: ArrayList<String>?,
            tid: String?,
            type: String?,
            head_url: String?,
            name: String,
            content: String
        )

        /**
         * img, numTxt and goodNum are the presenter's zan arguments, returned alongside status.
         * The model call itself returns NoBean.
         */
        fun zanSuccess(status: Int, img: ImageView, numTxt: TextView, goodNum: Int)
        /**
         * The model returns NoBean, so the view receives the commentTxt passed in rather than any
         * server data.
         */
        fun sendCommentSuccess(commentTxt: TextView)
        fun reportCommentSuccess()
        fun getShareChatListSuccess(group_id: String)
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        /**
         * refresh is nullable, so a caller without a refresh layout may pass null. showLoad and
         * isTop never reach the model.
         */
        abstract fun getVideoList(
            gid: String,
            size: Int,
            tid: String,
            page: Int,
            type: String,
            tuid: String,
            showLoad: Boolean,
            refresh: SmartRefreshLayout?,
            isTop: Boolean
        )

        abstract fun getCommentList(
            gid: String,
            post_id: String,
            page: Int,
            order: String,
            onlylook: String,
            refresh: SmartRefreshLayout?,
            showSmlile: Boolean,
            showInputDialog: Boolean
        )

        abstract fun getMoreComment(
            gid: String,
            comment_id: String,
            post_id: String,
            page: Int,
            lin: LinearLayout,
            position: Int
        )

        /**
         * All five values here are passed through to getReportContentSuccess, since the model
         * request has no parameters.
         */
        abstract fun getReportContent(
            tid: String,
            type: String,
            head_url: String,
            name: String,
            content: String
        )

        abstract fun getGroupList(gid: String)
        abstract fun zan(
            type: String,
            tid: String,
            status: Int,
            img: ImageView,
            numTxt: TextView,
            goodNum: Int
        )

        abstract fun sendComment(
            tid: String,
            type: String,
            pid: String,
            content: String,
            image: ArrayList<String>,
            commentTxt: TextView
        )

        abstract fun reportComment(
            tid: String,
            type: String,
            content: ArrayList<String>
        )
        /**
         * getShareChatList and getGroupList both take only gid but return different beans and
         * reach different callbacks.
         */
        abstract fun getShareChatList(gid: String)
    }

}
