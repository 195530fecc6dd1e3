/*
 * Supplies the game detail screen's data as RxJava Observables, most of them keyed by a game id.
 * Most methods wrap a blocking request in Observable.create: they build a JSON body, post it
 * through CommonUtils.doRequest, unzip the reply, turn it into a JsonBean and emit it. Nothing is
 * sent until something subscribes, and the work runs on the subscribing thread. The other methods
 * fill a TreeMap of string parameters and return the Observable from the Retrofit API chosen by
 * HttpUrl.getMode(). Both paths read the current user from static Constant fields instead of
 * taking it as an argument.
 */
package com.g07072.gamebox.mvp.model;

import android.text.TextUtils;

import com.g07072.gamebox.bean.CircleBean;
import com.g07072.gamebox.bean.CircleListBean;
import com.g07072.gamebox.bean.CloudOpenBean;
import com.g07072.gamebox.bean.CloudStatusBean;
import com.g07072.gamebox.bean.GameChatBean;
import com.g07072.gamebox.bean.GameInfoBean;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.OfficialAccount;
import com.g07072.gamebox.bean.ReportBean;
import com.g07072.gamebox.bean.ReportInBean;
import com.g07072.gamebox.bean.ServiceOpenBean;
import com.g07072.gamebox.domain.NewServerResult;
import com.g07072.gamebox.mvp.contract.GameInfosContract;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.net.RetrofitFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

public class GameInfosModel implements GameInfosContract.Model {
    @Override
    public Observable<JsonBean<GameInfoBean>> getGameInfo(String gid) {
        // Every emitter in this class follows one pattern. A non-null parse result is emitted once
        // and the stream completes. A null result completes with no item, so subscribers must
        // handle an empty stream. Any exception from building, sending, unzipping or parsing
        // reaches the subscriber through onError.
        return Observable.create((ObservableOnSubscribe<JsonBean<GameInfoBean>>) emitter -> {
            try {
                JSONObject obj = new JSONObject();
                obj.put("gid", gid);
                obj.put("deviceType", "android");
                // TextUtils.isEmpty covers both null and "", so an agent id of null or "" sends
                // "cps001". Any other id is sent as returned by the second getAgentId call.
                obj.put("cpsId", TextUtils.isEmpty(APPUtil.getAgentId()) ? "cps001" : APPUtil.getAgentId());
                String responsEstr = CommonUtils.doRequest(HttpUrl.GAME_DETAIL_INFO, obj.toString());
                String unzip = CommonUtils.unzip(responsEstr);
                JsonBean<GameInfoBean> parse = new GameInfoParser(this).parse(unzip);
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
    public Observable<JsonBean<CircleBean>> getCircleInfo(String gid) {
        // Only the game id is sent. Unlike most calls here, the body carries no uid.
        return Observable.create((ObservableOnSubscribe<JsonBean<CircleBean>>) emitter -> {
            try {
                JSONObject obj = new JSONObject();
                obj.put("gid", gid);
                String responsEstr = CommonUtils.doRequest(HttpUrl.QUANZI_INFO, obj.toString());
                String unzip = CommonUtils.unzip(responsEstr);
                JsonBean<CircleBean> parse = new CircleInfoParser(this).parse(unzip);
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
    public Observable<JsonBean<JoinChatBean>> getGroupList(String gid) {
        // Constant.mId is read here, when the method is called. The Observable.create methods read
        // it inside the lambda, that is, at subscription. This difference matters if the user
        // changes between building and subscribing.
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", Constant.mId);
        param.put("gid", gid);
        // HttpUrl.getMode() selects which API RetrofitFactory returns. The Observable comes
        // straight from it, with no unzip or parsing in this class.
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getGroupList(param);
    }

    @Override
    public Observable<JsonBean<CircleListBean>> getCircleList(String gid, String category_id, int offset, int type, int size) {
        return Observable.create((ObservableOnSubscribe<JsonBean<CircleListBean>>) emitter -> {
            try {
                JSONObject obj = new JSONObject();
                obj.put("uid", Constant.mId);
                obj.put("gid", gid);
                obj.put("category_id", category_id);
                // Paging numbers go out as JSON strings. For example, offset 20, type 1 and size
                // 10 become "20", "1" and "10".
                obj.put("offset", offset + "");
                obj.put("type", type + "");
                obj.put("size", size + "");
                String responsEstr = CommonUtils.doRequest(HttpUrl.CIRCLE_LIST, obj.toString());
                String unzip = CommonUtils.unzip(responsEstr);
                JsonBean<CircleListBean> parse = new CircleListParser(this).parse(unzip);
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
    public Observable<ArrayList<NewServerResult>> getGameOpenServiceTime(String gid) {
        // TreeMap iterates its keys in alphabetical order (cpsid, gid, imei, type, uid), whatever
        // the insertion order. Unlike getGameInfo, the agent id is sent as returned, with no
        // fallback when it is empty.
        TreeMap<String, String> param = new TreeMap<>();
        param.put("gid", gid);
        param.put("cpsid", APPUtil.getAgentId());
        param.put("type", Constant.mPhoneType);
        param.put("imei", CommonUtils.getImei());
        param.put("uid", Constant.mId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getGameOpenServiceTime(param);
    }

    @Override
    public Observable<JsonBean<ServiceOpenBean>> serviceNotice(String gamename, String server_id, String phone) {
        return Observable.create((ObservableOnSubscribe<JsonBean<ServiceOpenBean>>) emitter -> {
            try {
                JSONObject obj = new JSONObject();
                obj.put("uid", Constant.mId);
                obj.put("username",Constant.mUserName);
                obj.put("gamename",gamename);
                obj.put("mobile",phone);
                obj.put("server_id",server_id);
                // If unzipping yields null, parse stays null and the stream completes with no
                // item.
                String responsEstr = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.ServiceOpenNotice, obj.toString()));
                JsonBean<ServiceOpenBean> parse = null;
                if (responsEstr != null) {
                    // The reply is read by hand instead of by a parser class. The keys "data",
                    // "code" and "msg" must all be present, or getString/getInt throw and the
                    // error goes to onError.
                    JSONObject o = new JSONObject(responsEstr);
                    String data = o.getString("data");
                    int code = o.getInt("code");
                    String msg = o.getString("msg");
                    Gson gson = new Gson();
                    parse = new JsonBean<>();
                    parse.setCode(code);
                    parse.setMsg(msg);
                    // An empty data string leaves the bean's data unset, so subscribers get only
                    // code and msg. Otherwise Gson maps data onto ServiceOpenBean.
                    if (!TextUtils.isEmpty(data)) {
                        ServiceOpenBean serviceOpenBean = gson.fromJson(data, ServiceOpenBean.class);
                        parse.setData(serviceOpenBean);
                    }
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
    public Observable<JsonBean<NoBean>> zan(String type, String tid, int status) {

        return Observable.create((ObservableOnSubscribe<JsonBean<NoBean>>) emitter -> {
            try {
                JSONObject obj = new JSONObject();
                obj.put("uid", Constant.mId);
                obj.put("type", type);
                obj.put("tid", tid);
                // status travels as a string, so 1 becomes "1".
                obj.put("status", status + "");
                String responsEstr = CommonUtils.doRequest(HttpUrl.CIRCLE_ZAN, obj.toString());
                String unzip = CommonUtils.unzip(responsEstr);
                JsonBean<NoBean> parse = new ZanResultParser(this).parse(unzip);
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
    public Observable<JsonBean<NoBean>> reportComment(String tid, String type, ArrayList<String> content) {
        return Observable.create((ObservableOnSubscribe<JsonBean<NoBean>>) emitter -> {
            try {

                // This body is serialised with Gson from ReportInBean rather than built as a
                // JSONObject. The content list therefore goes out as a JSON array of strings.
                ReportInBean obj = new ReportInBean();
                obj.setTid(tid);
                obj.setUid(Constant.mId);
                obj.setContent(content);
                obj.setType(type);
                Gson gson = new Gson();
                String gsonString = gson.toJson(obj);
                String responsEstr = CommonUtils.doRequest(HttpUrl.COMMENT_REPORT, gsonString);
                String unzip = CommonUtils.unzip(responsEstr);
                JsonBean<NoBean> parse = new ReportCommentResultParser(this).parse(unzip);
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
    public Observable<JsonBean<ReportBean>> getReportContent() {
        // The request carries no parameters, so an empty map is passed.
        TreeMap<String, String> param = new TreeMap<>();
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).getReportContent(param);
    }

    @Override
    public Observable<JsonBean<OfficialAccount>> officialAccountConfig(String game_id) {
        TreeMap<String, String> param = new TreeMap<>();
        // The game_id argument is sent under the key "type", next to the current uid.
        param.put("type", game_id);
        param.put("uid", Constant.mId);
        return RetrofitFactory.getInstance().getApi(HttpUrl.getMode()).officialAccountConfig(param);
    }


    @Override
    public Observable<JsonBean<NoBean>> subscribeMsg(String wxa_appid, String wxa_path, String action, String reserved, int scene, String type, String gamename, String server_id) {
        return Observable.create((ObservableOnSubscribe<JsonBean<NoBean>>) emitter -> {
            try {
                JSONObject obj = new JSONObject();
                // The body mixes arguments with the signed-in user's Constant fields: uid,
                // username and the bound phone. Here mobile comes from Constant.mBindPhone,
                // whereas serviceNotice takes the phone as an argument. wxa_appid is sent under
                // the key "openid".
                obj.put("uid", Constant.mId);
                obj.put("openid", wxa_appid);
                obj.put("action", action);
                obj.put("scene", scene + "");
                obj.put("action", action);
                obj.put("reserved", reserved);
                obj.put("type", type);
                obj.put("username", Constant.mUserName);
                obj.put("gamename", gamename);
                obj.put("server_id", server_id);
                obj.put("mobile", Constant.mBindPhone);

                String responsEstr = CommonUtils.doRequest(HttpUrl.WX_SUBSCRIBE, obj.toString());
                String unzip = CommonUtils.unzip(responsEstr);
                JsonBean<NoBean> parse = new SubscribeMsgResultParser(this).parse(unzip);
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
    public Observable<JsonBean<GameChatBean>> getChatRecord(String gid) {
        return Observable.create((ObservableOnSubscribe<JsonBean<GameChatBean>>) emitter -> {
            try {
                // This uses the same request, unzip and parse steps as above, with uid and gid as
                // the body.
                JSONObject obj = new JSONObject();
                obj.put("uid", Constant.mId);
                obj.put("gid", gid);
                String responsEstr = CommonUtils.doRequest(HttpUrl.GAME_CHAT_RECORD, obj.toString());
                String unzip = CommonUtils.unzip(responsEstr);
                JsonBean<GameChatBean> parse = new ChatRecordParser(this).parse(unzip);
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
    public Observable<JsonBean<CloudOpenBean>> getCloudStatus(String gid) {
        return Observable.create((ObservableOnSubscribe<JsonBean<CloudOpenBean>>) emitter -> {
            try {
                // Only the game id is sent, so the answer depends on the game alone.
                // getCloudVmStatus below also sends the uid.
                JSONObject obj = new JSONObject();
                obj.put("gid", gid);
                String responsEstr = CommonUtils.doRequest(HttpUrl.CLOUD_IS_OPEN, obj.toString());
                String unzip = CommonUtils.unzip(responsEstr);
                JsonBean<CloudOpenBean> parse = new CloudOpenParser(this).parse(unzip);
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
    public Observable<JsonBean<CloudStatusBean>> getCloudVmStatus(String gid) {
        return Observable.create((ObservableOnSubscribe<JsonBean<CloudStatusBean>>) emitter -> {
            try {
                JSONObject obj = new JSONObject();
                obj.put("uid", Constant.mId);
                obj.put("gid", gid);
                String responsEstr = CommonUtils.doRequest(HttpUrl.CLOUD_STATUS, obj.toString());
                String unzip = CommonUtils.unzip(responsEstr);
                JsonBean<CloudStatusBean> parse = new CloudStatusParser(this).parse(unzip);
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
