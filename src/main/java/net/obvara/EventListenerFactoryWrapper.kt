/*
 * Makes every listener this factory hands out a tracked one. The delegate's listener is returned
 * as is when it already is a TrackingEventListener or has one somewhere down its delegation chain.
 * Otherwise it is wrapped in a new one.
 */
package net.obvara

import com.bumptech.glide.c_2
import delegation.Delegating
import okhttp3.Call
import okhttp3.EventListener

class EventListenerFactoryWrapper(
    val delegateFactory: EventListener.Factory?,
) : EventListener.Factory,
    Delegating {
    override val delegate: Any?
        get() = delegateFactory

    override fun create(call: Call): EventListener {
        val delegateListener = delegateFactory?.create(call)

        // Check if already wrapped, directly or further down the delegation chain
        val existing = (delegateListener as? TrackingEventListener)
            ?: (delegateListener as? Delegating)?.let { delegating ->
                var current: Any? = delegating
                while (current != null) {
                    if (current is TrackingEventListener) {
                        // The outer listener is returned, not the tracker found inside it, so
                        // nothing in the chain is lost.
                        return@let delegateListener
                    }
                    current = c_2.F(current)
                }
                null
            }

        // A null factory still yields a tracker, wrapped around a null listener.
        return existing ?: TrackingEventListener(delegateListener)
    }
}
