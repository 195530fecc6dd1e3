/*
 * Requests LiangHao data for the user id held in Constant.mId. It returns a deferred Observable
 * that posts a JSON body, unzips the reply and parses it into a JsonBean<LhBean>.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.LhBean;
import com.g07072.gamebox.mvp.contract.YueKaTwoContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;

import io.reactivex.Observable;

import org.json.JSONObject;

public class YueKaTwoModel implements YueKaTwoContract.Model {

    @Override
    public Observable<JsonBean<LhBean>> getLiangHao() {
        return Observable.create(e -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                String str= CommonUtils.doRequest(HttpUrl.LIANGHAO, jsonObject.toString());
                str= CommonUtils.unzip(str);
                // Unlike the other request methods, str is parsed here without a null check, so
                // what ParserUtils does with a null reply decides whether the stream errors or
                // simply completes.
                JsonBean<LhBean> entity = new ParserUtils<LhBean>() {}.parse(str);
                if (entity != null) {
                    e.onNext(entity);
                }
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
                e.onComplete();
            }
        });
    }
}
