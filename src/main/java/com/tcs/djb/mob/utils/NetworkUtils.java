/*
 * Returns the device's first non-loopback address of the asked family by walking every network
 * interface and each of its addresses in the order the platform lists them. Any exception is
 * printed and ends in the empty string.
 */
package com.tcs.djb.mob.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's own address, sent in the requests' "ip" field.
 */
public class NetworkUtils {

    /**
     * The first address that is not a loopback one, IPv4 or IPv6 as asked (IPv6 without its zone),
     * or "" when there is none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    // When the flag is true only IPv4 addresses match; when it is false, every
                    // non-IPv4 address matches.
                    if (!addr.isLoopbackAddress() && (addr instanceof Inet4Address) == useIPv4) {
                        String host = addr.getHostAddress();
                        // IPv6 text such as fe80::1%wlan0 carries a scope after '%', and cutting
                        // there leaves fe80::1. IPv4 text has no '%', so it is returned whole.
                        int zone = host.indexOf('%');
                        return zone < 0 ? host : host.substring(0, zone);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
