/*
 * Names the native-module packages React Native loads for the app: one RalviLioPackage and one
 * VeltaLorPackage.
 */
package com.facebook.react;

import com.ralvilio.RalviLioPackage;
import com.veltalor.VeltaLorPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's native-module packages, as React Native's autolinking would generate this class.
 */
public class PackageList {
  private final ReactNativeHost reactNativeHost;

  public PackageList(ReactNativeHost reactNativeHost) {
    this.reactNativeHost = reactNativeHost;
  }

  public ArrayList<ReactPackage> getPackages() {
    // Each call creates new package objects in a fresh, mutable list, so a caller can add to it
    // without affecting later calls.
    return new ArrayList<>(Arrays.<ReactPackage>asList(new RalviLioPackage(), new VeltaLorPackage()));
  }
}
