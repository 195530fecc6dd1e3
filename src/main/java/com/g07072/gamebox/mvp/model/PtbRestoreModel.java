/*
 * Loads paged records from the BI_ZHAN endpoint and deletes a trade record, each as an Observable
 * that sends its request on subscription using the user id from Constant. getRestoreList hands the
 * unzipped reply to ParserUtils for a JsonBean of PtbRestoreBean. deleteRecord sends the same
 * request to DELETE_TRADE_RECORD as PtbChongModel.deleteRecord and reads the reply the same way.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.PtbRestoreBean;
import com.g07072.gamebox.mvp.contract.PtbRestoreContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

public class PtbRestoreModel implements PtbRestoreContract.Model {
    @Override
    public Observable<JsonBean<PtbRestoreBean>> getRestoreList(int pageCode) {
        return Observable.create((ObservableOnSubscribe<JsonBean<PtbRestoreBean>>) emitter -> {
            try {
                JSONObject object = new JSONObject();
                object.put("uid",Constant.mId);
                // The page code is sent as text, so pageCode 1 goes out as "1".
                object.put("pagecode",pageCode+"");

                String data = CommonUtils.doRequest(HttpUrl.BI_ZHAN,object.toString());
                String decode = CommonUtils.unzip(data);

                JsonBean<PtbRestoreBean> bean = new ParserUtils<PtbRestoreBean>(){}.parse(decode);
                // When the parser returns null, nothing is emitted and subscribers see only
                // completion.
                if(bean!=null){
                    emitter.onNext(bean);
                }
                emitter.onComplete();
            }catch (Exception e){
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonBean<NoBean>> deleteRecord(String tid, String type) {
        return Observable.create((ObservableOnSubscribe<JsonBean<NoBean>>) emitter -> {
            // Created outside the try so that a null unzip result still emits one bean with code
            // and msg unset. A reply missing code or msg throws and ends in onError.
            JsonBean<NoBean> bean = new JsonBean<>();
            try {
                JSONObject object = new JSONObject();
                object.put("tid",tid);
                object.put("uid",Constant.mId);
                object.put("type",type);
                String response = CommonUtils.doRequest(HttpUrl.DELETE_TRADE_RECORD,object.toString());
                String decode = CommonUtils.unzip(response);
                if(decode!=null){
                    JSONObject json = new JSONObject(decode);
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    bean.setMsg(msg);
                    bean.setCode(code);
                }
                emitter.onNext(bean);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }

}
