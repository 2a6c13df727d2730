/*
 * Registers the consent feature with React Native as one native module and one view manager, both
 * built from the given React application context.
 */
package com.telnemex

import com.telnemex.views.consentactivity.LamarrConsentManagement
import com.telnemex.views.consentview.LamarrConsentViewManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class ConsentPackage : ReactPackage {

  override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
    // Each call builds a new list and copies it into a mutable list, because the interface returns
    // MutableList.
    return listOf<NativeModule>(LamarrConsentManagement(reactContext)).toMutableList();
  }

  override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> {
    return listOf(
      LamarrConsentViewManager(reactContext)
    ).toMutableList()
  }
}
