/*
 * Supplies video feed, like and comment calls. Four methods hand a TreeMap of fields to the
 * Retrofit API from RetrofitFactory. setVideoGood and commentVideo instead build a JSON body
 * inside Observable.create, send it with CommonUtils.doRequest, unzip the reply and map it with
 * Gson. Every request carries Constant.mId as uid. It is read when the method is called on the
 * Retrofit paths, and when the Observable is subscribed on the create paths.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.BeanNo;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.VideoCommentBean;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.mvp.contract.VideoListContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.ui.video.VideoResult;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.TreeMap;

import org.json.JSONObject;

public class VideoListModel implements VideoListContract.Model {

    @Override
    public Observable<VideoResult> getVideoList(int page) {
        // TreeMap keeps the fields in key order, here ag, page, uid, whatever order they are put
        // in.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", Constant.mId);
        map.put("page", String.valueOf(page));
        map.put("ag", APPUtil.getAgentId());
        // The API is looked up with HttpUrl.getMode() on every call. The returned Observable does
        // nothing until it is subscribed.
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getVideoList(map);
    }

    @Override
    public Observable<ABCResult> setVideoGood(String id) {
        return Observable.create(emitter -> {
            try {
                JSONObject postjson = new JSONObject();
                postjson.put("resource_id", id);
                postjson.put("uid", Constant.mId);
                postjson.put("appid", Constant.mAppId);
                String result = CommonUtils.doRequest(HttpUrl.set_video_good, postjson.toString());
                String response = CommonUtils.unzip(result);

                ABCResult result1 = null;
                if (response != null) {
                    // Parsing into a JSONObject first makes a reply that is not a JSON object
                    // throw and end in onError. Only after that does Gson map the whole body onto
                    // ABCResult.
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    result1 = gson.fromJson(jsonObject.toString(), ABCResult.class);
                }
                // If unzip yields null, no item is emitted, only onComplete.
                if (result1 != null) {
                    emitter.onNext(result1);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }


    @Override
    public Observable<JsonBean<VideoCommentBean>> getVideoCommentList(String id, int page) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", Constant.mId);
        map.put("resources_id", id);
        // Comment paging sends the page under the key pagecode, e.g. page 3 is sent as "3".
        map.put("pagecode", page + "");
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getVideoCommentList(map);
    }

    @Override
    public Observable<VideoResult> getLikeVideoList(int page) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", Constant.mId);
        map.put("page", String.valueOf(page));
        // Same fields as getVideoList; only the API method called differs.
        map.put("ag", APPUtil.getAgentId());
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getLikeVideoList(map);
    }

    @Override
    public Observable<JsonBean<BeanNo>> videoCommentLike(String id) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", Constant.mId);
        map.put("comments_id", id);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).videoCommentLike(map);
    }

    @Override
    public Observable<JsonBean<BeanNo>> commentVideo(String comment, String id) {
        return Observable.create(emitter -> {
            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("comment", comment);
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("resources_id", id);
                String f = CommonUtils.doRequest(HttpUrl.NewComment, jsonObject.toString());
                String s = CommonUtils.unzip(f);
                JsonBean<BeanNo> result = null;
                if (s != null) {
                    JSONObject jsonObject1 = new JSONObject(s);
                    Gson gson = new Gson();
                    // Gson gets the raw JsonBean class, so it has no BeanNo type to build the data
                    // field with. The unchecked result is then assigned to JsonBean<BeanNo>.
                    result = gson.fromJson(jsonObject1.toString(), JsonBean.class);
                }
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                emitter.onComplete();
            }
        });
    }
}
