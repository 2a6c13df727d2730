package app.network6

import common.CommonExtensions
import delegation.DelegateHolder
import okhttp3.Call
import okhttp3.EventListener

/**
 * Wraps the event listeners created by the app's factory in a [DelegatingEventListener].
 */
internal class TracingEventListenerFactory(private val delegate: EventListener.Factory?) : EventListener.Factory, DelegateHolder {
    override fun getDelegate() = delegate

    override fun create(call: Call): EventListener {
        // if the delegate already is our delegating event listener, or wraps one further down its
        // chain of delegates, it is not wrapped again

        val appDelegate: EventListener? = delegate?.create(call)

        if (appDelegate != null) {
            // Walks the delegate chain through nextDelegate; a DelegatingEventListener anywhere in
            // it means events already pass through one, so the listener is returned unwrapped.
            val isDelegating =
                appDelegate is DelegatingEventListener ||
                    (appDelegate is DelegateHolder) &&
                    generateSequence<Any>(appDelegate) { CommonExtensions.nextDelegate(it) }
                        .any { it is DelegatingEventListener }

            if (isDelegating) {
                return appDelegate
            }
        }

        // With no factory, or a factory that returns null, a DelegatingEventListener with a null
        // delegate is still returned.
        return DelegatingEventListener(delegate = appDelegate)
    }
}
