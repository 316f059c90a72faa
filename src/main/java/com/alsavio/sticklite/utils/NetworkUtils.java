/*
 * Reports which kind of network is active, as a ConnectivityManager type constant.
 */
package com.alsavio.sticklite.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /**
     * Lets callers compare the result against Wi-Fi without using ConnectivityManager themselves.
     */
    public static final int TYPE_WIFI = ConnectivityManager.TYPE_WIFI;

    /**
     * The type of the active network, or -1 with none.
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // -1 means no active network.
        return activeNetwork == null ? -1 : activeNetwork.getType();
    }
}
