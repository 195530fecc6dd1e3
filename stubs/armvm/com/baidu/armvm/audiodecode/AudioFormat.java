// Stand-in for the cloud-phone SDK's audio stream format (com.baidu.armvm.audiodecode.AudioFormat).
package com.baidu.armvm.audiodecode;

import java.util.List;

public class AudioFormat {
    private final String mimeType;
    private final int sampleRate;
    private final int channelCount;
    private final int isAdts;
    private final int aacProfile;
    private final List<byte[]> csds;

    public AudioFormat(String mimeType, int sampleRate, int channelCount, int isAdts, int aacProfile, List<byte[]> csds) {
        this.mimeType = mimeType;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.isAdts = isAdts;
        this.aacProfile = aacProfile;
        this.csds = csds;
    }

    public String getMimeType() { return mimeType; }
    public int getSampleRate() { return sampleRate; }
    public int getChannelCount() { return channelCount; }
    public int getIsAdts() { return isAdts; }
    public int getAacProfile() { return aacProfile; }
    public List<byte[]> getCsds() { return csds; }
}
