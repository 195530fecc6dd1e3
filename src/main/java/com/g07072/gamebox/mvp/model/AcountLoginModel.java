/*
 * Logs in with an account and password. It posts a JSON body to HttpUrl.ACOUNT_LOGIN, unzips the
 * reply and parses it into a JsonBean<OneLoginBean>. The work sits inside Observable.create, so
 * the request runs only when someone subscribes, on the subscribing thread, and again for each
 * subscription.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.OneLoginBean;
import com.g07072.gamebox.mvp.contract.AcountLoginContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.ParserUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

public class AcountLoginModel implements AcountLoginContract.Model{
    @Override
    public Observable<JsonBean<OneLoginBean>> acountLogin(String account, String pwd) {
        return Observable.create(new ObservableOnSubscribe<JsonBean<OneLoginBean>>(){
            @Override
            public void subscribe(ObservableEmitter<JsonBean<OneLoginBean>> emitter) {
                try {
                    JSONObject params=new JSONObject();
                    params.put("username",account);
                    params.put("imei", CommonUtils.getImei());
                    params.put("password",pwd);
                    params.put("cpsId", APPUtil.getAgentId());
                    String json = CommonUtils.doRequest(HttpUrl.ACOUNT_LOGIN, params.toString());
                    /*解压*/
                    json = CommonUtils.unzip(json);
                    // The empty braces create an anonymous ParserUtils subclass, which keeps
                    // OneLoginBean in its generic superclass at runtime.
                    JsonBean<OneLoginBean> jsonBean = new ParserUtils<OneLoginBean>() {
                    }.parse(json);
                    // A null parse result gives only onComplete with no item, so subscribers must
                    // handle an empty stream.
                    if (jsonBean != null) {
                        emitter.onNext(jsonBean);
                    }
                    emitter.onComplete();

                } catch (Exception e) {
                    // Failures while building the body, sending the request, unzipping or parsing
                    // end the stream here.
                    emitter.onError(e);
                    emitter.onComplete();
                }

            }
        });
    }
}
