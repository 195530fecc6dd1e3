/*
 * Fetches a page of LhListBean entries and submits a chosen room_id, each by posting JSON with the
 * uid from Constant.mId through CommonUtils.doRequest, unzipping the reply and parsing it with
 * ParserUtils. Work starts on subscription; each method emits the parsed bean only when parse
 * returns non-null, then completes, and any exception goes to onError.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.LhListBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.LhListContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;

import io.reactivex.Observable;

import org.json.JSONObject;

public class LhListModel implements LhListContract.Model {
    @Override
    public Observable<JsonBean<LhListBean>> getLhList(int page) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                // page is put as a string rather than a JSON number, so page 2 goes out as "2".
                jsonObject.put("page", page + "");

                String result = CommonUtils.doRequest(HttpUrl.LIANGHAOLIST, jsonObject.toString());
                result = CommonUtils.unzip(result);
                // The anonymous subclass keeps LhListBean as a runtime type argument for
                // ParserUtils; the unzipped reply reaches parse with no null check.
                ParserUtils<LhListBean> parserUtils = new ParserUtils<LhListBean>() {
                };
                JsonBean<LhListBean> jsonBean = parserUtils.parse(result);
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
     * Posts the uid and room_id to HttpUrl.COMMITLIANGHAO and parses the reply as
     * JsonBean<NoBean>.
     */
    @Override
    public Observable<JsonBean<NoBean>> commitLh(String roomId) {
        return Observable.create(emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("room_id", roomId);
                String result = CommonUtils.doRequest(HttpUrl.COMMITLIANGHAO, jsonObject.toString());
                result = CommonUtils.unzip(result);
                ParserUtils<NoBean> parserUtils = new ParserUtils<NoBean>() {
                };
                JsonBean<NoBean> jsonBean = parserUtils.parse(result);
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
