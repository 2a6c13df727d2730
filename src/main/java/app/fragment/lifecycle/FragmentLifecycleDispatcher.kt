/*
 * Forwards one fragment lifecycle event, chosen by an integer code, to each listener in listeners,
 * stamping every call with the time captured when the dispatcher was built. run picks a dispatch
 * by eventType. Each dispatch holds the lock on listeners for the whole loop and wraps it in
 * runSafely, so a failure is reported rather than thrown to whatever runs this Runnable. Most
 * events go through recordEvent with an event name and also lock each listener, while the two
 * detach-related codes call their own listener methods instead.
 */
package app.fragment.lifecycle

import fragment.Fragment
import apm.network.Timestamp

/**
 * The fragment, timestamp and event code are fixed per instance, so each event needs its own
 * dispatcher.
 */
class FragmentLifecycleDispatcher(val fragment: Fragment, val timeCapture: Timestamp, val eventType: Int) : Runnable {

    private fun dispatchPostCreate() {
        synchronized(listeners) {
            runSafely("onFragmentPostCreate") {
                listeners.forEach { listener ->
                    synchronized(listener) {
                        listener.recordEvent(fragment, "postCreate", timeCapture)
                    }
                }
            }
        }
    }

    private fun dispatchPostDeAttach() {
        synchronized(listeners) {
            runSafely("onFragmentPostDeAttach") {
                listeners.forEach {
                    // Unlike the recordEvent dispatches, each listener here is called without
                    // taking its own lock.
                    it.onFragmentDetached(fragment, timeCapture)
                }
            }
        }
    }

    private fun dispatchPostStart() {
        synchronized(listeners) {
            runSafely("onFragmentPostStart") {
                listeners.forEach { listener ->
                    synchronized(listener) {
                        listener.recordEvent(fragment, "postStart", timeCapture)
                    }
                }
            }
        }
    }

    private fun dispatchPreActivityCreated() {
        synchronized(listeners) {
            runSafely("onFragmentPreActivityCreated") {
                listeners.forEach { listener ->
                    synchronized(listener) {
                        listener.recordEvent(fragment, "preActivityCreated", timeCapture)
                    }
                }
            }
        }
    }

    private fun dispatchPreCreate() {
        synchronized(listeners) {
            runSafely("onFragmentPreCreate") {
                listeners.forEach { listener ->
                    synchronized(listener) {
                        listener.recordEvent(fragment, "preCreate", timeCapture)
                    }
                }
            }
        }
    }

    private fun dispatchPreDeAttach() {
        synchronized(listeners) {
            runSafely("onFragmentPreDeAttach") {
                listeners.forEach {
                    // Code 6 reaches onFragmentDestroyed, while code 2 reaches onFragmentDetached.
                    it.onFragmentDestroyed(fragment, timeCapture)
                }
            }
        }
    }

    // Runs the dispatch and reports a failure instead of letting it propagate.
    private inline fun runSafely(eventName: String, block: () -> Unit) {
        // Because the catch wraps the whole loop, an exception from one listener skips every
        // listener after it. The message joins the event name with the exception's message, which
        // prints as null when the exception has none.
        runCatching { block() }.exceptionOrNull()?.let { error ->
            val message = "error occurred while handling fragment event $eventName: " + error.message
            com.bumptech.glide.c_2.g(message, 0, error)
            logger.logError(message)
        }
    }

    override fun run() {
        // Codes map to events: 0 postActivityCreated, 1 postCreate, 2 post-detach, 3 postStart, 4
        // preActivityCreated, 5 preCreate, 6 pre-detach.
        when (eventType) {
            0 -> {
                synchronized(listeners) {
                    runSafely("onFragmentPostActivityCreated") {
                        listeners.forEach { listener ->
                            synchronized(listener) {
                                listener.recordEvent(fragment, "postActivityCreated", timeCapture)
                            }
                        }
                    }
                }
            }

            1 -> dispatchPostCreate()
            2 -> dispatchPostDeAttach()
            3 -> dispatchPostStart()
            4 -> dispatchPreActivityCreated()
            5 -> dispatchPreCreate()
            6 -> dispatchPreDeAttach()

            else -> {
                // Any code outside 0 to 6, for example 7 or -1, is treated as preStart.
                synchronized(listeners) {
                    runSafely("onFragmentPreStart") {
                        listeners.forEach { listener ->
                            synchronized(listener) {
                                listener.recordEvent(fragment, "preStart", timeCapture)
                            }
                        }
                    }
                }
            }
        }
    }
}
