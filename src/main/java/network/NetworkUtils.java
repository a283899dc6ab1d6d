/*
 * Answers whether the device has a usable connection and finds a local interface address.
 * isNetworkAvailable can use an application context kept by init when the caller passes none.
 * getIpAddress walks the active network interfaces and returns the first matching non-loopback
 * address, or "" on failure.
 */
package network;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Network state and the device's LAN address (shown as the phone-upload address).
 */
public class NetworkUtils {

    /**
     * Shared by all callers; stays null until init runs.
     */
    private static Context sAppContext;

    /**
     * Keeps the application context for later checks; called once at app start.
     */
    public void init(Application application) {
        // An instance method that sets the static field, so any instance will do.
        sAppContext = application.getApplicationContext();
    }

    /**
     * Whether a network is connected and usable.
     */
    public static boolean isNetworkAvailable(Context context) {
        // Falls back to the stored application context; with neither available the answer is
        // false.
        Context ctx = context != null ? context : sAppContext;
        if (ctx == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // On API 23 and later the active network's capabilities decide. When there is no active
        // network, capabilities is null and the older NetworkInfo check below runs instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            if (capabilities != null) {
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The first non-loopback address of an active interface: IPv4 when useIPv4, else IPv6
     * (without its zone suffix). "" when there is none.
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            // The result depends on the order in which the interfaces and their addresses are
            // listed. If getNetworkInterfaces returns null, Collections.list throws a
            // NullPointerException, which the catch turns into "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    boolean isIPv4 = address instanceof Inet4Address;
                    // An address of the other family is skipped, not returned, so asking for IPv6
                    // on an IPv4-only network gives "".
                    if (useIPv4 && isIPv4) {
                        return host;
                    }
                    if (!useIPv4 && !isIPv4) {
                        // Drops the zone and upper-cases the address: "fe80::1%wlan0" becomes
                        // "FE80::1".
                        int zone = host.indexOf('%');
                        return (zone < 0 ? host : host.substring(0, zone)).toUpperCase();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }
}
