/*
 * Registers a callback for changes to the system default network.
 */
package solmetor

import android.net.ConnectivityManager

fun ConnectivityManager.registerDefaultCallback(
    networkCallback: ConnectivityManager.NetworkCallback
) {
    registerDefaultNetworkCallback(networkCallback)
}
