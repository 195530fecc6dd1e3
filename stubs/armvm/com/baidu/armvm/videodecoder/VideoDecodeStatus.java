// Stand-in for the cloud-phone SDK's decode result (com.baidu.armvm.videodecoder.VideoDecodeStatus).
package com.baidu.armvm.videodecoder;

public enum VideoDecodeStatus { OK, PAUSE, ERROR }
