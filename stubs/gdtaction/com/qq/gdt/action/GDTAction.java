// Stand-in for Tencent GDT's GDTAction (com.qq.gdt.action), an ads-attribution service. No such
// service exists here: nothing is reported.
package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

public class GDTAction {
    public static void init(Context context, String appId, String secretKey) {
    }

    public static void logAction(String action, JSONObject extras) {
    }

    public static void setUserUniqueId(String userId) {
    }
}
