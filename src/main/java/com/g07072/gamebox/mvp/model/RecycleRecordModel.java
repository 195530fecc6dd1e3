/*
 * Sends paged list requests and single-item action requests for the current user, each as a
 * deferred Observable. Both methods put Constant.mId and one argument into a JSONObject, post it
 * via CommonUtils.doRequest, unzip the reply, and parse it with ParserUtils into a JsonBean that
 * is emitted once before completion. No state is kept between calls.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.RecycleRecordBean;
import com.g07072.gamebox.mvp.contract.RecycleRecordContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;

import io.reactivex.Observable;

import org.json.JSONObject;

public class RecycleRecordModel implements RecycleRecordContract.Model {
    /**
     * Each subscription repeats the request for the given page; the page number is read from the
     * captured argument, so resubscribing fetches the same page again.
     */
    @Override
    public Observable<JsonBean<RecycleRecordBean>> getRecycleList(int pageCode) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                // The int is sent as a JSON string, so page 2 becomes "2" rather than the number
                // 2.
                jsonObject.put("pagecode", pageCode + "");
                String send = jsonObject.toString();
                String backStr = CommonUtils.doRequest(HttpUrl.RECYCLE_LIST, send);
                String yuanStr = CommonUtils.unzip(backStr);
                ParserUtils<RecycleRecordBean> parserUtils = new ParserUtils<RecycleRecordBean>() {
                };
                // A null parse result leaves the stream empty: only onComplete reaches the
                // subscriber.
                JsonBean<RecycleRecordBean> jsonBean = parserUtils.parse(yuanStr);
                if (jsonBean != null) {
                    emitter.onNext(jsonBean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                if (emitter != null) {
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }

        });
    }

    /**
     * Posts uid together with the caller's recoverId under "recover_id"; the reply has no payload
     * beyond the code and message held in JsonBean.
     */
    @Override
    public Observable<JsonBean<NoBean>> shuHui(String recoverId) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("recover_id", recoverId);
                String send = jsonObject.toString();
                String backStr = CommonUtils.doRequest(HttpUrl.SHUHUI, send);
                String yuanStr = CommonUtils.unzip(backStr);
                ParserUtils<NoBean> parserUtils = new ParserUtils<NoBean>() {
                };
                JsonBean<NoBean> jsonBean = parserUtils.parse(yuanStr);
                if (jsonBean != null) {
                    emitter.onNext(jsonBean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                if (emitter != null) {
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }

        });
    }
}
