/*
 * Implements AnalyticsService; as shown, logEvent does nothing with its name or data.
 */
package com.priraro.lamarr

import android.content.Context
import android.os.Bundle

class FirebaseAnalyticsService(context: Context) : AnalyticsService {
    override fun logEvent(eventName: String, data: Map<String, EventDataValue>) {
    }

    private fun Map<*, *>.toBundle(): Bundle {
        return Bundle()
    }
}
