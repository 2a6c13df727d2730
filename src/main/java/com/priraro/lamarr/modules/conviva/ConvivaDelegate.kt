/*
 * Acts as a property delegate that holds one Conviva video analytics instance. A read initialises
 * the SDK and builds the instance if none is held. Writing null ends playback and releases both
 * the instance and the SDK before storing null. Because the getter rebuilds on demand, any read
 * after that reinitialises the SDK.
 */
package com.priraro.lamarr.modules.conviva

import android.content.Context

import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaVideoAnalytics

import kotlin.reflect.KProperty

class ConvivaDelegate(private val context: Context) {
  private var _convivaVideoAnalytics: ConvivaVideoAnalytics? = null

  private fun init(): ConvivaVideoAnalytics {
    ConvivaAnalytics.init(context, "YOUR_CONVIVA_CUSTOMER_KEY", null)
    return ConvivaAnalytics.buildVideoAnalytics(context)
  }

  operator fun getValue(thisRef: Any?, property: KProperty<*>): ConvivaVideoAnalytics? {
    if (_convivaVideoAnalytics == null) {
      _convivaVideoAnalytics = init()
    }
    return _convivaVideoAnalytics
  }

  operator fun setValue(
    thisRef: Any?,
    property: KProperty<*>,
    value: ConvivaVideoAnalytics?
  ) {
    // A non-null value replaces the held instance without ending or releasing it.
    if (value == null) {
      _convivaVideoAnalytics?.reportPlaybackEnded()
      _convivaVideoAnalytics?.release()
      ConvivaAnalytics.release()
    }

    _convivaVideoAnalytics = value
  }
}
