// Stand-in for the cloud-game SDK's session role (com.volcengine.cloudcore.common.mode.Role).
package com.volcengine.cloudcore.common.mode;

public enum Role { VIEWER, PLAYER }
