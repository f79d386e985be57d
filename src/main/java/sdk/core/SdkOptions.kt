/*
 * Every property is read-only. The secret is a private property with no generated getter, so
 * appSecret() is the only way to read it.
 */
package sdk.core

import android.content.Intent

/**
 * What the app hands MarketingSdk.init. -1 means "not given" for statusBarIcon and
 * notificationColor.
 */
class SdkOptions(
    val appKey: String?,
    val notificationActivity: Class<*>?,
    val statusBarIcon: Int = -1,
    val notificationsEnabled: Boolean = true,
    val notificationColor: Int = -1,
    val interstitialIntent: Intent? = null,
    val notificationChannelId: String? = null,
    private val appSecret: String? = null,
) {
    fun appSecret(): String? = appSecret
}
