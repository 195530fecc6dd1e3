/*
 * Serves a user's circle posts: paging through one user's posts, liking, fetching report reasons
 * and submitting a report. Apart from getReportContent, which goes through the Retrofit API for
 * the current mode, each method builds a JSON body, sends it with CommonUtils.doRequest to an
 * HttpUrl endpoint, unzips the reply and parses it into a JsonBean. The current user's id comes
 * from Constant.mId rather than from a parameter, so it must be set before these calls. Each
 * Observable.create repeats its request on every subscription and emits at most one result.
 */
package com.g07072.gamebox.mvp.model

import com.g07072.gamebox.bean.CircleListBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.ReportBean
import com.g07072.gamebox.bean.ReportInBean
import com.g07072.gamebox.mvp.contract.UserCircleContract
import com.g07072.gamebox.network.HttpUrl
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.ParserUtils
import com.g07072.gamebox.util.net.RetrofitFactory
import com.google.gson.Gson
import io.reactivex.Observable
import org.json.JSONObject
import java.util.ArrayList
import java.util.TreeMap

class UserCircleModel : UserCircleContract.Model {


    override fun getSelfCircle(uid: String, page: Int, is_good: Int, size: Int): Observable<JsonBean<CircleListBean>> {
        return Observable.create {
            try {
                val jsonObject = JSONObject()
                // The viewer's id from Constant.mId goes out as uid, while the uid argument is
                // sent as tuid, the user whose posts are listed.
                jsonObject.put("uid", Constant.mId)
                jsonObject.put("tuid", uid)
                // Numbers are sent as strings, so page 2 goes out as "2"; the same holds for
                // is_good, size and the like status below.
                jsonObject.put("page", page.toString() + "")
                jsonObject.put("is_good", is_good.toString() + "")
                jsonObject.put("size", size.toString() + "")
                val zipStr = CommonUtils.doRequest(HttpUrl.USER_CIRCLE, jsonObject.toString())
                //解压缩
                val result = CommonUtils.unzip(zipStr)
                //json解析
                val bean = object : ParserUtils<CircleListBean>() {}.parse(result)
                if (bean != null) {
                    it.onNext(bean)
                }
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
                it.onComplete()
            }
        }
    }

    override fun zan(type: String?, tid: String?, status: Int): Observable<JsonBean<NoBean>> {
        return Observable.create {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("uid", Constant.mId)
                jsonObject.put("type", type)
                jsonObject.put("tid", tid)
                jsonObject.put("status", "" + status.toString())
                val zipStr = CommonUtils.doRequest(HttpUrl.CIRCLE_ZAN, jsonObject.toString())
                //解压缩
                val result = CommonUtils.unzip(zipStr)
                //json解析
                val bean = object : ParserUtils<NoBean>() {}.parse(result)
                if (bean != null) {
                    it.onNext(bean)
                }
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
                it.onComplete()
            }
        }
    }

    override fun getReportContent(): Observable<JsonBean<ReportBean>> {
        // The map is empty, so the request carries no parameters of its own.
        val map = TreeMap<String, String>()
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getReportContent(map)
    }

    override fun reportComment(tid: String?, type: String?, content: ArrayList<String>?): Observable<JsonBean<NoBean>>  {
        return Observable.create {
            try {
                // Here the body comes from a ReportInBean serialized by Gson instead of a
                // hand-built JSONObject, with content sent as a JSON array; with Gson's default
                // settings a null field such as a null tid is left out of the JSON.
                val bean = ReportInBean().apply {
                    this.tid = tid
                    this.uid = Constant.mId
                    this.content = content
                    this.type = type
                }
                val json = Gson().toJson(bean)
                val zipStr = CommonUtils.doRequest(HttpUrl.COMMENT_REPORT, json)
                //解压缩
                val result = CommonUtils.unzip(zipStr)
                //json解析
                val lb = object : ParserUtils<NoBean>() {}.parse(result)
                if (lb != null) {
                    it.onNext(lb)
                }
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
                it.onComplete()
            }
        }
    }

}
