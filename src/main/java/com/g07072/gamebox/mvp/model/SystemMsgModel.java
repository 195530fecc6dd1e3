/*
 * Loads and updates system messages. getSystemMsg posts uid, type and page number as JSON with
 * CommonUtils.doRequest and unzips the reply. It then reads code and msg by hand and decodes data
 * into SystemMsgBean with Gson. setMsgRead sends uid, notice_id and type through the Retrofit API.
 */
package com.g07072.gamebox.mvp.model;

import android.text.TextUtils;

import com.g07072.gamebox.bean.BeanNo;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.SystemMsgBean;
import com.g07072.gamebox.mvp.contract.SystemMsgContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class SystemMsgModel implements SystemMsgContract.Model {

    @Override
    public Observable<JsonBean<SystemMsgBean>> getSystemMsg(String type, int pageCode) {
        return Observable.create(e -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("type", type);
                // The page number becomes text by concatenation, so pageCode 2 is sent as "2".
                jsonObject.put("pagecode", "" + pageCode);
                String result = CommonUtils.doRequest(HttpUrl.MySystemMsg, jsonObject.toString());
                String json = CommonUtils.unzip(result);

                JsonBean<SystemMsgBean> basemodel = null;
                if (json != null) {
                    JSONObject o = new JSONObject(json);
                    // getString and getInt throw if data, code or msg is absent, and the catch
                    // turns that into onError.
                    String data = o.getString("data");
                    int code = o.getInt("code");
                    String msg = o.getString("msg");
                    Gson gson = new Gson();
                    basemodel = new JsonBean<>();
                    basemodel.setCode(code);
                    basemodel.setMsg(msg);
                    // An empty data string leaves the bean's data null while code and msg still
                    // arrive.
                    if (!TextUtils.isEmpty(data)) {
                        SystemMsgBean shopBean = gson.fromJson(data, SystemMsgBean.class);
                        basemodel.setData(shopBean);
                    }
                }
                // If unzip returned null, no bean exists and only completion is signalled.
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
    public Observable<JsonBean<BeanNo>> setMsgRead(String id, String type) {
        TreeMap<String,String> map = new TreeMap<>();
        map.put("uid", Constant.mId);
        // The id argument is sent under notice_id, together with the caller's type and the current
        // uid.
        map.put("notice_id", id);
        map.put("type", type);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).setMsgRead(map);
    }
}
