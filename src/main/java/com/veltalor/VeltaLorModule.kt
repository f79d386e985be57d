/*
 * Exposes the SDK to React Native JavaScript under the name VeltaLor. setTrackingId forwards the
 * id to the marketing SDK, while askForPermission does nothing.
 */
package com.veltalor

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import sdk.core.MarketingSdk

@ReactModule(name = VeltaLorModule.NAME)
class VeltaLorModule(reactContext: ReactApplicationContext) : VeltaLorSpec(reactContext) {

    @ReactMethod
    override fun setTrackingId(trackingId: String) {
        MarketingSdk.getInstance().setTrackingId(trackingId)
    }

    @ReactMethod
    override fun askForPermission() {
        // no-op
    }

    override fun getName(): String = NAME

    companion object {
        const val NAME = "VeltaLor"
    }
}
