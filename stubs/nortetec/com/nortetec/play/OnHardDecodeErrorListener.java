// Stand-in for the cloud-streaming SDK's hardware-decode error listener (com.nortetec.play.OnHardDecodeErrorListener).
package com.nortetec.play;

public interface OnHardDecodeErrorListener {
    void onHardDecodeError(int err, String msg);
}
