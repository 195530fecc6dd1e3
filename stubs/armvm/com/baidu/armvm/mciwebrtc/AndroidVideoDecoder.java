// Stand-in for the cloud-phone SDK's bundled WebRTC (com.baidu.armvm.mciwebrtc.AndroidVideoDecoder): only the evaluation-log switch the stream code sets.
package com.baidu.armvm.mciwebrtc;

public class AndroidVideoDecoder {
    public static boolean sAllowPrintEvaLog = false;
}
