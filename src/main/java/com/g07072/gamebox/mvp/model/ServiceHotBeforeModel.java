/*
 * Serves the ServiceHotBefore screen with four calls. Two of them, serviceHotBefore and
 * officialAccountConfig, are Retrofit calls that take their form from a sorted TreeMap built when
 * the method is called. The other two, serviceNotice and subscribeMsg, use Observable.create: they
 * build a JSON body, post it with CommonUtils.doRequest and unzip the reply. serviceNotice splits
 * the code/msg/data envelope by hand, while subscribeMsg hands the reply to ParserUtils.
 */
package com.g07072.gamebox.mvp.model;

import android.text.TextUtils;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.OfficialAccount;
import com.g07072.gamebox.bean.ServiceBeforeBean;
import com.g07072.gamebox.bean.ServiceOpenBean;
import com.g07072.gamebox.mvp.contract.ServiceHotBeforeContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class ServiceHotBeforeModel implements ServiceHotBeforeContract.Model {

    @Override
    public Observable<JsonBean<ServiceBeforeBean>> serviceHotBefore(int code, String id) {
        TreeMap<String,String> map = new TreeMap<>();
        // The int page number becomes text by concatenation, so a code of 3 is sent as "3".
        map.put("pagecode",""+code);
        // devicetype is always the literal android, and cpsId is the caller's id argument.
        map.put("devicetype", "android");
        map.put("cpsId", id);
        map.put("uid", Constant.mId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).serviceHotBefore(map);
    }

    @Override
    public Observable<JsonBean<ServiceOpenBean>> serviceNotice(String gamename, String serverId, String content) {
        return Observable.create(e -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("username", Constant.mUserName);
                jsonObject.put("gamename", gamename);
                // The content argument goes out under the key mobile, and serverId goes out under
                // server_id.
                jsonObject.put("mobile", content);
                jsonObject.put("server_id", serverId);

                String result = CommonUtils.doRequest(HttpUrl.ServiceOpenNotice, jsonObject.toString());
                String json = CommonUtils.unzip(result);

                JsonBean<ServiceOpenBean> basemodel = null;
                if (json != null) {
                    JSONObject o = new JSONObject(json);
                    // A missing data, code or msg key throws a JSONException, which the catch
                    // reports through onError.
                    String data = o.getString("data");
                    int code = o.getInt("code");
                    String msg = o.getString("msg");
                    Gson gson = new Gson();
                    basemodel = new JsonBean<>();
                    basemodel.setCode(code);
                    basemodel.setMsg(msg);
                    // code and msg are always set. data is decoded into ServiceOpenBean only when
                    // non-empty; otherwise it stays null.
                    if (!TextUtils.isEmpty(data)) {
                        ServiceOpenBean openBean = gson.fromJson(data, ServiceOpenBean.class);
                        basemodel.setData(openBean);
                    }
                }
                // When unzip gave null, basemodel stays null and only completion is signalled.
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
    public Observable<JsonBean<OfficialAccount>> officialAccountConfig(String type) {
        // Built when the method is called, so uid is Constant.mId as it is at that moment.
        TreeMap<String,String> map = new TreeMap<>();
        map.put("type", type);
        map.put("uid", Constant.mId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).officialAccountConfig(map);
    }

    @Override
    public Observable<JsonBean<NoBean>> subscribeMsg(String openid, String templateId, String action, String reserved, int scene, String type, String gamename, String serverId) {
        return Observable.create(e -> {
            try {
                // The body is built inside subscribe, so uid, username and mBindPhone are read
                // from Constant when the Observable is subscribed.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("openid", openid);
                jsonObject.put("action", action);
                // scene is sent as text by concatenation, so a scene of 1 becomes "1".
                jsonObject.put("scene", scene+"");
                jsonObject.put("action", action);
                jsonObject.put("reserved", reserved);
                jsonObject.put("type", type);
                jsonObject.put("username", Constant.mUserName);
                jsonObject.put("gamename", gamename);
                jsonObject.put("server_id", serverId);
                // mobile comes from Constant.mBindPhone here, not from an argument.
                jsonObject.put("mobile", Constant.mBindPhone);

                String result = CommonUtils.doRequest(HttpUrl.WX_SUBSCRIBE, jsonObject.toString());
                String json = CommonUtils.unzip(result);
                ParserUtils<NoBean> parserUtils = new ParserUtils<NoBean>() {
                };
                JsonBean<NoBean> bean = parserUtils.parse(json);
                // A null parse result completes the stream without emitting.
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
