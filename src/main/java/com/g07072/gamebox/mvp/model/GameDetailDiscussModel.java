/*
 * Loads a game's discussion comments page by page and sends a like for one comment. Both methods
 * wrap a synchronous CommonUtils.doRequest call in Observable.create. Each sends the game id plus
 * the user id, app id and user name from Constant, read at subscription time. Each maps the reply
 * with Gson into CommentsResult or CommentBean.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.CommentBean;
import com.g07072.gamebox.domain.CommentsResult;
import com.g07072.gamebox.mvp.contract.GameDetailDiscussContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.google.gson.Gson;

import io.reactivex.Observable;

import org.json.JSONObject;

public class GameDetailDiscussModel implements GameDetailDiscussContract.Model {
    @Override
    public Observable<CommentsResult> getGameComments(String gid, int countindex) {
        return Observable.create(e -> {
            try {
                JSONObject object = new JSONObject();
                object.put("gid", gid);
                object.put("uid", Constant.mId);
                object.put("appid", Constant.mAppId);
                object.put("username", Constant.mUserName);
                // pagecode is put as an int, so it becomes a JSON number: countindex 2 gives
                // "pagecode":2, unlike the string page values other models send.
                object.put("pagecode",countindex);

                String result = CommonUtils.doRequest(HttpUrl.get_gamedetailcomments_url, object.toString());
                // The reply is passed to doNozipRequest here, while discussZan passes its reply to
                // unzip.
                result = CommonUtils.doNozipRequest(result);
                CommentsResult bean = null;
                if (result != null) {
                    // Parsing into a JSONObject first makes a reply that is not a JSON object
                    // throw JSONException, which the catch forwards to onError. A null reply
                    // instead completes with no item.
                    JSONObject object1 = new JSONObject(result);
                    Gson gson = new Gson();
                    bean = gson.fromJson(object1.toString(), CommentsResult.class);
                }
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
    public Observable<CommentBean> discussZan(String gid, String commentId) {

        return Observable.create(e -> {
            try {
                JSONObject object = new JSONObject();
                object.put("gid", gid);
                object.put("comments_id",commentId);
                object.put("uid", Constant.mId);
                object.put("appid", Constant.mAppId);
                object.put("username",Constant.mUserName);

                String result = CommonUtils.doRequest(HttpUrl.get_likegamedetailcomments_url, object.toString());
                result = CommonUtils.unzip(result);
                CommentBean bean = null;
                if(result != null) {
                    JSONObject ob = new JSONObject(result);
                    Gson gson = new Gson();
                    bean = gson.fromJson(ob.toString(), CommentBean.class);
                }
                if (bean != null) {
                    e.onNext(bean);
                }
                e.onComplete();

            } catch (Exception ex) {
                e.onError(ex);
                e.onComplete();
            }});
    }
}
