// Stand-in for the cloud-phone SDK's audio output callback (com.baidu.armvm.audiodecode.IAudioDecodeCallBack).
package com.baidu.armvm.audiodecode;

import java.nio.ByteBuffer;

public interface IAudioDecodeCallBack {
    void onOutBuffer(ByteBuffer outputBuffer);
}
