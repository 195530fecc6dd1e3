// Stand-in for the cloud-streaming SDK's network check (com.nortetec.play.SWNetworkCheck). It has no trace
// server to probe, so the session facts it is given are not kept and a disconnect keeps the error code it
// came with.
package com.nortetec.play;

public class SWNetworkCheck {
    private final DataSource.PlayState playState;
    private int disconnectErrorCode;

    public SWNetworkCheck(DataSource.PlayState playState) {
        this.playState = playState;
    }

    public DataSource.PlayState getPlayState() { return playState; }
    public void setControlUrl(String url) {}
    public void setPadCode(String padCode) {}
    public void setUserId(String userId) {}
    public void setToken(String token) {}
    public void setTraceServer(String traceServer) {}
    public void setConnectedTime() {}
    public void addReconnectErrorCode(int times, int errCode) {}
    public void release() {}

    public void setDisconnectErrorCode(int errCode) {
        disconnectErrorCode = errCode;
    }

    /** The error code to report for the last disconnect. */
    public int check() {
        return disconnectErrorCode;
    }
}
