/*
 * Backs a group member screen with three observables: a chat status update for any uid, a paged
 * member search, and an admin check for a uid. The two Observable.create methods post JSON with
 * CommonUtils.doRequest and unzip the reply before reading it, emitting at most one bean and
 * sending exceptions to onError. The search instead returns whatever observable the Retrofit
 * service method yields for a sorted key map.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.AdminBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.SearchMemberBean;
import com.g07072.gamebox.mvp.contract.GroupMemberContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.ParserUtils;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class GroupMemberModel implements GroupMemberContract.Model {
    /**
     * Same request shape as the group detail version, except the uid comes from the argument
     * rather than from Constant.mId; a reply missing code or msg reaches onError.
     */
    @Override
    public Observable<JsonBean<NoBean>> updateUserChatInfo(String groupId, String uid, String type) {
        return Observable.create(emitter -> {
            try {
                JsonBean<NoBean> jsonBean = null;

                org.json.JSONObject jsonObject = new org.json.JSONObject();
                jsonObject.put("uid", uid);
                jsonObject.put("groupId", groupId);
                jsonObject.put("type", type);
                String strResult = CommonUtils.doRequest((HttpUrl.UPDATE_CHAT_STATUS), jsonObject.toString());
                strResult = CommonUtils.unzip(strResult);
                if (strResult != null) {
                    org.json.JSONObject j = new org.json.JSONObject(strResult);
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

    @Override
    public Observable<JsonBean<SearchMemberBean>> searchGroupMember(String keyword, String groupId, int page) {
        // A TreeMap iterates its keys in sorted order (groupid, keyword, page); page is turned
        // into text, so page 3 is sent as "3".
        TreeMap<String, String> map = new TreeMap<>();
        map.put("keyword", keyword);
        map.put("groupid", groupId);
        map.put("page", page + "");
        // The API instance is picked by HttpUrl.getMode(), and its observable is returned
        // unchanged.
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).searchGroupMember(map);
    }

    @Override
    public Observable<JsonBean<AdminBean>> isUserAdmin(String uid) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", uid);
                String strResult = CommonUtils.doRequest((HttpUrl.IS_USER_ADDMIN), jsonObject.toString());
                strResult = CommonUtils.unzip(strResult);
                // No null check precedes parsing here, so whether a bean is emitted depends only
                // on what parse returns for the unzipped reply.
                ParserUtils<AdminBean> parserUtils = new ParserUtils<AdminBean>() {
                };
                JsonBean<AdminBean> jsonBean = parserUtils.parse(strResult);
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
