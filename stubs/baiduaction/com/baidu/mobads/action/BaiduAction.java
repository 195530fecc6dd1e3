// Stand-in for Baidu's BaiduAction (com.baidu.mobads.action), an ads-attribution service. No such
// service exists here: nothing is reported.
package com.baidu.mobads.action;

import android.content.Context;

import org.json.JSONObject;

public class BaiduAction {
    public static void setPrintLog(boolean print) {
    }

    public static void init(Context context, long userId, String secretKey) {
    }

    public static void setActivateInterval(Context context, int days) {
    }

    public static void enableClip(boolean enable) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void logAction(String action) {
    }

    public static void logAction(String action, JSONObject extras) {
    }

    public static void setPrivacyStatus(int status) {
    }
}
