// Stand-in for the cloud-streaming SDK's init result listener (com.nortetec.base.PlayInitListener).
package com.nortetec.base;

public interface PlayInitListener {
    /** err 0 means success. */
    void initCallBack(int err, String msg);
}
