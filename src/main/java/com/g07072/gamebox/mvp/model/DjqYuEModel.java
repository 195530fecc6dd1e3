/*
 * Reads the DaiJinQuan balance detail and moves an amount between games. Each call posts a JSON
 * body keyed by Constant.mUserName through CommonUtils.doRequest inside Observable.create, so
 * nothing is sent until subscription. Replies are unzipped and handed to an anonymous ParserUtils
 * subclass for the matching bean type. A non-null result is emitted, a null one gives completion
 * with no item, and any exception gives onError.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.DjqYuEBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.DjqYuEContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

public class DjqYuEModel implements DjqYuEContract.Model{
    @Override
    public Observable<JsonBean<DjqYuEBean>> getDjqYuE() {
        return Observable.create(new ObservableOnSubscribe<JsonBean<DjqYuEBean>>(){
            @Override
            public void subscribe(ObservableEmitter<JsonBean<DjqYuEBean>> emitter) throws Exception {
                try {
                    JSONObject params = new JSONObject();
                    // Only the user name is sent, and Constant.mUserName is read at subscription
                    // time.
                    params.put("username",Constant.mUserName);
                    String json = CommonUtils.doRequest(HttpUrl.DAIJINQUAN_YUE_DETAIL,params.toString());
                    /*解压*/
                    json = CommonUtils.unzip(json);
                    // The empty braces create an anonymous subclass, which keeps DjqYuEBean in its
                    // generic superclass for reflection at runtime.
                    JsonBean<DjqYuEBean> jsonBean = new ParserUtils<DjqYuEBean>(){
                    }.parse(json);
                    if (jsonBean!=null){
                        emitter.onNext(jsonBean);
                    }
                    emitter.onComplete();
                }catch (Exception e){
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<JsonBean<NoBean>> switchDjqGame(String fromGid,String djgNum,String toGid) {
        return Observable.create(new ObservableOnSubscribe<JsonBean<NoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<JsonBean<NoBean>> emitter) throws Exception {
                try {
                    // fromGid goes out as gid, djgNum as money and toGid as togid. djgNum is
                    // passed through as a string with no check here.
                    JSONObject params = new JSONObject();
                    params.put("username",Constant.mUserName);
                    params.put("gid",fromGid);
                    params.put("money", djgNum);
                    params.put("togid",toGid);
                    String json = CommonUtils.doRequest(HttpUrl.SWITCH_DJQ_GAME,params.toString());
                    /*解压*/
                    json = CommonUtils.unzip(json);
                    JsonBean<NoBean> jsonBean = new ParserUtils<NoBean>() {
                    }.parse(json);
                    // A null parse leaves the subscriber with only onComplete.
                    if (jsonBean!=null){
                        emitter.onNext(jsonBean);
                    }
                    emitter.onComplete();
                }catch (Exception e){
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        });
    }
}
