/*
 * Keeps the application and activity class from initialize in process-wide fields. handleIntent
 * needs those fields to build the follow-up VIEW intent, so initialize must run before the first
 * intent is handled.
 */
package deeplink

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.lannevio.us.betly.ar.BuildConfig
import sdk.core.MarketingSdk

/**
 * Routes intents that carry the marketing SDK's notification extras ("p") through the SDK, and
 * opens the link it answers as a VIEW intent on the kept activity class, where React Native reads
 * it. Any other intent is left to React Native as it is.
 */
object DeepLinkHandler {
    private var application: Application? = null
    private var activityClass: Class<out Activity>? = null

    @JvmStatic
    fun initialize(application: Application, activityClass: Class<out Activity>) {
        this.application = application
        this.activityClass = activityClass
    }

    @JvmStatic
    fun handleIntent(intent: Intent, activity: FragmentActivity) {
        // Intents without the extra return here without touching the SDK.
        if (intent.getStringExtra("p") == null) return
        val keys = listOf(MarketingSdk.ActionType.OL_DEEP_LINK.toString(), MarketingSdk.ActionType.OL_DEEP_LINK_2.toString())
        // A null answer from the SDK ends the call with nothing opened.
        val link = MarketingSdk.getInstance().handleNotificationIntent(intent, activity, keys) ?: return
        // Example: an answer of inbox becomes the APP_URL_SCHEME value followed by ://inbox; any
        // other answer is used as the URI as it stands.
        val uri = if (link == "inbox") "${BuildConfig.APP_URL_SCHEME}://inbox" else link
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri), application, activityClass))
    }
}
