/*
 * Reads and changes one trade by its transaction id and loads data keyed by gid. getTradeDetail,
 * xiaJiaCount, changePrice and getGroupList pass a sorted parameter map to the Retrofit API chosen
 * by HttpUrl.getMode(). getMinSellMoney and getChatRecord build a JSON body, post it with
 * CommonUtils.doRequest, unzip the reply and parse it inside a lazily created Observable. Every
 * call except getMinSellMoney sends Constant.mId as the uid.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.BeanNo;
import com.g07072.gamebox.bean.GameChatBean;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.MinBean;
import com.g07072.gamebox.bean.XiaoHaoDetailBean;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.mvp.contract.XiaoHaoDetailContract;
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

public class XiaoHaoDetailModel implements XiaoHaoDetailContract.Model {
    //获取交易详情
    @Override
    public Observable<XiaoHaoDetailBean> getTradeDetail(String transactionId) {
        // The API method returns XiaoHaoDetailBean itself, not a JsonBean wrapper as the other
        // calls do.
        TreeMap<String,String> map=new TreeMap<>();
        map.put("uid",Constant.mId);
        map.put("transaction_id",transactionId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getTradeDetail(map);
    }

    //小号下架
    @Override
    public Observable<ABCResult> xiaJiaCount(String transactionId) {
        // Delisting needs only the uid and the transaction id.
        TreeMap<String,String> map=new TreeMap<>();
        map.put("uid",Constant.mId);
        map.put("transaction_id",transactionId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).xiaJiaCount(map);
    }

    @Override
    public Observable<JsonBean<BeanNo>> changePrice(String prices, String gathering, String transactionId) {
        // The price and gathering values go out unchanged as strings, with no parsing or range
        // check before sending.
        TreeMap<String,String> map=new TreeMap<>();
        map.put("uid",Constant.mId);
        map.put("prices",prices);
        map.put("gathering",gathering);
        map.put("transaction_id",transactionId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).changePrice(map);
    }

    //获取该商品的最低价格
    @Override
    public Observable<JsonBean<MinBean>> getMinSellMoney(String gid, String xiaohao) {
        // This runs only on subscription: success emits exactly one bean and then completes, while
        // a failed request, unzip or parse is caught and passed to onError.
        return Observable.create(emitter -> {
            try {
                JSONObject param=new JSONObject();
                param.put("gid",gid);
                param.put("xiaohao",xiaohao);
                String body= CommonUtils.doRequest(HttpUrl.MINSELLEMONEY,param.toString());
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
    public Observable<JsonBean<JoinChatBean>> getGroupList(String gid) {
        TreeMap<String,String> map=new TreeMap<>();
        map.put("uid",Constant.mId);
        // Only the uid and gid are sent, and the JoinChatBean reply comes back through Retrofit,
        // not through the manual unzip path.
        map.put("gid",gid);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getGroupList(map);
    }

    @Override
    public Observable<JsonBean<GameChatBean>> getChatRecord(String gid) {
        return Observable.create(new ObservableOnSubscribe<JsonBean<GameChatBean>>() {
            @Override
            public void subscribe(ObservableEmitter<JsonBean<GameChatBean>> emitter) {
                try {
                    JSONObject paramObject=new JSONObject();
                    paramObject.put("uid", Constant.mId);
                    paramObject.put("gid",gid);
                    // The response text is unzipped before ParserUtils sees it, and the braces on
                    // the parser keep GameChatBean in the generic superclass, where reflection can
                    // read it.
                    String response= CommonUtils.doRequest(HttpUrl.GAME_CHAT_RECORD,paramObject.toString());
                    response=CommonUtils.unzip(response);
                    JsonBean<GameChatBean> bean= new ParserUtils<GameChatBean>(){}.parse(response);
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
}
