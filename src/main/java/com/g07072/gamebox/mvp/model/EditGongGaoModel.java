/*
 * Turns an edit to a group notice into one JSON request and returns the server's reply as an
 * Observable. The request is sent only when the Observable is subscribed, and it runs on the
 * subscribing thread. The JSON object goes to CommonUtils.doRequest and the reply passes through
 * CommonUtils.unzip. ParserUtils then maps the reply into a JsonBean<NoBean>. A reply that is
 * missing or cannot be parsed ends the stream with no item. A thrown exception becomes onError.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.EditGongGaoContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import org.json.JSONObject;

public class EditGongGaoModel implements EditGongGaoContract.Model {
    @NonNull
    @Override
    public Observable<JsonBean<NoBean>> editGongGao(String groupId, String title, String content, String url, String noticeId) {
        // Each subscription rebuilds the JSON and sends a new request, so subscribing twice posts
        // the edit twice.
        return Observable.create(new ObservableOnSubscribe<JsonBean<NoBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<JsonBean<NoBean>> emitter) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("groupid", groupId);
                    // Constant.mId is read when the Observable is subscribed, not when editGongGao
                    // is called.
                    jsonObject.put("uid", Constant.mId);
                    jsonObject.put("title", title);
                    jsonObject.put("content", content);
                    jsonObject.put("url", url);
                    jsonObject.put("notice_id", noticeId);
                    String json = jsonObject.toString();
                    String result = CommonUtils.doRequest(HttpUrl.COMMIT_GONGGAO, json);
                    String resultCode = CommonUtils.unzip(result);
                    JsonBean<NoBean> data = null;
                    // A null unzip result skips parsing, and data stays null.
                    if (resultCode != null) {
                        ParserUtils<NoBean> parserUtils = new ParserUtils<NoBean>() {
                        };
                        data = parserUtils.parse(resultCode);
                    }
                    // With no parsed data the subscriber receives onComplete alone, so callers
                    // must treat an empty stream as a failed reply.
                    if (data != null) {
                        emitter.onNext(data);
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                    // The emitter has already terminated after onError, so this onComplete has no
                    // effect.
                    emitter.onComplete();
                }
            }
        });

    }
}
