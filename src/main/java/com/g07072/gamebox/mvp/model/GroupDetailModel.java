/*
 * Builds RxJava observables for four group requests, each posting a JSON body with
 * CommonUtils.doRequest to an HttpUrl endpoint, passing the reply through CommonUtils.unzip and
 * turning it into a JsonBean<NoBean>. Nothing runs until something subscribes, and every
 * subscription sends its own request. updateUserChatInfo and sendSystemMsg copy only code and msg
 * out of the reply by hand, while closeGroup and setJoinType hand the reply to ParserUtils. A null
 * unzipped reply ends the stream with no item, and any thrown exception, including one for a
 * missing JSON field, is passed to onError. The class holds no state of its own.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.GroupDetailContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;

import io.reactivex.Observable;

import org.json.JSONObject;

public class GroupDetailModel implements GroupDetailContract.Model {

    /**
     * Posts a chat status type for a group, with the uid taken from Constant.mId, and emits a bean
     * holding only the reply's code and msg.
     */
    @Override
    public Observable<JsonBean<NoBean>> updateUserChatInfo(String groupId, String type) {

        // The lambda runs each time the observable is subscribed and blocks on the request there,
        // so the subscriber's scheduler decides which thread does the network work.
        return Observable.create(emitter -> {
            try {
                // Stays null unless an unzipped reply arrives, and that alone decides whether
                // onNext is called.
                JsonBean<NoBean> jsonBean = null;

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("groupId", groupId);
                jsonObject.put("type", type);
                String strResult = CommonUtils.doRequest((HttpUrl.UPDATE_CHAT_STATUS), jsonObject.toString());
                strResult = CommonUtils.unzip(strResult);
                if (strResult != null) {
                    JSONObject j = new JSONObject(strResult);
                    // getInt and getString throw JSONException when code or msg is absent, which
                    // lands in the catch and reaches the subscriber as an error; any data in the
                    // reply is not read.
                    int code = j.getInt("code");
                    String msg = j.getString("msg");
                    jsonBean = new JsonBean<>();
                    jsonBean.setCode(code);
                    jsonBean.setMsg(msg);
                }
                if (jsonBean != null) {
                    emitter.onNext(jsonBean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }

        });
    }

    /**
     * Sends content for the given account to a group; unlike the other calls the body carries no
     * uid and uses the lower-case key groupid, and the reply is reduced to code and msg as in
     * updateUserChatInfo.
     */
    @Override
    public Observable<JsonBean<NoBean>> sendSystemMsg(String groupId, String account, String content) {
        return Observable.create(emitter -> {
            try {
                JsonBean<NoBean> jsonBean = null;

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("groupid", groupId);
                jsonObject.put("account", account);
                jsonObject.put("content", content);
                String strResult = CommonUtils.doRequest((HttpUrl.SEND_SYSYTEM_MSG), jsonObject.toString());
                strResult = CommonUtils.unzip(strResult);
                if (strResult != null) {
                    JSONObject j = new JSONObject(strResult);
                    int code = j.getInt("code");
                    String msg = j.getString("msg");
                    jsonBean = new JsonBean<>();
                    jsonBean.setCode(code);
                    jsonBean.setMsg(msg);
                }
                if (jsonBean != null) {
                    emitter.onNext(jsonBean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }

        });
    }

    /**
     * Posts the uid from Constant.mId and the groupId to HttpUrl.GROUP_CLOSE and lets ParserUtils
     * build the JsonBean from the reply instead of reading fields by hand.
     */
    @Override
    public Observable<JsonBean<NoBean>> closeGroup(String groupId) {
        return Observable.create(emitter -> {
            try {
                JsonBean<NoBean> jsonBean = null;

                org.json.JSONObject jsonObject = new org.json.JSONObject();
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("groupId", groupId);
                //解散群
                String strResult = CommonUtils.doRequest((HttpUrl.GROUP_CLOSE), jsonObject.toString());
                strResult = CommonUtils.unzip(strResult);
                if (strResult != null) {
                    // Parsing into a JSONObject and calling toString again means a reply that is
                    // not a JSON object throws here and goes to onError; ParserUtils receives the
                    // re-serialized text.
                    JSONObject j = new JSONObject(strResult);
                    // The empty braces create an anonymous subclass, so the NoBean type argument
                    // is kept in its generic superclass at runtime instead of being erased.
                    ParserUtils<NoBean> parserUtils = new ParserUtils<NoBean>() {
                    };
                    jsonBean = parserUtils.parse(j.toString());
                }
                if (jsonBean != null) {
                    emitter.onNext(jsonBean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }

        });
    }

    /**
     * Sends groupId and joinType, the latter under the key applyJoinOption, to
     * HttpUrl.UPDATEGROUP; the user key here is userId rather than uid, and the reply is parsed as
     * in closeGroup.
     */
    @Override
    public Observable<JsonBean<NoBean>> setJoinType(String groupId, String joinType) {
        return Observable.create(emitter -> {
            try {
                JsonBean<NoBean> jsonBean = null;

                org.json.JSONObject jsonObject = new org.json.JSONObject();
                jsonObject.put("userId", Constant.mId);
                jsonObject.put("groupId", groupId);
                jsonObject.put("applyJoinOption", joinType);
                String strResult = CommonUtils.doRequest((HttpUrl.UPDATEGROUP), jsonObject.toString());
                strResult = CommonUtils.unzip(strResult);
                if (strResult != null) {
                    org.json.JSONObject j = new org.json.JSONObject(strResult);
                    ParserUtils<NoBean> parserUtils = new ParserUtils<NoBean>() {
                    };
                    jsonBean = parserUtils.parse(j.toString());
                }
                if (jsonBean != null) {
                    emitter.onNext(jsonBean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }

        });
    }
}
