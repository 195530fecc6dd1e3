/*
 * Loads a page of consumption records and deletes a trade record. Both run inside
 * Observable.create, posting a JSON body with CommonUtils.doRequest and unzipping the reply. The
 * list request walks the nested reply data.success.list by hand and turns each element into an
 * OrderDetailBean.Item with Gson. It wraps the list in ConsumBean.ListItem inside a ConsumBean.
 * The user id and name come from static Constant fields, read at subscription time.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.ConsumBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.OrderDetailBean;
import com.g07072.gamebox.mvp.contract.ConsumContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsumModel implements ConsumContract.Model {
    @Override
    public Observable<JsonBean<ConsumBean>> getConsumList(int pageCode, String payType,String payId) {
        return Observable.create(new ObservableOnSubscribe<JsonBean<ConsumBean>>() {
            @Override
            public void subscribe(ObservableEmitter<JsonBean<ConsumBean>> emitter) throws Exception {
                // If the unzipped reply is null, this bean is still emitted with no code, msg or
                // data set.
                JsonBean<ConsumBean> jsonBean = new JsonBean<>();
                try {
                    JSONObject params = new JSONObject();
                    params.put("uid", Constant.mId);
                    params.put("username", Constant.mUserName);
                    // pageCode is sent as a decimal string, for example 2 becomes "2".
                    params.put("pagecode",pageCode+"");
                    params.put("paytype",payType);
                    params.put("pay_id",payId);
                    String json = CommonUtils.doRequest(HttpUrl.consum_record,params.toString());
                    /*解压*/
                    json = CommonUtils.unzip(json);
                    // There is no inner catch here, unlike checkCount. Invalid JSON at any level,
                    // or a missing code, msg, data, success or list key, throws and ends the
                    // stream with onError instead of an item.
                    if (json!=null){
                        JSONObject jsonObj = new JSONObject(json);
                        int code = jsonObj.getInt("code");
                        String msg = jsonObj.getString("msg");
                        // Code and msg are set before the nested parsing. A later failure goes to
                        // onError, so a partly filled bean is never emitted.
                        jsonBean.setMsg(msg);
                        jsonBean.setCode(code);
                        String data = jsonObj.getString("data");
                        // data and success are each read as text and parsed again. The reply must
                        // therefore nest as {"code":..,"msg":..,"data":{"success":{"list":[..]}}}.
                        JSONObject jsonObject = new JSONObject(data);
                        String success = jsonObject.getString("success");
                        JSONObject jsonObject1 = new JSONObject(success);
                        JSONArray jsonArray = jsonObject1.getJSONArray("list");
                        Gson gson = new Gson();
                        List<OrderDetailBean.Item> list = new ArrayList<>();
                        // Each array element is read as text and mapped on its own. Three elements
                        // give a success list of three Items in reply order, and an empty array
                        // gives an empty list, not null.
                        for (int i = 0;i<jsonArray.length();i++){
                            String elem = jsonArray.getString(i);
                            OrderDetailBean.Item oneRecordBean = gson.fromJson(elem, OrderDetailBean.Item.class);
                            list.add(oneRecordBean);
                        }
                        ConsumBean.ListItem listItem = new ConsumBean.ListItem();
                        listItem.setList(list);
                        ConsumBean consumBean = new ConsumBean();
                        consumBean.setSuccess(listItem);
                        jsonBean.setData(consumBean);
                    }
                    emitter.onNext(jsonBean);
                    emitter.onComplete();
                }catch (Exception e){
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<JsonBean<NoBean>> deleteRecord(String id,String type) {
        return Observable.create(new ObservableOnSubscribe<JsonBean<NoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<JsonBean<NoBean>> emitter) throws Exception {
                // The record id goes out as tid along with the current uid and the type. Only code
                // and msg are copied back, and data is never set.
                JsonBean<NoBean> jsonBean = new JsonBean<>();
                try {
                    JSONObject params = new JSONObject();
                    params.put("tid", id);
                    params.put("uid", Constant.mId);
                    params.put("type", type);
                    String json = CommonUtils.doRequest(HttpUrl.DELETE_TRADE_RECORD, params.toString());
                    /*解压*/
                    json = CommonUtils.unzip(json);
                    // A null reply still emits the bean with nothing set. A reply lacking code or
                    // msg goes to onError.
                    if(json!=null){
                        JSONObject jsonObj = new JSONObject(json);
                        int code = jsonObj.getInt("code");
                        String msg = jsonObj.getString("msg");
                        jsonBean.setMsg(msg);
                        jsonBean.setCode(code);
                    }
                    emitter.onNext(jsonBean);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                    emitter.onComplete();
                }


            }
        });

    }
}
