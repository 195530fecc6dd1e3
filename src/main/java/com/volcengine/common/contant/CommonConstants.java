/*
 * Fixes, in one place, the string spellings of map or JSON key names, level values, two type tags
 * and a long list of monitoring event names. Nothing here runs; code that refers to the same
 * constant agrees on the exact spelling. Each event_ constant's value equals its own field name,
 * while the KEY_ and key_ constants often differ from theirs. The values use different case
 * styles: snake_case, camelCase and mixed.
 */
package com.volcengine.common.contant;

/**
 * Only static final fields, no methods. The String fields are compile-time constants, so Java
 * inlines their values into the classes that use them: changing a value here needs those classes
 * rebuilt too.
 */
public class CommonConstants {
    /**
     * KEY_CODE and key_code both hold "code", so they name the same key wherever strings are
     * compared with equals. Changing one alone splits them into two keys.
     */
    public static final String KEY_CODE = "code";
    public static final String KEY_MESSAGE = "message";

    public static final String KEY_EXTRA = "extra";

    /**
     * The value is "errCode", not the field name's "errorCode". Go by the value when matching keys
     * by hand.
     */
    public static final String KEY_ERROR_CODE = "errCode";
    public static final String KEY_ERR_MSG = "errMsg";
    /**
     * These are distinct strings from errCode and errMsg, so both pairs can sit in one map without
     * overwriting each other.
     */
    public static final String KEY_ORIGIN_ERR_CODE = "originErrCode";
    public static final String KEY_ORIGIN_ERR_MSG = "originErrMsg";
    public static final String KEY_PLUGIN_CONFIG = "plugin_config";
    public static final String KEY_PLUGIN_CONFIG_LIST = "plugin_config_list";
    public static final String KEY_PLUGIN_FILE_NAME = "plugin_file_name";
    public static final String KEY_LOCAL_PLUGIN_LIST = "local_plugin_list";
    public static final String KEY_PLUGIN_NAME = "plugin_name";
    public static final String KEY_ABI = "abi";
    public static final String KEY_TIME = "time";
    public static final String KEY_RESPONSE = "response";
    public static final String KEY_FOREGROUND = "isForeground";
    public static final String KEY_COST = "cost";
    public static final String KEY_LEVEL = "level";
    /**
     * The field name starts with lowercase "key_" but the value is upper-case "UUID". String
     * equality is case-sensitive, so "uuid" would be a different key.
     */
    public static final String key_UUID = "UUID";

    /**
     * These are lowercase words. A case-sensitive equals check against "Error" would not match
     * VALUE_LEVEL_ERROR.
     */
    public static final String VALUE_LEVEL_ERROR = "error";
    public static final String VALUE_LEVEL_WARNING = "warning";
    public static final String VALUE_LEVEL_INFO = "info";

    public static final String PHONE_TYPE = "vePhone";
    public static final String GAME_TYPE = "veGame";
    /**
     * Like most KEY_ values down to KEY_RETRY_TIMES and beyond, these are lowercase snake_case.
     * KEY_AUTH_URL breaks that with "auth_Url", which has a capital U.
     */
    public static final String MOUNT_WS_URL = "mount_ws_url";
    public static final String MOUNT_WS_TOKEN = "mount_ws_token";
    public static final String KEY_URL = "url";
    public static final String KEY_STATUS_CODE = "status_code";
    public static final String KEY_REQUEST_PARAMS = "request_params";
    public static final String KEY_PLUGIN_DOWNLOAD_LIST = "plugin_download_list";
    public static final String KEY_RETRY_TIMES = "retry_times";
    public static final String KEY_TO_LOAD_PLUGIN_LIST = "to_load_plugin_list";
    public static final String KEY_PLUGIN_DOWNLOAD_SOURCE = "plugin_download_source";
    public static final String KEY_AUTH_URL = "auth_Url";

    /**
     * "sdk_crash" and M_EVENT_CRASH's "event_crash" are different strings. A check for one will
     * not match the other.
     */
    public static final String EVENT_SDK_CRASH = "sdk_crash";

    public static final String M_EVENT_CRASH = "event_crash";
    /**
     * The value is the two-letter string "NA". The field name's mixed case "NORMAl" is part of its
     * identifier and must be spelled exactly when referenced.
     */
    public static final String M_NORMAl_STATE = "NA";

    //初始化环节监控
    public static final String event_startByUser = "event_startByUser";
    public static final String event_startDelay = "event_startDelay";

    public static final String event_init = "event_init";
    public static final String event_initSuccess = "event_initSuccess";
    public static final String event_initFail = "event_initFail";

    public static final String event_configAuthSucceed = "event_configAuthSucceed";
    public static final String event_configAuthFailed = "event_configAuthFailed";

    public static final String event_requestInitParamsSucceed = "event_requestInitParamsSucceed";
    public static final String event_requestInitParamsFailed = "event_requestInitParamsFailed";

    public static final String event_matchInitParamsSucceed = "event_matchInitParamsSucceed";
    public static final String event_matchInitParamsFailed = "event_matchInitParamsFailed";

    public static final String event_pluginManagerStart = "event_pluginManagerStart";

    public static final String event_requestPluginConfigSucceed = "event_requestPluginConfigSucceed";
    public static final String event_requestPluginConfigFailed = "event_requestPluginConfigFailed";
    public static final String event_loadDefaultPluginConfig = "event_loadDefaultPluginConfig";
    public static final String event_processPluginConfig = "event_processPluginConfig";

    //插件下载加载子环节监控
    public static final String event_matchPluginConfigSucceed = "event_matchPluginConfigSucceed";
    public static final String event_matchPluginConfigFailed = "event_matchPluginConfigFailed";

    public static final String event_startRequestConfigAuth = "event_startRequestConfigAuth";
    public static final String event_startRequestInitParams = "event_startRequestInitParams";
    public static final String event_startRequestPluginConfig = "event_startRequestPluginConfig";

    /**
     * These strings differ from event_configAuthSucceed and event_configAuthFailed above. Each
     * pair stays a separate event name.
     */
    public static final String event_startRequestConfigAuthSucceed = "event_startRequestConfigAuthSucceed";
    public static final String event_startRequestConfigAuthFailed = "event_startRequestConfigAuthFailed";

    public static final String event_requestConfigSucceed = "event_requestConfigSucceed";
    public static final String event_requestConfigFailed = "event_requestConfigFailed";

    //诊断事件
    public static final String event_checkRemotePluginConfigFailed = "event_checkRemotePluginConfigFailed";
    public static final String event_netServiceDiagnosis = "event_netServiceDiagnosis";

    public static final String event_netServiceFailed = "event_netServiceFailed";
    public static final String event_netServiceSucceed = "event_netServiceSucceed";

    public static final String event_checkPluginFailed = "event_checkPluginFailed";
    public static final String event_checkPluginSucceed = "event_checkPluginSucceed";

    public static final String event_downloadPluginDiagnosis = "event_downloadPluginDiagnosis";

    /**
     * The download group has five separate outcome strings. Each is its own value, so a check on
     * one does not cover the others.
     */
    public static final String event_downloadPluginFailed = "event_downloadPluginFailed";
    public static final String event_downloadPluginPrepared = "event_downloadPluginPrepared";
    public static final String event_downloadPluginStarted = "event_downloadPluginStarted";
    public static final String event_downloadPluginSucceed = "event_downloadPluginSucceed";
    public static final String event_downloadPluginWarning = "event_downloadPluginWarning";

    public static final String event_loadPluginFailed = "event_loadPluginFailed";
    public static final String event_loadPluginSucceed = "event_loadPluginSucceed";
    /**
     * "event_loadPluginOverallSucceed" is a different value from "event_loadPluginSucceed". It
     * only matches itself, not the per-plugin success name.
     */
    public static final String event_loadPluginOverallSucceed = "event_loadPluginOverallSucceed";

    public static final String event_injectPlugin = "event_injectPlugin";
    public static final String event_injectPluginFailed = "event_injectPluginFailed";
    public static final String event_injectPluginSucceed = "event_injectPluginSucceed";

    public static final String event_networkDiagnose = "event_networkDiagnose";
    public static final String event_onTrimMemory = "event_onTrimMemory";
    public static final String event_onLowMemory = "event_onLowMemory";
    public static final String event_onAppStateChanged = "event_onAppStateChanged";
    public static final String event_onError = "event_onError";

    /**
     * From here the key_ values are camelCase, unlike the snake_case KEY_ values above. Since keys
     * compare exactly, the case style must be kept when reading an entry back.
     */
    public static final String key_appId = "appId";
    public static final String key_gameId = "gameId";
    public static final String key_OS = "OS";

    public static final String key_OSVersion = "OSVersion";
    public static final String key_SDKVersion = "SDKVersion";
    public static final String key_ts = "ts";
    public static final String key_DID = "DID";
    public static final String key_aid = "aid";
    public static final String key_accountId = "accountId";
    public static final String key_cpuABIType = "cpuABIType";
    public static final String key_durationFromStart = "durationFromStart";

    public static final String key_code = "code";
    public static final String key_error = "error";

    /**
     * The field name has a capital S, but the value "sessionId" starts lowercase. Writing the key
     * from the field name would give a different key.
     */
    public static final String key_SessionId = "sessionId";
    public static final String key_initSessionId = "initSessionId";

    public static final String key_initDelayTime = "initDelayTime";
    /**
     * VALUE_OS is declared Object, not String, so it is not a compile-time constant. It is read at
     * run time rather than inlined, and code that needs a String must cast it or call toString.
     */
    public static final Object VALUE_OS = "Android";


}
