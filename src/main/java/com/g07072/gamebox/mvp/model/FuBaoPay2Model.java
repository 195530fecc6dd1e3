/*
 * Handles a paid transfer and the status checks that follow it. fuBaoPay posts a JSON order and
 * returns a JsonBean<ZhuanZhangBean>, which may carry an orderid and a param_id. checkFuBao looks
 * up a param_id, and checkStatus queries an orderid together with its type. All three send JSON
 * through CommonUtils.doRequest, unzip the reply and run inside Observable.create, so each
 * subscription makes one request on the subscribing thread. fuBaoPay also reads user and app
 * values from the static Constant fields at subscription time.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.CheckFuBaoBean;
import com.g07072.gamebox.bean.CheckPayBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.ZhuanZhangBean;
import com.g07072.gamebox.mvp.contract.FuBaoPay2Contract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import org.json.JSONObject;

public class FuBaoPay2Model implements FuBaoPay2Contract.Model {
    @NonNull
    @Override
    public Observable<JsonBean<ZhuanZhangBean>> fuBaoPay(String payType, String totleNum, String payNum, String resourceId, String method, String Wenan) {
        // Nothing is sent until subscription, and subscribing again would submit a second payment
        // request.
        return Observable.create(new ObservableOnSubscribe<JsonBean<ZhuanZhangBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<JsonBean<ZhuanZhangBean>> emitter) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Concatenating "" stores the value as a string. A null payType becomes the
                    // text "null" here and then throws at the equals check below, which the catch
                    // turns into onError.
                    jsonObject.put("type", payType + "");
                    jsonObject.put("amount", totleNum);
                    // The username, appid and uid come from the static Constant fields, so they
                    // reflect whoever is logged in when the Observable is subscribed.
                    jsonObject.put("username", Constant.mUserName);
                    jsonObject.put("devicetype", "android");
                    jsonObject.put("cpsid", APPUtil.getAgentId());
                    jsonObject.put("appid", Constant.mAppId);
                    jsonObject.put("imei", CommonUtils.getImei());
                    jsonObject.put("uid", Constant.mId);
                    jsonObject.put("num", payNum);
                    // The resourceId argument is sent under the key "GroupId".
                    jsonObject.put("GroupId", resourceId);
                    jsonObject.put("method", method);
                    // The Wenan argument is sent under the key "bless_text".
                    jsonObject.put("bless_text",Wenan);
                    String json = jsonObject.toString();
                    String result = CommonUtils.doRequest(HttpUrl.FUNAO_PAY, json);
                    String resultCode = CommonUtils.unzip(result);
                    JsonBean<ZhuanZhangBean> data = null;
                    if (resultCode != null) {
                        // A reply that is not a JSON object throws JSONException here, and the
                        // catch reports it as onError.
                        JSONObject jsonO = new JSONObject(resultCode);
                        // The "wxminiapp" type is parsed by hand so that the nested wxminiapp
                        // object can be stored on ZhuanZhangBean as a JSONObject. Every other type
                        // goes through the generic ParserUtils mapping.
                        if (payType.equals("wxminiapp")) {
                            data = new JsonBean<ZhuanZhangBean>();
                            ZhuanZhangBean zhuanZhangBean = new ZhuanZhangBean();
                            // A missing code or msg leaves that field at whatever the new JsonBean
                            // holds by default.
                            if (jsonO.has("code")) {
                                int code = jsonO.getInt("code");
                                data.setCode(code);
                            }
                            if (jsonO.has("msg")) {
                                String msg = jsonO.getString("msg");
                                data.setMsg(msg);
                            }
                            if (jsonO.has("data")) {
                                // getJSONObject throws if "data" exists but is not an object. The
                                // whole call then ends in onError rather than returning a partial
                                // bean.
                                JSONObject allInfo = jsonO.getJSONObject("data");
                                if (allInfo.has("wxminiapp")) {
                                    JSONObject wxminiapp = allInfo.getJSONObject("wxminiapp");
                                    zhuanZhangBean.setWxminiapp(wxminiapp);
                                }
                                if (allInfo.has("orderid")) {
                                    String orderid = allInfo.getString("orderid");
                                    zhuanZhangBean.setOrderid(orderid);
                                }
                                if (allInfo.has("param_id")) {
                                    String param_id = allInfo.getString("param_id");
                                    zhuanZhangBean.setParam_id(param_id);
                                }
                            }
                            // The bean is attached even when "data" was absent, so a wxminiapp
                            // reply always emits a non-null data field whose own fields may be
                            // unset.
                            data.setData(zhuanZhangBean);
                        } else {
                            ParserUtils<ZhuanZhangBean> parserUtils = new ParserUtils<ZhuanZhangBean>() {
                            };
                            // jsonO.toString() writes the already-validated reply back out as
                            // equivalent JSON for ParserUtils.
                            data = parserUtils.parse(jsonO.toString());
                        }
                    }
                    if (data != null) {
                        // In the wxminiapp branch data is never null here. The null case only
                        // arises from a null unzip result or a ParserUtils result of null.
                        emitter.onNext(data);
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        });
    }

    @NonNull
    @Override
    public Observable<JsonBean<CheckFuBaoBean>> checkFuBao(String param_id) {
        // Sends only the param_id, such as the one the wxminiapp branch of fuBaoPay stores on
        // ZhuanZhangBean, and parses the unzipped reply into CheckFuBaoBean.
        return Observable.create(new ObservableOnSubscribe<JsonBean<CheckFuBaoBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<JsonBean<CheckFuBaoBean>> emitter) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("param_id", param_id);
                    String json = jsonObject.toString();
                    String result = CommonUtils.doRequest(HttpUrl.CHECK_FUNAO_ID, json);
                    String resultCode = CommonUtils.unzip(result);
                    ParserUtils<CheckFuBaoBean> parserUtils = new ParserUtils<CheckFuBaoBean>() {
                    };
                    JsonBean<CheckFuBaoBean> data = parserUtils.parse(resultCode);
                    // A reply that does not parse yields onComplete with no item.
                    if (data != null) {
                        emitter.onNext(data);
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                    emitter.onComplete();
                }

            }
        });
    }

    @NonNull
    @Override
    public Observable<JsonBean<CheckPayBean>> checkStatus(String orderig, String type) {
        // Queries the payment state of an order by its orderid and type, together with the current
        // Constant.mId.
        return Observable.create(new ObservableOnSubscribe<JsonBean<CheckPayBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<JsonBean<CheckPayBean>> emitter) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", type);
                    jsonObject.put("orderid", orderig);
                    jsonObject.put("uid", Constant.mId);
                    String json = jsonObject.toString();
                    String result = CommonUtils.doRequest(HttpUrl.CHECK_PAY_STATUS, json);
                    String resultCode = CommonUtils.unzip(result);
                    JsonBean<CheckPayBean> data = null;
                    if (resultCode != null) {
                        // Going through JSONObject makes a non-JSON reply throw and end in onError
                        // before ParserUtils sees it.
                        JSONObject jsonO = new JSONObject(resultCode);
                        ParserUtils<CheckPayBean> parserUtils = new ParserUtils<CheckPayBean>() {
                        };
                        data = parserUtils.parse(jsonO.toString());
                    }
                    // With a null unzip result or a failed parse, the subscriber gets only
                    // onComplete.
                    if (data != null) {
                        emitter.onNext(data);
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        });
    }
}
