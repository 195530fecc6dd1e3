/*
 * Handles chat member settings: changing a member's status in a group and checking whether a user
 * is an admin. Both requests wrap CommonUtils.doRequest in Observable.create, so each subscription
 * posts a fresh JSON body and unzips the reply. Each then emits at most one JsonBean before
 * completing, and exceptions are passed to onError.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.AdminBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.MemberSettingContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.ParserUtils;

import io.reactivex.Observable;

import org.json.JSONObject;

public class MemberSettingModel implements MemberSettingContract.Model{
    @Override
    public Observable<JsonBean<NoBean>> updateUserChatInfo(String groudId, String uid, String type) {
        Observable<JsonBean<NoBean>> observable = Observable.create(e -> {

            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("uid", uid);
                // The groudId parameter is sent under the key groupId.
                jSONObject.put("groupId", groudId);
                jSONObject.put("type", type);

                String s = CommonUtils.doRequest(HttpUrl.UPDATE_CHAT_STATUS, jSONObject.toString());
                String json = CommonUtils.unzip(s);
                JsonBean<NoBean> result = null;
                if(null != json){
                    // The reply is read by hand rather than with a parser. Only code and msg are
                    // copied into a new JsonBean, so any other fields in the response are dropped.
                    JSONObject json2 = new JSONObject(json);
                    // getInt and getString throw JSONException if code or msg is absent, which
                    // sends the stream to onError rather than emitting a partial bean.
                    int code = json2.getInt("code");
                    String msg = json2.getString("msg");
                    result = new JsonBean<>();
                    result.setCode(code);
                    result.setMsg(msg);
                }
                if (null != result) {
                    e.onNext(result);
                }

                e.onComplete();
            } catch (Exception exception) {
                e.onError(exception);
                e.onComplete();
            }

        });
        return observable;
    }

    @Override
    public Observable<JsonBean<AdminBean>> isUserAdmin(String uid) {
        Observable<JsonBean<AdminBean>> observable = Observable.create(e -> {

            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("uid", uid);

                String s = CommonUtils.doRequest(HttpUrl.IS_USER_ADDMIN, jSONObject.toString());
                String json = CommonUtils.unzip(s);
                // Same parsing as the admin check in MemberDetailModel; a null result lets the
                // stream complete without emitting.
                JsonBean<AdminBean> result = new ParserUtils<AdminBean>(){}.parse(json);
                if (null != e) {
                    if (null != result) {
                        e.onNext(result);
                    }
                    e.onComplete();
                }
            } catch (Exception exception) {
                if(null != e) {
                    e.onError(exception);
                    e.onComplete();
                }
            }

        });
        return observable;
    }
}
