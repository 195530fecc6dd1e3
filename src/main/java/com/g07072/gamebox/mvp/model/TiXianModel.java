/*
 * Handles the TiXian flow with three calls. getCoinInfo posts the username and decodes the whole
 * reply into CheckPtbResult. getTiXianRandom asks the Retrofit API with the username under val.
 * sumbitTiXian posts the form fields and decodes the reply into ABCResult. The two create-based
 * calls unzip the reply, parse it once with JSONObject, then map it with Gson, emitting at most
 * one item.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.domain.CheckPtbResult;
import com.g07072.gamebox.mvp.contract.TiXianContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class TiXianModel implements TiXianContract.Model {

    @Override
    public Observable<CheckPtbResult> getCoinInfo() {
        return Observable.create(e -> {
            try {
                JSONObject jsonObject = new JSONObject();
                // Only the username is sent; Constant.mUserName is read when the Observable is
                // subscribed.
                jsonObject.put("username", Constant.mUserName);

                String result = CommonUtils.doRequest(HttpUrl.get_getptb_url, jsonObject.toString());
                String json = CommonUtils.unzip(result);

                CheckPtbResult basemodel = null;
                if (json != null) {
                    // Parsing into JSONObject first means malformed text throws a JSONException
                    // before Gson runs. Gson then maps the top-level fields of the re-serialized
                    // text onto CheckPtbResult.
                    JSONObject o = new JSONObject(json);
                    basemodel = new Gson().fromJson(o.toString(), CheckPtbResult.class);
                }
                // A null unzip result means no item is emitted, only completion.
                if (basemodel != null) {
                    e.onNext(basemodel);
                }
                e.onComplete();
            } catch (Exception e1) {
                e.onError(e1);
                e.onComplete();
            }
        });
    }

    @Override
    public Observable<ABCResult> getTiXianRandom() {
        TreeMap<String, String> map = new TreeMap<>();
        // The username is sent under the key val, and it is the only field in this request.
        map.put("val", Constant.mUserName);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getTiXianRandom(map);
    }

    @Override
    public Observable<ABCResult> sumbitTiXian(String yzm, String ptb_num, String zhifubao, String zhifubao_mingcheng, String zhifubao_xing, String zhifubao_ming) {
        return Observable.create(e -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", Constant.mUserName);
                jsonObject.put("yzm", yzm);
                // Several keys differ from their argument names: ptb_num goes out as ptb, zhifubao
                // as zfb, zhifubao_mingcheng as rlname, zhifubao_xing as realname and
                // zhifubao_ming as idcard.
                jsonObject.put("ptb", ptb_num);
                jsonObject.put("zfb", zhifubao);
                jsonObject.put("rlname", zhifubao_mingcheng);
                jsonObject.put("realname", zhifubao_xing);
                jsonObject.put("idcard", zhifubao_ming);

                String result = CommonUtils.doRequest(HttpUrl.sumbit_tixian, jsonObject.toString());
                String json = CommonUtils.unzip(result);

                ABCResult basemodel = null;
                if (json != null) {
                    // Malformed reply text fails here with a JSONException before Gson maps the
                    // fields onto ABCResult.
                    JSONObject o = new JSONObject(json);
                    basemodel = new Gson().fromJson(o.toString(), ABCResult.class);
                }
                if (basemodel != null) {
                    e.onNext(basemodel);
                }
                e.onComplete();
            } catch (Exception e1) {
                // Any failure in the request, unzip or parsing is reported once through onError;
                // the following onComplete is ignored.
                e.onError(e1);
                e.onComplete();
            }
        });
    }
}
