/*
 * Wraps one request that posts the uid from Constant.mId, a group id and a status type to
 * HttpUrl.UPDATE_CHAT_STATUS and emits a JsonBean holding the reply's code and msg.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.JoinChatListContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;

import io.reactivex.Observable;

import org.json.JSONObject;

public class JoinChatListModel implements JoinChatListContract.Model {
    /**
     * A null unzipped reply completes the stream with nothing emitted, while a reply lacking code
     * or msg throws JSONException and reaches onError.
     */
    @Override
    public Observable<JsonBean<NoBean>> updateUserChatInfo(String groupId, String type) {
        return Observable.create(emitter -> {
            try {
                JsonBean<NoBean> jsonBean = null;

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("groupId", groupId);
                jsonObject.put("type", type);
                String strResult = CommonUtils.doRequest((HttpUrl.UPDATE_CHAT_STATUS), jsonObject.toString());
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
}
