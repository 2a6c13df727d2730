/*
 * Links a scrollable view's gesture and scroll listeners to producer scopes. Each attach method
 * calls checkMainThread, installs a listener built from the scope, and suspends until the scope
 * closes. ListenerResetAction then clears that one listener, with code 0 for gesture and 1 for
 * scroll.
 */
package app.ui

import ai.belmetor.bug.MultiAdapter
import app.deeplink2.ScrollableView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class GestureListenerCollector(private val gestureView: ScrollableView) {

    suspend fun attachGesture(blockScope: ProducerScope<Any>) {
        checkMainThread()
        gestureView.gestureListener = MultiAdapter(blockScope)
        blockScope.awaitClose(ListenerResetAction(gestureView, 0))
    }

    suspend fun attachScroll(blockScope: ProducerScope<Any>) {
        checkMainThread()
        gestureView.scrollListener = ApiService(blockScope)
        blockScope.awaitClose(ListenerResetAction(gestureView, 1))
    }
}
