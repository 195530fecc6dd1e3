/*
 * Handles paying for an order and checking it afterwards. maiXiaDan places the order; checkCount
 * and checkStatus query by transaction id and by order id. getRandomNew and checkRandom send a
 * mobile number and a yzm value. The create-based methods build a JSON body from their arguments
 * plus values in Constant, send it with CommonUtils.doRequest on subscription and unzip the reply.
 * They parse it into a JsonBean and emit one item or none before completing. getRandomNew alone
 * goes through the Retrofit API with a form map.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.CheckOrderBean;
import com.g07072.gamebox.bean.CheckPayBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MaiPayOutBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.XiaoHaoPayContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.util.ParserUtils;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class XiaoHaoPayModel implements XiaoHaoPayContract.Model {
    @Override
    public Observable<JsonBean<MaiPayOutBean>> maiXiaDan(String type, String amount, String order, String zhuanyongid) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", type);
                jsonObject.put("amount", amount);
                jsonObject.put("username", Constant.mUserName);
                // devicetype is fixed to android, and cpsid comes from APPUtil.getAgentId(), so
                // every order carries the agent id.
                jsonObject.put("devicetype", "android");
                jsonObject.put("order", order);
                jsonObject.put("cpsid", APPUtil.getAgentId());
                // The zhuanyongid argument is sent as transaction_id, the same key checkCount uses
                // for its order argument.
                jsonObject.put("transaction_id", zhuanyongid);
                jsonObject.put("appid", Constant.mAppId);
                String f = CommonUtils.doRequest(HttpUrl.MAI_XIA_DAN, jsonObject.toString());
                String s = CommonUtils.unzip(f);
                // The unzipped reply is written to the log before it is parsed.
                LogUtils.e(s);
                JsonBean<MaiPayOutBean> result = null;
                if (s != null) {
                    JSONObject out_trade_no = new JSONObject(s);

                    // A null type makes equals throw, which lands in the catch and ends the stream
                    // with onError. This is reached only when the reply is not null.
                    if (type.equals("wxminiapp")) {
                        // The wxminiapp reply is read by hand. code, msg, data and the wxminiapp
                        // and orderid members inside data are each taken only when present. A
                        // missing key leaves that field unset instead of failing.
                        result = new JsonBean<>();
                        MaiPayOutBean objectJsonBean = new MaiPayOutBean();
                        if (out_trade_no.has("code")) {
                            int code = out_trade_no.getInt("code");
                            result.setCode(code);
                        }
                        if (out_trade_no.has("msg")) {
                            String msg = out_trade_no.getString("msg");
                            result.setMsg(msg);
                        }
                        if (out_trade_no.has("data")) {
                            // getJSONObject throws if data is present but not an object, which
                            // ends the stream with onError.
                            JSONObject data = out_trade_no.getJSONObject("data");
                            if (data.has("wxminiapp")){
                                // The wxminiapp value is kept as a JSONObject rather than mapped
                                // onto a bean.
                                objectJsonBean.setWxminiapp(data.getJSONObject("wxminiapp"));
                            }

                            if (data.has("orderid")) {
                                String orderid = data.getString("orderid");
                                objectJsonBean.setOrderid(orderid);
                            }
                        }

                        // In this branch data is set even when empty. For example, a reply whose
                        // data holds only orderid "123" yields a bean with orderid "123" and no
                        // wxminiapp.
                        result.setData(objectJsonBean);

                    } else {
                        // Other payment types are parsed by ParserUtils; the anonymous subclass
                        // records MaiPayOutBean as its type argument.
                        result = new ParserUtils<MaiPayOutBean>() {
                        }.parse(out_trade_no.toString());
                    }
                }
                // With a null reply no item is emitted; the stream just completes.
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonBean<CheckOrderBean>> checkCount(String order) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", Constant.mUserName);
                jsonObject.put("transaction_id", order);

                String f = CommonUtils.doRequest(HttpUrl.CHECK_ORDER_NUM, jsonObject.toString());
                String s = CommonUtils.unzip(f);

                JsonBean<CheckOrderBean> result = null;
                if (s != null) {
                    // Building a JSONObject first rejects a reply that is not a JSON object with
                    // an exception before ParserUtils sees the text.
                    JSONObject jsonObject1 = new JSONObject(s);
                    result = new ParserUtils<CheckOrderBean>() {
                    }.parse(jsonObject1.toString());
                }

                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonBean<CheckPayBean>> checkStatus(String orderId, String type) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", type);
                jsonObject.put("orderid", orderId);
                // Status is looked up by orderid and type together with the user's uid.
                jsonObject.put("uid", Constant.mId);
                String f = CommonUtils.doRequest(HttpUrl.CHECK_PAY_STATUS, jsonObject.toString());
                String s = CommonUtils.unzip(f);
                JsonBean<CheckPayBean> result = null;
                if (s != null) {
                    JSONObject jsonObject1 = new JSONObject(s);
                    result = new ParserUtils<CheckPayBean>() {
                    }.parse(jsonObject1.toString());
                }
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonBean<NoBean>> getRandomNew(String mobile, String type) {
        // Only the given mobile and type are sent, with no uid.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("mobile", mobile);
        map.put("type", type);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getRandomNew(map);
    }

    @Override
    public Observable<JsonBean<NoBean>> checkRandom(String yzm) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("yzm", yzm);
                // The yzm argument is sent together with the user's uid from Constant.mId.
                jsonObject.put("uid", Constant.mId);
                String f = CommonUtils.doRequest(HttpUrl.CHECKRANDOMPTB, jsonObject.toString());
                String s = CommonUtils.unzip(f);
                JsonBean<NoBean> result = null;
                if (s != null) {
                    JSONObject jsonObject1 = new JSONObject(s);
                    result = new ParserUtils<NoBean>() {
                    }.parse(jsonObject1.toString());
                }
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }
}
