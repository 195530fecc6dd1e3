// Stand-in for the cloud-phone SDK's decoder callback (com.baidu.armvm.videodecoder.IVideoDecoderCallBack).
package com.baidu.armvm.videodecoder;

import android.media.MediaFormat;

public interface IVideoDecoderCallBack {
    void onError(int err, Exception e);

    void onFirstFrame(int width, int height);

    void onFrameChanged(MediaFormat newFormat);

    void collectDecodeTime(int timeMs);

    void onDecodeName(String name);
}
