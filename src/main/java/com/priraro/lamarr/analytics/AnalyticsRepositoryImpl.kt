/*
 * Logs events to Firebase Analytics only when the event lists Firebase among its providers,
 * converting its parameter map to a Bundle first.
 */
package com.priraro.lamarr.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsRepositoryImpl(
    private val firebaseAnalytics: FirebaseAnalytics,
) : AnalyticsRepository {

    private fun Map<String, Any?>.toBundle(): Bundle {
        return Bundle().apply {
            // Null values are dropped; Boolean, Int, Long and Double keep their types, and
            // anything else, such as a Float 1.5f, is stored as the string "1.5".
            filterValues { it != null }
                .forEach { (key, value) ->
                    when (value) {
                        is Boolean -> putBoolean(key, value)
                        is Int -> putInt(key, value)
                        is Long -> putLong(key, value)
                        is Double -> putDouble(key, value)
                        else -> putString(key, value.toString())
                    }
                }
        }
    }

    override fun sendEvent(event: AnalyticsEvent) {
        if (event.providers.contains(AnalyticsProvider.FIREBASE)) {
            firebaseAnalytics.logEvent(event.eventName, event.params.toBundle())
        }
    }
}
