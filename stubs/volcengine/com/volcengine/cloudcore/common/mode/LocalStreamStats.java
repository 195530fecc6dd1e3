// Stand-in for the cloud-game SDK's local stream statistics (com.volcengine.cloudcore.common.mode.LocalStreamStats).
package com.volcengine.cloudcore.common.mode;

/**
 * Empty here, while the SDK's class carries measured stream values.
 */
public class LocalStreamStats {
}
