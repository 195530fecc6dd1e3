/*
 * Registers an account and checks a per-device count. Each is an Observable built with
 * Observable.create, so its request runs only on subscription. Both post a JSON body through
 * CommonUtils.doRequest and unzip the reply. Registration parses with ParserUtils and may emit
 * nothing. checkCount reads code, msg and data by hand and emits a JsonBean unless building the
 * body, the request or the unzip throws.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.CheckCountBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.OneLoginBean;
import com.g07072.gamebox.mvp.contract.AcountRegisterContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.ParserUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

public class AcountRegisterModel implements AcountRegisterContract.Model{

    @Override
    public Observable<JsonBean<OneLoginBean>> acountRegister(String account, String pwd) {
        return  Observable.create(new ObservableOnSubscribe<JsonBean<OneLoginBean>>(){
            @Override
            public void subscribe(ObservableEmitter<JsonBean<OneLoginBean>> emitter) {
                try {
                    // The body carries the same four fields as the login request: username,
                    // password, cpsId and imei.
                    JSONObject params = new JSONObject();
                    params.put("username", account);
                    params.put("password",pwd);
                    params.put("cpsId", APPUtil.getAgentId());
                    params.put("imei",CommonUtils.getImei());
                    String json = CommonUtils.doRequest(HttpUrl.ACOUNT_REGISTER, params.toString());
                    /*解压*/
                    json = CommonUtils.unzip(json);
                    JsonBean<OneLoginBean> jsonBean = new ParserUtils<OneLoginBean>() {
                    }.parse(json);
                    // As in login, a null parse result ends the stream with onComplete and no
                    // item.
                    if (jsonBean != null) {
                        emitter.onNext(jsonBean);
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    if (emitter != null) {
                        emitter.onError(e);
                        emitter.onComplete();
                    }
                }
            }
        });
    }

    @Override
    public Observable<JsonBean<CheckCountBean>> checkCount() {
        return Observable.create(new ObservableOnSubscribe<JsonBean<CheckCountBean>>() {
            @Override
            public void subscribe(ObservableEmitter<JsonBean<CheckCountBean>> emitter) throws Exception {
                // Created before the request, so a null reply or one that fails to parse still
                // yields a bean, just without code, msg or data set.
                JsonBean<CheckCountBean> jsonBean = new JsonBean<>();
                try {
                    JSONObject params = new JSONObject();
                    // Only the device IMEI is sent with this request.
                    params.put("imei", CommonUtils.getImei());
                    String json = CommonUtils.doRequest(HttpUrl.CHECK_COUNT,params.toString());
                    /*解压*/
                    json = CommonUtils.unzip(json);
                    if (json!=null){
                        // This inner catch swallows missing keys and bad JSON. All three setters
                        // run only after every read and the Gson parse succeed, so any failure
                        // leaves the bean empty. For example, a reply with code and msg but no
                        // data key emits an empty bean rather than an error.
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String data = jsonObject.getString("data");
                            // data is read as text and parsed a second time, by Gson, into
                            // CheckCountBean.
                            CheckCountBean checkCountBean = new Gson().fromJson(data,CheckCountBean.class);
                            jsonBean.setCode(code);
                            jsonBean.setMsg(msg);
                            jsonBean.setData(checkCountBean);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    emitter.onNext(jsonBean);
                    emitter.onComplete();
                }catch (Exception e){
                    emitter.onError(e);
                    emitter.onComplete();
                }

            }
        });
    }
}
