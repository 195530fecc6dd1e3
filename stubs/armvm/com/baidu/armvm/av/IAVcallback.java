// Stand-in for the cloud-phone SDK's capture callback (com.baidu.armvm.av.IAVcallback).
package com.baidu.armvm.av;

public interface IAVcallback {
    void sendAVData(int type, int frameType, byte[] data);

    void log(String log);

    void log(Exception e, String log);

    void onRequestPermission(String permission);

    void onErr(String msg);
}
