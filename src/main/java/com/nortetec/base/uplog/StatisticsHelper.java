/*
 * Builds SDK error and statistics reports and posts them over HTTP, either to the plain upload URL
 * or, once setBgsUploadUrl has been called, to the bgs endpoint. Callers use upErrLog or
 * upStatInfo: errors are first stored in LogBean, then handlerUpLog builds a form map
 * (createUplogMap for the plain endpoint, createBgsUpLogMap for bgs) and sends it with
 * HttpUploadUtil on a new thread. Each payload combines static settings held here (src, appId,
 * filePath, scene type) with session, device and network values read from LogBean, NetWorkState,
 * Build and CheckH265. Settings must be in place first: uploads happen only after src is set or a
 * bgs URL is given. removeTimeoutFile separately prunes the log directory.
 */
package com.nortetec.base.uplog;

import android.os.Build;
import android.text.TextUtils;

import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.check265.CheckH265;
import com.nortetec.base.util.CommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类用于上报sdk错误信息和统计信息
 * 上报的数据分别为APP_ERROR/ERROR_INFO(sdk错误信息)和STAT_INFO(sdk统计信息)
 */
public class StatisticsHelper {

    private final static String TAG = "StatisticsHelper";
    /**
     * setSceneType is expected to receive one of these values; getBgsBodyJson sends the stored
     * value as sceneType only when it is non-empty.
     */
    public final static String SCENE_TYPE_CLOUD_GAME = "CLOUD_APP";
    public final static String SCENE_TYPE_CLOUD_PHONE = "CLOUD_PHONE";

    /**
     * 一些统计信息上报的关键字
     **/
    public final static String STAT_INFO_KEYWORD_VIDEO_INDO = "videoInfo";
    public final static String STAT_INFO_KEYWORD_SUPPORT_H265 = "supportH265";
    /**
     * The keyword selects the payload. getStatInfoDataJson handles videoInfo, supportH265 and
     * reconnectInfo for the plain endpoint. getBgsBodyJson and getBgsStatInfoDataJson map
     * supportH265, START_PLAY, END_PLAY, reconnectInfo and the aPaas reconnect keyword to a
     * reportType and a data block for bgs.
     */
    public final static String STAT_INFO_KEYWORD_RECONNECT_INFO = "reconnectInfo";
    /** 统计开始播放信息 */
    public final static String STAT_INFO_KEYWORD_START_PLAY = "START_PLAY";
    /** 统计结束播放信息 */
    public final static String STAT_INFO_KEYWORD_END_PLAY = "END_PLAY";
    /** 使用aPaas连接设备重连成功 */
    public final static String STAT_INFO_KEYWORD_APAAS_BIND_DEVICE_RECONNECT_SUCCESS = "aPaasBindDevicesReconnectSuccess";

    /**
     * APP_ERROR is the error type for the plain endpoint and ERROR_INFO the error type for bgs,
     * while STAT_INFO is shared by both; upErrLog picks between the two error types from isUpBgs.
     */
    private final static String B_TYPE_ERROR = "APP_ERROR";
    private final static String B_BGS_TYPE_ERROR = "ERROR_INFO";
    public final static String B_TYPE_STAT_INFO = "STAT_INFO";
    private final static String P_TYPE = "3";                               //平台
    /**
     * E_TYPE and F_TYPE are written as etyp and ftyp into every plain-endpoint error event.
     */
    private final static String E_TYPE = "sdkErrCode";
    private final static String F_TYPE = "ERROR";
    /**
     * Fallback sent as ver or versionName whenever LogBean has no SDK version string.
     */
    private final static String VER = "1.0.4";

    /**
     * 视频质量上报时的视频质量来源
     **/
    public final static int VIDEO_QUALITY_TYPE_START_CHANGER = 1;       //用户连接的时候设置的清晰度
    public final static int VIDEO_QUALITY_TYPE_USER_CHANGER = 2;        //用户主动设置的清晰度
    public final static int VIDEO_QUALITY_TYPE_AUTO_CHANGER = 3;        //服务器上报的清晰度
    public final static int VIDEO_QUALITY_TYPE_RECONNECT_CHANGER = 4;   //重连时设置的清晰度

    /* 流使用的是TCP或者WEBRTC; */
    public final static int STREAMING_PROTOCOL_TYPE_TCP = 0;        //传输协议使用的是TCP
    public final static int STREAMING_PROTOCOL_TYPE_WEBRTC = 1;    //传输协议使用的是WEBRTC

    /**
     * Values for sErrorType. getErrorDataJson reports protocolType webrtc only when sErrorType
     * equals 1 (USE_WEBRTC), and tcp for USE_TCP or any other value.
     */
    public static final int USE_WEBRTC = 1;
    public static final int USE_TCP = 2;

    /**
     * Overwritten by every upErrLog call before the report is built, so it always describes the
     * most recent error.
     */
    public static int sErrorType = USE_TCP;

    /* 表示上传的url地址 */
    private static String uploadUrl;
    /**
     * Base URL for bgs reports. getBgsUpLogUrl wraps it in a StringBuilder, which throws while it
     * is still null, so setBgsUploadUrl must run before any bgs upload.
     */
    private static String bgsUploadUrl;
    /* 渠道来源标识 */
    private static String src;
    /* 开启是否上报超管服务器 */
    public static boolean sAllowAPaasUpload = true;
    /* 上报消息时的除了错误信息之外的其他信息默认使用3002 */
    private static String appId = "3002";
    /* 上报时附带的文件路径 */
    private static String filePath;
    /** 场景类型 */
    private static String sSceneType;
    /** 是否已经上报H265支持信息 */
    private static boolean isFirstUse = false;
    /** 是否上报超管服务器 */
    private static boolean isUpBgs = false;

    /** 设置场景类型参数 具体参数与应用场景赋值 */
    public static void setSceneType(String sceneType) {
        StatisticsHelper.sSceneType = sceneType;
    }

    public static void setAllowAPaasUpload(boolean sAllowAPaasUpload) {
        StatisticsHelper.sAllowAPaasUpload = sAllowAPaasUpload;
    }

    public static void setUploadUrl(String uploadUrl) {
        StatisticsHelper.uploadUrl = uploadUrl;
    }

    public static void setBgsUploadUrl(String uploadUrl) {
        // Setting this URL is the only thing that switches reporting to the bgs endpoint, and no
        // method in this class switches it back.
        isUpBgs = true;
        StatisticsHelper.bgsUploadUrl = uploadUrl;
    }

    /**
     * Sends the supportH265 statistic at most once per process. The flag is set on the first call
     * even when handlerUpLog sends nothing because neither src nor a bgs URL is configured yet.
     */
    public static void upLogH265Info() {
        /* 每次启动只需要统计一次就可以 */
        if (!isFirstUse) {
            upStatInfo(STAT_INFO_KEYWORD_SUPPORT_H265);
        }
        isFirstUse = true;
    }

    public static String getSrc() {
        return src;
    }

    public static void setSrc(String scr) {
        StatisticsHelper.src = scr;
        // Setting src enables plain-endpoint uploads in handlerUpLog, so the one-time H265 report
        // is started here, after src already holds the new value.
        upLogH265Info();
    }

    /**
     * Derives the log directory from the app's external files directory and ignores the filePath
     * field set by setFilePath. For example, a directory path ending in "files" gains "/" and then
     * "log/", giving a path ending in "files/log/".
     */
    public static String getFilePath() {
        String filePath = null;
        try {
            // If sApplication is null or getExternalFilesDir returns null, this line throws. The
            // exception is swallowed and filePath stays null, which lets the fallback below run.
            File fp = CommonUtils.sApplication.getExternalFilesDir(null);
            filePath = fp.getPath();
        } catch (Exception e) {
        }

        if (filePath == null && CommonUtils.sApplication != null) {
            // The fallback already ends in "/", so the slash check that follows leaves it
            // unchanged.
            filePath = "/sdcard/Android/data/" + CommonUtils.sApplication.getPackageName() + "/files/";
        }
        if (filePath != null && !filePath.endsWith("/")) filePath += "/";

        filePath += "log/";

        return filePath;
    }

    public static void setFilePath(String filePath) {
        // The upload maps attach this value, not the getFilePath result, as the file to send.
        StatisticsHelper.filePath = filePath;
    }


    public static void setAppId(String appId) {
        StatisticsHelper.appId = appId;
    }

    /**
     * Builds the unencrypted "fact" header for the plain endpoint: report type, platform, model,
     * SDK level, src, version, network and carrier. Any exception yields null, which
     * createUplogMap stores as the fact value.
     */
    private static String getFactJson(String btype) {
        try {
            String md = "";
            String rv = "";
            try {
                // sv is the numeric API level, whereas getErrorDataJson puts the release string
                // into rv.
                rv = String.valueOf(Build.VERSION.SDK_INT);
            } catch (Exception e) {
            }

            if (!TextUtils.isEmpty(Build.MODEL)) {
                md = Build.MODEL;
            }

            String nw;//网络类型
            // Network type and carrier are read from NetWorkState at call time, so each report
            // reflects the current connection.
            nw = NetWorkState.getCurrentNetworkType();

            String cop;//运营商
            cop = NetWorkState.getSimOperatorInfo(CommonUtils.sApplication);

            String ver = LogBean.getSdkVersion1();
            if (TextUtils.isEmpty(ver)) {
                ver = VER;
            }

            JSONObject factJson = new JSONObject();
            factJson.put("btyp", btype);
            factJson.put("ptyp", P_TYPE);
            factJson.put("md", md);
            factJson.put("sv", rv);
            factJson.put("src", src);
            factJson.put("ver", ver);
            factJson.put("nw", nw);
            factJson.put("cop", cop);

            return factJson.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取videoQuality的统计数据
     */
    private static JSONObject getVideoQualityDataJson() {
        // Returns a {keyword, params} object. If a put fails part-way, the exception is only
        // printed and the fields already written are still returned.
        JSONObject json = new JSONObject();
        JSONObject dataJson = new JSONObject();
        try {
            json.put("keyword", STAT_INFO_KEYWORD_VIDEO_INDO);
            dataJson.put("uuid", CommonUtils.getUUID());
            dataJson.put("appKey", LogBean.getAppKey());
            dataJson.put("pckName", LogBean.getPckName());
            dataJson.put("padCode", LogBean.getPadCode());
            dataJson.put("sessionId", LogBean.getSessionId());
            /* 获取正在使用的清晰度等级 */
            int index = LogBean.getCurrentVideoLevel();
            SWPlayInfo.VideoLevel[] levels = LogBean.getVideoLevels();
            if (levels == null || index <= 0 || index > levels.length) {
                dataJson.put("width", LogBean.getWidth());
                dataJson.put("height", LogBean.getHeight());
                dataJson.put("bitrate", LogBean.getBitrate());
                dataJson.put("fps", LogBean.getFps());
            } else {
                SWPlayInfo.VideoLevel level = levels[index - 1];
                /* 将清晰度的索引进行存储 */
                dataJson.put("devLevel", index);
                // A null level slot still records devLevel, but adds no size, bitrate or fps.
                if (level != null) {
                    // LogBean's measured size takes priority, and the level's configured size
                    // fills in only for a dimension below 1. Bitrate and fps always come from the
                    // level in this branch.
                    int width = LogBean.getWidth();
                    int height = LogBean.getHeight();
                    if (width < 1) width = level.width;
                    if (height < 1) height = level.height;

                    dataJson.put("width", width);
                    dataJson.put("height", height);
                    dataJson.put("bitrate", level.bitrate);
                    dataJson.put("fps", level.maxFps);
                }
            }
            dataJson.put("netDelay", LogBean.getNetDelay());
            dataJson.put("isWebRtc", LogBean.isIsWebRtc());
            dataJson.put("type", UploadUtils.getVideoQualityChangerType(LogBean.getCurrentVideoLevel()));
            json.put("params", dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 功能点集合，所有sdk的功能(如播放，操作，h265解码等等)都可以用这个表示
     *
     * @param keyWord 功能点关键字
     */
    private static JSONObject getStatInfoDataJson(String keyWord) {
        // Returns null for an empty keyword and for any keyword without a case here, such as
        // START_PLAY. getBodyJson then puts null as data, which org.json treats as removing the
        // key.
        if (!TextUtils.isEmpty(keyWord)) {
            switch (keyWord) {
                /* 获取视频清晰度相关信息 */
                case STAT_INFO_KEYWORD_VIDEO_INDO:
                    return getVideoQualityDataJson();
                /* 获取当前手机是否支持H265硬解码 */
                case STAT_INFO_KEYWORD_SUPPORT_H265:
                    JSONObject json = new JSONObject();
                    try {
                        json.put("keyword", keyWord);
                        // LogBean's phone info is the base, and CheckH265 merges the H265 module
                        // details into it. A null base is replaced by an empty object so the merge
                        // always has an object to extend.
                        JSONObject OriginParams = LogBean.getPhoneInfo();
                        if (OriginParams == null)
                            OriginParams = new JSONObject();
                        JSONObject params = CheckH265.combineJson(OriginParams, CheckH265.getSupportH265module());
                        params.put("supportH265Decoder", CheckH265.isH265Support(true));
                        json.put("params", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return json;
                /* 获取重连相关信息 */
                case STAT_INFO_KEYWORD_RECONNECT_INFO:
                    return getReconnectDataJson();
            }
        }
        return null;
    }

    /**
     * Same {keyword, params} shape as the video payload, holding user, session, address and
     * reconnect values from LogBean.
     */
    private static JSONObject getReconnectDataJson() {
        JSONObject json = new JSONObject();
        JSONObject dataJson = new JSONObject();
        try {
            json.put("keyword", STAT_INFO_KEYWORD_RECONNECT_INFO);
            dataJson.put("uid", LogBean.getUserId());
            dataJson.put("appKey", LogBean.getAppKey());
            dataJson.put("pckName", LogBean.getPckName());
            dataJson.put("padCode", LogBean.getPadCode());
            dataJson.put("sessionId", LogBean.getSessionId());
            dataJson.put("controlIp", LogBean.getControlIp());
            dataJson.put("port", LogBean.getPort());
            dataJson.put("reConnectCount", LogBean.getReConnectCount());
            dataJson.put("reconnectSuccessTime", LogBean.getReconnectSuccessTime());
            json.put("params", dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 上报的错误信息
     * @param timeNow 时戳
     * @return json串
     */
    private static JSONObject getErrorDataJson(long timeNow) {
        // imei and mac are fixed strings, and code stays "0" if reading the error code throws.
        JSONObject eventJson;
        String einf = "";
        String md = "";
        String rv = "";
        String imei = "null";
        String mac = "null";

        String nw;//网络类型

        String cop;//运营商

        String code = "0";

        // The message and the error code both come from LogBean, so upErrLog must store them
        // before this runs.
        einf = LogBean.getInfo();

        if (!TextUtils.isEmpty(Build.MODEL)) {
            md = Build.MODEL;
        }

        try {
            // rv here is the Android release string, not the API level used in the fact header.
            rv = String.valueOf(Build.VERSION.RELEASE);
        } catch (Exception e) {

        }
        nw = NetWorkState.getCurrentNetworkType();
        cop = NetWorkState.getSimOperatorInfo(CommonUtils.sApplication);

        try {
            code = String.valueOf(LogBean.getErrCode());
        } catch (Exception e) {

        }
        eventJson = new JSONObject();
        try {
            eventJson.put("ftyp", F_TYPE);  //错误类型
            eventJson.put("etyp", E_TYPE);  //事件名称

            eventJson.put("einf", einf);    //事件信息
            eventJson.put("et", timeNow);       //事件时间
            eventJson.put("md", md);         //设备型号
            eventJson.put("rv", rv);       //系统版本
            eventJson.put("nw", nw);         //网络类型
            eventJson.put("cop", cop);       //运营商
            eventJson.put("code", code);      //错误码
            eventJson.put("imei", imei);      //imei
            eventJson.put("mac", mac);       //mac
            /* 判断是否是tcp传输 */
            eventJson.put("protocolType", sErrorType == 1 ? "webrtc" : "tcp");
            /* 存放错误的pakCode */
            if (!TextUtils.isEmpty(LogBean.getPadCode()))
                eventJson.put("padCode", LogBean.getPadCode());

            /* 存放错误的sessionId */
            if (!TextUtils.isEmpty(LogBean.getSessionId()))
                eventJson.put("sessionId", LogBean.getSessionId());
            /* 存放错误前状态 */
            if (LogBean.getPauseErrCode() != 0)
                eventJson.put("pauseErrCode", LogBean.getPauseErrCode());

            /* 存放错误的包PackageName */
            if (!TextUtils.isEmpty(LogBean.getPckName()))
                eventJson.put("pckName", LogBean.getPckName());

            /* 当出现图片上传的错误码时，需要上报对应的图片 */
            if (LogBean.getErrCode() == 20011) {
                eventJson.put("imgUrl", LogBean.getImgUrl());
            }
        } catch (Exception e) {

        }
        // Failing puts are ignored, so the event may be partial but is never null.
        return eventJson;
    }

    /**
     * 获取上报的body数据json串
     *
     * @param type 上报数据的类型 APP_ERROR(错误信息) STAT_INFO(统计信息)
     * @return json串
     */
    private static String getBodyJson(String type, String statKeyWord) {
        // Builds the plain-endpoint body: shared identity and version fields plus a data object
        // chosen by type. Returns null if any JSON step throws.
        String body;
        JSONObject json = null;

        int uid = LogBean.getUserId();

        String cuid = NetWorkState.getUniqueCUID(CommonUtils.sApplication);
        if (TextUtils.isEmpty(cuid)) cuid = "";

        String ver = LogBean.getSdkVersion1();
        if (TextUtils.isEmpty(ver)) ver = VER;

        int vcd = LogBean.getSdkVersionCode1();
        // A version code of 0 from the first source counts as missing, and the second source is
        // used instead.
        if (vcd == 0) vcd = LogBean.getSdkVersionCode2();

        // One timestamp is reused for ct and for the error event's et, so the two always match.
        long timeNow = System.currentTimeMillis();

        try {
            json = new JSONObject();
            json.put("btyp", type);
            json.put("ptyp", P_TYPE);
            json.put("uid", uid);
            json.put("cuid", cuid);
            json.put("ver", ver);
            json.put("vcd", vcd);
            json.put("src", src);
            json.put("ct", timeNow);//时间戳
            // appId is left out of the body only for the videoInfo keyword; error reports and
            // every other keyword carry it.
            if (!StatisticsHelper.STAT_INFO_KEYWORD_VIDEO_INDO.equals(statKeyWord)) {
                json.put("appId", appId);   //配置自带
            }

            // Types other than APP_ERROR and STAT_INFO get no data field.
            if (B_TYPE_ERROR.equals(type)) {
                json.put("data", getErrorDataJson(timeNow));
            } else if (B_TYPE_STAT_INFO.equals(type)) {
                json.put("data", getStatInfoDataJson(statKeyWord));
            }

            body = json.toString();

        } catch (Exception e) {
            return null;
        }
        return body;
    }

    /* 根据不同类型获取上报参数配置表 */
    private static Map<String, String> createUplogMap(String type, String statKeyWord) {
        // Returns the form fields for the plain endpoint. body is encrypted with AesUtils, fact
        // stays plain, and file names the attachment that handlerUpLog sends under the "file"
        // part.
        String fact = getFactJson(type);
        String body = getBodyJson(type, statKeyWord);
        Map<String, String> mp = new HashMap<>(4);
        mp.put("appId", appId);//配置自带
        mp.put("fact", fact);
        mp.put("body", AesUtils.encrypt(body));
        mp.put("file", filePath);
        mp.put("type", type);
        return mp;
    }

    /* APPAAS 上报参数配置表 */
    private static Map<String, String> createBgsUpLogMap(String type, String statKeyWord) {
        // Form fields for bgs. The whole body JSON is encoded together with the server token into
        // the single "p" field, and errorFile names the attachment.
        Map<String, String> map = new HashMap<>(4);
        String bodyJson = getBgsBodyJson(type, statKeyWord);
        String serverToken = LogBean.getServerToken();
        String p = AesUtils.encodeParamInfo(serverToken, bodyJson);
        map.put("p", p);
        map.put("errorFile", filePath);
        map.put("type", type);
        return map;
    }

    /* 获取上报数据的bodyjson串 */
    private static String getBgsBodyJson(String type, String statKeyWord) {
        // Builds the bgs body. reportType follows the type and keyword: ERROR_INFO gives
        // SDK_ERROR, while STAT_INFO maps keywords through errorType; for example, START_PLAY
        // gives 1 and then "START_PLAY". A keyword with no case leaves errorType at -1 and writes
        // no reportType.
        try {
            String cuid = NetWorkState.getUniqueCUID(CommonUtils.sApplication);
            if (TextUtils.isEmpty(cuid)) cuid = "";
            String ver = LogBean.getSdkVersion1();
            if (TextUtils.isEmpty(ver)) ver = VER;
            int vcd = LogBean.getSdkVersionCode1();
            if (vcd == 0) vcd = LogBean.getSdkVersionCode2();

            JSONObject bodyData = new JSONObject();
            /* 上报的类型 */
            bodyData.put("statType", type);
            /* 商户ID */
            bodyData.put("merchantId", LogBean.getMerchantId());
            /* 设备唯一标识 */
            bodyData.put("cuid", cuid);
            /* 标识 uuid */
            bodyData.put("uuid", CommonUtils.getUUID());
            /* sdk版本 */
            bodyData.put("versionName", ver);
            /* sdk版本号 */
            bodyData.put("versionCode", vcd);
            /* 时间戳 */
            bodyData.put("reportTime", System.currentTimeMillis());
            /* 上报方 */
            bodyData.put("reportSrc", "ANDROID_SDK");
            /* 业务类型 非必传 一般上报 CLOUD_PHONE(云手机) CLOUD_APP(云游戏) */
            if(!TextUtils.isEmpty(sSceneType)) bodyData.put("sceneType", sSceneType);
            /* 错误信息的上报的具体参数 */
            if (B_BGS_TYPE_ERROR.equals(type)) {
                /* 要上报的类型 */
                bodyData.put("reportType", "SDK_ERROR");
                bodyData.put("data", getBgsErrorDataJson());
            /* 统计信息上报的具体参数 */
            } else if (B_TYPE_STAT_INFO.equals(type)) {
                bodyData.put("data", getBgsStatInfoDataJson(statKeyWord));
                /* 一个可以做上报区分的key */
                int errorType = -1;
                // These errorType numbers belong only to this method and differ from those in
                // getBgsStatInfoDataJson; only the keyword links the two.
                switch (statKeyWord) {
                    /* h265允许的上报类型 */
                    case  STAT_INFO_KEYWORD_SUPPORT_H265:
                        errorType = 0;
                        break;
                    /* 表示开始播放上报 */
                    case STAT_INFO_KEYWORD_START_PLAY:
                        errorType = 1;
                        break;
                    /* 表示重连 */
                    case STAT_INFO_KEYWORD_RECONNECT_INFO:
                        errorType = 2;
                        break;
                    /* 表示重连成功 */
                    case STAT_INFO_KEYWORD_APAAS_BIND_DEVICE_RECONNECT_SUCCESS:
                        errorType = 3;
                        break;
                    /* 表示结束播放 */
                    case STAT_INFO_KEYWORD_END_PLAY:
                        errorType = 4;
                        break;
                }
                switch (errorType) {
                    /* 上报h265信息 */
                    case 0:
                        bodyData.put("reportType", "H265_INFO");
                        break;
                    case 1:
                        bodyData.put("reportType", "START_PLAY");
                        break;
                    case 2:
                        bodyData.put("reportType", "RECONNECT");
                        break;
                    case 3:
                        bodyData.put("reportType", "APAAS_BIND_DEVICES_RECONNECT");
                        break;
                    case 4:
                        bodyData.put("reportType", "END_PLAY");
                        break;
                }
            }
            // osInfo, like data, is stored as a JSON string rather than a nested object, because
            // the helpers return toString output.
            bodyData.put("osInfo", getOsDataJson());
            return bodyData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException; createBgsUpLogMap then passes null to
        // encodeParamInfo.
        return null;
    }

    /**
     * 操作系统信息
     *
     * @return 操作系统信息json串
     */
    private static String getOsDataJson() {
        // Reads device and network fields at call time. A failing put only prints the trace, and
        // the fields added before it are still returned.
        JSONObject json = new JSONObject();
        try {
            /* Android 设备品牌 */
            json.put("brand", Build.BRAND);
            /* Android 网络信息 */
            json.put("network", NetWorkState.getCurrentNetworkType());
            /* Android 运营商 */
            json.put("operator", NetWorkState.getSimOperatorInfo(CommonUtils.sApplication));
            /* Android 系统版本 */
            json.put("systemVersion", Build.VERSION.RELEASE);
            /* Android SDK 版本 */
            json.put("androidSdk", Build.VERSION.SDK_INT);
            /* Android 设备型号 */
            json.put("model", Build.MODEL);
            /* Android CPU 指令集 */
            json.put("cpuAbi", Build.CPU_ABI);
            /* Android 主板型号 */
            json.put("board", Build.BOARD);
            /* Android 固件信息 */
            json.put("fingerprint", Build.FINGERPRINT);
            /* Android 产品名称 */
            json.put("product", Build.PRODUCT);
            /* Android 手机制造商 */
            json.put("maker", Build.MANUFACTURER);
            /* Android 手机硬件 */
            json.put("hardware", Build.HARDWARE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 上报的通用信息
     *
     * @return 通用信息json串
     */
    private static JSONObject getBgsCommonDataJson() {
        // Holds the shared session and connection fields that the start-play, reconnect, end-play
        // and error payloads start from.
        JSONObject commonData = new JSONObject();
        try {
            /* 会话编码 */
            commonData.put("sessionId", LogBean.getSessionId());
            /* 终端令牌 */
            commonData.put("clientToken", LogBean.getClientToken());
            /* 用户令牌 */
            commonData.put("serverToken", LogBean.getServerToken());
            /* 实例编码 */
            commonData.put("instanceCode", LogBean.getPadCode());
            /* 应用标识 */
            commonData.put("appId", LogBean.getAppId());
            /* 应用包名 */
            commonData.put("appName", LogBean.getPckName());
            /* 云游戏画面技术类型 */
            commonData.put("protocolType", LogBean.getProtocolType());
            /* 实例请求接入中心的IP */
            commonData.put("controlIp", LogBean.getControlIp());
            /* 服务端口 */
            commonData.put("port", LogBean.getPort());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commonData;
    }

    /**
     * 上报的统计信息
     *
     * @param keyWord 统计信息的关键字眼
     * @return 统计信息上报的json串
     */
    private static String getBgsStatInfoDataJson(String keyWord) {
        // Returns "{}" for a keyword without a case, because reportData starts as an empty object.
        JSONObject reportData = new JSONObject();
        /* 一个可以做上报区分的key */
        int errorType = -1;
        try {
            switch (keyWord) {
                /* h265允许的上报类型 */
                case  STAT_INFO_KEYWORD_SUPPORT_H265:
                    errorType = 4;
                    break;
                case  STAT_INFO_KEYWORD_END_PLAY:
                    errorType = 3;
                    break;
                /* 表示使用aPaas连接重连成功 */
                case STAT_INFO_KEYWORD_APAAS_BIND_DEVICE_RECONNECT_SUCCESS:
                    errorType = 2;
                    break;
                /* 表示重连 */
                case STAT_INFO_KEYWORD_RECONNECT_INFO:
                    errorType = 1;
                    break;
                /* 表示开始播放上报 */
                case STAT_INFO_KEYWORD_START_PLAY:
                    errorType = 0;
                    break;
            }
            switch (errorType) {
                /* 开始播放上报的数据 */
                case 0:
                    // The start-play, reconnect and end-play cases replace the empty reportData
                    // with the common data. The aPaas reconnect case adds its fields to the empty
                    // object, so those reports carry no session or connection fields.
                    reportData = getBgsCommonDataJson();
                    /*开始播放时间*/
                    reportData.put("startPlayTime", LogBean.getStartPlayTime());
                    break;
                /* 重连上报的数据 */
                case 1:
                    reportData = getBgsCommonDataJson();
                    /*重连次数*/
                    reportData.put("reconnectionCount", LogBean.getReConnectCount());
                    /*重连开始时间*/
                    reportData.put("reconnectionStartTime", LogBean.getReconnectStartTime());
                    /*重连失败时间*/
                    reportData.put("reconnectionFailTime", LogBean.getReconnectFailTime());
                    /*重连成功时间*/
                    reportData.put("reconnectionSuccessTime", LogBean.getReconnectSuccessTime());
                    /*重连结果*/
                    reportData.put("reconnectionResult", LogBean.getReconnectResult());
                    break;
                /* 使用aPaas连接设备 重连成功上报 */
                case 2:
                    /*重连次数*/
                    reportData.put("reconnectionCount", LogBean.getaPaasBindDevicesReconnectNum());
                    /*重连开始时间*/
                    reportData.put("reconnectionStartTime", LogBean.getReconnectStartTime());
                    /*重连成功时间*/
                    reportData.put("reconnectionSuccessTime", LogBean.getReconnectSuccessTime());
                    /*重连结果*/
                    reportData.put("reconnectionResult", 1);
                    // The aPaas reconnect keyword always reports reconnectionResult 1, unlike the
                    // plain reconnect case, which reads the result from LogBean.
                    break;
                /* 结束播放时 */
                case 3:
                    reportData = getBgsCommonDataJson();
                    /*结束播放时间*/
                    reportData.put("endPlayTime", LogBean.getEndPlayTime());
                    break;
                /* h265报告的上报的数据*/
                case 4:
                    JSONObject OriginParams = new JSONObject();
                    // Merges module details into an empty object, so unlike the plain-endpoint
                    // H265 payload it carries no LogBean phone info.
                    reportData = CheckH265.combineJson(OriginParams, CheckH265.getSupportH265module());
                    reportData.put("supportH265Decoder", CheckH265.isH265Support(true));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reportData.toString();
    }

    /**
     * 上报的错误信息
     *
     * @return 错误信息上报json串
     */
    private static String getBgsErrorDataJson() {
        // The common session data is extended with the error fields, so LogBean must already hold
        // the error stored by upErrLog.
        JSONObject errorData = getBgsCommonDataJson();
        try {
            /* 错误码 */
            errorData.put("errorCode", LogBean.getErrCode());
            /* 错误信息*/
            errorData.put("errInfo", LogBean.getErrInfo());
            /* 错误前的暂停类型 */
            errorData.put("pauseErrCode", LogBean.getPauseErrCode());
            /* 解码模式*/
            errorData.put("omxMode", LogBean.getOmxMode());
            /*sdk类型*/
            errorData.put("sdkType", LogBean.getSdkType());
            /*sdk版本*/
            errorData.put("sdkVersion1", LogBean.getSdkVersionCode1());
            /*sdk版本号*/
            errorData.put("sdkVersion2", LogBean.getSdkVersionCode2());
            /* 上报相关的图片地址 */
            errorData.put("imgUrl", LogBean.getImgUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorData.toString();
    }

    /* 获取APPaas的上报地址 */
    private static String getBgsUpLogUrl() {
        // Appends the server token, auth_ver=3 and a nonce taken from the current time in
        // milliseconds, so each upload uses a fresh URL.
        StringBuilder urlBuilder = new StringBuilder(bgsUploadUrl);
        urlBuilder.append("?serverToken=" + LogBean.getServerToken()).
                append("&auth_ver=3").
                append("&nonce=" + System.currentTimeMillis());
        return urlBuilder.toString();
    }

    /**
     * 线程上报信息
     *
     * @param type 上报数据的类型 APP_ERROR/ERROR_INFO(错误信息) STAT_INFO(统计信息)
     */
    private static void handlerUpLog(final String type, final String statKeyWord) {
        // Nothing is sent unless src is non-empty or a bgs URL has been set.
        if (!TextUtils.isEmpty(src) || isUpBgs) {
            // Error reports are built on the calling thread so that a later error cannot replace
            // the stored error before this one is sent.
            Map<String, String> builtMap = null;
            try {
                // Only the error type matching the current endpoint is prebuilt. Statistics and
                // non-matching types are left null and built inside the thread, so they reflect
                // LogBean and settings as they are when the thread runs.
                if (B_BGS_TYPE_ERROR.equals(type) && isUpBgs) {
                    builtMap = createBgsUpLogMap(type, statKeyWord);
                } else if (B_TYPE_ERROR.equals(type) && !isUpBgs) {
                    builtMap = createUplogMap(type, statKeyWord);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Map<String, String> errMap = builtMap;
            // Each report starts its own thread with no queue, so uploads can finish in any order.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // isUpBgs and sAllowAPaasUpload are read when the thread runs. If bgs is
                        // on but uploads are disallowed, the report is dropped and the plain
                        // endpoint is not used instead.
                        if (isUpBgs) {
                            /* 允许上报APAAS */
                            if (sAllowAPaasUpload) {
                                HttpUploadUtil.uploadFormFile(getBgsUpLogUrl(),
                                        errMap != null && B_BGS_TYPE_ERROR.equals(type) ? errMap
                                                : createBgsUpLogMap(type, statKeyWord), "errorFile");
                            }

                        } else {
                            // The third argument names the form part for the attachment, matching
                            // the map key file or errorFile.
                            HttpUploadUtil.uploadFormFile(uploadUrl, errMap != null ? errMap
                                    : createUplogMap(type, statKeyWord), "file");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }
    }

    /**
     * The shorter overloads fill in a null message and/or USE_TCP.
     */
    public static void upErrLog(int errCode) {
        upErrLog(errCode, null, USE_TCP);
    }

    public static void upErrLog(int errCode, int errorType) {
        upErrLog(errCode, null, errorType);
    }

    public static void upErrLog(int errCode, String errInfo) {
        upErrLog(errCode, errInfo, USE_TCP);
    }
    /**
     * 上报错误信息
     *
     * @param errCode 错误码
     * @param errInfo 错误信息
     */
    public static void upErrLog(int errCode, String errInfo, int errorType) {
        // handlerUpLog builds the error body from sErrorType and LogBean when it is called, so
        // both must be stored before it.
        StatisticsHelper.sErrorType = errorType;
        LogBean.setErr(errCode, errInfo);
        // The error type follows the endpoint: ERROR_INFO when bgs is active, APP_ERROR otherwise.
        if (isUpBgs) {
            handlerUpLog(B_BGS_TYPE_ERROR,null);
        } else {
            handlerUpLog(B_TYPE_ERROR,null);
        }
    }

    /**
     * 上报统计信息
     */
    public static void upStatInfo(String statInfoType) {
        // videoInfo statistics are skipped only while bgs is active; every other keyword,
        // including null, goes to handlerUpLog.
        if (!isUpBgs || !TextUtils.equals(statInfoType, STAT_INFO_KEYWORD_VIDEO_INDO))
            handlerUpLog(B_TYPE_STAT_INFO, statInfoType);
    }

    /**
     * 删除超过一天的文件
     */
    public static void removeTimeoutFile() {
        // Deletes entries directly inside the log directory that were last modified 24 hours ago
        // or earlier, without descending into subdirectories. Any exception, including a null
        // listFiles result, ends the sweep silently.
        try {
            File file = new File(getFilePath());
            if (file.isDirectory()) {
                File[] subFiles = file.listFiles();
                long timeExceed = System.currentTimeMillis();
                // 1000*60*60*24 is 86,400,000 ms, which fits in int arithmetic before it is
                // widened to long.
                long timeout = 1000 * 60 * 60 * 24;
                for (int i = 0; i < subFiles.length; i++) {
                    File f = subFiles[i];
                    if (f.exists()) {
                        // A file modified 25 hours ago gives 90,000,000 ms, which meets the
                        // timeout, so it is deleted; a file modified 23 hours ago gives 82,800,000
                        // ms and is kept.
                        long time = timeExceed - f.lastModified();
                        if (time >= timeout) {
                            f.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }
}
