// Stand-in for the cloud-game SDK's remote stream statistics (com.volcengine.androidcloud.common.model.StreamStats).
package com.volcengine.androidcloud.common.model;

/**
 * Empty here, while the SDK's class carries measured stream values.
 */
public class StreamStats {
}
