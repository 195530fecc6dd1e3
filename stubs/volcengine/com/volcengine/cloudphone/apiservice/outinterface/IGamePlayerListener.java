// Stand-in for the cloud-game SDK's session listener (com.volcengine.cloudphone.apiservice.outinterface.IGamePlayerListener).
package com.volcengine.cloudphone.apiservice.outinterface;

import java.util.Map;

public interface IGamePlayerListener {
    void onServiceInit();

    void onPlaySuccess(String sessionId, int onlineLimit, Map<String, String> params, String notice, String content);

    void onError(int code, String msg);

    void onWarning(int code, String msg);

    void onNetworkChanged(int type);
}
