// Stand-in for TUIKit's entry class: keeps the app context, logs into the in-process IM service,
// passes account events to the app's IMEventListeners and hands the system notices "loginData"
// and "rechargeLevel" to ChatManagerKit.mLister.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.utils.Constants;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static Context sAppContext;
    private static final List<IMEventListener> sListeners = new CopyOnWriteArrayList<>();

    static {
        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
                for (IMEventListener l : sListeners) l.onForceOffline();
            }

            @Override
            public void onUserSigExpired() {
                for (IMEventListener l : sListeners) l.onUserSigExpired();
            }
        });
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM || ChatManagerKit.mLister == null) return;
                try {
                    String type = new JSONObject(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8)).optString("customMsg_type");
                    if (Constants.LOGIN_OUT.equals(type)) ChatManagerKit.mLister.otherLoginAndloginOut();
                    else if (Constants.LEVEL_CHANGE.equals(type)) ChatManagerKit.mLister.levelChangeNotice();
                } catch (Exception ignored) {
                    // not a JSON notice
                }
            }
        });
    }

    /** There is one in-process IM service, so the app id selects nothing. */
    public static void init(Context context, int sdkAppID) {
        // Unlike TUIKit, init calls no V2TIMManager.initSDK with this app id; the listeners above
        // are added once when the class loads instead.
        sAppContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static void login(String userID, String userSig, IUIKitCallBack callBack) {
        V2TIMManager.getInstance().login(userID, userSig, callback(callBack));
    }

    public static void logout(IUIKitCallBack callBack) {
        V2TIMManager.getInstance().logout(callback(callBack));
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !sListeners.contains(listener)) sListeners.add(listener);
    }

    private static V2TIMCallback callback(IUIKitCallBack callBack) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callBack != null) callBack.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError("TUIKit", code, desc);
            }
        };
    }
}
