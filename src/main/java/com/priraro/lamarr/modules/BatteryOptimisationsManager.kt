/*
 * Exposes to React Native JavaScript a promise-based check of whether the system power manager
 * exempts this app's package from battery optimisations.
 */
package com.priraro.lamarr.modules

import android.content.Context
import android.os.PowerManager

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class BatteryOptimisationsManager(context: ReactApplicationContext) :
  ReactContextBaseJavaModule(context) {
  /**
   * JavaScript finds the module under this name.
   */
  override fun getName() = "BatteryOptimisationsManager"

  @ReactMethod
  fun isIgnoringBatteryOptimisations(promise: Promise) {
    val powerManager = reactApplicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
    // Resolves the promise with a boolean and never rejects it.
    promise.resolve(powerManager.isIgnoringBatteryOptimizations(reactApplicationContext.applicationContext.packageName))
  }
}
