/*
 * Fetches chat-member details, namely the admin flag and the user profile. Both requests post a
 * JSON body holding a uid through CommonUtils.doRequest inside Observable.create. Each unzips the
 * reply and parses it with ParserUtils into a typed JsonBean. The request runs on each
 * subscription, emits at most one item and reports any exception through onError.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.AdminBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.UserBean;
import com.g07072.gamebox.mvp.contract.MemberDetailContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.ParserUtils;

import io.reactivex.Observable;

import org.json.JSONObject;

public class MemberDetailModel implements MemberDetailContract.Model{
    @Override
    public Observable<JsonBean<AdminBean>> isUserAdmin(String chatName) {
        Observable<JsonBean<AdminBean>> observable = Observable.create(e -> {

            try {
                JSONObject jSONObject = new JSONObject();
                // The chatName argument is sent under the key uid.
                jSONObject.put("uid", chatName);

                String s = CommonUtils.doRequest(HttpUrl.IS_USER_ADDMIN, jSONObject.toString());
                String json = CommonUtils.unzip(s);
                // The trailing braces create an anonymous ParserUtils subclass, which records
                // AdminBean in its generic superclass, a type argument a plain instance would lose
                // to erasure.
                JsonBean<AdminBean> result = new ParserUtils<AdminBean>(){}.parse(json);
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
    public Observable<JsonBean<UserBean>> getUserInfo(String uid) {
        Observable<JsonBean<UserBean>> observable = Observable.create(e -> {

            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("uid", uid);

                String s = CommonUtils.doRequest(HttpUrl.USER_INFO, jSONObject.toString());
                String json = CommonUtils.unzip(s);
                // A null result is skipped, so the stream may complete without emitting.
                JsonBean<UserBean> result = new ParserUtils<UserBean>(){}.parse(json);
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
}
