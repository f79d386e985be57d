/*
 * Sets up process-wide services before any activity runs. These are the React Native host that
 * loads the "index" bundle with Hermes, native library loading, and deep link routing to
 * MainActivity. It also sets up VelveTecClient and MarketingSdk, which is given MainActivity, a
 * notification icon and a notification colour. WorkManager gets its configuration from this class
 * when it is first needed, and FS.init runs before the base context is attached.
 */
package com.lannevio.us.betly.ar

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.webkit.WebView
import androidx.work.Configuration
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.soloader.SoLoader
import com.fullstory.FS
import com.velvetec.client.VelveTecClient
import deeplink.DeepLinkHandler
import sdk.core.MarketingSdk
import sdk.core.SdkOptions

class MainApplication : Application(), ReactApplication, Configuration.Provider {

  override val reactNativeHost: ReactNativeHost =
      object : DefaultReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> =
            PackageList(this).packages.apply {
            }

        override fun getJSMainModuleName(): String = "index"

        // With developer support off, the JS bundle comes from the packaged app, not from a
        // development server.
        override fun getUseDeveloperSupport(): Boolean = false

        override val isNewArchEnabled: Boolean = false
        override val isHermesEnabled: Boolean = true
      }

  override val reactHost: ReactHost
    get() = DefaultReactHost.getDefaultReactHost(applicationContext, reactNativeHost)

  override fun onCreate() {
    super.onCreate()
    SoLoader.init(this, false)
    // Reads the manifest's debuggable flag, so WebView content debugging is on only in debuggable
    // builds.
    WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

    DeepLinkHandler.initialize(this, MainActivity::class.java)
    VelveTecClient.init(this);
    MarketingSdk.init(this, SdkOptions(BuildConfig.PRIBELIX_APP_ID, MainActivity::class.java, R.drawable.ic_notification, notificationColor = getColor(R.color.notification_bg_color)))
  }

  // WorkManager starts on demand from this configuration (no startup initializer).
  override val workManagerConfiguration: Configuration
    get() = Configuration.Builder().build()

  override fun attachBaseContext(base: Context) {
    FS.init(this, base)
    super.attachBaseContext(base)
  }
}
