/*
 * Gathers network diagnostics into the caller's string map in a fixed sequence. First it copies
 * fault details already held in the inherited data map. Next it reads telephony operator and
 * country codes. On API level 23 or later, with two permissions granted, it probes connectivity,
 * network type, local address, gateway and DNS servers. Last, it resolves a target host taken from
 * data. Probed values are written only when non-empty, and the inherited checkAborted is called
 * between most steps.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.volcengine.common.SDKContext;

import app.util.NetworkUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class NetworkInfoCollector extends DiagnosticTest {
    @Override
    public void collect(Map<String, String> result) {
        // Fault details from the inherited data map are copied through unchanged. An
        // is_network_connected value copied here also takes precedence over the one computed
        // later.
        if (data.containsKey("original_exception")) {
            result.put("original_exception", data.get("original_exception"));
        }
        if (data.containsKey("original_exception_message")) {
            result.put("original_exception_message", data.get("original_exception_message"));
        }
        if (data.containsKey("stack_trace")) {
            result.put("stack_trace", data.get("stack_trace"));
        }
        if (data.containsKey("dns_fault")) {
            result.put("dns_fault", data.get("dns_fault"));
        }
        if (data.containsKey("http_url")) {
            result.put("http_url", data.get("http_url"));
        }
        if (data.containsKey("is_network_connected")) {
            result.put("is_network_connected", data.get("is_network_connected"));
        }
        Context context = SDKContext.getContext();
        // "phone" is the telephony system service name. A missing manager yields an empty
        // operator, so the key is skipped rather than stored empty.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        String simOperator = telephonyManager != null ? telephonyManager.getSimOperator() : "";
        if (!TextUtils.isEmpty(simOperator)) {
            result.put("telecom_operator", simOperator);
        }
        checkAborted();
        // The manager is looked up again before each telephony read, so each read has its own null
        // check.
        telephonyManager = (TelephonyManager) context.getSystemService("phone");
        String networkCountryIso = telephonyManager != null ? telephonyManager.getNetworkCountryIso() : "";
        if (!TextUtils.isEmpty(networkCountryIso)) {
            result.put("iso_country_code", networkCountryIso);
        }
        checkAborted();
        telephonyManager = (TelephonyManager) context.getSystemService("phone");
        String networkOperator = telephonyManager != null ? telephonyManager.getNetworkOperator() : null;
        // The network operator string begins with the three-digit mobile country code. For
        // "310260" this gives "310"; strings shorter than three characters give nothing.
        String mobileCountryCode = (!TextUtils.isEmpty(networkOperator) && networkOperator.length() >= 3) ? networkOperator.substring(0, 3) : "";
        if (!TextUtils.isEmpty(mobileCountryCode)) {
            result.put("mobile_country_code", mobileCountryCode);
        }
        checkAborted();
        telephonyManager = (TelephonyManager) context.getSystemService("phone");
        networkOperator = telephonyManager != null ? telephonyManager.getNetworkOperator() : null;
        // Characters 3 and 4 are taken as the network code, so "310260" gives "26". Only two
        // digits are taken, and operators shorter than five characters give nothing.
        String mobileNetworkCode = (!TextUtils.isEmpty(networkOperator) && networkOperator.length() >= 5) ? networkOperator.substring(3, 5) : "";
        if (!TextUtils.isEmpty(mobileNetworkCode)) {
            result.put("mobile_network_code", mobileNetworkCode);
        }
        checkAborted();
        // The connectivity, address and DNS probes run only on API level 23 or later, and only
        // when both ACCESS_NETWORK_STATE and READ_PHONE_STATE return 0 (PERMISSION_GRANTED).
        // Otherwise control goes straight to host resolution.
        if (Build.VERSION.SDK_INT >= 23 && context.checkPermission("android.permission.ACCESS_NETWORK_STATE", android.os.Process.myPid(), android.os.Process.myUid()) == 0 && context.checkPermission("android.permission.READ_PHONE_STATE", android.os.Process.myPid(), android.os.Process.myUid()) == 0) {
            boolean connected = NetworkUtils.isNetworkConnected(context);
            // A connected flag copied from data above is kept rather than overwritten; the probed
            // flag still decides whether the address probes below run.
            if (!result.containsKey("is_network_connected")) {
                result.put("is_network_connected", Boolean.toString(connected));
            }
            checkAborted();
            String networkType = NetworkUtils.getNetworkType(context);
            if (!TextUtils.isEmpty(networkType)) {
                result.put("network_type", networkType);
            }
            checkAborted();
            // Local address, gateway and DNS are probed only while connected. The Wi-Fi branch
            // reads the address from the Wi-Fi manager, and other network types scan the
            // interfaces.
            if (connected) {
                if ("WIFI".equals(networkType)) {
                    String localIp;
                    try {
                        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
                        if (wifiManager != null) {
                            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                            if (connectionInfo != null) {
                                // The lowest byte holds the first octet of the IPv4 address
                                int ipAddress = connectionInfo.getIpAddress();
                                localIp = String.format("%d.%d.%d.%d", new Object[]{Integer.valueOf(ipAddress & 255), Integer.valueOf((ipAddress >> 8) & 255), Integer.valueOf((ipAddress >> 16) & 255), Integer.valueOf((ipAddress >> 24) & 255)});
                            } else {
                                localIp = "";
                            }
                        } else {
                            localIp = "";
                        }
                    } catch (Exception e) {
                        // Any failure reading Wi-Fi state is printed and treated as no address, so
                        // local_ip is left unset.
                        e.printStackTrace();
                        localIp = "";
                    }
                    if (!TextUtils.isEmpty(localIp)) {
                        result.put("local_ip", localIp);
                    }
                    checkAborted();
                    WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
                    DhcpInfo dhcpInfo = wifiManager != null ? wifiManager.getDhcpInfo() : null;
                    String localGateway;
                    if (dhcpInfo != null) {
                        int gateway = dhcpInfo.gateway;
                        // The gateway integer uses the same lowest-byte-first order as the Wi-Fi
                        // IP address above.
                        localGateway = String.format("%d.%d.%d.%d", new Object[]{Integer.valueOf(gateway & 255), Integer.valueOf((gateway >> 8) & 255), Integer.valueOf((gateway >> 16) & 255), Integer.valueOf((gateway >> 24) & 255)});
                    } else {
                        localGateway = "";
                    }
                    if (!TextUtils.isEmpty(localGateway)) {
                        result.put("local_gateway", localGateway);
                    }
                } else {
                    // First non-loopback IPv4 address of any interface
                    String localIp = "";
                    try {
                        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                        search:
                        while (networkInterfaces.hasMoreElements()) {
                            Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                            while (inetAddresses.hasMoreElements()) {
                                InetAddress address = inetAddresses.nextElement();
                                if (!address.isLoopbackAddress() && (address instanceof Inet4Address)) {
                                    localIp = address.getHostAddress();
                                    // The labelled break leaves both loops at the first match, so
                                    // interface enumeration order decides which address is
                                    // reported.
                                    break search;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception during the scan, including a null interface enumeration,
                        // leaves localIp empty.
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(localIp)) {
                        result.put("local_ip", localIp);
                    }
                }
                checkAborted();
                LinkedList dnsServers = new LinkedList();
                try {
                    // The getprop command's output is scanned line by line for DNS properties. Any
                    // failure while reading is printed, and the servers gathered so far are kept.
                    InputStream inputStream = Runtime.getRuntime().exec("getprop").getInputStream();
                    LineNumberReader lineNumberReader = new LineNumberReader(new InputStreamReader(inputStream));
                    while (true) {
                        String line = lineNumberReader.readLine();
                        if (line == null) {
                            break;
                        }
                        // Lines look like "[key]: [value]"
                        int separatorIndex = line.indexOf("]: [");
                        if (separatorIndex != -1) {
                            String key = line.substring(1, separatorIndex);
                            String value = line.substring(separatorIndex + 4, line.length() - 1);
                            // Only keys ending in .dns or in .dns1 through .dns4 count. Each value
                            // is passed through InetAddress.getByName and stored as its host
                            // address string.
                            if (key.endsWith(".dns") || key.endsWith(".dns1") || key.endsWith(".dns2") || key.endsWith(".dns3") || key.endsWith(".dns4")) {
                                InetAddress byName = InetAddress.getByName(value);
                                if (byName != null) {
                                    String dnsAddress = byName.getHostAddress();
                                    if (dnsAddress != null && dnsAddress.length() != 0) {
                                        dnsServers.add(dnsAddress);
                                    }
                                }
                            }
                        }
                    }
                    inputStream.close();
                    lineNumberReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty list becomes an empty array, which triggers the fallback below.
                String[] dnsAddresses = dnsServers.isEmpty() ? new String[0] : (String[]) dnsServers.toArray(new String[dnsServers.size()]);
                if (dnsAddresses == null || dnsAddresses.length == 0) {
                    // Fall back to the DNS servers of networks of the active type
                    LinkedList linkDnsServers = new LinkedList();
                    // The link-property fallback needs API level 21; on older levels the array
                    // simply stays empty.
                    if (Build.VERSION.SDK_INT >= 21) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                        if (connectivityManager != null) {
                            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            if (activeNetworkInfo != null) {
                                for (Network network : connectivityManager.getAllNetworks()) {
                                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                                    // Every network whose type matches the active network
                                    // contributes its link DNS servers, in getAllNetworks order.
                                    if (networkInfo != null && networkInfo.getType() == activeNetworkInfo.getType()) {
                                        for (InetAddress dnsServer : connectivityManager.getLinkProperties(network).getDnsServers()) {
                                            linkDnsServers.add(dnsServer.getHostAddress());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    dnsAddresses = linkDnsServers.isEmpty() ? new String[0] : (String[]) linkDnsServers.toArray(new String[linkDnsServers.size()]);
                }
                StringBuilder sb = new StringBuilder();
                // At most the first two servers are reported, joined by a comma: servers a, b and
                // c give "a,b".
                if (dnsAddresses.length > 0) {
                    sb.append(dnsAddresses[0]);
                    if (dnsAddresses.length > 1) {
                        sb.append(",");
                        sb.append(dnsAddresses[1]);
                    }
                }
                String localDns = sb.toString();
                if (!TextUtils.isEmpty(localDns)) {
                    result.put("local_dns", localDns);
                }
            }
            checkAborted();
        }
        // Host resolution runs whatever the outcome of the permission check. It uses master_host
        // unless that is empty or missing, in which case host is used.
        if (data.containsKey("master_host") || data.containsKey("host")) {
            String host = (String) (TextUtils.isEmpty(data.get("master_host")) ? data.get("host") : data.get("master_host"));
            HashMap resolveResult = new HashMap();
            long startTime = 0L;
            InetAddress[] addresses = null;
            String useTime = null;
            try {
                startTime = System.currentTimeMillis();
                // getAllByName blocks for the lookup. An UnknownHostException is printed and
                // leaves the address array null, so dns_resolver is not written.
                addresses = InetAddress.getAllByName(host);
                if (addresses != null) {
                    useTime = "" + (System.currentTimeMillis() - startTime);
                }
            } catch (UnknownHostException e) {
                useTime = "" + (System.currentTimeMillis() - startTime);
                e.printStackTrace();
            }
            resolveResult.put("remoteInet", addresses);
            resolveResult.put("useTime", useTime);
            InetAddress[] remoteAddresses = (InetAddress[]) resolveResult.get("remoteInet");
            String resolvedAddresses = "";
            if (remoteAddresses != null) {
                for (InetAddress address : remoteAddresses) {
                    // Each address is followed by a comma and the final comma is cut off, so two
                    // addresses give "a,b".
                    resolvedAddresses = resolvedAddresses + address.getHostAddress() + ",";
                }
                resolvedAddresses = resolvedAddresses.substring(0, resolvedAddresses.length() - 1);
            }
            if (!TextUtils.isEmpty(resolvedAddresses)) {
                result.put("dns_resolver", resolvedAddresses);
            }
        }
    }

    public NetworkInfoCollector(Map<String, String> map, Map<String, String> extraMap, DiagnosticTest.Callback callback) {
        // Both maps and the callback are passed to the superclass; this class declares no fields
        // of its own.
        super(map, extraMap, callback, 1);
    }

    @Override
    public String getName() {
        return "GetNetworkInfo";
    }
}
