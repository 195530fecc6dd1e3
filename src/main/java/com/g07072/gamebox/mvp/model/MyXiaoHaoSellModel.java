/*
 * Requests pay amounts, a minimum price and a display status for a game id, submits a listing
 * built from twelve arguments, fetches a record by transaction id, and asks for a code by mobile
 * number. Five of the six methods wrap a blocking request in Observable.create. On each
 * subscription they build a JSON body, post it through CommonUtils.doRequest, unzip the reply and
 * parse it with ParserUtils into a JsonBean, emitting at most one item before completing.
 * getRandomNew instead hands a sorted parameter map to the Retrofit API. The user id comes from
 * the shared Constant.mId.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MinBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.PayMoneyBean;
import com.g07072.gamebox.bean.SellRecordBean;
import com.g07072.gamebox.bean.XiaoHaoSellInBean;
import com.g07072.gamebox.bean.ZdBean;
import com.g07072.gamebox.mvp.contract.MyXiaoHaoSellContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

public class MyXiaoHaoSellModel implements MyXiaoHaoSellContract.Model {

    @Override
    public Observable<JsonBean<PayMoneyBean>> getPayMoney(String gid, String xiaohao_id) {
        // The body runs on subscription, not when getPayMoney is called. The blocking request
        // therefore runs on whatever thread the subscription uses, and it repeats for every
        // subscriber. The body sent is {"gid": gid, "xiaohao": xiaohao_id}.
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("gid", gid);
                jsonObject.put("xiaohao", xiaohao_id);
                String oResult = CommonUtils.doRequest(HttpUrl.XIAOHAO_PAY_MONEY, jsonObject.toString());
                oResult = CommonUtils.unzip(oResult);
                // The empty anonymous subclass records PayMoneyBean as its superclass's generic
                // argument, which reflection can read at runtime. A null parse result means the
                // observer gets onComplete with no item.
                JsonBean<PayMoneyBean> bean = new ParserUtils<PayMoneyBean>() {
                }.parse(oResult);
                if (bean != null) {
                    emitter.onNext(bean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                if (null != emitter) {
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<JsonBean<NoBean>> submitXiaoHao(String prices, String validation, String safe_prices, String minXh, String xiaohaoId, String text, String gameSever, String server, String link, ArrayList<String> imgParameter, String shouren, String combat) {
        return Observable.create(emitter -> {
            try {
                // Gson serializes the whole bean, so its field names become the JSON keys. uid is
                // read from Constant.mId at subscription time.
                XiaoHaoSellInBean xiaoHaoSellInBean = new XiaoHaoSellInBean();
                // Arguments do not land in fields of the same name: prices goes to ptb, validation
                // to type, safe_prices to yzm, minXh to prices, gameSever to describe, link to
                // secondary_code, shouren to for_user and combat to bargain. All of these are
                // Strings, so a swapped argument still compiles; callers must keep the declared
                // order.
                xiaoHaoSellInBean.setPtb(prices);
                xiaoHaoSellInBean.setUid(Constant.mId);
                xiaoHaoSellInBean.setBargain(combat);
                xiaoHaoSellInBean.setFor_user(shouren);
                xiaoHaoSellInBean.setType(validation);
                xiaoHaoSellInBean.setYzm(safe_prices);
                xiaoHaoSellInBean.setPrices(minXh);
                xiaoHaoSellInBean.setXiaohao_id(xiaohaoId);
                xiaoHaoSellInBean.setTitle(text);
                xiaoHaoSellInBean.setDescribe(gameSever);
                xiaoHaoSellInBean.setServer(server);
                xiaoHaoSellInBean.setSecondary_code(link);
                // Device type is a fixed literal rather than a parameter, so every submission
                // carries the same value.
                xiaoHaoSellInBean.setDeviceType("双端");
                xiaoHaoSellInBean.setImgurl(imgParameter);

                // imgParameter becomes a JSON array of strings. A null list or a null String
                // argument is left out, since Gson skips null fields by default.
                String parameter = new Gson().toJson(xiaoHaoSellInBean);
                String oResult = CommonUtils.doRequest(HttpUrl.COMMIT_XIAOHAO_SELL, parameter);
                oResult = CommonUtils.unzip(oResult);
                JsonBean<NoBean> bean = new ParserUtils<NoBean>() {
                }.parse(oResult);
                if (bean != null) {
                    emitter.onNext(bean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                if (null != emitter) {
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<JsonBean<NoBean>> getRandomNew(String mobile, String type) {
        // Built when the method is called, not on subscription. TreeMap iterates keys in sorted
        // order, here mobile then type.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("mobile", mobile);
        treeMap.put("type", type);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode())
                .getRandomNew(treeMap);
    }

    @Override
    public Observable<JsonBean<SellRecordBean>> getRecordInfo(String transactionId) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("transaction_id", transactionId);
                // uid is read from Constant.mId when the work runs, not when getRecordInfo is
                // called. A user change between the call and the subscription is therefore picked
                // up.
                String oResult = CommonUtils.doRequest(HttpUrl.RecordSell, jsonObject.toString());
                oResult = CommonUtils.unzip(oResult);

                JsonBean<SellRecordBean> bean = new ParserUtils<SellRecordBean>() {
                }.parse(oResult);

                if (bean != null) {
                    emitter.onNext(bean);
                }

                emitter.onComplete();

            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonBean<MinBean>> getMinSellMoney(String myGid, String xiaohao) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("gid", myGid);
                jsonObject.put("xiaohao", xiaohao);

                // Same body shape as getPayMoney, gid plus xiaohao, sent to a different endpoint
                // and parsed into MinBean.
                String oResult = CommonUtils.doRequest(HttpUrl.MINSELLEMONEY, jsonObject.toString());
                oResult = CommonUtils.unzip(oResult);
                JsonBean<MinBean> bean = new ParserUtils<MinBean>() {
                }.parse(oResult);

                if (bean != null) {
                    emitter.onNext(bean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonBean<ZdBean>> getZdShowStatus(String gid) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("gid", gid);
                // Only gid is sent. The reply is parsed into ZdBean and emitted only if it is
                // non-null.
                String oResult = CommonUtils.doRequest(HttpUrl.ZHIDING_SHOW, jsonObject.toString());
                oResult = CommonUtils.unzip(oResult);
                JsonBean<ZdBean> bean = new ParserUtils<ZdBean>() {
                }.parse(oResult);
                if (bean != null) {
                    emitter.onNext(bean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }
}
