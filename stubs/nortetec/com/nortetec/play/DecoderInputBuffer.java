// Stand-in for the cloud-streaming SDK's frame buffer (com.nortetec.play.DecoderInputBuffer): one frame's
// bytes and times.
package com.nortetec.play;

public class DecoderInputBuffer {
    public byte[] data;
    public long pts;
    public long discardPts;

    public DecoderInputBuffer(byte[] data) {
        this.data = data;
    }

    public boolean haveData() {
        return data != null && data.length > 0;
    }

    public void copyFrom(DecoderInputBuffer other) {
        data = other.data == null ? null : other.data.clone();
        pts = other.pts;
        discardPts = other.discardPts;
    }

    public void reset() {
        data = null;
        pts = 0;
        discardPts = 0;
    }
}
