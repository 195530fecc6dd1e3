/*
 * Supplies the comment screen's network calls as RxJava Observables: liking, loading a post's
 * comments and their replies, posting a comment, reporting one, and fetching report options. Five
 * of the methods wrap a synchronous CommonUtils.doRequest call in Observable.create. Nothing is
 * sent until subscription, and the request is repeated on each subscribe. Their request body is
 * built either as a JSONObject or by Gson from a bean, and the reply passes through
 * CommonUtils.unzip and then ParserUtils. Each of those five requests carries the current user id
 * from Constant.mId.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.CircleCommentBean;
import com.g07072.gamebox.bean.ComCommentBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MoreCommentBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.ReportBean;
import com.g07072.gamebox.bean.ReportInBean;
import com.g07072.gamebox.mvp.contract.GameCommentContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

public class GameCommentModel implements GameCommentContract.Model {
    @Override
    public Observable<JsonBean<NoBean>> zan(String type, String tid, int status) {
        // Constant.mId and the arguments are read inside the lambda, so the user id sent is the
        // one current at subscription, not at the call to zan.
        return Observable.create(e -> {
            try {
                JSONObject object = new JSONObject();
                object.put("uid", Constant.mId);
                object.put("type", type);
                object.put("tid", tid);
                // status + "" turns the int into text, so 1 is sent as "1".
                object.put("status", status + "");

                String result = CommonUtils.doRequest(HttpUrl.CIRCLE_ZAN, object.toString());
                String json = CommonUtils.unzip(result);

                // The empty braces create an anonymous subclass, so ParserUtils<NoBean> stays
                // recorded as its generic superclass at runtime instead of being erased.
                JsonBean<NoBean> bean = new ParserUtils<NoBean>() {
                }.parse(json);
                // A null parse result emits no item but still completes, so subscribers can see
                // onComplete with no onNext and need to handle that case.
                if (bean != null) {
                    e.onNext(bean);
                }
                e.onComplete();

            } catch (Exception ex) {
                e.onError(ex);
                e.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonBean<CircleCommentBean>> getCommentList(String gid, String tid, int page, String order, String onlyLook) {
        return Observable.create(e -> {
            try {
                JSONObject object = new JSONObject();
                object.put("uid", Constant.mId);
                object.put("gid", gid);
                // The tid argument is sent under the key post_id here, while zan sends it as tid.
                object.put("post_id", tid);
                // The page is sent as text, so page 3 becomes "3".
                object.put("page", page + "");
                object.put("order", order);
                // order and onlyLook are passed through unchanged, and a null value makes
                // JSONObject.put remove the key, so that field is then left out of the body.
                object.put("onlylook", onlyLook);

                String result = CommonUtils.doRequest(HttpUrl.CIRCLE_COMMENT, object.toString());
                String json = CommonUtils.unzip(result);

                JsonBean<CircleCommentBean> bean = new ParserUtils<CircleCommentBean>() {
                }.parse(json);
                if (bean != null) {
                    e.onNext(bean);
                }
                e.onComplete();

            } catch (Exception ex) {
                e.onError(ex);
                e.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonBean<NoBean>> sendComment(String gid, String tid, String commentId,
                                                    String content, ArrayList<String> imgUrls) {
        return Observable.create(e -> {
            try {
                // Here the body comes from Gson serializing ComCommentBean, so that bean's field
                // names decide the JSON keys rather than explicit put calls.
                ComCommentBean bean = new ComCommentBean(Constant.mId, gid, tid, commentId,
                        content, imgUrls);
                Gson gson = new Gson();
                String ss = gson.toJson(bean);
                String result = CommonUtils.doRequest(HttpUrl.COMMENT_COMMENT, ss);
                String json = CommonUtils.unzip(result);

                JsonBean<NoBean> bean1 = new ParserUtils<NoBean>() {}.parse(json);
                if (bean1 != null) {
                    e.onNext(bean1);
                }
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
                e.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonBean<MoreCommentBean>> getMoreComment(String gid, String commentId,
                                                                String tid, int page) {
        return Observable.create(e -> {
            try {
                JSONObject object = new JSONObject();
                object.put("uid", Constant.mId);
                object.put("gid", gid);
                object.put("comment_id", commentId);
                object.put("page", page + "");
                object.put("post_id", tid);

                String result = CommonUtils.doRequest(HttpUrl.COMMENT_MORE, object.toString());
                String json = CommonUtils.unzip(result);
                JsonBean<MoreCommentBean> bean = new ParserUtils<MoreCommentBean>() {}.parse(json);
                if (bean != null) {
                    e.onNext(bean);
                }
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
                e.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonBean<NoBean>> reportComment(String commentId, String reportType, ArrayList<String> localImgUrls) {
        return Observable.create(e -> {
            try {
                // The comment id is stored as tid and the image list as content, so the server
                // receives the image URLs in the content field.
                ReportInBean reportBean = new ReportInBean();
                reportBean.setTid(commentId);
                reportBean.setUid(Constant.mId);
                reportBean.setContent(localImgUrls);
                reportBean.setType(reportType);
                Gson gson = new Gson();
                String ss = gson.toJson(reportBean);
                String result = CommonUtils.doRequest(HttpUrl.COMMENT_REPORT, ss);
                String json = CommonUtils.unzip(result);
                JsonBean<NoBean> bean = new ParserUtils<NoBean>() {}.parse(json);
                if (bean != null) {
                    e.onNext(bean);
                }
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
                e.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonBean<ReportBean>> getReportContent() {
        TreeMap<String, String> map = new TreeMap<>();
        // An empty TreeMap is passed, so this request carries no parameters, not even the user id,
        // and Retrofit's Observable is returned directly instead of a create wrapper.
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getReportContent(map);
    }
}
