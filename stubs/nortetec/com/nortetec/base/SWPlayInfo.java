// Stand-in for the cloud-streaming SDK's play info (com.nortetec.base.SWPlayInfo): the device and stream
// settings of a connect answer, read from its JSON.
package com.nortetec.base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SWPlayInfo {
    private int resultCode;
    private String padCode;
    private String sessionId;
    private int userId;
    private String webrtcMode;
    private String traceServer;
    private String controlIp;
    private int controlPort;
    private String webRtcGatewayIp;
    private int webRtcGatewayPort;
    private String webRtcControlIp;
    private int webRtcControlPort;
    private int width;
    private int height;
    private int bitrate;
    private int encodeType;
    private int maxFPS;
    private int minFPS;
    private int gop;
    private int videoQuality;
    private int playAudio;
    private int resolutionLevel;
    private VideoLevel[] videoLevels;
    private WebrtcRemoteList[] webrtcRemoteLists;

    public static class VideoLevel {
        public int encodeType;
        public int width;
        public int height;
        public int maxFps;
        public int minFps;
        public int bitrate;
        public int gop;
        public int resolutionLevel;
        public int videoQuality;
        public int maxDelay;
        public int minDelay;

        public VideoLevel() {
        }

        public VideoLevel(int encodeType, int width, int height, int maxFps, int minFps, int bitrate, int gop, int resolutionLevel) {
            this.encodeType = encodeType;
            this.width = width;
            this.height = height;
            this.maxFps = maxFps;
            this.minFps = minFps;
            this.bitrate = bitrate;
            this.gop = gop;
            this.resolutionLevel = resolutionLevel;
        }

        public int getEncodeType() { return encodeType; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public int getMaxFps() { return maxFps; }
        public int getBitrate() { return bitrate; }
        public int getGop() { return gop; }
        public int getResolutionLevel() { return resolutionLevel; }
        public int getVideoQuality() { return videoQuality; }
        public int getMaxDelay() { return maxDelay; }
    }

    public static class WebrtcRemoteList {
        public String remoteTcpIp;
        public int remoteTcpPort;
        public String remoteWsIp;
        public int remoteWsPort;
        public boolean isComplete;
    }

    /**
     * Reads a connect answer: "code" is the result code, the settings are the fields of "data" (or of
     * the answer itself when it has no "data"). Returns null when the text is not JSON.
     */
    public static SWPlayInfo parse(String content) {
        try {
            JSONObject root = new JSONObject(content);
            JSONObject d = root.optJSONObject("data");
            if (d == null) d = root;
            SWPlayInfo p = new SWPlayInfo();
            p.resultCode = root.optInt("code", 0);
            p.padCode = d.optString("padCode", null);
            p.sessionId = d.optString("sessionId", null);
            p.userId = d.optInt("userId");
            p.webrtcMode = d.optString("webrtcMode", null);
            p.traceServer = d.optString("traceServer", null);
            p.controlIp = d.optString("controlIp", null);
            p.controlPort = d.optInt("controlPort");
            p.webRtcGatewayIp = d.optString("webRtcGatewayIp", null);
            p.webRtcGatewayPort = d.optInt("webRtcGatewayPort");
            p.webRtcControlIp = d.optString("webRtcControlIp", null);
            p.webRtcControlPort = d.optInt("webRtcControlPort");
            p.width = d.optInt("width");
            p.height = d.optInt("height");
            p.bitrate = d.optInt("bitrate");
            p.encodeType = d.optInt("encodeType");
            p.maxFPS = d.optInt("maxFPS");
            p.minFPS = d.optInt("minFPS");
            p.gop = d.optInt("gop");
            p.videoQuality = d.optInt("videoQuality");
            p.playAudio = d.optInt("playAudio");
            p.resolutionLevel = d.optInt("resolutionLevel");
            JSONArray levels = d.optJSONArray("videoLevels");
            if (levels != null) {
                p.videoLevels = new VideoLevel[levels.length()];
                for (int i = 0; i < levels.length(); i++) {
                    JSONObject l = levels.getJSONObject(i);
                    VideoLevel v = new VideoLevel(l.optInt("encodeType"), l.optInt("width"), l.optInt("height"),
                            l.optInt("maxFps"), l.optInt("minFps"), l.optInt("bitrate"), l.optInt("gop"), l.optInt("resolutionLevel"));
                    v.videoQuality = l.optInt("videoQuality");
                    p.videoLevels[i] = v;
                }
            }
            JSONArray remotes = d.optJSONArray("webrtcRemoteList");
            if (remotes != null) {
                p.webrtcRemoteLists = new WebrtcRemoteList[remotes.length()];
                for (int i = 0; i < remotes.length(); i++) {
                    JSONObject r = remotes.getJSONObject(i);
                    WebrtcRemoteList w = new WebrtcRemoteList();
                    w.remoteTcpIp = r.optString("remoteTcpIp", null);
                    w.remoteTcpPort = r.optInt("remoteTcpPort");
                    w.remoteWsIp = r.optString("remoteWsIp", null);
                    w.remoteWsPort = r.optInt("remoteWsPort");
                    w.isComplete = r.optBoolean("isComplete");
                    p.webrtcRemoteLists[i] = w;
                }
            }
            return p;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public int getResultCode() { return resultCode; }
    public String getPadCode() { return padCode; }
    public String getSessionId() { return sessionId; }
    public int getUserId() { return userId; }
    public String getWebrtcMode() { return webrtcMode; }
    public String getTraceServer() { return traceServer; }
    public String getControlIp() { return controlIp; }
    public int getControlPort() { return controlPort; }
    public String getWebRtcGatewayIp() { return webRtcGatewayIp; }
    public int getWebRtcGatewayPort() { return webRtcGatewayPort; }
    public String getWebRtcControlIp() { return webRtcControlIp; }
    public int getWebRtcControlPort() { return webRtcControlPort; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getBitrate() { return bitrate; }
    public int getEncodeType() { return encodeType; }
    public int getMaxFPS() { return maxFPS; }
    public int getMinFPS() { return minFPS; }
    public int getGop() { return gop; }
    public int getVideoQuality() { return videoQuality; }
    public int getPlayAudio() { return playAudio; }
    public int getResolutionLevel() { return resolutionLevel; }
    public VideoLevel[] getVideoLevels() { return videoLevels; }
    public WebrtcRemoteList[] getWebrtcRemoteLists() { return webrtcRemoteLists; }
}
