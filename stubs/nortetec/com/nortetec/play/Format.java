// Stand-in for the cloud-streaming SDK's media format (com.nortetec.play.Format).
package com.nortetec.play;

import java.util.List;

public class Format {
    public final String mimeType;
    public final int width;
    public final int height;
    public final int channelCount;
    public final int sampleRate;
    public final int objectType;
    public final List<byte[]> initializationData;

    private Format(String mimeType, int width, int height, int channelCount, int sampleRate, int objectType, List<byte[]> initializationData) {
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.objectType = objectType;
        this.initializationData = initializationData;
    }

    public static Format createAudioSampleFormat(String mimeType, int channelCount, int sampleRate, int objectType, List<byte[]> initializationData) {
        return new Format(mimeType, 0, 0, channelCount, sampleRate, objectType, initializationData);
    }

    static Format createVideoFormat(String mimeType, int width, int height) {
        return new Format(mimeType, width, height, 0, 0, 0, null);
    }
}
