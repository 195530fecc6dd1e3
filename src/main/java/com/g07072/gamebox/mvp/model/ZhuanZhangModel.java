/*
 * Submits a ZhuanZhang request and checks a payment's status, each as an Observable whose work
 * runs only when it is subscribed to. zhuanZhang posts the amount, tid, explain text, user name,
 * device IMEI and app id to HttpUrl.ZHUAN_ZHANG, unzips the reply and builds a
 * JsonBean<ZhuanZhangBean>. checkStatus posts type, orderid and uid to HttpUrl.CHECK_PAY_STATUS,
 * the same endpoint YueKaPayModel uses.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.CheckPayBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.ZhuanZhangBean;
import com.g07072.gamebox.mvp.contract.ZhuanZhangContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;

import io.reactivex.Observable;

import org.json.JSONObject;

public class ZhuanZhangModel implements ZhuanZhangContract.Model {

    @Override
    public Observable<JsonBean<ZhuanZhangBean>> zhuanZhang(String type, String balance, String voatimg, String about) {
        return Observable.create(e -> {
            // entity starts as an empty JsonBean rather than null, so a null unzipped reply still
            // emits one item with default fields, unlike checkStatus below.
            JsonBean<ZhuanZhangBean> entity = new JsonBean<>();
            try {
                JSONObject jsonObject = new JSONObject();
                // "" + type turns a null type into the text "null" in the body, but type.equals
                // further down would still throw once a reply arrives.
                jsonObject.put("type", "" + type);
                jsonObject.put("amount", balance);
                jsonObject.put("username", Constant.mUserName);
                // The server keys differ from the parameter names: voatimg is sent as "tid",
                // balance as "amount" and about as "explain".
                jsonObject.put("tid", voatimg);
                jsonObject.put("imei", CommonUtils.getImei());
                jsonObject.put("explain", about);
                jsonObject.put("appid", Constant.mAppId);
                String str = CommonUtils.doRequest(HttpUrl.ZHUAN_ZHANG, jsonObject.toString());
                str = CommonUtils.unzip(str);
                JSONObject data;
                if (str != null) {
                    data = new JSONObject(str);
                    // wxminiapp replies are unpacked field by field so that the nested wxminiapp
                    // object is kept as a JSONObject; other types go through ParserUtils, which
                    // may return null and so emit nothing.
                    if (type.equals("wxminiapp")) {
                        entity = new JsonBean<>();
                        ZhuanZhangBean mZhuanZhangBean = new ZhuanZhangBean();
                        if (data.has("code")) {
                            entity.setCode(data.getInt("code"));
                        }
                        if (data.has("msg")) {
                            entity.setMsg(data.getString("msg"));
                        }
                        // A missing code, msg or data leaves the defaults in place, but on this
                        // branch data is always set to a new ZhuanZhangBean.
                        if (data.has("data")) {
                            JSONObject data2 = data.getJSONObject("data");
                            if (data2.has("wxminiapp")) {
                                mZhuanZhangBean.setWxminiapp(data2.getJSONObject("wxminiapp"));
                            }
                            if (data2.has("orderid")) {
                                mZhuanZhangBean.setOrderid(data2.getString("orderid"));
                            }
                        }
                        entity.setData(mZhuanZhangBean);
                    } else {
                        entity = new ParserUtils<ZhuanZhangBean>() {
                        }.parse(data.toString());
                    }
                }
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

    @Override
    public Observable<JsonBean<CheckPayBean>> checkStatus(String order, String type) {
        return Observable.create(e -> {
            // Here entity starts as null, so a null reply or a null parse result completes the
            // stream without any onNext.
            JsonBean<CheckPayBean> entity = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", type);
                jsonObject.put("orderid", order);
                jsonObject.put("uid", Constant.mId);
                String str = CommonUtils.doRequest(HttpUrl.CHECK_PAY_STATUS, jsonObject.toString());
                str = CommonUtils.unzip(str);

                JSONObject data;
                if (str != null) {
                    data = new JSONObject(str);
                    entity = new ParserUtils<CheckPayBean>() {
                    }.parse(data.toString());
                }
                if (entity != null) {
                    e.onNext(entity);
                }
                e.onComplete();
            } catch (Exception ex) {
                // Exceptions from building the body, the request or parsing all go to onError.
                e.onError(ex);
                e.onComplete();
            }
        });
    }
}
