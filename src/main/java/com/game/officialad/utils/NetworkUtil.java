package com.game.officialad.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.game.officialad.channel.SdkConfig;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Network details of the device.
 */
public class NetworkUtil {

    /**
     * Kind of the active network.
     */
    public enum NetworkType {
        NONE, WIFI, MOBILE, ETHERNET, OTHER
    }

    /**
     * Returns the first non-loopback address of the given family, or "" if there is none.
     *
     * @param ipv4 true for an IPv4 address, false for an IPv6 address
     */
    public static String getIpAddress(boolean ipv4) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when no interface is found, so the loop checks
            // before enumerating.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // The first match in enumeration order wins, and that order is the platform's.
                    // IPv6 link-local addresses pass this test, and their text can carry a %scope
                    // suffix.
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == ipv4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            GCAdLogUtil.error(e);
        }
        // Also reached when enumeration throws, so callers cannot tell a failure from having no
        // address.
        return "";
    }

    /**
     * Returns the kind of the active network of the context stored in SdkConfig.
     */
    @SuppressWarnings("deprecation")
    public static NetworkType getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) SdkConfig.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as NONE.
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.ETHERNET;
            // Any other type, such as Bluetooth or VPN, is reported as OTHER.
            default:
                return NetworkType.OTHER;
        }
    }
}
