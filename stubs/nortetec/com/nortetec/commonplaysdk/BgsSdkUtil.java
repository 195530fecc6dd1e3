// Stand-in for the cloud-streaming SDK's helpers (com.nortetec.commonplaysdk.BgsSdkUtil).
package com.nortetec.commonplaysdk;

import android.os.Build;
import android.util.Base64;
import android.util.Patterns;

import com.nortetec.base.uplog.NetWorkState;
import com.nortetec.base.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class BgsSdkUtil {

    /**
     * The token that names this client to the app's server: app id, session uuid, device id and model
     * as JSON, Base64 encoded.
     */
    public static String getClientToken(int appId) {
        try {
            JSONObject json = new JSONObject();
            json.put("appId", appId);
            json.put("uuid", CommonUtils.getUUID());
            json.put("cuid", NetWorkState.getUniqueCUID(CommonUtils.sApplication));
            json.put("model", Build.MODEL);
            return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (JSONException e) {
            return null;
        }
    }

    public static boolean isValidIp(String ip) {
        return ip != null && Patterns.IP_ADDRESS.matcher(ip).matches();
    }
}
