/*
 * Loads a game's coupon list page by page and claims a single coupon. Each is an Observable.create
 * stream that posts a JSON body, unzips the reply and parses it into a JsonBean. A request runs
 * only on subscription and uses the user id in Constant.mId at that moment. A non-null result is
 * emitted once before completion, and exceptions go to onError.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.GameYhqBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.GameYhqContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

public class GameYhqModel implements GameYhqContract.Model {
    @Override
    public Observable<JsonBean<GameYhqBean>> getList(String gid, int page) {
        return Observable.create((ObservableOnSubscribe<JsonBean<GameYhqBean>>) emitter -> {
            try {
                JSONObject obj = new JSONObject();
                obj.put("uid", Constant.mId);
                obj.put("gid", gid);
                // The page number goes out as a string, so page 2 becomes "2".
                obj.put("page", page + "");

                String responseStr = CommonUtils.doRequest(HttpUrl.GAMEYOUHUIQUANLIST, obj.toString());
                String result = CommonUtils.unzip(responseStr);
                JSONObject jsonObject = null;
                JsonBean<GameYhqBean> parseBean = null;
                // A null unzip result skips parsing and completes with no item. Otherwise the text
                // must be a JSON object, or the JSONObject constructor throws and onError fires.
                // The object is turned back into text before it reaches the parser.
                if (result != null) {
                    jsonObject = new JSONObject(result);
                    parseBean = new GameYhqListParser(this).parse(jsonObject.toString());
                }

                if (parseBean != null) {
                    emitter.onNext(parseBean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }

        });
    }

    @Override
    public Observable<JsonBean<NoBean>> lingQuan(String id) {
        return Observable.create((ObservableOnSubscribe<JsonBean<NoBean>>) emitter -> {
            try {
                JSONObject obj = new JSONObject();
                obj.put("uid", Constant.mId);
                // The coupon id passed in is sent under the key "tid".
                obj.put("tid", id);

                String responseStr = CommonUtils.doRequest(HttpUrl.LINGQUAN, obj.toString());
                String result = CommonUtils.unzip(responseStr);
                JSONObject jsonObject = null;
                JsonBean<NoBean> parseBean = null;
                if (result != null) {
                    jsonObject = new JSONObject(result);
                    parseBean = new LingQuanResultParser(this).parse(jsonObject.toString());
                }

                if (parseBean != null) {
                    emitter.onNext(parseBean);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }

        });
    }
}
