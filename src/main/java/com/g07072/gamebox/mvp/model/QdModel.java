/*
 * Fetches one page of records of the given type from QIANDAO_RECORD for the user id in Constant.
 * It returns an Observable that sends the request when subscribed and parses the unzipped reply
 * with ParserUtils into a JsonBean of QdRecordBean.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.QdRecordBean;
import com.g07072.gamebox.mvp.contract.QdContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

public class QdModel implements QdContract.Model {
    @Override
    public Observable<JsonBean<QdRecordBean>> getQdRecord(String type, int page) {
        return Observable.create((ObservableOnSubscribe<JsonBean<QdRecordBean>>) emitter -> {
            try {
                JSONObject object = new JSONObject();
                object.put("uid",Constant.mId);
                object.put("type",type);
                // The key here is page, not pagecode as in the other models. The number is sent as
                // text, so 3 becomes "3".
                object.put("page",page+"");

                String response = CommonUtils.doRequest(HttpUrl.QIANDAO_RECORD,object.toString());
                String decode = CommonUtils.unzip(response);

                JsonBean<QdRecordBean> bean = new ParserUtils<QdRecordBean>(){}.parse(decode);
                // Nothing is emitted when the parser returns null; the stream just completes.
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
}
