/*
 * Runs one fragment lifecycle notification as a Runnable: the constructor fixes the fragment, the
 * time capture and an integer event code, and run() maps that code to a routine that walks the
 * shared listeners collection. Each routine holds the collection's lock for the whole walk, so
 * listeners cannot be added or cleared mid-notification, and most also lock each listener while
 * calling it. A throwable from any listener is caught once for the whole walk, then reported as
 * non-fatal and logged, so the running thread never sees it.
 */
package app.fragment.dispatch

import app.diagnostics.util.AppHelpers
import c1.Logger2
import d1.TimeCapture
import rq.a0_2

/**
 * Each instance carries exactly one event, so a new instance is needed for every notification.
 */
internal class FragmentEventDispatcher(
    private val fragment: a0_2,
    private val timeCapture: TimeCapture,
    private val eventType: Int
) : Runnable {
    private fun dispatchPostCreateView() {
        synchronized(listeners) {
            // Because runCatching wraps the whole forEach, a listener that throws ends the walk,
            // and listeners after it in iteration order get no postCreateView call.
            runCatching {
                listeners.forEach {
                    // Locking the listener serialises this call with any other code that
                    // synchronizes on the same listener object.
                    synchronized(it) {
                        it.onFragmentEvent(fragment, "postCreateView", timeCapture)
                    }
                }
            }.onFailure {
                val message = "error occurred while handling fragment event onFragmentPostCreateView: ${it.message}"
                // The message embeds the throwable's message, which prints as null when the
                // throwable has none.
                AppHelpers.reportNonFatalError(message, 0, it)
                Logger2.log(message)
            }
        }
    }

    private fun dispatchPostResume() {
        synchronized(listeners) {
            runCatching {
                listeners.forEach {
                    // This routine calls the dedicated onFragmentPostResume method and locks only
                    // the collection, not each listener.
                    it.onFragmentPostResume(fragment, timeCapture)
                }
            }.onFailure {
                val message = "error occurred while handling fragment event onFragmentPostResume: ${it.message}"
                AppHelpers.reportNonFatalError(message, 0, it)
                Logger2.log(message)
            }
        }
    }

    private fun dispatchPostViewCreated() {
        synchronized(listeners) {
            runCatching {
                listeners.forEach {
                    synchronized(it) {
                        it.onFragmentEvent(fragment, "postViewCreated", timeCapture)
                    }
                }
            }.onFailure {
                val message = "error occurred while handling fragment event onFragmentPostViewCreated: ${it.message}"
                AppHelpers.reportNonFatalError(message, 0, it)
                Logger2.log(message)
            }
        }
    }

    private fun dispatchPreAttach() {
        synchronized(listeners) {
            runCatching {
                listeners.forEach {
                    synchronized(it) {
                        it.onFragmentEvent(fragment, "preAttach", timeCapture)
                    }
                }
            }.onFailure {
                val message = "error occurred while handling fragment event onFragmentPreAttach: ${it.message}"
                AppHelpers.reportNonFatalError(message, 0, it)
                Logger2.log(message)
            }
        }
    }

    private fun dispatchPreCreateView() {
        synchronized(listeners) {
            runCatching {
                listeners.forEach {
                    synchronized(it) {
                        it.onFragmentEvent(fragment, "preCreateView", timeCapture)
                    }
                }
            }.onFailure {
                val message = "error occurred while handling fragment event onFragmentPreCreateView: ${it.message}"
                AppHelpers.reportNonFatalError(message, 0, it)
                Logger2.log(message)
            }
        }
    }

    private fun dispatchPreResume() {
        synchronized(listeners) {
            runCatching {
                listeners.forEach {
                    synchronized(it) {
                        it.onFragmentEvent(fragment, "preResume", timeCapture)
                    }
                }
            }.onFailure {
                val message = "error occurred while handling fragment event onFragmentPreResume: ${it.message}"
                AppHelpers.reportNonFatalError(message, 0, it)
                Logger2.log(message)
            }
        }
    }

    /**
     * Selection goes by value, not lifecycle order: 0 postAttach, 1 postCreateView, 2 postResume,
     * 3 postViewCreated, 4 preAttach, 5 preCreateView, 6 preResume, and 7 lands in the else
     * branch.
     */
    override fun run() {
        when (eventType) {
            EVENT_TYPE_PRE_RESUME -> dispatchPreResume()
            EVENT_TYPE_POST_RESUME -> dispatchPostResume()
            EVENT_TYPE_PRE_ATTACH -> dispatchPreAttach()
            // postAttach is dispatched inline, with the same collection lock, per-listener lock
            // and error reporting as the private routines.
            EVENT_TYPE_POST_ATTACH -> synchronized(listeners) {
                runCatching {
                    listeners.forEach {
                        synchronized(it) {
                            it.onFragmentEvent(fragment, "postAttach", timeCapture)
                        }
                    }
                }.onFailure {
                    val message = "error occurred while handling fragment event onFragmentPostAttach: ${it.message}"
                    AppHelpers.reportNonFatalError(message, 0, it)
                    Logger2.log(message)
                }
            }
            EVENT_TYPE_PRE_CREATE_VIEW -> dispatchPreCreateView()
            EVENT_TYPE_POST_CREATE_VIEW -> dispatchPostCreateView()
            EVENT_TYPE_POST_VIEW_CREATED -> dispatchPostViewCreated()
            // any other value dispatches the pre-view-created event
            else -> synchronized(listeners) {
                // EVENT_TYPE_PRE_VIEW_CREATED has no case of its own, so an out-of-range code such
                // as 9 also reports preViewCreated instead of failing.
                runCatching {
                    listeners.forEach {
                        synchronized(it) {
                            it.onFragmentEvent(fragment, "preViewCreated", timeCapture)
                        }
                    }
                }.onFailure {
                    val message = "error occurred while handling fragment event onFragmentPreViewCreated: ${it.message}"
                    AppHelpers.reportNonFatalError(message, 0, it)
                    Logger2.log(message)
                }
            }
        }
    }

    /**
     * The codes do not follow lifecycle order, so callers must pass these constants rather than a
     * position in the lifecycle.
     */
    companion object {
        const val EVENT_TYPE_PRE_ATTACH = 4
        const val EVENT_TYPE_POST_ATTACH = 0
        const val EVENT_TYPE_PRE_CREATE_VIEW = 5
        const val EVENT_TYPE_POST_CREATE_VIEW = 1
        const val EVENT_TYPE_PRE_VIEW_CREATED = 7
        const val EVENT_TYPE_POST_VIEW_CREATED = 3
        const val EVENT_TYPE_PRE_RESUME = 6
        const val EVENT_TYPE_POST_RESUME = 2
    }
}
