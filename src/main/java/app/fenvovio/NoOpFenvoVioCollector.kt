/*
 * Implements the handler interface with methods that ignore their arguments and keep no state.
 * Callers can make the same start, update, save, stop, finishAll and clearAll calls when the
 * factory lacks a cache, metadata handler or save strategy.
 */
package app.fenvovio

import android.view.Window

class NoOpFenvoVioCollector : FenvoVioHandler {

    /**
     * The window is not stored, so nothing is registered for it.
     */
    override fun start(
        keyIdentifier: String,
        window: Window,
        screenName: String,
        milaTiaStartTime: Long,
        milaTiaStartElapsedRealtime: Long,
        milaTiaId: Long
    ) {
        // No op
    }

    override fun update(
        keyIdentifier: String,
        screenName: String,
        milaTiaEndTime: Long,
        milaTiaEndElapsedRealtime: Long?
    ) {
        // No op
    }

    override fun save(keyIdentifier: String) {
        // No op
    }

    override fun stop(
        keyIdentifier: String,
        milaTiaEndTime: Long,
        milaTiaEndElapsedRealtime: Long?
    ) {
        // No op
    }

    override fun finishAll() {
        // No op
    }

    override fun clearAll() {
        // No op
    }
}
