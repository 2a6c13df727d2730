/*
 * Sends the analytics of whichever player plays now: one observer per playback controller (keyed
 * by the controller), the selected one the active observer; each observer's job runs on the
 * switcher's scope and dispatcher.
 */
package app.analytics.player

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class PlayerAnalyticEventSwitcher(
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
) {
    val observers: MutableMap<Any, PlayerAnalyticObserver> = java.util.concurrent.ConcurrentHashMap()

    @Volatile
    var activeObserver: PlayerAnalyticObserver? = null

    fun selectObserver(observer: PlayerAnalyticObserver) {
        activeObserver = observer
    }
}
