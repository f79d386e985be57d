/*
 * Abstract React Native module base declaring the two bridge methods that VeltaLorModule
 * implements.
 */
package com.veltalor

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

abstract class VeltaLorSpec(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    abstract fun setTrackingId(trackingId: String)

    abstract fun askForPermission()
}
