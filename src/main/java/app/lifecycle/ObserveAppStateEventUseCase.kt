/*
 * The app's run state as a stream of events for the player: FOREGROUND once the app starts,
 * BACKGROUND once it stops, read from the app state monitor's flag (its foregroundState flow is
 * true while the app is in the background).
 */
package app.lifecycle

import app.device.AppStateMonitor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

enum class AppStateEvent {
    FOREGROUND,
    BACKGROUND,
}

class ObserveAppStateEventUseCase(
    private val appStateMonitor: AppStateMonitor,
) {
    operator fun invoke(): Flow<AppStateEvent> =
        appStateMonitor.foregroundFlow.map { onBackground ->
            if (onBackground) AppStateEvent.BACKGROUND else AppStateEvent.FOREGROUND
        }
}
