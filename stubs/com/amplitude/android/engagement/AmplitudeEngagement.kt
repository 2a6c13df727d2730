// Stand-in for Amplitude's engagement SDK (in-app guides and surveys), which no registry serves.
// It keeps the last screen and the events forwarded to it, in order; it shows nothing.
package com.amplitude.android.engagement

import com.amplitude.core.events.BaseEvent
import java.util.concurrent.CopyOnWriteArrayList

class AmplitudeEngagement {
    var currentScreen: String? = null
        private set
    val forwardedEvents: MutableList<BaseEvent> = CopyOnWriteArrayList()

    fun forwardEvent(event: BaseEvent) {
        forwardedEvents += event
    }

    fun screen(screenName: String) {
        currentScreen = screenName
    }

    /** The user of the last boot, or null before the first. */
    var bootedUser: AmplitudeEndUser? = null
        private set

    fun boot(options: AmplitudeBootOptions) {
        bootedUser = options.user
    }
}

/** The user that the engagement SDK is booted for. */
class AmplitudeEndUser(val userId: String?, val deviceId: String?)

/** An analytics SDK that the engagement SDK reads the user from. */
interface AmplitudeIntegration {
    fun getDeviceId(): String?
}

/** What the engagement SDK boots with. */
class AmplitudeBootOptions(val user: AmplitudeEndUser, val integrations: Array<out AmplitudeIntegration>)
