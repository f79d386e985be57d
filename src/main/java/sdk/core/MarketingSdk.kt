/*
 * Declares the public SDK surface as abstract methods and holds the one process-wide instance.
 * init checks the options and creates a DefaultSdk only once, using double-checked locking on the
 * class. Later calls return the existing instance and ignore their arguments. getInstance only
 * returns what init stored, and it throws if called before the first init.
 */
package sdk.core

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.google.firebase.messaging.RemoteMessage
import logging.Logger as OLLog
import placement.Placement
import settings.KeyValidator

abstract class MarketingSdk {

    /**
     * toString returns the short code, and handleNotificationIntent compares the ol_ac extra
     * against it.
     */
    enum class ActionType(private val type: String) {
        INBOX("ri"), INTERSTITIAL("int"), OL_DEEP_LINK("ol_deeplink"), OL_DEEP_LINK_2("ol_deeplink_2");

        override fun toString(): String {
            return type
        }
    }

    abstract fun setTrackingId(trackingId: String)
    abstract fun setDeviceToken(deviceToken: String)
    abstract fun trackEvent(eventType: String, value: String?, extra: String?)
    abstract fun handleRemoteMessage(message: RemoteMessage)
    abstract fun handleNotificationIntent(intent: Intent, currentActivity: FragmentActivity, pribeLixKeysToCheck: List<String>?): String?
    abstract fun handleDeepLink(intent: Intent)
    abstract fun onAppResumed()

    // interstitial
    abstract fun showPlacement(placement: Placement, intent: Intent?)
    abstract fun handleInterstitialUrl(newUrl: Uri, interstitialActivity: FragmentActivity): Boolean

    // video
    abstract fun startVideoStream(streamId: String, phase: String, currentActivity: Activity)

    // internal
    abstract fun getSdkId(): String?

    companion object {
        // Volatile so the unlocked first null check in init sees an instance fully published by
        // another thread.
        @Volatile
        @JvmField
        protected var instance: MarketingSdk? = null

        fun init(application: Application, options: SdkOptions): MarketingSdk {
            if (instance == null) {
                synchronized(MarketingSdk::class.java) {
                    if (instance == null) {
                        OLLog.info("PribeLix: Initialising SDK with options...")
                        // These checks run only on the first successful path inside the lock. A
                        // failing check throws IllegalArgumentException and leaves instance null,
                        // so a later init can try again. A statusBarIcon of -1 counts as unset.
                        require(KeyValidator.isValid(options.appKey)) { "App key was invalid - check log output for more details." }
                        requireNotNull(options.notificationActivity) { "Options.notificationActivity cannot be null." }
                        require(options.statusBarIcon != -1) { "Options.notificationSmallIcon must be set to a valid drawable resource." }
                        instance = DefaultSdk(application, options)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): MarketingSdk {
            return instance ?: throw IllegalStateException("Please initialise the PribeLix SDK with init() before getting the singleton.")
        }
    }
}
