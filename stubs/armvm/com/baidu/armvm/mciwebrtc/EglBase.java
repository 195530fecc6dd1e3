// Stand-in for the cloud-phone SDK's bundled WebRTC (com.baidu.armvm.mciwebrtc.EglBase): no GL context is made; the context is a plain token.
package com.baidu.armvm.mciwebrtc;

public class EglBase {
    public static final int[] CONFIG_PLAIN = new int[0];

    private final Context context = new Context();

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }

    public static class Context {
    }
}
