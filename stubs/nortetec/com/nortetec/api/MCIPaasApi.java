// Stand-in for the cloud-streaming SDK's PaaS API settings (com.nortetec.api.MCIPaasApi).
package com.nortetec.api;

import com.nortetec.commonplaysdk.SWHttp;

public class MCIPaasApi {
    private final SWHttp.SWSign swSign;
    private final String host;
    private final String simulatePhoneInfoUrl;
    private final String authVer;

    public MCIPaasApi(SWHttp.SWSign swSign, String host, String simulatePhoneInfoUrl, String authVer) {
        this.swSign = swSign;
        this.host = host;
        this.simulatePhoneInfoUrl = simulatePhoneInfoUrl;
        this.authVer = authVer;
    }

    public SWHttp.SWSign getSwSign() {
        return swSign;
    }

    public String getHost() {
        return host;
    }

    public String getSimulatePhoneInfoURl() {
        return simulatePhoneInfoUrl;
    }

    public String getAuthVer() {
        return authVer;
    }

    public boolean hasHttpHead(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
