package app.dispatch12

import app.executor2.AppComponent
import com.google.crypto.tink.internal.h_2

/** Event bus for app state events; an event not newer than the last published one is dropped. */
object AppStateEventBus : h_2(14) {
    private var lastEventTimestamp = 0L

    fun publish(appStateEvent: AdTracker) {
        // An equal timestamp counts as not newer and is dropped.
        val event =
            appStateEvent.takeIf { appStateEvent.timestamp > lastEventTimestamp }
                ?: return
        lastEventTimestamp = event.timestamp
        // Delivery runs on the executor, after lastEventTimestamp has been updated.
        AppComponent.execute("AppStateEventBus") { super.d1(event) }
    }

    override fun d1(o: Any?) {
        throw NullPointerException()
    }
}
