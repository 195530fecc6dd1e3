/*
 * Declares string keys, held as constants, that name details of one HTTP request: host, URL,
 * response code, send and receive times, resolved IP and its source, connect duration, retry
 * count, cached DNS IP and the original exception.
 */
package com.bytedance.http;

/**
 * Interface fields are implicitly public static final, so callers can read these keys without
 * implementing the interface.
 */
public interface HttpExtra {

    String HTTP_EXTRA_HOST = "host";

    String HTTP_EXTRA_MASTER_HOST = "master_host";

    // for http request
    String HTTP_EXTRA_URL = "http_url";

    String HTTP_EXTRA_RESPONSE_CODE = "http_response_code";

    String HTTP_EXTRA_STACK_TRACE = "stack_trace";

    String HTTP_EXTRA_SENT_REQUEST_AT_MILLIS = "sent_request_time";

    String HTTP_EXTRA_RECEIVED_RESPONSE_AT_MILLIS = "received_response_time";

    String HTTP_EXTRA_HOST_IP = "host_ip";

    String HTTP_EXTRA_HOST_IP_SOURCE = "host_ip_source";

    String HTTP_EXTRA_CONNECT_DURATION = "connect_duration";

    String HTTP_EXTRA_RETRY_COUNT = "retry_count";

    String HTTP_EXTRA_DNS_CACHE_IP = "dns_cache_ip";

    String HTTP_EXTRA_ORIGINAL_EXCEPTION = "original_exception";

    String HTTP_EXTRA_ORIGINAL_EXCEPTION_MESSAGE = "original_exception_message";



}
