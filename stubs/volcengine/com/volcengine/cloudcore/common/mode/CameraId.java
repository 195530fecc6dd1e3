// Stand-in for the cloud-game SDK's camera choice (com.volcengine.cloudcore.common.mode.CameraId).
package com.volcengine.cloudcore.common.mode;

public enum CameraId { FRONT, BACK }
