// Stand-in for the cloud-streaming SDK's quality level setting (com.nortetec.commonplaysdk.VideoParam).
package com.nortetec.commonplaysdk;

public class VideoParam {
    private final int width;
    private final int height;
    private final int bitrate;
    private final int fps;
    private final int videoQuality;

    public VideoParam(int width, int height, int bitrate, int fps, int videoQuality) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.fps = fps;
        this.videoQuality = videoQuality;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getBitrate() { return bitrate; }
    public int getFps() { return fps; }
    public int getVideoQuality() { return videoQuality; }
}
