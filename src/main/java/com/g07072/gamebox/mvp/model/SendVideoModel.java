/*
 * Posts a circle entry using the same steps and the same HttpUrl.CIRCLE_SEND endpoint as
 * SendPicModel. The caller's fields and the signed-in uid go into a PicCircleInBean, which Gson
 * serializes; the unzipped reply is parsed into a JsonBean of NoBean and emitted once, or not at
 * all if parsing yields null.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.CircleListBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.PicCircleInBean;
import com.g07072.gamebox.mvp.contract.SendVideoContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ParserUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;

public class SendVideoModel implements SendVideoContract.Model {

    @Override
    public Observable<JsonBean<NoBean>> sendPic(String gid, String title, String content, ArrayList<String> localMedia, CircleListBean.VideoBean videoBean, String post_type) {
        return Observable.create(e -> {
            try {
                PicCircleInBean bean = new PicCircleInBean();
                bean.setUid(Constant.mId);
                bean.setGid(gid);
                bean.setTitle(title);
                bean.setContent(content);
                // The image list and videoBean are both passed through unchanged, and post_type is
                // set only from the caller's argument.
                bean.setImage(localMedia);
                bean.setVideo(videoBean);
                bean.setPost_type(post_type);
                String send_json = new Gson().toJson(bean);


                String result = CommonUtils.doRequest(HttpUrl.CIRCLE_SEND, send_json);
                String json = CommonUtils.unzip(result);
                // The anonymous subclass keeps NoBean as a generic argument that can be read at
                // runtime.
                ParserUtils<NoBean> parserUtils = new ParserUtils<NoBean>() {
                };
                JsonBean<NoBean> bean2 = parserUtils.parse(json);
                // When the parse gives null, subscribers get only onComplete.
                if (bean2 != null) {
                    e.onNext(bean2);
                }
                e.onComplete();
            } catch (Exception e1) {
                // Any failure in serializing, requesting, unzipping or parsing ends here as a
                // single onError.
                e.onError(e1);
                e.onComplete();
            }
        });
    }
}
