/*
 * Registers an account from a registration token and a chosen password, as an Observable the
 * contract's presenter can subscribe to. The request body also carries the agent id from APPUtil
 * and the device IMEI, and the unzipped reply is parsed into a JsonBean of OneLoginBean.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.OneLoginBean;
import com.g07072.gamebox.mvp.contract.PhoneSetPsdContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.ParserUtils;

import io.reactivex.Observable;

import org.json.JSONObject;

public class PhoneSetPsdModel implements PhoneSetPsdContract.Model {
    @Override
    public Observable<JsonBean<OneLoginBean>> phoneRegister(String regToken, String password) {
        // Nothing is sent until subscription. Each subscription builds and sends a fresh request
        // on the subscriber's thread.
        return Observable.create(emitter -> {
            try {
                JSONObject object = new JSONObject();
                object.put("regtoken",regToken);
                object.put("password",password);
                object.put("cpsId",APPUtil.getAgentId());
                object.put("imei", CommonUtils.getImei());

                String response = CommonUtils.doRequest(HttpUrl.ONE_KEY_PHONE_REGISTER,object.toString());
                String json = CommonUtils.unzip(response);
                JsonBean<OneLoginBean> bean = new ParserUtils<OneLoginBean>(){}.parse(json);
                // A null parse result emits no item, so the subscriber sees only completion.
                if(bean!=null){
                    emitter.onNext(bean);
                }
                emitter.onComplete();
            }catch (Exception e){
                if(emitter!=null){
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        });
    }
}
