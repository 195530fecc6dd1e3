/*
 * Starts a purchase and checks its payment status, each as an Observable whose request is sent on
 * subscription. maiPtb posts the user id, pay type, amount, IMEI and app id and reads back an
 * order. checkStatus posts an order id and type with the user id, and maiPtb's wxminiapp branch
 * reads such an orderid from its reply. Both emit at most one JsonBean before completing.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.CheckPayBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MaiPayOutBean;
import com.g07072.gamebox.mvp.contract.PtbPayContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

public class PtbPayModel implements PtbPayContract.Model {
    /**
     * Emits nothing, only completion, when the unzip result is null or the generic parser returns
     * null.
     */
    @Override
    public Observable<JsonBean<MaiPayOutBean>> maiPtb(String type, String amount) {
        return Observable.create((ObservableOnSubscribe<JsonBean<MaiPayOutBean>>) emitter -> {
            try {
                JSONObject object = new JSONObject();
                object.put("uid", Constant.mId);
                object.put("type",type);
                object.put("amount",amount);
                object.put("imei", CommonUtils.getImei());
                object.put("appid", Constant.mAppId);

                String data = CommonUtils.doRequest(HttpUrl.CHONGPTB,object.toString());
                String decode = CommonUtils.unzip(data);

                JsonBean<MaiPayOutBean> jsonBean = null;
                if(decode!=null) {
                    JSONObject obj = new JSONObject(decode);
                    // The wxminiapp type is built by hand instead of through ParserUtils, which
                    // keeps data.wxminiapp as a raw JSONObject on MaiPayOutBean. A null type
                    // throws here and ends in onError.
                    if(type.equals("wxminiapp")) {
                        jsonBean = new JsonBean<>();
                        MaiPayOutBean myBean = new MaiPayOutBean();
                        // Each field is checked with has(), so a reply missing code, msg or data
                        // still emits a bean with those fields unset rather than failing.
                        if (obj.has("code")) {
                            jsonBean.setCode(obj.getInt("code"));
                        }
                        if (obj.has("msg")) {
                            jsonBean.setMsg(obj.getString("msg"));
                        }
                        if (obj.has("data")) {
                            // getJSONObject throws if data or wxminiapp is present but is not an
                            // object, and that goes to onError.
                            JSONObject dataObj = obj.getJSONObject("data");
                            if (dataObj.has("wxminiapp")) {
                                JSONObject wxminiapp = dataObj.getJSONObject("wxminiapp");
                                myBean.setWxminiapp(wxminiapp);
                            }
                            if (dataObj.has("orderid"))
                                myBean.setOrderid(dataObj.getString("orderid"));
                        }
                        jsonBean.setData(myBean);
                    }else {
                        // Every other type goes through the generic parser. obj.toString()
                        // re-serialises the reply after it has been confirmed to be a JSON object.
                        JsonBean<MaiPayOutBean> bean = new ParserUtils<MaiPayOutBean>() {
                        }.parse(obj.toString());
                        jsonBean = bean;
                    }

                }
                if(jsonBean!=null)
                    emitter.onNext(jsonBean);
                emitter.onComplete();
            }catch (Exception e){
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }

    /**
     * Reads the reply through the same check-then-parse path as the non-wxminiapp branch of
     * maiPtb. No item is emitted when unzipping or parsing yields null.
     */
    @Override
    public Observable<JsonBean<CheckPayBean>> checkStatus(String orderId, String type) {
        return Observable.create((ObservableOnSubscribe<JsonBean<CheckPayBean>>) emitter -> {
            try {
                JSONObject object = new JSONObject();
                object.put("type",type);
                object.put("orderid",orderId);
                object.put("uid",Constant.mId);

                String response = CommonUtils.doRequest(HttpUrl.CHECK_PAY_STATUS,object.toString());
                String decode = CommonUtils.unzip(response);
                JsonBean<CheckPayBean> jsonBean = null;
                if(decode!=null){
                    JSONObject obj = new JSONObject(decode);
                    JsonBean<CheckPayBean> bean = new ParserUtils<CheckPayBean>(){}.parse(obj.toString());
                    jsonBean = bean;
                }

                if(jsonBean!=null)
                    emitter.onNext(jsonBean);
                emitter.onComplete();
            }catch (Exception e){
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }
}
