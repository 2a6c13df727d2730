package apm.internal

import android.os.HandlerThread

/** Creates and starts the screen-rendering handler thread. */
internal object FenvoVioThreadProvider {
    /**
     * Each call builds and starts a new thread rather than returning a shared one.
     */
    val instance: () -> HandlerThread = {
        HandlerThread("Belmetor-screen-rendering").apply { start() }
    }
}
