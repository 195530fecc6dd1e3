// Stand-in for the cloud-streaming SDK's device-connect parameters (com.nortetec.api.ConnectDevicesParams).
package com.nortetec.api;

import org.json.JSONObject;

import java.util.Map;

public class ConnectDevicesParams {
    private final Map<String, Object> params;
    private final int connectTimeout;

    public ConnectDevicesParams(Map<String, Object> params, int connectTimeout) {
        this.params = params;
        this.connectTimeout = connectTimeout;
    }

    /** The request body: the parameters as a JSON object. */
    public String createConnectParams() {
        return new JSONObject(params).toString();
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }
}
