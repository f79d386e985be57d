/*
 * Shows an HTML interstitial full screen. onCreate reads the content, the close and dismiss flags
 * and a pHash from the launching intent. It hands them to an InterstitialFragment placed in the
 * layout's fragment_container. Views are looked up by resource name through getResourceId.
 * dismissInterstitial finishes the activity only if the fragment allows it, and a real finish
 * tells MarketingSdk that the app has resumed.
 */
package com.pribelix.android.sdk.internal.content.interstitial.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import interstitial.InterstitialFragment
import sdk.core.MarketingSdk
import res.Layouts

class OLInterstitialActivity : FragmentActivity() {
    companion object {
        /**
         * Looks up a resource id by name at runtime; getIdentifier returns 0 when no resource
         * matches.
         */
        fun getResourceId(context: Context, packageName: String, defType: String, variableName: String): Int {
            return context.resources.getIdentifier(variableName, defType, packageName)
        }
    }

    private var interstitialFragment: InterstitialFragment? = null
    private var packageName = ""
    private var appId = ""
    private var pHash = ""


    fun dismissInterstitial(v: View) {
        // The fragment must already exist here. If it is not dismissible, the tap does nothing and
        // no Close event is tracked.
        if (interstitialFragment!!.isDismissible) {
            finish()
            MarketingSdk.getInstance().trackEvent("Close", "", pHash)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageName = getPackageName()
        appId = MarketingSdk.getInstance().getSdkId() ?: ""
        setContentView(Layouts.interstitial)
        // When recreated with saved state, the restored fragment is taken up and no new one is created.
        if (savedInstanceState != null) {
            interstitialFragment = getSupportFragmentManager().findFragmentById(getResourceId(getApplicationContext(), packageName, "id", "fragment_container")) as InterstitialFragment?
            pHash = getIntent().getStringExtra("pHash") ?: ""
            return
        }
        val intent = getIntent()
        val extras = intent.extras
        var content = ""
        var isCloseVisible = true
        // These defaults hold only when the intent has no extras. If extras exist but lack
        // showClose or isCloseable, getBoolean reads false. For example, extras holding only
        // htmlContent give a hidden close image and a non-dismissible interstitial.
        var isDismissible = true
        if (extras != null) {
            content = extras.getString("htmlContent") ?: ""
            val dismissInterstitialIdentifier: Int = getResourceId(getApplicationContext(), packageName, "id", "dismissInterstitialImage")
            val closeButton = extras.getBoolean("showClose")
            isDismissible = extras.getBoolean("isCloseable")
            if (closeButton) {
                isCloseVisible = true
                findViewById<View>(dismissInterstitialIdentifier).setVisibility(View.VISIBLE)
            } else {
                isCloseVisible = false
                findViewById<View>(dismissInterstitialIdentifier).setVisibility(View.INVISIBLE)
            }
            pHash = extras.getString("pHash") ?: ""
        }
        interstitialFragment = InterstitialFragment()
        interstitialFragment!!.setShowCloseButton(isCloseVisible)
        val fragmentContainer = findViewById<View>(getResourceId(getApplicationContext(), packageName, "id", "fragment_container")) as ViewGroup
        interstitialFragment!!.show(getApplicationContext(), getLayoutInflater(), fragmentContainer, content, pHash, getSupportFragmentManager(), appId, packageName, isDismissible)
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing tells a real close apart from teardown for a configuration change, so
        // onAppResumed is reported only on a real close.
        if (this.isFinishing) {
            MarketingSdk.getInstance().onAppResumed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate on every resume, so the dismiss image ends up invisible whatever
        // onCreate chose. The showClose value reaches the fragment through setShowCloseButton.
        findViewById<View>(getResourceId(getApplicationContext(), packageName, "id", "dismissInterstitialImage")).setVisibility(View.INVISIBLE)
    }
}
