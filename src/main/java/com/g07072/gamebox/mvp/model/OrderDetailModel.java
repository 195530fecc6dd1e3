/*
 * Fetches lists of OrderDetailBean.Item from two endpoints for the user in Constant.mId and
 * Constant.mUserName. Both methods run a blocking CommonUtils.doRequest inside Observable.create,
 * unzip the reply, and unpack the nested data, success and details levels by hand. The items are
 * wrapped in a ListItem, then an OrderDetailBean, then the JsonBean that is emitted once before
 * completion. The two methods differ only in the URL they post to.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.OrderDetailBean;
import com.g07072.gamebox.mvp.contract.OrderDetailContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailModel implements OrderDetailContract.Model {

    @Override
    public Observable<JsonBean<OrderDetailBean>> getConsumList(String title, String id) {
        return Observable.create(emitter -> {
            // Created before the try, so a null unzip result still emits this empty JsonBean. Any
            // parse failure below ends in onError instead, and this bean is discarded.
            JsonBean<OrderDetailBean> jsonBean = new JsonBean<>();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("username", Constant.mUserName);
                // pagecode is fixed at "1", so only the first page is requested. paytype and
                // pay_id come from the caller.
                jsonObject.put("pagecode", "1");
                jsonObject.put("paytype", title);
                jsonObject.put("pay_id", id);
                String oResult = CommonUtils.doRequest(HttpUrl.consum_record, jsonObject.toString());
                oResult = CommonUtils.unzip(oResult);
                if (oResult != null) {
                    JSONObject germResult = new JSONObject(oResult);
                    int code = germResult.getInt("code");
                    String msg = germResult.getString("msg");
                    // msg and code are set before the data is unpacked. A later failure skips
                    // onNext, so the half-filled bean never reaches the subscriber.
                    jsonBean.setMsg(msg);
                    jsonBean.setCode(code);
                    // data and then success are each read as a string and parsed again as an
                    // object before details is taken as an array. A missing key at any level
                    // throws and ends in onError.
                    String data = germResult.getString("data");
                    JSONObject kill = new JSONObject(data);
                    String success = kill.getString("success");
                    kill = new JSONObject(success);
                    JSONArray array = kill.getJSONArray("details");
                    Gson germ = new Gson();
                    List<OrderDetailBean.Item> list = new ArrayList<>();
                    // Each array element becomes one Item via Gson, in reply order. If details
                    // holds two objects the list gets two Items; an empty array gives an empty
                    // list, not null.
                    for (int i = 0; i < array.length(); i++) {
                        String s = array.getString(i);
                        OrderDetailBean.Item bean = germ.fromJson(s, OrderDetailBean.Item.class);
                        list.add(bean);
                    }
                    OrderDetailBean.ListItem listItem = new OrderDetailBean.ListItem();
                    listItem.setList(list);
                    OrderDetailBean bean = new OrderDetailBean();
                    bean.setSuccess(listItem);
                    jsonBean.setData(bean);
                }
                emitter.onNext(jsonBean);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonBean<OrderDetailBean>> getChongList(String chong, String id) {
        return Observable.create(emitter -> {
            JsonBean<OrderDetailBean> jsonBean = new JsonBean<>();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("username", Constant.mUserName);
                jsonObject.put("pagecode", "1");
                jsonObject.put("paytype", chong);
                jsonObject.put("pay_id", id);
                // Parsing is the same as in getConsumList; only the endpoint differs.
                String oResult = CommonUtils.doRequest(HttpUrl.chong_record, jsonObject.toString());
                oResult = CommonUtils.unzip(oResult);
                if (oResult != null) {
                    JSONObject germResult = new JSONObject(oResult);
                    int code = germResult.getInt("code");
                    String msg = germResult.getString("msg");
                    jsonBean.setMsg(msg);
                    jsonBean.setCode(code);
                    String data = germResult.getString("data");
                    JSONObject kill = new JSONObject(data);
                    String success = kill.getString("success");
                    kill = new JSONObject(success);
                    JSONArray array = kill.getJSONArray("details");
                    Gson germ = new Gson();
                    List<OrderDetailBean.Item> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        String s = array.getString(i);
                        OrderDetailBean.Item bean = germ.fromJson(s, OrderDetailBean.Item.class);
                        list.add(bean);
                    }
                    OrderDetailBean.ListItem listItem = new OrderDetailBean.ListItem();
                    listItem.setList(list);
                    OrderDetailBean bean = new OrderDetailBean();
                    bean.setSuccess(listItem);
                    jsonBean.setData(bean);
                }
                emitter.onNext(jsonBean);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }
}
