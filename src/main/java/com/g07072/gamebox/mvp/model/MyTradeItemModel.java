/*
 * Talks to the server about the user's trade records in two ways. getMyTradeData, getMinSellMoney
 * and deleteRecord build a JSON body, post it through CommonUtils.doRequest, unzip the reply and
 * emit one result from a lazily created Observable. xiaJiaCount and changePrice instead pass a
 * sorted parameter map to the Retrofit API picked by HttpUrl.getMode(). Every call except
 * getMinSellMoney sends Constant.mId as the uid.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.BeanNo;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MinBean;
import com.g07072.gamebox.bean.MyTradeBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.mvp.contract.MyTradeItemContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.TreeMap;

import org.json.JSONObject;

public class MyTradeItemModel implements MyTradeItemContract.Model {
    /**
     * 我的交易记录
     */
    @Override
    public Observable<JsonBean<MyTradeBean>> getMyTradeData(String type,int pageCode) {
        // Observable.create defers the blocking request until subscription, so it runs on whatever
        // scheduler the caller subscribes on and runs again for each new subscriber.
        return Observable.create(new ObservableOnSubscribe<JsonBean<MyTradeBean>>() {
            @Override
            public void subscribe(ObservableEmitter<JsonBean<MyTradeBean>> emitter) {
                try {
                    JSONObject param=new JSONObject();
                    param.put("uid", Constant.mId);
                    param.put("type", type);
                    param.put("pagecode", pageCode+"");
                    // The reply is unzipped before parsing; a failure in the request, the unzip or
                    // the parse lands in the catch and reaches the subscriber through onError.
                    String body=CommonUtils.doRequest(HttpUrl.MY_TRADE_LIST,param.toString());
                    //解压数据
                    body=CommonUtils.unzip(body);
                    // The empty braces make an anonymous subclass, so MyTradeBean stays in its
                    // generic superclass signature, where reflection can read it despite erasure.
                    JsonBean<MyTradeBean> bean= new ParserUtils<MyTradeBean>(){}.parse(body);
                    if (emitter != null){
                        emitter.onNext(bean);
                        emitter.onComplete();
                    }
                }catch (Exception e){
                    if (emitter != null){
                        emitter.onError(e);
                        emitter.onComplete();
                    }
                }

            }
        });
    }

    @Override
    public Observable<ABCResult> xiaJiaCount(String transactionId) {
        // Only the uid and the transaction id are sent, and the returned Observable makes the
        // request when it is subscribed.
        TreeMap<String,String> map=new TreeMap<>();
        map.put("uid",Constant.mId);
        map.put("transaction_id",transactionId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).xiaJiaCount(map);
    }

    @Override
    public Observable<JsonBean<BeanNo>> changePrice(String prices, String gathering, String transactionId) {
        // prices and gathering are passed through as the given strings, with no check here.
        TreeMap<String,String> map=new TreeMap<>();
        map.put("uid",Constant.mId);
        map.put("prices",prices);
        map.put("gathering",gathering);
        map.put("transaction_id",transactionId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).changePrice(map);
    }

    @Override
    public Observable<JsonBean<MinBean>> getMinSellMoney(String gid, String xiaohao) {
        // Same request, unzip and parse sequence as getMyTradeData, but no uid is sent, so the
        // reply depends only on gid and xiaohao.
        return Observable.create(emitter -> {
            try {
                JSONObject param=new JSONObject();
                param.put("gid",gid);
                param.put("xiaohao",xiaohao);
                String body=CommonUtils.doRequest(HttpUrl.MINSELLEMONEY,param.toString());
                //解压数据
                body=CommonUtils.unzip(body);
                JsonBean<MinBean> bean= new ParserUtils<MinBean>(){}.parse(body);
                emitter.onNext(bean);
                emitter.onComplete();
            }catch (Exception e){
                if (emitter != null){
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<JsonBean<NoBean>> deleteRecord(String tid, String type) {
        return Observable.create(new ObservableOnSubscribe<JsonBean<NoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<JsonBean<NoBean>> emitter) {
                // The bean is created before the request, so a null unzip result still emits a
                // bean, with code and msg left at their defaults.
                JsonBean<NoBean> bean=new JsonBean<>();
                try {
                    JSONObject paramObject=new JSONObject();
                    paramObject.put("tid",tid);
                    paramObject.put("uid", Constant.mId);
                    paramObject.put("type",type);
                    String result= CommonUtils.doRequest(HttpUrl.DELETE_TRADE_RECORD,paramObject.toString());
                    result=CommonUtils.unzip(result);
                    if (result!=null) {
                        JSONObject object=new JSONObject(result);
                        // getInt and getString throw if "code" or "msg" is missing, which sends
                        // the error to onError rather than emitting a half-filled bean.
                        int code=object.getInt("code");
                        String msg=object.getString("msg");
                        bean.setMsg(msg);
                        bean.setCode(code);
                    }
                    emitter.onNext(bean);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        });
    }
}
