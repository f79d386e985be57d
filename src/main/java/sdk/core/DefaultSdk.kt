/*
 * Implements the marketing SDK's entry points by building a dependency-injection component that
 * fills the service fields, then handing each public call to one of those services. Construction
 * runs in a fixed order. First, initAppComponent injects the fields. Then the init block copies
 * SdkOptions into settings, registers a config listener, sets the default interstitial intent, and
 * stores or creates a notification channel. After that it attaches process and activity lifecycle
 * observers, registers any stored device token again and enqueues a periodic device registration
 * job. handleNotificationIntent is the main routing path: it turns a tapped notification's extras
 * into a video stream, an interstitial, an inbox request or a deep link string. The companion's
 * loadRemoteConfig applies geo config each time the config service reports a status.
 */
package sdk.core

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkManager
import api.client.DefaultEndpoints
import api.client.EndpointProvider
import attribution.AttributionService
import com.google.firebase.messaging.RemoteMessage
import com.pribelix.android.sdk.OLProcessLifecycleObserver
import com.pribelix.android.sdk.internal.content.interstitial.ui.OLInterstitialActivity
import com.pribelix.android.sdk.internal.jobs.DeviceRegistrationWorker
import config.ConfigService
import config.ConfigService.ConfigStatus
import config.ConfigService.ConfigType
import device.AppDetails
import device.AppDetailsFactory
import device.TimeProvider
import di.AppComponent
import di.ComponentFactory
import events.EventService
import interstitial.InterstitialService
import interstitial.InterstitialUrlHandler
import location.GeoListener
import location.LocationSettings
import logging.Logger as OLLog
import notification.IdentityService
import notification.NotificationSender
import notification.RemoteNotificationService
import permissions.InternalPermissionService
import placement.Placement
import preferences.PreferenceStore
import session.SessionService
import settings.SdkSettings
import data.DataStore
import tracking.TrackerService
import video.VideoPlayerService

/**
 * Every lateinit field below must be set by appComponent.injectMainComponent before the init block
 * reads it. The nullable fields start as null, and the code checks geoListener and
 * notificationManager for null before using them.
 */
open class DefaultSdk
constructor(application: Application, options: SdkOptions) : MarketingSdk() {
    protected lateinit var sessionService: SessionService
    protected lateinit var remoteNotificationService: RemoteNotificationService
    protected lateinit var preferenceStore: PreferenceStore
    protected var notificationManager: NotificationManager? = null
    protected lateinit var appDetails: AppDetails
    // Kept after construction so callers and subclasses can read the component, while only this
    // class and its subclasses can replace it.
    open lateinit var appComponent: AppComponent
        protected set
    protected lateinit var eventService: EventService
    protected lateinit var internalPermissionService: InternalPermissionService
    protected lateinit var interstitialService: InterstitialService
    protected lateinit var interstitialUrlHandler: InterstitialUrlHandler
    protected lateinit var videoPlayerService: VideoPlayerService
    protected lateinit var notificationSender: NotificationSender
    protected lateinit var workManager: WorkManager
    protected lateinit var configService: ConfigService
    protected var geoListener: GeoListener? = null
    protected lateinit var locationSettings: LocationSettings
    protected var dataStore: DataStore? = null
    protected var attributionService: AttributionService? = null
    protected var trackerService: TrackerService? = null
    protected var timeProvider: TimeProvider? = null
    protected var identityService: IdentityService? = null
    protected lateinit var settings: SdkSettings

    open fun getSdkVersion(): String {
        return settings.getVersion()
    }

    open fun getDefaultChannelId(): String? {
        return settings.getDefaultChannelId()
    }

    // Builds the component from the application context, the options and the shared endpoint
    // provider. The enabled flag is true only when the app's manifest requests fine or coarse
    // location; orEmpty turns a manifest with no requested permissions into false. The
    // injectMainComponent call at the end is what fills the lateinit fields, so this must run
    // before any of them is touched.
    protected open fun initAppComponent(application: Application, options: SdkOptions) {
        appComponent = ComponentFactory.builder()
                .setContext(application.applicationContext)
                .setModule(options)
                .setEnabled(application.packageManager.getPackageInfo(application.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty().any { it == android.Manifest.permission.ACCESS_FINE_LOCATION || it == android.Manifest.permission.ACCESS_COARSE_LOCATION })
                .setConfig(sharedConfig)
                .build()
        appComponent.injectMainComponent(this)
    }

    override fun showPlacement(placement: Placement, intent: Intent?) {
        // The current wall-clock time is passed along with the placement, and when the caller
        // gives no intent the one held in settings is used instead.
        interstitialService.show(System.currentTimeMillis(), placement, if (intent != null) intent else settings.getDefaultIntent())
    }

    override fun startVideoStream(streamId: String, phase: String, currentActivity: Activity) {
        videoPlayerService.play(streamId, phase, currentActivity)
    }

    override fun getSdkId(): String? {
        return settings.getSdkId()
    }

    override fun handleInterstitialUrl(newUrl: Uri, interstitialActivity: FragmentActivity): Boolean {
        return interstitialUrlHandler.handle(newUrl, interstitialActivity)
    }

    // Checks the extras in a fixed priority: stream id, then action code, then numbered
    // notification action, then the caller's keys, and the first match decides the result. Returns
    // null when the intent was fully handled here or nothing matched, "inbox" when the caller
    // should open its inbox screen, or a deep link string otherwise. An intent without extras, or
    // without a "p" string, returns null before any side effect.
    override fun handleNotificationIntent(intent: Intent, currentActivity: FragmentActivity, pribeLixKeysToCheck: List<String>?): String? {
        var deeplink: String? = null
        val extras = intent.extras
        if (extras == null) {
            OLLog.info("handlePribeLixNotificationIntent: No extras found in the intent. Ignoring this intent.")
            return null
        }
        OLLog.info("handlePribeLixNotificationIntent: received intent: " + intent.toUri(Intent.URI_INTENT_SCHEME))
        val phash = extras.getString("p")
        if (phash == null) {
            OLLog.info("handlePribeLixNotificationIntent: No phash was found in the intent extras. Ignoring this intent.")
            return null
        }
        // Every intent that passes the "p" check is also handed to the singleton's handleDeepLink,
        // which in this class forwards to sessionService, before any of the routing below.
        MarketingSdk.getInstance().handleDeepLink(intent)
        OLLog.warn("This is the notification ID: " + extras.getInt("notification_id"))
        // Bundle.getInt returns 0 for a missing key, so 0 is read as no id and nothing is
        // cancelled; an extra of 42, for example, removes notification 42 from the tray.
        val notificationId: Int? = if (extras.getInt("notification_id") == 0) {
            null
        } else {
            extras.getInt("notification_id")
        }
        if (notificationId != null) {
            NotificationManagerCompat.from(currentActivity).cancel(notificationId)
        }

        // is this part of a video stream?
        if (extras.containsKey("ol_stream_id")) {
            val streamId = intent.getStringExtra("ol_stream_id")
            // The "p" value is passed as the phase, and returning null tells the caller there is
            // nothing more to open.
            MarketingSdk.getInstance().startVideoStream(streamId!!, phash, currentActivity)
            return null
        }

        // does this have an action (e.g. inbox, interstitial)?
        if (extras.containsKey("ol_ac")) {
            val actionCode = extras.getString("ol_ac")
            // Codes are compared against ActionType's toString values ignoring case, so "INT" and
            // "int" both select the interstitial. Any other code, or a missing one, falls through
            // to the checks below instead of returning.
            if (actionCode.equals(ActionType.INTERSTITIAL.toString(), ignoreCase = true)) {
                val interstitialIntent = Intent(currentActivity, OLInterstitialActivity::class.java)
                // The explicit intent built here targets the built-in interstitial activity, so a
                // push open never uses the default intent from settings.
                MarketingSdk.getInstance().showPlacement(Placement.PLACEMENT_PUSH_OPEN, interstitialIntent)
                return null
            } else if (actionCode.equals(ActionType.INBOX.toString(), ignoreCase = true)) {
                val inboxId = extras.getString("ol_ac_id")
                // The id saved here is null when "ol_ac_id" is absent.
                settings.setInboxId(inboxId)
                // when opening the inbox signal to the caller that they should send the user to the
                // inbox activity
                return "inbox"
            }
        }

        // are there any actions specified as part of the push?
        if (extras.containsKey("NOTIFICATION_ACTION")) {
            // Buttons 1 to 3 each read their own numbered keys. Each one tracks ol_event_N if it
            // is present, then returns ol_deeplink_app_N, or ol_deeplink_url_N when the app link
            // is missing. For example, "2" with only ol_deeplink_url_2 set returns that URL. Any
            // other value returns null, and once this key exists the caller's keys below are never
            // checked.
            when (intent.getStringExtra("NOTIFICATION_ACTION")) {
                "1" -> {
                    val event = intent.getStringExtra("ol_event_1")
                    // Events from buttons are tracked with an empty value and the default channel
                    // id as the extra argument.
                    event?.let { eventService.trackEvent(it, "", getDefaultChannelId()) }
                    deeplink = if (intent.getStringExtra("ol_deeplink_app_1") != null) {
                        intent.getStringExtra("ol_deeplink_app_1")
                    } else {
                        intent.getStringExtra("ol_deeplink_url_1")
                    }
                }
                "2" -> {
                    val event = intent.getStringExtra("ol_event_2")
                    event?.let { eventService.trackEvent(it, "", getDefaultChannelId()) }
                    deeplink = if (intent.getStringExtra("ol_deeplink_app_2") != null) {
                        intent.getStringExtra("ol_deeplink_app_2")
                    } else {
                        intent.getStringExtra("ol_deeplink_url_2")
                    }
                }
                "3" -> {
                    val event = intent.getStringExtra("ol_event_3")
                    event?.let { eventService.trackEvent(it, "", getDefaultChannelId()) }
                    deeplink = if (intent.getStringExtra("ol_deeplink_app_3") != null) {
                        intent.getStringExtra("ol_deeplink_app_3")
                    } else {
                        intent.getStringExtra("ol_deeplink_url_3")
                    }
                }
                else -> deeplink = null
            }
            return deeplink
        }

        // is this a deeplink?
        if (pribeLixKeysToCheck != null) {
            // Keys are tried in list order and the first one holding a non-null string wins. A key
            // that is present but maps to null or a non-string value is skipped.
            for (pribeLixKey in pribeLixKeysToCheck) {
                if (!extras.containsKey(pribeLixKey)) continue
                val dl = extras.getString(pribeLixKey)
                if (dl != null) return dl
            }
        }

        // default return
        return null
    }

    // The interstitial service's last-seen time is only updated when a session time has been
    // saved, while the permission refresh runs on every resume.
    override fun onAppResumed() {
        val timestamp = settings.getLastSessionTime()
        if (timestamp != null) {
            interstitialService.updateLastSeen(timestamp)
        }
        internalPermissionService.refresh()
    }

    override fun trackEvent(eventType: String, value: String?, extra: String?) {
        eventService.trackEvent(eventType, value, extra)
    }

    override fun handleRemoteMessage(message: RemoteMessage) {
        notificationSender.send(message)
    }

    override fun setDeviceToken(deviceToken: String) {
        sessionService.setDeviceToken(deviceToken)
    }

    override fun setTrackingId(trackingId: String) {
        sessionService.setTrackingId(trackingId)
    }

    override fun handleDeepLink(intent: Intent) {
        sessionService.handleDeepLink(intent)
    }
    companion object {
        /**
         * Read by initAppComponent during construction, so a replacement only affects components
         * built after it is set.
         */
        protected var sharedConfig: EndpointProvider = DefaultEndpoints()
        /**
         * Does nothing for an ERROR status or when no geo listener was injected. Otherwise it
         * reads the GEO config and maps its geo_mode integer to a GeoMode by ordinal. For any mode
         * other than Mode1, it applies the JSON to locationSettings, updates the mode and
         * refreshes the listener.
         */
        private fun loadRemoteConfig(sdk: DefaultSdk, status: ConfigStatus) {
            if (status != ConfigStatus.ERROR && sdk.geoListener != null) {
                try {
                    if (!sdk.configService.hasConfig(ConfigType.GEO)) return
                    val jsonObject = sdk.configService.getConfig(ConfigType.GEO) ?: return
                    val geoModeInt = jsonObject.getInt("geo_mode")
                    // geo_mode is used as an index into values(), so 0 selects the first declared
                    // mode. An index outside the enum's range throws and is caught below before
                    // any setting is applied.
                    val mode = LocationSettings.GeoMode.values()[geoModeInt]
                    if (mode == LocationSettings.GeoMode.Mode1) {
                        OLLog.warn("Found geo config set to Mode 1, but this mode is no longer supported as of PribeLix SDK 2.0.0! To fix this issue, contact PribeLix Support to set your geo config to Mode 2. Disabling geo features for now.")
                        return
                    }
                    // applyConfig runs before updateMode, and the listener refresh comes only
                    // after both of them.
                    sdk.locationSettings.applyConfig(jsonObject)
                    sdk.locationSettings.updateMode(jsonObject)
                    sdk.geoListener?.refresh()
                } catch (e: Exception) {
                    OLLog.warn("Exception caught in geo config: $e")
                }
                // Reached after a successful apply or a caught exception. The early returns for
                // missing config or Mode1 skip this line.
                OLLog.info("Loaded config with status $status")
            }
        }
    }

    init {
        // Must come first: it fills settings, configService, interstitialService and the other
        // lateinit fields, and getSdkVersion on the next line already reads settings.
        initAppComponent(application, options)
        OLLog.info("PribeLix Android SDK Version " + getSdkVersion())
        OLLog.info("PribeLix: ----------- Device Info -------------")
        OLLog.info("PribeLix: Device Board:" + Build.BOARD)
        OLLog.info("PribeLix: Device Bootloader:" + Build.BOOTLOADER)
        OLLog.info("PribeLix: Device Brand:" + Build.BRAND)
        OLLog.info("PribeLix: Device Name:" + Build.DEVICE)
        OLLog.info("PribeLix: Device Display:" + Build.DISPLAY)
        OLLog.info("PribeLix: Device Fingerprint:" + Build.FINGERPRINT)
        OLLog.info("PribeLix: Device Hardware:" + Build.HARDWARE)
        OLLog.info("PribeLix: Device HOST:" + Build.HOST)
        OLLog.info("PribeLix: Device Build ID:" + Build.ID)
        OLLog.info("PribeLix: Device Manufacturer:" + Build.MANUFACTURER)
        OLLog.info("PribeLix: Device Model:" + Build.MODEL)
        OLLog.info("PribeLix: Device Product:" + Build.PRODUCT)
        OLLog.info("PribeLix: Device Tags:" + Build.TAGS)
        OLLog.info("PribeLix: Device Type:" + Build.TYPE)
        OLLog.info("PribeLix: Device User:" + Build.USER)
        OLLog.info("PribeLix: Device Code Name:" + Build.VERSION.CODENAME)
        OLLog.info("PribeLix: Device Release:" + Build.VERSION.RELEASE)
        OLLog.info("PribeLix: Device SDK Version:" + Build.VERSION.SDK_INT)
        OLLog.info("PribeLix: ----------- Device Info -------------")
        // Settings are only written when an app key was supplied.
        options.appKey?.let {
            settings.setAppKey(it)
        }

        OLLog.debug("Using provided statusBarIcon for notification smallIcon")
        settings.setStatusBarIcon(options.statusBarIcon)

        /* change default notification color if specified in options */settings.setNotificationsEnabled(options.notificationsEnabled)
        // -1 stands for "no color given", so the stored color is left as it is.
        if (options.notificationColor != -1) {
            settings.setNotificationColor(options.notificationColor)
        }
        // The lambda captures this instance, so loadRemoteConfig runs against it for every status
        // the config service reports, including later ones.
        configService.addListener { status: ConfigStatus -> loadRemoteConfig(this, status) }

        /* set app secret if provided */options.appSecret()?.let {
            settings.setAppSecret(it)
        }

        /* default intent for interstitial */
        // Without a caller-supplied intent, interstitials open the built-in interstitial activity.
        val interstitialIntent = options.interstitialIntent ?: Intent(application, OLInterstitialActivity::class.java)
        // Saved once here; showPlacement passes its own explicit intent to the service on each
        // call.
        interstitialService.setDefaultIntent(interstitialIntent)

        /* notification channel */if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26 onward, so older devices skip the whole block. A
            // caller-supplied id is only stored, not created here. Without one, the fixed id is
            // stored and a high-importance, public-on-lockscreen channel named after the app is
            // created.
            options.notificationChannelId?.let {
                settings.setNotificationChannelId(it)
                OLLog.info("Using provided notification channel with ID: " + options.notificationChannelId)
            } ?: run {
                settings.setNotificationChannelId("ol_notifications_channel")
                if (notificationManager != null) {
                    val channel = NotificationChannel("ol_notifications_channel", appDetails.appName(), NotificationManager.IMPORTANCE_HIGH)
                    channel.enableVibration(true)
                    channel.enableLights(true)
                    channel.setShowBadge(true)
                    channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    // Android treats a repeat call with an existing channel id as an update rather
                    // than a second channel, so this can run on every start.
                    notificationManager?.createNotificationChannel(channel)
                    OLLog.info("Created new notification channel with ID: ol_notifications_channel")
                } else {
                    OLLog.warn("Failed to create notification channel! The NotificationManager was null")
                }
            }
        }

        /* register the process lifecycle and activity lifecycle observer */
        val appLifecycleObserver = OLProcessLifecycleObserver()
        // Each observer is injected before it is registered, so its dependencies are set by the
        // time its first callback arrives.
        appComponent.injectLifecycleObserver(appLifecycleObserver)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
        val activityLifecycleObserver = ActivityLifecycleTracker()
        appComponent.injectInitializer(activityLifecycleObserver)
        application.registerActivityLifecycleCallbacks(activityLifecycleObserver)

        /* start up sequence */
        if (settings.getDeviceToken().length > 0) { // register the stored device token
            // An empty stored token skips this step; a token saved on an earlier run is registered
            // again at each start.
            remoteNotificationService.registerDeviceToken(settings.getDeviceToken(), null)
        }
        // KEEP leaves an already-enqueued job with this unique name in place, so repeated starts
        // neither reset its schedule nor add copies.
        workManager.enqueueUniquePeriodicWork("com.pribelix.sdk.DEVICE_REGISTRATION_WORKER_PERIODIC_UNIQUE_NAME", ExistingPeriodicWorkPolicy.KEEP, DeviceRegistrationWorker.createPeriodicRequest())
        OLLog.info("PribeLix: SDK has been initialised.")
    }
}
