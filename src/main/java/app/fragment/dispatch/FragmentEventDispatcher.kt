/*
 * Delivers one fragment lifecycle event, fixed at construction by eventType, to every listener in
 * FragmentEventRegistry.listeners each time run is called. run maps eventType to an event and
 * either handles it inline or calls one private dispatch method. Each path locks the shared list,
 * loops over it, and reports and logs the first exception a listener throws. Most events go
 * through recordEvent with a string tag under a per-listener lock, while the two DeAttach events
 * call dedicated listener methods with no per-listener lock.
 */
package app.fragment.dispatch

import app.diagnostics.ErrorReporter
import app.logging.Logger
import app.timing.TimeCapture
import rq.a0_2

/**
 * An instance carries one fragment, one TimeCapture and one event code, all read-only, so every
 * call to run sends the same event with the same values again.
 */
class FragmentEventDispatcher(
    private val fragment: a0_2,
    private val timeCapture: TimeCapture,
    private val eventType: Int
) : Runnable {

    /**
     * Handles event code 1. Each listener gets recordEvent with the tag postCreate and the stored
     * TimeCapture, while both the list lock and that listener's own lock are held.
     */
    private fun dispatchPostCreate() {
        val fragment = fragment
        val time = timeCapture

        val lifecycleLog = FragmentEventRegistry.listeners

        // Lock the listeners list while iterating over it to prevent concurrent modification exceptions
        // This will also ensure that only one thread of fragment event dispatching occurs in the app at a time.
        synchronized(lifecycleLog) {
            // runCatching wraps the whole loop, not each listener, so if the second of three
            // listeners throws, the third never gets this event and the failure is reported once.
            kotlin.runCatching {

                // onFragmentPostCreate
                lifecycleLog.forEach {
                    val listener = it
                    // Within this class the list lock is always taken before a listener's lock, so
                    // the nested locking keeps one fixed order.
                    synchronized(listener) {
                        listener.recordEvent(fragment, "postCreate", time)
                    }
                }
            }.onFailure {

                // A listener threw: report the exception and log the error
                val errorMessage = "error occurred while handling fragment event " +
                    "onFragmentPostCreate: ${it.message}"

                // Reporting and logging run while the list lock is still held, so other dispatches
                // wait until both finish. A null exception message shows up as the text null in
                // the string.
                ErrorReporter.report(errorMessage, 0, it)
                Logger.logError(errorMessage)
            }
        }
    }

    /**
     * Handles event code 2. Unlike the recordEvent paths, it calls onFragmentPostDeAttach directly
     * and locks only the list, not each listener.
     */
    private fun dispatchPostDeAttach() {
        val fragment = fragment
        val time = timeCapture

        val lifecycleLog = FragmentEventRegistry.listeners

        // Lock the listeners list while iterating over it to prevent concurrent modification exceptions
        // This will also ensure that only one thread of fragment event dispatching occurs in the app at a time.
        synchronized(lifecycleLog) {
            kotlin.runCatching {

                // onFragmentPostDeAttach
                lifecycleLog.forEach {
                    // The listener gets the same fragment and TimeCapture as in the recordEvent
                    // paths, but no event tag.
                    it.onFragmentPostDeAttach(fragment, time)
                }
            }.onFailure {

                // A listener threw: report the exception and log the error
                val errorMessage = "error occurred while handling fragment event " +
                    "onFragmentPostDeAttach: ${it.message}"

                ErrorReporter.report(errorMessage, 0, it)
                Logger.logError(errorMessage)
            }
        }
    }

    /**
     * Handles event code 3 with the tag postStart. Locking and failure handling are the same as in
     * dispatchPostCreate.
     */
    private fun dispatchPostStart() {
        val fragment = fragment
        val time = timeCapture

        val lifecycleLog = FragmentEventRegistry.listeners

        // Lock the listeners list while iterating over it to prevent concurrent modification exceptions
        // This will also ensure that only one thread of fragment event dispatching occurs in the app at a time.
        synchronized(lifecycleLog) {
            kotlin.runCatching {

                // onFragmentPostStart
                lifecycleLog.forEach {
                    val listener = it
                    synchronized(listener) {
                        listener.recordEvent(fragment, "postStart", time)
                    }
                }
            }.onFailure {

                // A listener threw: report the exception and log the error
                val errorMessage = "error occurred while handling fragment event " +
                    "onFragmentPostStart: ${it.message}"

                ErrorReporter.report(errorMessage, 0, it)
                Logger.logError(errorMessage)
            }
        }
    }

    /**
     * Handles event code 4. Only the tag preActivityCreated differs from the other recordEvent
     * dispatchers.
     */
    private fun dispatchPreActivityCreated() {
        val fragment = fragment
        val time = timeCapture

        val lifecycleLog = FragmentEventRegistry.listeners

        // Lock the listeners list while iterating over it to prevent concurrent modification exceptions
        // This will also ensure that only one thread of fragment event dispatching occurs in the app at a time.
        synchronized(lifecycleLog) {
            kotlin.runCatching {

                // onFragmentPreActivityCreated
                lifecycleLog.forEach {
                    val listener = it
                    synchronized(listener) {
                        listener.recordEvent(fragment, "preActivityCreated", time)
                    }
                }
            }.onFailure {

                // A listener threw: report the exception and log the error
                val errorMessage = "error occurred while handling fragment event " +
                    "onFragmentPreActivityCreated: ${it.message}"

                ErrorReporter.report(errorMessage, 0, it)
                Logger.logError(errorMessage)
            }
        }
    }

    /**
     * Handles event code 5 with the tag preCreate.
     */
    private fun dispatchPreCreate() {
        val fragment = fragment
        val time = timeCapture

        val lifecycleLog = FragmentEventRegistry.listeners

        // Lock the listeners list while iterating over it to prevent concurrent modification exceptions
        // This will also ensure that only one thread of fragment event dispatching occurs in the app at a time.
        synchronized(lifecycleLog) {
            kotlin.runCatching {

                // onFragmentPreCreate
                lifecycleLog.forEach {
                    val listener = it
                    synchronized(listener) {
                        listener.recordEvent(fragment, "preCreate", time)
                    }
                }
            }.onFailure {

                // A listener threw: report the exception and log the error
                val errorMessage = "error occurred while handling fragment event " +
                    "onFragmentPreCreate: ${it.message}"

                ErrorReporter.report(errorMessage, 0, it)
                Logger.logError(errorMessage)
            }
        }
    }

    /**
     * Handles event code 6. Like dispatchPostDeAttach, it calls a dedicated listener method,
     * onFragmentPreDeAttach, while holding only the list lock.
     */
    private fun dispatchPreDeAttach() {
        val fragment = fragment
        val time = timeCapture

        val lifecycleLog = FragmentEventRegistry.listeners

        // Lock the listeners list while iterating over it to prevent concurrent modification exceptions
        // This will also ensure that only one thread of fragment event dispatching occurs in the app at a time.
        synchronized(lifecycleLog) {
            kotlin.runCatching {

                // onFragmentPreDeAttach
                lifecycleLog.forEach {
                    it.onFragmentPreDeAttach(fragment, time)
                }
            }.onFailure {

                // A listener threw: report the exception and log the error
                val errorMessage = "error occurred while handling fragment event " +
                    "onFragmentPreDeAttach: ${it.message}"

                ErrorReporter.report(errorMessage, 0, it)
                Logger.logError(errorMessage)
            }
        }
    }

    /**
     * Runs on whatever thread calls it and waits while another dispatch holds the list lock.
     * Listener exceptions are caught inside each path and not passed to the caller.
     */
    override fun run() {

        // Codes 0 to 6 each pick a specific event, and every other value, such as 7 or -1, falls
        // to preStart.
        when (eventType) {

            // Code 0 is handled inline rather than through a helper, with the tag
            // postActivityCreated, but follows the same lock, loop and report steps.
            0 -> {
                val fragment = fragment
                val time = timeCapture

                val lifecycleLog = FragmentEventRegistry.listeners

                // Lock the listeners list while iterating over it to prevent concurrent modification exceptions
                // This will also ensure that only one thread of fragment event dispatching occurs in the app at a time.
                synchronized(lifecycleLog) {
                    kotlin.runCatching {

                        // onFragmentPostActivityCreated
                        lifecycleLog.forEach {
                            val listener = it
                            synchronized(listener) {
                                // Tags are plain strings, so a listener telling events apart must
                                // match these exact texts.
                                listener.recordEvent(fragment, "postActivityCreated", time)
                            }
                        }
                    }.onFailure {

                        // A listener threw: report the exception and log the error
                        val errorMessage = "error occurred while handling fragment event " +
                            "onFragmentPostActivityCreated: ${it.message}"

                        ErrorReporter.report(errorMessage, 0, it)
                        Logger.logError(errorMessage)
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
                // Any code outside 0 to 6 sends preStart, so an unexpected eventType still
                // dispatches an event rather than doing nothing.
                val fragment = fragment
                val time = timeCapture

                val lifecycleLog = FragmentEventRegistry.listeners

                // Lock the listeners list while iterating over it to prevent concurrent modification exceptions
                // This will also ensure that only one thread of fragment event dispatching occurs in the app at a time.
                synchronized(lifecycleLog) {
                    kotlin.runCatching {

                        // onFragmentPreStart
                        lifecycleLog.forEach {
                            val listener = it
                            synchronized(listener) {
                                listener.recordEvent(fragment, "preStart", time)
                            }
                        }
                    }.onFailure {

                        // A listener threw: report the exception and log the error
                        val errorMessage = "error occurred while handling fragment event " +
                            "onFragmentPreStart: ${it.message}"

                        ErrorReporter.report(errorMessage, 0, it)
                        Logger.logError(errorMessage)
                    }
                }
            }
        }
    }
}
