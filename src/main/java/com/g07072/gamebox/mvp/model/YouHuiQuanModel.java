/*
 * Lists and deletes records for the current user. getList posts uid, type and page to
 * HttpUrl.YOUHUIQUANLIST and parses the reply with ParserUtils. deleteRecord posts tid, uid and
 * type to HttpUrl.DELETE_TRADE_RECORD and copies only code and msg from the reply. Both run their
 * request through CommonUtils.doRequest when subscribed and unzip the result.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.YouHuiQuanBean;
import com.g07072.gamebox.mvp.contract.YouHuiQuanContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;

import io.reactivex.Observable;

import org.json.JSONObject;

public class YouHuiQuanModel implements YouHuiQuanContract.Model {
    @Override
    public Observable<JsonBean<YouHuiQuanBean>> getList(int pagecode, String type) {
        return Observable.create(emitter -> {
            try {

                JSONObject postJson = new JSONObject();
                postJson.put("uid", Constant.mId);
                postJson.put("type", type);
                // The page goes as a string, e.g. pagecode 2 is sent as "2".
                postJson.put("page", "" + pagecode);
                String result = CommonUtils.doRequest(HttpUrl.YOUHUIQUANLIST, postJson.toString());
                String result1 = CommonUtils.unzip(result);
                JsonBean<YouHuiQuanBean> objectJsonBean = null;
                if (result1 != null) {
                    JSONObject jsonObject1 = new JSONObject(result1);
                    objectJsonBean = new ParserUtils<YouHuiQuanBean>() {
                    }.parse(jsonObject1.toString());
                }
                // A null reply means no item, only onComplete.
                if (objectJsonBean != null) {
                    emitter.onNext(objectJsonBean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonBean<NoBean>> deleteRecord(String id, String type) {
        return Observable.create(emitter -> {
            // The bean is created before the request, so a null reply still emits it, with code
            // and msg left at whatever JsonBean starts with.
            JsonBean<NoBean> objectJsonBean = new JsonBean<>();
            try {

                JSONObject postJson = new JSONObject();
                postJson.put("tid", id);
                postJson.put("uid", Constant.mId);
                postJson.put("type", type);
                String result = CommonUtils.doRequest(HttpUrl.DELETE_TRADE_RECORD, postJson.toString());
                String result1 = CommonUtils.unzip(result);
                if (result1 != null) {
                    JSONObject jsonObject1 = new JSONObject(result1);

                    // A missing code or msg makes getInt or getString throw, which ends the stream
                    // with onError instead of an item.
                    int code = jsonObject1.getInt("code");
                    String msg = jsonObject1.getString("msg");

                    objectJsonBean.setMsg(msg);
                    objectJsonBean.setCode(code);
                }

                emitter.onNext(objectJsonBean);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }
}
