// Stand-in for the cloud-phone SDK's TCP-stream video decoder (com.baidu.armvm.videodecoder.TcpVideoDecoder).
// It decodes and draws nothing: it takes the frames and reports the first one with the stream's size.
package com.baidu.armvm.videodecoder;

import android.view.Surface;

import java.util.List;

public class TcpVideoDecoder {
    private final VideoFormat format;
    private final IVideoDecoderCallBack callBack;
    private Surface surface;
    private boolean paused;
    private boolean firstFrameSent;

    public TcpVideoDecoder(VideoFormat format, IVideoDecoderCallBack callBack) {
        this.format = format;
        this.callBack = callBack;
    }

    public void initDecode(Surface surface) {
        this.surface = surface;
        if (callBack != null) callBack.onDecodeName("none");
    }

    public VideoDecodeStatus feedVideoData(byte[] data, long timeUs) {
        if (paused) return VideoDecodeStatus.PAUSE;
        if (surface == null || data == null) return VideoDecodeStatus.ERROR;
        if (!firstFrameSent && callBack != null) {
            firstFrameSent = true;
            callBack.onFirstFrame(format == null ? 0 : format.width, format == null ? 0 : format.height);
        }
        return VideoDecodeStatus.OK;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        surface = null;
    }

    public static class VideoFormat {
        public final String mimeType;
        public final int width;
        public final int height;
        public final float frameRate;
        public final List<byte[]> initializationData;

        private VideoFormat(String mimeType, int width, int height, float frameRate, List<byte[]> initializationData) {
            this.mimeType = mimeType;
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
            this.initializationData = initializationData;
        }

        public static VideoFormat createVideoSampleFormat(String mimeType, int width, int height, float frameRate, List<byte[]> initializationData) {
            return new VideoFormat(mimeType, width, height, frameRate, initializationData);
        }
    }
}
