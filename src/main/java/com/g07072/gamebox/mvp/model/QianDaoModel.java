/*
 * Builds and sends five JSON requests, each wrapped in an Observable that emits at most one parsed
 * JsonBean reply. Every method follows the same path: put fields into a JSONObject, post its text
 * with CommonUtils.doRequest to an HttpUrl endpoint, pass the reply through CommonUtils.unzip,
 * parse it, emit the result, then complete. The class holds no state of its own; the only shared
 * input is the global user id in Constant.mId, plus the device IMEI for two of the calls.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.QdGiftBean;
import com.g07072.gamebox.bean.QianDaoBean;
import com.g07072.gamebox.bean.TuBean;
import com.g07072.gamebox.mvp.contract.QianDaoContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;

import io.reactivex.Observable;

import org.json.JSONObject;

public class QianDaoModel implements QianDaoContract.Model {
    /**
     * Nothing is sent when this method is called: the lambda runs once per subscription, so each
     * subscriber triggers its own request. Because doRequest returns its String directly, that
     * request holds up whichever thread the subscription runs on.
     */
    @Override
    public Observable<JsonBean<QianDaoBean>> getQdInfo() {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                // Constant.mId is read when a subscriber arrives, not when getQdInfo() was called,
                // so a user id changed in between is the one that gets sent.
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("imei", CommonUtils.getImei());
                String result = CommonUtils.doRequest(HttpUrl.GET_QIANDAO_INFO, jsonObject.toString());
                String nozipResult = CommonUtils.unzip(result);
                // The empty anonymous subclass records QianDaoBean as the type argument in its
                // generic superclass signature, which a plain new ParserUtils<QianDaoBean>() would
                // lose to erasure.
                ParserUtils<QianDaoBean> parserUtils = new ParserUtils<QianDaoBean>() {
                };
                JsonBean<QianDaoBean> jsonBean = parserUtils.parse(nozipResult);
                // A null parse result is not an error: the subscriber gets onComplete with no
                // item, so callers must handle an empty stream.
                if (jsonBean != null) {
                    emitter.onNext(jsonBean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }

    /**
     * Sends the same uid and imei as getQdInfo plus the caller's gameId under the key "gid", and
     * expects a JsonBean with an empty NoBean payload.
     */
    @Override
    public Observable<JsonBean<NoBean>> qianDao(String gameId) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("imei", CommonUtils.getImei());
                jsonObject.put("gid", gameId);
                String result = CommonUtils.doRequest(HttpUrl.QIANDAO, jsonObject.toString());
                String nozipResult = CommonUtils.unzip(result);
                ParserUtils<NoBean> parserUtils = new ParserUtils<NoBean>() {
                };
                JsonBean<NoBean> jsonBean = parserUtils.parse(nozipResult);
                if (jsonBean != null) {
                    emitter.onNext(jsonBean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }

    /**
     * Unlike the two calls above, this body carries only "uid" and no "imei".
     */
    @Override
    public Observable<JsonBean<QdGiftBean>> getGift() {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                String result = CommonUtils.doRequest(HttpUrl.QIANDAO_GIFT, jsonObject.toString());
                String nozipResult = CommonUtils.unzip(result);
                ParserUtils<QdGiftBean> parserUtils = new ParserUtils<QdGiftBean>() {
                };
                JsonBean<QdGiftBean> jsonBean = parserUtils.parse(nozipResult);
                if (jsonBean != null) {
                    emitter.onNext(jsonBean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }

    /**
     * The body is an empty JSONObject, so the text sent is "{}"; no user or device field goes with
     * this request.
     */
    @Override
    public Observable<JsonBean<TuBean>> getRandomPic() {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                String result = CommonUtils.doRequest(HttpUrl.RANDOM_PIC, jsonObject.toString());
                String nozipResult = CommonUtils.unzip(result);
                ParserUtils<TuBean> parserUtils = new ParserUtils<TuBean>() {
                };
                JsonBean<TuBean> jsonBean = parserUtils.parse(nozipResult);
                if (jsonBean != null) {
                    emitter.onNext(jsonBean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }

    /**
     * Sends only the two caller values, with no uid or imei; for key "k1" and code "ab" the body
     * is {"key":"k1","code":"ab"}.
     */
    @Override
    public Observable<JsonBean<NoBean>> checkRandom(String key, String code) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("key", key);
                jsonObject.put("code", code);
                String result = CommonUtils.doRequest(HttpUrl.RANDOM_CHECK, jsonObject.toString());
                String nozipResult = CommonUtils.unzip(result);
                ParserUtils<NoBean> parserUtils = new ParserUtils<NoBean>() {
                };
                JsonBean<NoBean> jsonBean = parserUtils.parse(nozipResult);
                if (jsonBean != null) {
                    emitter.onNext(jsonBean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }
}
