/*
 * Runs the small-video screen's network requests and hands their results to the view. Each method
 * takes an RxJava stream from mModel and binds it to mActivity's lifecycle. The request runs on
 * the IO scheduler and the result is delivered on the Android main thread. A reply with code 200
 * is unpacked into a list or value and passed to the matching mView success callback; other codes
 * show the server's msg as a toast when it is not empty. Where a loading view is shown, it is
 * cleared in both onError and onComplete rather than in onNext, so it closes however the stream
 * ends. mView, mModel and mActivity are read with !!, so all three must be attached before any
 * method here is called.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CircleCommentBean
import com.g07072.gamebox.bean.CircleListBean
import com.g07072.gamebox.bean.JoinChatBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MoreCommentBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.ReportBean
import com.g07072.gamebox.bean.SmallVideoBean
import com.g07072.gamebox.bean.SmallVideoChatBean
import com.g07072.gamebox.mvp.contract.SmallVideoContract
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The class declares no fields of its own; each call's arguments, including the widgets to update,
 * are captured by its anonymous observer and handed back through the view callback.
 */
class SmallVideoPresenter : SmallVideoContract.Presenter() {

    /**
     * showLoad governs the loading view at both ends, and isTop chooses how the refresh layout is
     * finished, so a caller that pulls to refresh and a caller that loads the next page can share
     * this method.
     */
    override fun getVideoList(gid: String, size: Int, tid: String, page: Int, type: String, tuid: String, showLoad: Boolean, refresh: SmartRefreshLayout?, isTop: Boolean) {
        if (showLoad)
            mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.getVideoList(gid, size, tid, page, type, tuid)
                .compose(mActivity!!.bindToLifecycle<JsonBean<SmallVideoBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<SmallVideoBean>> {
                    override fun onNext(bean: JsonBean<SmallVideoBean>) {
                        // A reply that is not 200 never reaches getVideoListSuccess, so the view's
                        // list is left as it was and only the message is shown.
                        if (bean.code == 200) {
                            val list: ArrayList<CircleListBean.Item> = ArrayList()
                            // Starts at 0 so that a 200 reply without data still reports a page
                            // count; for example, data == null gives getVideoListSuccess(0, empty
                            // list).
                            var totalPage = 0
                            if (bean.data != null) {
                                totalPage = bean.data!!.page
                                // A null or empty list leaves the local list empty, and the view
                                // is still called so it can show an empty state.
                                if (bean.data!!.list == null || bean.data!!.list.isEmpty()) {

                                } else {
                                    list.addAll(bean.data!!.list)
                                }
                            }
                            mView!!.getVideoListSuccess(totalPage, list)
                        } else {
                            // This path toasts through CommonUtils directly, not through
                            // mView.showToast as most other methods do.
                            if (!TextUtils.isEmpty(bean.msg))
                                CommonUtils.showToast(bean.msg)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // The throwable is not reported to the view; the only effect is the same
                    // cleanup that onComplete performs.
                    override fun onError(e: Throwable) {
                        if (showLoad)
                            mView!!.dismissLoadingView()
                        // isTop picks the first argument to refreshComplete: 1 when true, 2
                        // otherwise. This is the same argument getCommentList fills with its page
                        // number, where 1 means a refresh.
                        if (isTop)
                            CommonUtils.refreshComplete(1, refresh)
                        else
                            CommonUtils.refreshComplete(2, refresh)
                    }

                    override fun onComplete() {
                        if (showLoad)
                            mView!!.dismissLoadingView()
                        if (isTop)
                            CommonUtils.refreshComplete(1, refresh)
                        else
                            CommonUtils.refreshComplete(2, refresh)
                    }
                })
    }

    /**
     * 获取举报内容
     */
    override fun getReportContent(tid: String, type: String, head_url: String, name: String, content: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        // The model call takes no arguments. tid, type, head_url, name and content are not sent
        // with it; they pass straight through to getReportContentSuccess so the view knows which
        // item the report options are for.
        mModel!!.getReportContent()
                .compose(mActivity!!.bindToLifecycle<JsonBean<ReportBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<ReportBean>> {
                    override fun onNext(bean: JsonBean<ReportBean>) {
                        if (bean.code == 200) {
                            val list: ArrayList<String> = ArrayList()
                            // A missing data object or list still yields a success call, with an
                            // empty list of report reasons.
                            if (bean.data != null && bean.data!!.list != null) {
                                list.addAll(bean.data!!.list)
                            }
                            mView!!.getReportContentSuccess(list, tid, type, head_url, name, content)
                        } else {
                            if (!TextUtils.isEmpty(bean.msg))
                                mView!!.showToast(bean.msg!!)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        mView!!.dismissLoadingView()
                    }

                    override fun onComplete() {
                        mView!!.dismissLoadingView()
                    }
                })
    }

    /**
     * 提交举报
     */
    override fun reportComment(tid: String, type: String, content: ArrayList<String>) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        // content is the list of chosen report reasons, presumably the entries that
        // getReportContent delivered to the view.
        mModel!!.reportComment(tid, type, content)
                .compose(mActivity!!.bindToLifecycle<JsonBean<NoBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<NoBean>> {
                    override fun onNext(bean: JsonBean<NoBean>) {
                        // Only a 200 reply reaches reportCommentSuccess; the message is toasted
                        // for any code.
                        if (bean.code == 200) {
                            mView!!.reportCommentSuccess()
                        }
                        if (!TextUtils.isEmpty(bean.msg))
                            mView!!.showToast(bean.msg!!)
                    }

                    override fun onSubscribe(d: Disposable) {}

                    override fun onError(e: Throwable) {
                        mView!!.dismissLoadingView()
                    }

                    override fun onComplete() {
                        mView!!.dismissLoadingView()
                    }
                })
    }

    /**
     * 点赞
     */
    override fun zan(type: String, tid: String, status: Int, img: ImageView, numTxt: TextView, goodNum: Int) {
        // No loading view is shown for a like, and dismissLoadingView is never called here.
        // status, img, numTxt and goodNum are not read by this method; they are handed back to
        // zanSuccess so the view can update the exact icon and counter it came from.
        mModel!!.zan(type, tid, status)
                .compose(mActivity!!.bindToLifecycle<JsonBean<NoBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<NoBean>> {
                    override fun onNext(bean: JsonBean<NoBean>) {
                        if (bean.code == 200) {
                            mView!!.zanSuccess(status, img, numTxt, goodNum)
                        } else {
                            if (!TextUtils.isEmpty(bean.msg))
                                mView!!.showToast(bean.msg!!)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // Network errors are swallowed, so the like icon and count stay unchanged when
                    // the request fails.
                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * 获取分享群聊
     */
    override fun getShareChatList(gid: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.getShareChatList(gid)
                .compose(mActivity!!.bindToLifecycle<JsonBean<SmallVideoChatBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<SmallVideoChatBean>> {
                    override fun onNext(bean: JsonBean<SmallVideoChatBean>) {
                        if (bean.code == 200) {
                            // If data is null, data?.chat_group is null, and TextUtils.isEmpty
                            // treats null as empty. In that case link becomes "" and the else
                            // branch, which reads bean.data directly, is never reached.
                            val link = if (TextUtils.isEmpty(bean.data?.chat_group)) "" else bean.data.chat_group
                            mView!!.getShareChatListSuccess(link!!)
                        } else {
                            if (!TextUtils.isEmpty(bean.msg))
                                mView!!.showToast(bean.msg!!)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        mView!!.dismissLoadingView()
                    }

                    override fun onComplete() {
                        mView!!.dismissLoadingView()
                    }
                })
    }

    /**
     * 获取加入群聊
     */
    override fun getGroupList(gid: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.getGroupList(gid)
                .compose(mActivity!!.bindToLifecycle<JsonBean<JoinChatBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<JoinChatBean>> {
                    override fun onNext(bean: JsonBean<JoinChatBean>) {
                        if (bean.code == 200) {
                            // data is passed on without a fallback, so this path relies on every
                            // 200 reply carrying a JoinChatBean.
                            mView!!.getGroupListSuccess(bean.data!!)
                        } else {
                            if (!TextUtils.isEmpty(bean.msg))
                                // As in getVideoList, the message goes through
                                // CommonUtils.showToast rather than mView.
                                CommonUtils.showToast(bean.msg)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        mView!!.dismissLoadingView()
                    }

                    override fun onComplete() {
                        mView!!.dismissLoadingView()
                    }
                })
    }

    /**
     * 获取帖子评论列表
     * @param page 1 刷新 其他翻页
     */
    override fun getCommentList(gid: String, post_id: String, page: Int, order: String, onlylook: String, refresh: SmartRefreshLayout?, showSmlile: Boolean, showInputDialog: Boolean) {
        // A null refresh layout means the call did not come from a pull or load-more gesture, so
        // the blocking loading view is shown instead. When a layout is given, its own indicator
        // serves that purpose.
        if (refresh == null)
            mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.getCommentList(gid, post_id, page, order, onlylook)
                .compose(mActivity!!.bindToLifecycle<JsonBean<CircleCommentBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<CircleCommentBean>> {
                    override fun onNext(bean: JsonBean<CircleCommentBean>) {
                        // The list is built before the code check, so getCommentListSuccess runs
                        // for every reply. A non-200 reply shows its message and still delivers an
                        // empty list with the same page.
                        val list: ArrayList<CircleCommentBean.Item> = ArrayList()
                        if (bean.code == 200) {
                            if (bean.data != null && bean.data!!.list != null && bean.data!!.list.isNotEmpty()) {
                                list.addAll(bean.data!!.list)
                            }
                        } else {
                            if (!TextUtils.isEmpty(bean.msg))
                                mView!!.showToast(bean.msg!!)
                        }
                        // showSmlile and showInputDialog are not used here; they are forwarded so
                        // the view can decide what to open once the comments arrive.
                        mView!!.getCommentListSuccess(list, page, showSmlile, showInputDialog)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        mView!!.dismissLoadingView()
                        // page is passed straight through to refreshComplete. Per the javadoc,
                        // page 1 finishes a refresh and any other value finishes a load of the
                        // next page.
                        CommonUtils.refreshComplete(page, refresh)
                        // On failure the view still gets an empty result for this page, so it can
                        // leave its loading or paging state the same way it would after an empty
                        // reply.
                        mView!!.getCommentListSuccess(ArrayList(), page, showSmlile, showInputDialog)
                    }

                    override fun onComplete() {
                        mView!!.dismissLoadingView()
                        // onComplete only finishes the refresh layout; the success callback has
                        // already run from onNext.
                        CommonUtils.refreshComplete(page, refresh)
                    }
                })
    }

    /**
     * 查看更多评论
     */
    override fun getMoreComment(gid: String, comment_id: String, post_id: String, page: Int, lin: LinearLayout, position: Int) {
        // No loading view is shown before this request, yet both terminal callbacks dismiss one.
        // lin and position are returned with the replies so the view can insert them under the
        // right comment row.
        mModel!!.getMoreComment(gid, comment_id, post_id, page)
                .compose(mActivity!!.bindToLifecycle<JsonBean<MoreCommentBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<MoreCommentBean>> {
                    override fun onNext(bean: JsonBean<MoreCommentBean>) {
                        if (bean.code == 200) {
                            val list: ArrayList<CircleCommentBean.ReplyBean> = ArrayList()
                            // A 200 reply with no data or a null list yields an empty reply list,
                            // which the view receives together with the requested page.
                            if (bean.data != null) {
                                if (bean.data!!.list != null) {
                                    list.addAll(bean.data!!.list)
                                }
                            }
                            mView!!.getMoreCommentSuccess(list, page, lin, position)
                        } else {
                            if (!TextUtils.isEmpty(bean.msg))
                                mView!!.showToast(bean.msg!!)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        mView!!.dismissLoadingView()
                    }

                    override fun onComplete() {
                        mView!!.dismissLoadingView()
                    }
                })
    }

    /**
     * 发布评论/回复评论
     */
    override fun sendComment(tid: String, type: String, pid: String, content: String, image: ArrayList<String>, commentTxt: TextView) {
        // The same method posts both a new comment and a reply; pid is forwarded to the model as
        // given, and the presenter does not branch on it.
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.sendComment(tid, type, pid, content, image)
                .compose(mActivity!!.bindToLifecycle<JsonBean<NoBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<NoBean>> {
                    override fun onNext(bean: JsonBean<NoBean>) {
                        // commentTxt, presumably the input widget, is handed back only on success,
                        // so on failure the view keeps whatever the user typed. The server message
                        // is shown for any code.
                        if (bean.code == 200) {
                            mView!!.sendCommentSuccess(commentTxt)
                        }
                        if (!TextUtils.isEmpty(bean.msg))
                            mView!!.showToast(bean.msg!!)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        mView!!.dismissLoadingView()
                    }

                    override fun onComplete() {
                        mView!!.dismissLoadingView()
                    }
                })
    }
}
