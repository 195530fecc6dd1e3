/*
 * Wraps the small-video screen's server calls: listing videos, loading and posting comments,
 * reporting, liking, and listing chats or groups to share into. Most methods build a body inside
 * Observable.create, post it with CommonUtils.doRequest, unzip the reply, parse it into a JsonBean
 * through an anonymous ParserUtils subclass, and emit it. Those bodies take Constant.mId as uid,
 * read when the request runs. Two methods instead pass a TreeMap to the Retrofit API picked by
 * HttpUrl.getMode(). The class holds no state of its own.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.CircleCommentBean
import com.g07072.gamebox.bean.ComCommentBean
import com.g07072.gamebox.bean.JoinChatBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MoreCommentBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.ReportBean
import com.g07072.gamebox.bean.ReportInBean
import com.g07072.gamebox.bean.SmallVideoBean
import com.g07072.gamebox.bean.SmallVideoChatBean
import com.g07072.gamebox.mvp.contract.SmallVideoContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import com.g07072.gamebox.util.net.RetrofitFactory
import com.google.gson.Gson
import io.reactivex.Observable
import org.json.JSONObject
import java.util.TreeMap

class SmallVideoModel: SmallVideoContract.Model{
    /**
     * Numeric arguments are sent as strings, so size 10 and page 2 go out as "10" and "2". When
     * type is null, org.json's put removes the key, so the body has no "type" field at all.
     */
    override fun getVideoList(gid: String, size: Int, tid: String, page: Int, type: String?, tuid: String): Observable<JsonBean<SmallVideoBean>> {
        // The blocking request runs inside the create block, so nothing is sent until
        // subscription, and it runs on whatever thread the subscriber schedules.
        return Observable.create {
            try {
                val json = JSONObject()
                json.put("uid", Constant.mId)
                json.put("gid", gid)
                json.put("size", size.toString())
                json.put("tid", tid)
                json.put("page", page.toString())
                json.put("type", type)
                json.put("tuid", tuid)
                val result = CommonUtils.doRequest(HttpUrl.SMALL_VIDEO_LIST, json.toString())
                val rs = CommonUtils.unzip(result)
                // The empty anonymous subclass records SmallVideoBean as the type argument of its
                // generic superclass, where it stays readable at runtime.
                val parser = object : ParserUtils<SmallVideoBean>() {}
                val data = parser.parse(rs)
                // A null parse result emits no item, so the subscriber sees onComplete with no
                // onNext.
                if (data != null){
                    it.onNext(data)
                }
                it.onComplete()
            }catch (e: Exception){
                // Once onError has run, the create emitter is terminated and the following
                // onComplete has no effect.
                it.onError(e)
                it.onComplete()
            }
        }
    }

    /**
     * The map is empty, so this request carries no uid or other parameters.
     */
    override fun getReportContent(): Observable<JsonBean<ReportBean>> {
        val map = TreeMap<String, String>()
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getReportContent(map)
    }

    /**
     * The report is built as a ReportInBean and serialized with Gson, so content becomes a JSON
     * array of strings instead of a single field.
     */
    override fun reportComment(tid: String, type: String, content: ArrayList<String>): Observable<JsonBean<NoBean>> {
        return Observable.create {
            try {
                val bean = ReportInBean()
                bean.tid = tid
                bean.uid = Constant.mId
                bean.content = content
                bean.type = type
                val json = Gson().toJson(bean)
                val result = CommonUtils.doRequest(HttpUrl.COMMENT_REPORT, json)
                val rs = CommonUtils.unzip(result)
                val parser = object : ParserUtils<NoBean>() {}
                val data = parser.parse(rs)
                if (data != null){
                    it.onNext(data)
                }
                it.onComplete()
            }catch (e: Exception){
                it.onError(e)
                it.onComplete()
            }
        }
    }

    /**
     * The status Int is sent as a string, e.g. 1 becomes "1", alongside type and tid naming the
     * liked item.
     */
    override fun zan(type: String, tid: String, status: Int): Observable<JsonBean<NoBean>> {
        return Observable.create {
            try {
                val json = JSONObject()
                json.put("uid", Constant.mId)
                json.put("type", type)
                json.put("tid", tid)
                json.put("status", status.toString())
                val result = CommonUtils.doRequest(HttpUrl.CIRCLE_ZAN, json.toString())
                val rs = CommonUtils.unzip(result)
                val parser = object : ParserUtils<NoBean>() {}
                val data = parser.parse(rs)
                if (data != null){
                    it.onNext(data)
                }
                it.onComplete()
            }catch (e: Exception){
                it.onError(e)
                it.onComplete()
            }
        }
    }

    /**
     * Sends only uid and gid; the reply is parsed into SmallVideoChatBean and follows the same
     * empty-result and error handling as the video list.
     */
    override fun getShareChatList(gid: String): Observable<JsonBean<SmallVideoChatBean>> {
        return Observable.create {
            try {
                val json = JSONObject()
                json.put("uid", Constant.mId)
                json.put("gid", gid)
                val result = CommonUtils.doRequest(HttpUrl.SMALL_VIDEO_CHAT_LIST, json.toString())
                val rs = CommonUtils.unzip(result)
                val parser = object : ParserUtils<SmallVideoChatBean>() {}
                val data = parser.parse(rs)
                if (data != null){
                    it.onNext(data)
                }
                it.onComplete()
            }catch (e: Exception){
                it.onError(e)
                it.onComplete()
            }
        }
    }

    /**
     * Unlike the JSON bodies, these parameters go through Retrofit as a map; TreeMap keeps the
     * keys sorted, so "gid" comes before "uid" on iteration.
     */
    override fun getGroupList(gid: String): Observable<JsonBean<JoinChatBean>> {
        val map = TreeMap<String, String>()
        map["uid"] = Constant.mId
        map["gid"] = gid
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getGroupList(map)
    }

    override fun getCommentList(gid: String, post_id: String, page: Int, order: String, onlylook: String): Observable<JsonBean<CircleCommentBean>> {
        return Observable.create {
            try {
                val json = JSONObject()
                json.put("uid", Constant.mId)
                json.put("gid", gid)
                json.put("post_id", post_id)
                // Prefixing "" changes nothing, so page 3 is sent as "3", the same as
                // page.toString() alone.
                json.put("page", "" + page.toString())
                json.put("order", order)
                json.put("onlylook", onlylook)
                val result = CommonUtils.doRequest(HttpUrl.CIRCLE_COMMENT, json.toString())
                val rs = CommonUtils.unzip(result)
                val parser = object : ParserUtils<CircleCommentBean>() {}
                val data = parser.parse(rs)
                if (data != null){
                    it.onNext(data)
                }
                it.onComplete()
            }catch (e: Exception){
                it.onError(e)
                it.onComplete()
            }
        }
    }

    /**
     * Pages through replies under one comment: comment_id selects the parent comment and post_id
     * its post, with page numbered as in getCommentList.
     */
    override fun getMoreComment(gid: String, comment_id: String, post_id: String, page: Int): Observable<JsonBean<MoreCommentBean>> {
        return Observable.create {
            try {
                val json = JSONObject()
                json.put("uid", Constant.mId)
                json.put("gid", gid)
                json.put("comment_id", comment_id)
                json.put("page", "" + page.toString())
                json.put("post_id", post_id)
                val result = CommonUtils.doRequest(HttpUrl.COMMENT_MORE, json.toString())
                val rs = CommonUtils.unzip(result)
                val parser = object : ParserUtils<MoreCommentBean>() {}
                val data = parser.parse(rs)
                if (data != null){
                    it.onNext(data)
                }
                it.onComplete()
            }catch (e: Exception){
                it.onError(e)
                it.onComplete()
            }
        }
    }

    override fun sendComment(tid: String, type: String, pid: String, content: String, image: ArrayList<String>): Observable<JsonBean<NoBean>> {
        return Observable.create {
            try {
                // ComCommentBean takes its fields by position, so this argument order (uid, tid,
                // type, pid, content, image) must match its constructor.
                val bean = ComCommentBean(Constant.mId, tid, type, pid, content, image)
                // Gson serializes the image list as a JSON array; an empty list is sent as an
                // empty array.
                val json = Gson().toJson(bean)
                val result = CommonUtils.doRequest(HttpUrl.COMMENT_COMMENT, json)
                val rs = CommonUtils.unzip(result)
                val parser = object : ParserUtils<NoBean>() {}
                val data = parser.parse(rs)
                if (data != null){
                    it.onNext(data)
                }
                it.onComplete()
            }catch (e: Exception){
                it.onError(e)
                it.onComplete()
            }
        }
    }
}
