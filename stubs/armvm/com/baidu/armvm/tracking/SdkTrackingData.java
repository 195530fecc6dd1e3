// Stand-in for the cloud-phone SDK's tracking record (com.baidu.armvm.tracking.SdkTrackingData): where the
// stream code writes session facts for the vendor's analytics. Analytics are not rebuilt, so the facts are
// not kept; only the play start time, which the code reads back, is.
package com.baidu.armvm.tracking;

public class SdkTrackingData {
    private final BaseInfo baseInfo = new BaseInfo();

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public static class BaseInfo {
        private final ClientOsInfo clientOsInfo = new ClientOsInfo();
        private final long startPlayTime = System.currentTimeMillis();

        public ClientOsInfo getClientOsInfo() { return clientOsInfo; }
        public long getStartPlayTime() { return startPlayTime; }
        public void setPackageName(String v) {}
        public void setPadCode(String v) {}
        public void setSessionId(String v) {}
        public void setResolution(String v) {}
        public void setStreamingProtocol(String v) {}
        public void setSdkDecodeType(String v) {}
        public void setOutputFormat(String v) {}
        public void setCloudEncodeType(int v) {}
        public void setFps(int v) {}
        public void setBitrate(int v) {}
        public void setSignalLinkConnectResult(int v) {}
        public void setTcpLinkConnectResult(int v) {}
        public void setSignalConnectTime(long v) {}
        public void setTcpConnectTime(long v) {}
    }

    public static class ClientOsInfo {
        public void setDecodeName(String v) {}
    }
}
