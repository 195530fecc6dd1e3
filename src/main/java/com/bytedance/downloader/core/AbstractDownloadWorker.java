/*
 * Base for download workers that run as Runnables, holding a request's host IP list, connect and
 * read timeouts from the config, and one static host-to-IP cache shared by every worker and
 * thread. cacheHostAddress resolves a URL's host and stores the IP with the time it was stored.
 * getCachedHostIp hands that IP back only while it is younger than cacheExpiredTime.
 * pickRandomHostIp draws from the request's own list instead.
 */
package com.bytedance.downloader.core;

import java.net.InetAddress;
import java.net.URL;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 下载逻辑开展类
 */
public abstract class AbstractDownloadWorker implements Runnable {

    protected static final AtomicInteger counter = new AtomicInteger(0);

    /**
     * 内存级别 DNS 缓存
     */
    private static Map<String, HostIpEntry> hostIpCache = new ConcurrentHashMap<>();

    /**
     * 当前下载请求
     */
    protected final DownloadRequest hostProvider;

    /**
     * 连接超时
     */
    protected final int connectTimeout;

    /**
     * 读取超时
     */
    protected final int readTimeout;

    /**
     * 域名缓存过期时间
     */
    private int cacheExpiredTime;

    /**
     * 构造函数
     *
     * @param hostProvider 主机提供者
     * @param config       配置类
     */
    protected AbstractDownloadWorker(DownloadConfig config, DownloadRequest hostProvider) {
        this.hostProvider = hostProvider;
        connectTimeout = config.getConnectTimeout();
        readTimeout = config.getReadTimeout();
        // Compared against a difference of System.currentTimeMillis values in getCachedHostIp, so
        // it is in milliseconds.
        cacheExpiredTime = config.getCacheExpiredTime();
    }

    /**
     * 同步域名缓存信息
     *
     * @param url url
     */
    protected static void cacheHostAddress(URL url) {
        try {
            final String hostName = url.getHost();
            // getByName may block on a DNS lookup and throws on an unknown host; the catch below
            // only logs, so any existing cache entry stays as it was.
            final String hostIp = InetAddress.getByName(hostName).getHostAddress();

            if (!StringUtils.isEmpty(hostName) && !StringUtils.isEmpty(hostIp)) {
                // Putting a new HostIpEntry resets the timestamp, which restarts the expiry window
                // for this host.
                hostIpCache.remove(hostName);
                hostIpCache.put(hostName, new HostIpEntry(hostName, hostIp));
            }
        } catch (Exception e) {
            DownloadLogger.logError(e.getMessage());
        }
    }

    /**
     * 从主机 IP 列表中随机挑选一个 IP
     */
    protected final String pickRandomHostIp() {
        // Callers get an empty string, not null, when the request has no IPs.
        String result = "";
        if (hostProvider.getHostIpList().size() > 0) {
            LinkedList<String> tempList = new LinkedList<>(hostProvider.getHostIpList());
            // Each index in 0..size-1 is equally likely; for example, with three IPs, nextInt(3)
            // picks one of them.
            result = tempList.get(new Random().nextInt(tempList.size()));
        }
        return result;
    }

    /**
     * 取得未过期的缓存 IP
     *
     * @param hostName 域名
     */
    protected final String getCachedHostIp(String hostName) {
        final HostIpEntry hostIpEntry = hostIpCache.get(hostName);
        if (hostIpEntry != null) {
            // With cacheExpiredTime 60000, an entry stored 30000 ms ago is returned, while one
            // stored 60000 ms ago falls through to "". Expired entries are not removed from the
            // map.
            if (System.currentTimeMillis() - hostIpEntry.timestamp < cacheExpiredTime) {
                return hostIpEntry.ip;
            }
        }
        return "";
    }

    private static final class HostIpEntry {

        final long timestamp;

        final String ip;

        /**
         * hostName is accepted but not kept; the cache key already holds it.
         */
        public HostIpEntry(String hostName, String ip) {
            this.ip = ip;
            this.timestamp = System.currentTimeMillis();
        }

    }
}
