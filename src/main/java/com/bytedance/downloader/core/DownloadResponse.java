/*
 * A DownloadInfo extended with progress, a DownloadState, a retry count and a map of string
 * extras, keyed by the constants below. The copy constructor carries over progress, state and
 * retry count, but its extras map starts empty.
 */
package com.bytedance.downloader.core;

import java.util.HashMap;
import java.util.Map;

public class DownloadResponse extends DownloadInfo {

    /**
     * Keys for the extras map, used with putExtra and getExtras.
     */
    public static final String extraChunkState = "chunk_state";
    public static final String extraLastState = "last_state";
    public static final String extraConnectDuration = "connect_duration";
    public static final String extraDnsCacheIp = "dns_cache_ip";
    public static final String extraHttpHostIpSource = "host_ip_source";
    public static final String extraHttpHostIp = "host_ip";
    public static final String extraHttpHost = "host";
    public static final String extraHttpURL = "http_url";
    public static final String extraHttpResponseCode = "http_response_code";
    public static final String extraMasterHost = "master_host";
    public static final String extraStackTrace = "stack_trace";
    public static final String extraOriginalException = "original_exception";
    public static final String extraOriginalExceptionMessage = "original_exception_message";
    public static final String extraFileCompare = "file_compare";

    private int progress = 0;
    private DownloadState state = DownloadState.NotStart;
    private int retryCount = 0;
    private final Map<String, String> extras;

    public DownloadResponse(DownloadInfo downloadInfo) {
        super(downloadInfo);
        this.extras = new HashMap<>();
    }

    /**
     * Extras are not copied; callers who need them must use putExtras or setExtras afterwards.
     */
    public DownloadResponse(DownloadResponse response) {
        super(response);
        this.extras = new HashMap<>();
        this.progress = response.getProgress();
        this.state = response.getState();
        this.retryCount = response.getRetryCount();
    }

    /**
     * Returns the internal map itself, so changes made through it change this response.
     */
    public Map<String, String> getExtras() {
        return extras;
    }

    public int getProgress() {
        return progress;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public DownloadState getState() {
        return state;
    }

    /**
     * A blank key is ignored. A non-empty value stores the pair, and an empty value deletes the
     * key; for example, putExtra("host", "") removes the host entry.
     */
    public void putExtra(String key, String value) {
        if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value))
            extras.put(key, value);
        if (!StringUtils.isEmpty(key) && StringUtils.isEmpty(value))
            extras.remove(key);
    }

    /**
     * Merges as given: later keys overwrite existing ones, and empty values are not filtered out
     * as they are in putExtra.
     */
    public void putExtras(Map<String, String> extras) {
        this.extras.putAll(extras);
    }

    public void setExtras(Map<String, String> extras) {
        // Cleared first, so keys missing from the argument are dropped.
        this.extras.clear();
        this.extras.putAll(extras);
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }
}
