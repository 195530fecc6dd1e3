/*
 * Loads YueKa types, sends a vipXiaDan order request and checks a payment's status, each returned
 * as an RxJava Observable for a presenter to subscribe to. getYueKaType goes through the Retrofit
 * API. vipXiaDan and checkStatus instead build a JSON body, send it with CommonUtils.doRequest,
 * pass the reply through CommonUtils.unzip and turn it into a JsonBean. The only state these
 * methods share is the user and app fields read from Constant.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.CheckPayBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MaiPayOutBean;
import com.g07072.gamebox.bean.YueKaBean;
import com.g07072.gamebox.mvp.contract.YueKaPayContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class YueKaPayModel implements YueKaPayContract.Model {

    /**
     * An empty TreeMap is sent, so this request carries no parameters of its own; the Retrofit API
     * it goes through is picked by HttpUrl.getMode().
     */
    @Override
    public Observable<JsonBean<YueKaBean>> getYueKaType() {
        TreeMap<String, String> map = new TreeMap<>();
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode())
                              .getYueKaType(map);
    }

    @Override
    public Observable<JsonBean<MaiPayOutBean>> vipXiaDan(String payType, String product) {
        // Observable.create defers the work, so nothing is sent until a subscriber attaches, and
        // the blocking doRequest runs on whatever scheduler the caller subscribes on.
        return Observable.create(e -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", payType);
                jsonObject.put("username", Constant.mUserName);
                jsonObject.put("devicetype", "android");
                jsonObject.put("cpsid", APPUtil.getAgentId());
                jsonObject.put("appid", Constant.mAppId);
                jsonObject.put("product", product);
                String str = CommonUtils.doRequest(HttpUrl.VIP_XIA_DAN, jsonObject.toString());
                // If unzip gives null, parsing is skipped and entity stays null, so the stream
                // completes without emitting an item.
                str = CommonUtils.unzip(str);
                JsonBean<MaiPayOutBean> entity = null;
                if (str != null) {
                    JSONObject data = new JSONObject(str);
                    // For payType "wxminiapp" the JsonBean is built by hand so that the nested
                    // wxminiapp object is stored as a JSONObject; every other type goes through
                    // ParserUtils. A null payType makes equals throw here, and that exception goes
                    // to onError.
                    if (payType.equals("wxminiapp")) {
                        entity = new JsonBean<>();
                        MaiPayOutBean mMaiPayOutBean = new MaiPayOutBean();
                        // Each field is copied only if it is present, but a reply without "data"
                        // still gets an empty MaiPayOutBean as its data, so on this branch the
                        // data is never null.
                        if (data.has("code")) {
                            entity.setCode(data.getInt("code"));
                        }
                        if (data.has("msg")) {
                            entity.setMsg(data.getString("msg"));
                        }
                        if (data.has("data")) {
                            JSONObject data2 = data.getJSONObject("data");
                            if (data2.has("wxminiapp")) {
                                mMaiPayOutBean.setWxminiapp(data2.getJSONObject("wxminiapp"));
                            }
                            if (data2.has("orderid")) {
                                mMaiPayOutBean.setOrderid(data2.getString("orderid"));
                            }
                        }
                        entity.setData(mMaiPayOutBean);
                    } else {
                        entity = new ParserUtils<MaiPayOutBean>() {
                        }.parse(data.toString());
                    }
                }
                // Only a non-null entity is emitted, so a null result from ParserUtils ends in
                // completion with no onNext.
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
        // Uses the same request pattern as vipXiaDan, but sends type, orderid and uid, and always
        // parses the reply through ParserUtils.
        return Observable.create(e -> {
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
                e.onError(ex);
                e.onComplete();
            }
        });
    }
}
