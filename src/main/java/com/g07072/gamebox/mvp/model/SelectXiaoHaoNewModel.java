/*
 * Provides the two data calls for choosing a XiaoHao entry. getXiaoHaoList goes through the
 * Retrofit API with the signed-in user taken from Constant. getPayMoney posts JSON through
 * CommonUtils.doRequest, unzips the reply and parses it with ParserUtils. Both return cold
 * Observables, so no request goes out until something subscribes.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.PayMoneyBean;
import com.g07072.gamebox.bean.XiaohaoNewBean;
import com.g07072.gamebox.mvp.contract.SelectXiaoHaoNewContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;
import com.g07072.gamebox.util.net.RetrofitFactory;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class SelectXiaoHaoNewModel implements SelectXiaoHaoNewContract.Model {

    @Override
    public Observable<JsonBean<XiaohaoNewBean>> getXiaoHaoList(String gId) {
        // The map is built when the method is called, so uid and username hold the Constant values
        // at that moment, not at subscription.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("gid", gId);
        params.put("uid", Constant.mId);
        params.put("username", Constant.mUserName);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getXiaoHaoList(params);
    }

    @Override
    public Observable<JsonBean<PayMoneyBean>> getPayMoney(String game_id,String xiaohao_id) {
        // The request runs inside subscribe, on whatever scheduler the caller chooses. A null
        // parse result completes with no item, and any exception reaches onError.
        return Observable.create(e -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("gid", game_id);
                jsonObject.put("xiaohao", xiaohao_id);

                String result = CommonUtils.doRequest(HttpUrl.XIAOHAO_PAY_MONEY, jsonObject.toString());
                String json = CommonUtils.unzip(result);

                ParserUtils<PayMoneyBean> parserUtils = new ParserUtils<PayMoneyBean>() {
                };
                JsonBean<PayMoneyBean> bean = parserUtils.parse(json);
                if (bean != null) {
                    e.onNext(bean);
                }
                e.onComplete();
            } catch (Exception e1) {
                e.onError(e1);
                e.onComplete();
            }
        });
    }
}
