// Stand-in for the cloud-streaming SDK's preload listener (com.nortetec.commonplaysdk.PreLoadListener).
package com.nortetec.commonplaysdk;

public interface PreLoadListener {
    /** code 0 means the SDK is ready. */
    void onLoad(int code, String msg);
}
