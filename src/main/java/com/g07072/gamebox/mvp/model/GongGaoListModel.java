/*
 * Manages a group's announcement list. It loads pages through the Retrofit API and deletes or
 * reorders entries through blocking JSON posts wrapped in Observable.create. Delete and reorder
 * run only on subscription and unzip the reply. They parse it into a JsonBean<NoBean> only when it
 * is non-null, emit that result once and complete; exceptions go to onError.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.GongGaoBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.GongGaoListContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.TreeMap;

import org.json.JSONObject;

public class GongGaoListModel implements GongGaoListContract.Model {
    @Override
    public Observable<JsonBean<GongGaoBean>> getGongGaoList(String groupId, int pageCode) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("groupid", groupId);
        // pageCode is sent as text under the lowercase key "pagecode", so 3 becomes "3".
        param.put("pagecode", pageCode + "");
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getGongGaoList(param);
    }

    @Override
    public Observable<JsonBean<NoBean>> deleteGongGao(String id) {
        return Observable.create((ObservableOnSubscribe<JsonBean<NoBean>>) emitter -> {
            try {
                JSONObject obj = new JSONObject();
                // Deleting sends the current user id with the notice id. Reordering below sends no
                // uid.
                obj.put("uid", Constant.mId);
                obj.put("notice_id", id);
                String responsEstr = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.DELETE_GONGGAO, obj.toString()));
                JsonBean<NoBean> parse = null;
                // A null unzip result skips the parser, so the stream completes with no item.
                if (responsEstr != null) {
                     parse = new DeleteGongGaoResultParser(this).parse(responsEstr);
                }
                if (parse != null) {
                    emitter.onNext(parse);
                }
                emitter.onComplete();

            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }

        });
    }

    @Override
    public Observable<JsonBean<NoBean>> orderGongGao(String groupId, String order) {
        return Observable.create((ObservableOnSubscribe<JsonBean<NoBean>>) emitter -> {
            try {
                JSONObject obj = new JSONObject();
                obj.put("groupid", groupId);
                // order is passed through as the caller formats it, next to the group id.
                obj.put("order", order);
                String responsEstr = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.ORDER_GONGGAO, obj.toString()));
                JsonBean<NoBean> parse = null;
                // Only non-null text reaches OrderGongGaoResultParser. A null reply leaves parse
                // null and the stream completes empty.
                if (responsEstr != null) {
                    parse = new OrderGongGaoResultParser(this).parse(responsEstr);
                }
                if (parse != null) {
                    emitter.onNext(parse);
                }
                emitter.onComplete();

            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }

        });
    }
}
