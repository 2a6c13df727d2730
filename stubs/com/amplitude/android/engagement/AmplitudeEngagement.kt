// Stand-in for Amplitude's engagement SDK (in-app guides and surveys), which no registry serves.
// It keeps the last screen and counts the events forwarded to it; it shows nothing.
package com.amplitude.android.engagement

import com.amplitude.core.events.BaseEvent

class AmplitudeEngagement {
    var currentScreen: String? = null
        private set
    var forwardedEvents: Int = 0
        private set

    fun forwardEvent(event: BaseEvent) {
        forwardedEvents++
    }

    fun screen(screenName: String) {
        currentScreen = screenName
    }
}
