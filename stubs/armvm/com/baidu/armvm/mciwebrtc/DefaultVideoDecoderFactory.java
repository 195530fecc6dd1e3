// Stand-in for the cloud-phone SDK's bundled WebRTC (com.baidu.armvm.mciwebrtc.DefaultVideoDecoderFactory): a decoder factory handed to the builder; it decodes nothing.
package com.baidu.armvm.mciwebrtc;

public class DefaultVideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext, VideoDecoder.ClientCallback clientCallback) {
    }
}
