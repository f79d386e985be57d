/*
 * Extension wrappers that each call the ConnectivityManager or NetworkCapabilities member of the
 * same name; Kotlin resolves those calls inside the bodies to the members.
 */
package solmetor

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun ConnectivityManager.getNetworkCapabilities(
    network: Network?
): NetworkCapabilities? {
    return getNetworkCapabilities(network)
}

fun NetworkCapabilities.hasCapability(
    capability: Int,
): Boolean {
    return hasCapability(capability)
}

fun ConnectivityManager.unregisterCallback(
    networkCallback: ConnectivityManager.NetworkCallback,
) {
    return unregisterNetworkCallback(
        networkCallback,
    )
}
