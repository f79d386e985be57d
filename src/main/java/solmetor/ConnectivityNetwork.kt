/*
 * Returns the active network by calling the member of the same name.
 */
package solmetor

import android.net.ConnectivityManager
import android.net.Network

fun ConnectivityManager.getActiveNetwork(): Network? {
    return getActiveNetwork()
}
