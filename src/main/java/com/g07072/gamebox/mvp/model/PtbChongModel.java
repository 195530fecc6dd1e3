/*
 * Loads paged lists of trade records and deletes a record, each call wrapped in an Observable that
 * does its work when subscribed. The three list methods share one path: build a request from the
 * user id and user name held in Constant, send it to their own endpoint, and unzip the reply. They
 * then copy code and msg onto a JsonBean and turn data.success.list into OrderDetailBean.Item
 * objects held in a ConsumBean. The Constant fields are read at subscription time, not when the
 * method is called, so they must be set before subscribing.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.ConsumBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.OrderDetailBean;
import com.g07072.gamebox.mvp.contract.PtbChongContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PtbChongModel implements PtbChongContract.Model {
    /**
     * Fetches one page of consumption records filtered by pay type and pay id. It emits exactly
     * one JsonBean unless an exception ends the stream through onError.
     */
    @Override
    public Observable<JsonBean<ConsumBean>> getConsumList(int page, String payType, String payId) {
        return Observable.create((ObservableOnSubscribe<JsonBean<ConsumBean>>) emitter -> {
            // Created before the try so that a null unzip result still emits one bean, with no
            // code, msg or data set.
            JsonBean<ConsumBean> bean = new JsonBean<>();
            try {
                JSONObject object = new JSONObject();
                object.put("uid",Constant.mId);
                object.put("username", Constant.mUserName);
                // The page goes out as text, so page 2 is sent as "2".
                object.put("pagecode",page+"");
                object.put("paytype",payType);
                object.put("pay_id",payId);
                String response = CommonUtils.doRequest(HttpUrl.consum_record,object.toString());
                String decode = CommonUtils.unzip(response);
                if(decode!=null){
                    JSONObject json = new JSONObject(decode);
                    // getInt and getString throw when code or msg is absent. That reaches the
                    // catch and ends the stream with onError instead of emitting.
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    bean.setMsg(msg);
                    bean.setCode(code);
                    // data and then success are read as text and reparsed one level at a time. A
                    // missing key, or text that is not a JSON object, throws the same way.
                    String data = json.getString("data");
                    JSONObject jObject = new JSONObject(data);
                    String success = jObject.getString("success");
                    JSONObject succObject = new JSONObject(success);
                    JSONArray jsonArray = succObject.getJSONArray("list");

                    Gson gson = new Gson();
                    List<OrderDetailBean.Item> list = new ArrayList<>();
                    OrderDetailBean.Item item ;
                    // Each array entry is read back as a JSON string and mapped by Gson on its
                    // own. An empty array yields a ConsumBean whose item list is empty, not null.
                    for(int i=0;i<jsonArray.length();i++){
                        String string = jsonArray.getString(i);
                        item = gson.fromJson(string,OrderDetailBean.Item.class);
                        list.add(item);
                    }

                    // Rebuilds the reply's success.list nesting, so the parsed items sit under the
                    // same path as in the JSON.
                    ConsumBean.ListItem listItem = new ConsumBean.ListItem();
                    listItem.setList(list);

                    ConsumBean consumBean = new ConsumBean();
                    consumBean.setSuccess(listItem);


                    bean.setData(consumBean);
                }
                emitter.onNext(bean);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }

    /**
     * Same steps as getConsumList, with identical parameters and parsing; only the chong_record
     * endpoint differs. A change to the reply format must be made in both methods and in
     * recycleRecord.
     */
    @Override
    public Observable<JsonBean<ConsumBean>> getChongList(int page, String payType, String payId) {
        return Observable.create((ObservableOnSubscribe<JsonBean<ConsumBean>>) emitter -> {
            JsonBean<ConsumBean> bean = new JsonBean<>();
            try {
                JSONObject object = new JSONObject();
                object.put("uid",Constant.mId);
                object.put("username", Constant.mUserName);
                object.put("pagecode",page+"");
                object.put("paytype",payType);
                object.put("pay_id",payId);
                String response = CommonUtils.doRequest(HttpUrl.chong_record,object.toString());
                String decode = CommonUtils.unzip(response);
                if(decode!=null){
                    JSONObject json = new JSONObject(decode);
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    bean.setMsg(msg);
                    bean.setCode(code);
                    String data = json.getString("data");
                    JSONObject jObject = new JSONObject(data);
                    String success = jObject.getString("success");
                    JSONObject succObject = new JSONObject(success);
                    JSONArray jsonArray = succObject.getJSONArray("list");

                    Gson gson = new Gson();
                    List<OrderDetailBean.Item> list = new ArrayList<>();
                    OrderDetailBean.Item item ;
                    for(int i=0;i<jsonArray.length();i++){
                        String string = jsonArray.getString(i);
                        item = gson.fromJson(string,OrderDetailBean.Item.class);
                        list.add(item);
                    }

                    ConsumBean.ListItem listItem = new ConsumBean.ListItem();
                    listItem.setList(list);

                    ConsumBean consumBean = new ConsumBean();
                    consumBean.setSuccess(listItem);


                    bean.setData(consumBean);
                }
                emitter.onNext(bean);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }

    /**
     * Pages through recycle records with the same parsing as the two list methods above. It sends
     * no pay filters and adds a take_id field in their place.
     */
    @Override
    public Observable<JsonBean<ConsumBean>> recycleRecord(int page) {
        return Observable.create((ObservableOnSubscribe<JsonBean<ConsumBean>>) emitter -> {
            JsonBean<ConsumBean> bean = new JsonBean<>();
            try {
                JSONObject object = new JSONObject();
                object.put("uid",Constant.mId);
                object.put("username", Constant.mUserName);
                object.put("pagecode",page+"");
                object.put("take_id","");

                String response = CommonUtils.doRequest(HttpUrl.RecycleRecord,object.toString());
                String decode = CommonUtils.unzip(response);
                if(decode!=null){
                    JSONObject json = new JSONObject(decode);
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    bean.setMsg(msg);
                    bean.setCode(code);
                    String data = json.getString("data");
                    JSONObject jObject = new JSONObject(data);
                    String success = jObject.getString("success");
                    JSONObject succObject = new JSONObject(success);
                    JSONArray jsonArray = succObject.getJSONArray("list");

                    Gson gson = new Gson();
                    List<OrderDetailBean.Item> list = new ArrayList<>();
                    OrderDetailBean.Item item ;
                    for(int i=0;i<jsonArray.length();i++){
                        String string = jsonArray.getString(i);
                        item = gson.fromJson(string,OrderDetailBean.Item.class);
                        list.add(item);
                    }

                    ConsumBean.ListItem listItem = new ConsumBean.ListItem();
                    listItem.setList(list);

                    ConsumBean consumBean = new ConsumBean();
                    consumBean.setSuccess(listItem);

                    bean.setData(consumBean);
                }
                emitter.onNext(bean);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }

    /**
     * Deletes one trade record by tid and type for the current user id. It emits a bean holding
     * only the server's code and msg, or a bean with neither set when unzipping returned null.
     */
    @Override
    public Observable<JsonBean<NoBean>> deleteRecord(String tid,String type) {
        return Observable.create((ObservableOnSubscribe<JsonBean<NoBean>>) emitter -> {
            JsonBean<NoBean> bean = new JsonBean<>();
            try {
                JSONObject object = new JSONObject();
                object.put("tid",tid);
                object.put("uid",Constant.mId);
                object.put("type",type);
                String response = CommonUtils.doRequest(HttpUrl.DELETE_TRADE_RECORD,object.toString());
                String decode = CommonUtils.unzip(response);
                if(decode!=null){
                    JSONObject json = new JSONObject(decode);
                    // A reply without code or msg throws here and is reported through onError.
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    bean.setMsg(msg);
                    bean.setCode(code);
                }
                emitter.onNext(bean);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }
}
