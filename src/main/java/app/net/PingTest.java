/*
 * Pings a set of hosts in parallel and records a result code for each in a shared map: "0" when an
 * echo reply is parsed from the system ping output, "1" when not, and "2" when the host to ping
 * was not supplied. runTests builds the list of host and key pairs from params and networkInfo. It
 * submits one PingTask per pair to the given executor and waits on a latch sized to that list.
 * Each task calls isReachable, writes its key and counts the latch down, while cancel drains the
 * latch so the waiting call returns early.
 */
package app.net;

import android.text.TextUtils;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PingTest extends DiagnosticTest {

    public final ExecutorService executor;
    /**
     * Assigned anew on each runTests call and null before the first one, which is why cancel
     * checks it.
     */
    public CountDownLatch latch;

    public PingTest(Map<String, String> params, Map<String, String> networkInfo, ExecutorService executor, DiagnosticTest.Callback cb) {
        super(params, networkInfo, cb, 10);
        this.executor = executor;
    }

    @Override
    public void runTests(Map<String, String> results) throws InterruptedException {
        List<Pair<String, String>> hosts = new ArrayList<>();
        String master = null;

        if (params.containsKey("master_host") || params.containsKey("host")) {
            // master_host is used unless it is empty, with host as the fallback; for example,
            // master_host "" and host "a.example" give "a.example".
            master = TextUtils.isEmpty(params.get("master_host")) ? params.get("host") : params.get("master_host");
        }
        if (!TextUtils.isEmpty(master)) {
            hosts.add(new Pair<>(master, "ping_host"));
        } else {
            results.put("ping_host", "2");
        }

        // Ping the ip of the host.
        if (networkInfo.containsKey("host_ip")) {
            hosts.add(new Pair<>(networkInfo.get("host_ip"), "ping_host_ip"));
        } else {
            results.put("ping_host_ip", "2");
        }

        if (networkInfo.containsKey("dns_cache_ip")) {
            hosts.add(new Pair<>(networkInfo.get("dns_cache_ip"), "ping_dns_cache_ip"));
        } else {
            results.put("ping_dns_cache_ip", "2");
        }

        // Ping the phones loop back address.
        hosts.add(new Pair<>("127.0.0.1", "ping_loopback_ip"));

        // Ping the phones ip.
        if (networkInfo.containsKey("local_ip")) {
            hosts.add(new Pair<>(networkInfo.get("local_ip"), "ping_local_ip"));
        } else {
            results.put("ping_local_ip", "2");
        }

        if (networkInfo.containsKey("local_gateway")) {
            hosts.add(new Pair<>(networkInfo.get("local_gateway"), "ping_gateway"));
        } else {
            results.put("ping_gateway", "2");
        }

        if (networkInfo.containsKey("local_dns")) {
            hosts.add(new Pair<>(networkInfo.get("local_dns"), "ping_local_dns"));
        } else {
            results.put("ping_local_dns", "2");
        }

        // Ping baidu.
        hosts.add(new Pair<>("www.baidu.com", "ping_hot_host"));
        // Loopback and these two fixed targets are always added, so at least three tasks run and
        // the size check below always passes.
        hosts.add(new Pair<>("220.181.38.150", "ping_hot_ip"));

        if (hosts.size() > 0) {
            // One count per task, because each PingTask counts down exactly once after writing its
            // result.
            latch = new CountDownLatch(hosts.size());
            for (int i = 0; i < hosts.size(); ++i) {
                Pair<String,String> h = hosts.get(i);
                executor.execute(new PingTask(h.first, h.second, results, latch));
            }
            // Wait at most 9 seconds for all pings.
            latch.await(9, TimeUnit.SECONDS);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (latch != null) {
            // Forcing the count to zero releases the await in runTests while pings may still be
            // running; tasks that finish later count down again, which has no effect at zero.
            while (latch.getCount() > 0) {
                latch.countDown();
            }
        }
    }

    @Override
    public String getName() {
        return "PingTest";
    }

    public static class PingTask implements Runnable {

        public final String host;
        public final String key;
        public final Map<String, String> results;
        public final CountDownLatch latch;

        public PingTask(String host, String key, Map<String, String> results, CountDownLatch latch)   {
            this.host = host;
            this.key = key;
            this.results = results;
            this.latch = latch;
        }

        @Override
        public void run() {
            // This blocks until the ping process ends, so each task holds an executor thread for
            // the whole ping.
            boolean isSuccess = isReachable(host);
            results.put(key, isSuccess ? "0" : "1");
            latch.countDown();
        }
    }

    public static boolean isReachable(String publicIp) {

        if (TextUtils.isEmpty(publicIp)) {
            publicIp = null;
        } else {
            Matcher m = Pattern.compile("(?<=\\().*?(?=\\))").matcher(publicIp);
            if (m.find()) {
                publicIp = m.group();
            }
        }
        String ip = publicIp;
        String pingStr = "";
        boolean connect = false;
        StringBuilder cBuilder = new StringBuilder(256);

        Process p = null;
        BufferedReader in = null;
        try {
            // Pass the host as a single argument so it cannot add options to the command.
            p = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", String.valueOf(ip)});
            in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String str;
            while ((str = in.readLine()) != null) {
                // Lines are joined without separators, so the patterns below search one long
                // string.
                pingStr += str;
            }
            in.close();
            p.waitFor();
        } catch (Exception e) {
            // If ping cannot be started or read, pingStr stays empty or partial, and an empty
            // pingStr makes the method return false.
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (p != null) {
                    p.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Pattern pattern = Pattern.compile("(?<=from ).*(?=: icmp_seq=1 ttl=)");
        Matcher matcher = pattern.matcher(pingStr);
        if (matcher.find()) {
            connect = true;
            cBuilder.append("\t").append(pingStr);
        }
        String log = cBuilder.toString().toLowerCase();
        // Even when a reply line is found, any of these words anywhere in the lowercased output
        // turns the result back to false.
        if (connect && (log.contains("timeout") || log.contains("timed out") || log.contains("unknown"))) {
            connect = false;
        }
        return connect;
    }
}
