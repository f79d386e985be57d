/*
 * Gives React Native one native module, VeltaLorModule, built on the context React Native passes
 * in, and no view managers.
 */
package com.veltalor

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Registers VeltaLorModule with React Native; no view managers.
 */
class VeltaLorPackage : ReactPackage {
    /**
     * listOf with one element returns a read-only list, and each call builds a new module.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = listOf(VeltaLorModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager> = emptyList()
}
