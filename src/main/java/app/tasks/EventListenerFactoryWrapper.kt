/*
 * Wraps an OkHttp EventListener.Factory so each listener it creates has an ApmEventListener in its
 * delegation chain. It reuses the delegate's listener when one is already there, so no second
 * layer is added.
 */
package app.tasks

import app.delegation.Delegating
import com.bumptech.glide.c_2
import okhttp3.Call
import okhttp3.EventListener

class EventListenerFactoryWrapper(
    override val delegate: EventListener.Factory?
) : EventListener.Factory, Delegating<EventListener.Factory?> {
    override fun create(call: Call): EventListener {
        val delegateListener: EventListener? = delegate?.create(call)
        // Walk the delegation chain to find out whether an APM listener is already in place
        val alreadyWrapped = when (delegateListener) {
            is ApmEventListener -> true
            is Delegating<*> -> generateSequence<Any>(delegateListener) { c_2.F(it) }.any { it is ApmEventListener }
            else -> false
        }
        // If the chain already holds one, the delegate's listener is returned as is; otherwise it
        // becomes the new listener's delegate, and a null factory or listener yields
        // ApmEventListener(null).
        val eventListener = delegateListener.takeIf { alreadyWrapped } ?: ApmEventListener(delegate = delegateListener)
        return eventListener
    }
}
