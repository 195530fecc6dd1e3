// Stand-in for the cloud-phone SDK's bundled WebRTC (com.baidu.armvm.mciwebrtc.BuiltinAudioEncoderFactoryFactory): a marker handed to the factory builder.
package com.baidu.armvm.mciwebrtc;

public class BuiltinAudioEncoderFactoryFactory {
}
