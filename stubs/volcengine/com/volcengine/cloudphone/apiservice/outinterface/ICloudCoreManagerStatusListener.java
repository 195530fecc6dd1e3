// Stand-in for the cloud-game SDK's init listener (com.volcengine.cloudphone.apiservice.outinterface.ICloudCoreManagerStatusListener).
package com.volcengine.cloudphone.apiservice.outinterface;

public interface ICloudCoreManagerStatusListener {
    void onInitialed();
}
