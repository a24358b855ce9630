/*
 * Answers questions about a Context's network: whether it is connected, the legacy type, the
 * transport, the Wi-Fi signal strength and whether Ethernet is up. Two private helpers each guard
 * against a null context, a missing ACCESS_NETWORK_STATE grant and an unexpected connectivity
 * service, then wrap either the active NetworkInfo or the active network's NetworkCapabilities in
 * an Optional. The public methods turn an empty Optional into -1 or false. getWifiRssi and
 * isWiredConnected repeat the same guards inline, with getWifiRssi checking ACCESS_WIFI_STATE
 * instead. No state is kept, so each call reads the system services again.
 */
package com.huawei.hiai.pdk.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.huawei.android.net.wifi.WifiManagerCommonEx;

import java.util.Optional;

/**
 * Utility class for network info
 *
 */
public class NetworkUtil {
    private static final String TAG = "NetworkUtil";
    /**
     * Returned by both type getters whenever no answer can be obtained.
     */
    private static final int INVALID_NETWORK_TYPE = -1;
    /**
     * The RSSI, in dBm, that getWifiRssi returns on every failure path.
     */
    private static final int INVALID_RSSI = -100;

    private NetworkUtil() {
    }

    /**
     * Silences the lint warning about calling getActiveNetworkInfo; the runtime permission check
     * below returns empty before that call when the permission is missing.
     */
    @SuppressLint("MissingPermission")
    private static Optional<NetworkInfo> getActiveNetworkInfo2(Context context) {
        if (context == null) {
            LogUtil.error(TAG, "getActiveNetworkInfo, context is null");
            return Optional.empty();
        }
        // Without ACCESS_NETWORK_STATE the ConnectivityManager query throws SecurityException, so
        // a denied permission is reported as an empty result instead.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtil.error(TAG, "permission denied, no ACCESS_NETWORK_STATE");
            return Optional.empty();
        }
        Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The instanceof test also rejects a null service, so the cast below cannot fail.
        if (!(systemService instanceof ConnectivityManager)) {
            LogUtil.error(TAG, "it's not instanceof ConnectivityManager");
            return Optional.empty();
        }
        ConnectivityManager connectivity = (ConnectivityManager) systemService;
        // Null when there is no active network; ofNullable makes that look the same to callers as
        // the guard failures above.
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        return Optional.ofNullable(networkInfo);
    }

    @SuppressLint("MissingPermission")
    private static Optional<NetworkCapabilities> getNetworkCapabilities(Context context) {
        if (context == null) {
            LogUtil.error(TAG, "context is null");
            return Optional.empty();
        }
        if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            LogUtil.error(TAG, "getNetworkCapabilities, permission denied, no ACCESS_NETWORK_STATE");
            return Optional.empty();
        }
        Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!(systemService instanceof ConnectivityManager)) {
            LogUtil.error(TAG, "getNetworkCapabilities, it's not instanceof ConnectivityManager");
            return Optional.empty();
        }
        ConnectivityManager connectivity = (ConnectivityManager) systemService;
        // A null from either getActiveNetwork or getNetworkCapabilities ends up as an empty
        // Optional here.
        return Optional.ofNullable(connectivity.getNetworkCapabilities(connectivity.getActiveNetwork()));
    }

    /**
     * Get network type
     *
     * @param context context
     * @return network type
     */
    public static int getActiveNetworkType(Context context) {
        // The value is a ConnectivityManager TYPE_ constant such as TYPE_WIFI; every empty case
        // from the helper becomes -1.
        Optional<NetworkInfo> activeNetworkInfo = getActiveNetworkInfo2(context);
        if (activeNetworkInfo.isPresent()) {
            return activeNetworkInfo.get().getType();
        }
        return INVALID_NETWORK_TYPE;
    }

    /**
     * Get transport type
     *
     * @param context context
     * @return transport type
     */
    public static int getActiveTransportType(Context context) {
        Optional<NetworkCapabilities> networkCapabilities = getNetworkCapabilities(context);
        if (!networkCapabilities.isPresent()) {
            return INVALID_NETWORK_TYPE;
        }
        // Wi-Fi is tested before cellular, so a network that reports both transports is reported
        // as Wi-Fi. Any other transport, such as Ethernet alone, falls through to -1.
        if (networkCapabilities.get().hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkCapabilities.TRANSPORT_WIFI;
        }
        if (networkCapabilities.get().hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkCapabilities.TRANSPORT_CELLULAR;
        }
        return INVALID_NETWORK_TYPE;
    }

    /**
     * Get information about the Wi-Fi connection
     *
     * @param context context
     * @return Wi-Fi rssi, -100 if unavailable
     */
    public static int getWifiRssi(Context context) {
        if (context == null) {
            LogUtil.error(TAG, "getWifiStrength, context is null");
            return INVALID_RSSI;
        }
        if (context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtil.error(TAG, "getWifiStrength, permission denied, no ACCESS_WIFI_STATE");
            return INVALID_RSSI;
        }
        // The same null-safe instanceof guard as in the connectivity helpers, here for the Wi-Fi
        // service.
        Object systemService = context.getSystemService(Context.WIFI_SERVICE);
        if (!(systemService instanceof WifiManager)) {
            return INVALID_RSSI;
        }

        WifiManager wiFiManager = (WifiManager) systemService;
        WifiInfo wiFiInfo = wiFiManager.getConnectionInfo();
        if (wiFiInfo == null) {
            return INVALID_RSSI;
        }
        // A signal strength in dBm, for example -55.
        return wiFiInfo.getRssi();
    }

    /**
     * Whether the active network has the cellular transport
     *
     * @param context context
     * @return boolean
     */
    public static boolean isCellularConnected(Context context) {
        // Reads transport capabilities, unlike isMobileConnected, which checks the legacy type and
        // the connected state.
        Optional<NetworkCapabilities> networkCapabilities = getNetworkCapabilities(context);
        return networkCapabilities.isPresent()
                && networkCapabilities.get().hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /**
     * Whether the hotspot for cell phones is connected
     *
     * @param context context
     * @return {@code true} the hotspot for a cell phone is connected,{@code false}  no
     */
    public static boolean isHotSpotConnected(Context context) {
        if (context == null) {
            LogUtil.error(TAG, "isHotSpotConnected, context is null");
            return false;
        }
        // A device with no connected network returns false before the permission check and the
        // vendor call are reached.
        boolean isNetworkConnected = isNetworkConnected(context);
        if (!isNetworkConnected) {
            LogUtil.info(TAG, "network is not available");
            return false;
        }
        if (context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.error(TAG, "isHotSpotConnected, permission denied, no ACCESS_WIFI_STATE");
            return false;
        }
        try {
            // The answer is whatever this vendor call returns. NoClassDefFoundError is caught
            // because the class can be absent at runtime, and that case yields false.
            return WifiManagerCommonEx.getHwMeteredHint(context);
        } catch (NoClassDefFoundError e) {
            LogUtil.error(TAG, "isHotSpotConnected  method occurs NoClassDefFoundError");
            return false;
        }
    }

    /**
     * Whether the mobile identification network is connected。
     *
     * @param context context
     * @return {@code true} connect，{@code false} not connected
     */
    public static boolean isMobileConnected(Context context) {
        Optional<NetworkInfo> networkInfo = getActiveNetworkInfo2(context);
        // Connected alone is not enough; the active network's legacy type must also be
        // TYPE_MOBILE.
        return networkInfo.isPresent() && networkInfo.get().isConnected()
                && networkInfo.get().getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Whether network is connected
     *
     * @param context context
     * @return boolean true is connect and false is disconnect
     */
    public static boolean isNetworkConnected(Context context) {
        Optional<NetworkInfo> networkInfo = getActiveNetworkInfo2(context);
        // A network that is present but not connected, for example while connecting, yields false.
        return networkInfo.isPresent() && networkInfo.get().isConnected();
    }

    /**
     * Whether the wifi is connected
     *
     * @param context context
     * @return {@code true} is connect
     * {@code false} is not
     */
    public static boolean isWifiConnected(Context context) {
        Optional<NetworkInfo> networkInfo = getActiveNetworkInfo2(context);
        // True only when the active network is connected and its legacy type is TYPE_WIFI.
        return networkInfo.isPresent() && networkInfo.get().isConnected()
                && networkInfo.get().getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Whether the network cable is connected
     *
     * @param context context
     * @return boolean
     */
    @SuppressLint("MissingPermission")
    public static boolean isWiredConnected(Context context) {
        if (context == null) {
            LogUtil.error(TAG, "isWiredConnected, context is null");
            return false;
        }
        if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.error(TAG, "isWiredConnected, permission denied, no ACCESS_NETWORK_STATE");
            return false;
        }
        Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!(systemService instanceof ConnectivityManager)) {
            LogUtil.error(TAG, "isWiredConnected, it's not instanceof ConnectivityManager");
            return false;
        }
        // Asks for the Ethernet type directly rather than the active network, so this can be true
        // even when another network is the default.
        NetworkInfo networkInfo =
                ((ConnectivityManager) systemService).getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        // A null result is treated as not connected.
        if (networkInfo == null) {
            LogUtil.error(TAG, "When the isWiredConnected method is Invoked, the networkInfo is null.");
            return false;
        }
        return networkInfo.isConnected();
    }
}
