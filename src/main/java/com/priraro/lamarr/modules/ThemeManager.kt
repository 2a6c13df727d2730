/*
 * Lets JavaScript set the app's default night mode, passing the integer straight to
 * AppCompatDelegate, so callers must send one of its night-mode constants.
 */
package com.priraro.lamarr.modules

import androidx.appcompat.app.AppCompatDelegate

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil

class ThemeManager(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
  override fun getName() = "ThemeManager"

  @ReactMethod
  fun toggleTheme(nightModeToggle: Int) {
    // React methods are not called on the UI thread, so the change is posted there.
    UiThreadUtil.runOnUiThread {
      AppCompatDelegate.setDefaultNightMode(nightModeToggle)
    }
  }
}
