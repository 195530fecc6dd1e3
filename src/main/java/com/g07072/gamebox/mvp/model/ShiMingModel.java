/*
 * Submits the realname and id_card entered by the user, together with Constant's username and
 * mGameId, to HttpUrl.SHI_MING_FANCHENGMI. The unzipped reply is parsed into a JsonBean of NoBean
 * and emitted once. A null parse result ends the stream with completion only, and any exception
 * ends it with onError.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.ShiMingContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;

import io.reactivex.Observable;

import org.json.JSONObject;

public class ShiMingModel implements ShiMingContract.Model {

    @Override
    public Observable<JsonBean<NoBean>> realRequest(String realname, String id_card) {
        return Observable.create(e -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", Constant.mUserName);
                jsonObject.put("realname", realname);
                jsonObject.put("id_card", id_card);
                // gameid comes from Constant.mGameId, read when the Observable is subscribed
                // rather than passed in.
                jsonObject.put("gameid", Constant.mGameId);

                String result = CommonUtils.doRequest(HttpUrl.SHI_MING_FANCHENGMI, jsonObject.toString());
                String json = CommonUtils.unzip(result);

                // The anonymous subclass records NoBean as a generic argument that can be read at
                // runtime.
                ParserUtils<NoBean> parserUtils = new ParserUtils<NoBean>() {
                };
                JsonBean<NoBean> bean = parserUtils.parse(json);
                if (bean != null) {
                    e.onNext(bean);

                }
                e.onComplete();
            } catch (Exception e1) {
                // The onComplete after onError is ignored by RxJava's create emitter, so the
                // stream ends with the error.
                e.onError(e1);
                e.onComplete();
            }
        });
    }

}
