/*
 * Sends one event report (registration, activation or payment) with device identifiers to
 * HttpUrl.REPORTTHIRD. reportInfo first makes sure a device identifier is cached in Constant.
 * Above Android P it uses INFO_OAID, fetching it asynchronously through MdidSdkHelper when empty.
 * At P and below it reads INFO_IMEI from TelephonyManager. Once the identifier is present,
 * shangbao builds the JSON body on an RxJava io thread, posts it, unzips and parses the reply, and
 * logs the outcome on the main thread. A fetched identifier is also stored in
 * ChatManagerKit.mDeviceId, and later calls skip the lookup while the cached value stays
 * non-empty.
 */
package com.g07072.gamebox.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.network.HttpUrl;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class ThirdReportUtils {
    /**
     * Event names passed as reportInfo's event argument and sent unchanged in the "event" JSON
     * field.
     */
    public static String REGISTER = "register";//注册上报
    public static String ACTIVE = "active";//激活上报
    public static String PAY = "pay";//充值上报

    /**
     * Returns at once on a null context. An empty event is not rejected here but is dropped later
     * in shangbao. A null money is sent as an empty string.
     */
    public static void reportInfo(Context context, String event, String money) {
        if (context == null) {
            return;
        }
        // Above Android P the OAID path is taken, otherwise the IMEI path; in both, the report
        // goes out directly when the cached value is non-empty.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (!TextUtils.isEmpty(Constant.INFO_OAID)) {
                shangbao(context, event, money);
            } else {
                // The OAID arrives in a callback, so the report waits for onIdsValid; if that
                // callback never fires, this call sends nothing.
                MdidSdkHelper.InitSdk(context, true, new MyIdentifierListener(new MyIdentifierListener.AppIdsUpdater() {
                    @Override
                    public void onIdsValid(String oaid) {
                        Constant.INFO_OAID = oaid;
                        ChatManagerKit.mDeviceId = oaid;
                        LogUtils.e("获取oaid成功：" + Constant.INFO_OAID);
                        LogUtils.e("获取imei为：" + Constant.INFO_IMEI);
                        // The report is posted through MainHandler instead of being started on the
                        // callback's thread.
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                shangbao(context, event, money);
                            }
                        });
                    }
                }));
            }
        } else {
            if (!TextUtils.isEmpty(Constant.INFO_IMEI)) {
                shangbao(context, event, money);
            } else {
                // IMEI is read synchronously and cached before reporting; if it comes back null or
                // empty, the next call queries it again.
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                Constant.INFO_IMEI = telephonyManager.getDeviceId();
                ChatManagerKit.mDeviceId = Constant.INFO_IMEI;
                shangbao(context, event, money);
            }
        }
    }

    /**
     * Does nothing for a null or empty event. The request, unzip and parse run inside
     * Observable.create on Schedulers.io(), and the result is observed on the Android main thread.
     * The Disposable from onSubscribe is not kept, so the request cannot be cancelled from here.
     */
    private static void shangbao(Context context, String event, String money) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        Observable.create((ObservableEmitter<JsonBean<NoBean>> emitter) -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("event", event);
                // Null OAID, IMEI and money become empty strings so every key is present in the
                // body; gid is the fixed string "2".
                jsonObject.put("gid", "2");
                jsonObject.put("oaid", Constant.INFO_OAID == null ? "" : Constant.INFO_OAID);
                jsonObject.put("cpsId", APPUtil.getAgentId());
                jsonObject.put("androidid", CommonUtils.getAndroidId(context));
                jsonObject.put("imei", Constant.INFO_IMEI == null ? "" : Constant.INFO_IMEI);
                jsonObject.put("money", money == null ? "" : money);
                jsonObject.put("device_model", CommonUtils.getSystemModel());

                LogUtils.e("pys-report-third请求数据：" + jsonObject.toString());
                // The raw response goes through CommonUtils.unzip before parsing; any exception in
                // building, sending, unzipping or parsing is routed to onError.
                String data = CommonUtils.doRequest(HttpUrl.REPORTTHIRD, jsonObject.toString());
                data = CommonUtils.unzip(data);
                // An anonymous ParserUtils typed with NoBean turns the reply into a JsonBean whose
                // code is checked in onNext.
                ParserUtils<NoBean> mParser = new ParserUtils<NoBean>() {
                };
                JsonBean<NoBean> permissionJsonBean = mParser.parse(data);
                if (emitter != null) {
                    emitter.onNext(permissionJsonBean);
                    emitter.onComplete();
                }
            } catch (Exception e) {
                if (emitter != null) {
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonBean<NoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(JsonBean<NoBean> jsonBean) {
                try {
                    // Only code 200 is logged as success; any other code produces no log line and
                    // no retry.
                    if (jsonBean != null && jsonBean.getCode() == 200) {
                        LogUtils.e("pys-report-third:SUCCESS");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures only produce a log line with the exception message.
                LogUtils.e("pys-report-third:FAILD-" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
