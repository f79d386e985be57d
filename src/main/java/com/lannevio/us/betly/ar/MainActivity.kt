/*
 * Hosts the React Native UI in one activity and passes every incoming intent to DeepLinkHandler,
 * both the one that launched it and any delivered later.
 */
package com.lannevio.us.betly.ar

import com.facebook.react.defaults.DefaultReactActivityDelegate
import android.content.Intent
import android.os.Bundle
import splash.SplashStyles
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.zoontek.rnbootsplash.RNBootSplash
import deeplink.DeepLinkHandler

class MainActivity : ReactActivity() {

    override fun getMainComponentName(): String = "Betly Arkansas"

    override fun createReactActivityDelegate(): ReactActivityDelegate =
            DefaultReactActivityDelegate(this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled)

    override fun invokeDefaultOnBackPressed() {
        // When the JS side leaves back unhandled, the task goes to the background and the activity
        // is not finished.
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        RNBootSplash.init(this, SplashStyles.DEFAULT)
        super.onCreate(null)
        // Sends the launch intent down the same path as later intents, so the first deep link is
        // handled like any other.
        onNewIntent(intent)
    }

   override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
          DeepLinkHandler.handleIntent(intent, this)
        }
      }

}
