/*
 * Runs on demand to forward one fragment lifecycle moment, identified by an integer code, to every
 * listener in ActionCallback.listeners. The fragment and timestamp are passed through unchanged.
 * Each path holds the shared listener collection's lock for the whole pass. Any exception is
 * caught, reported to c_2.g with its throwable and logged as text, so it never escapes run().
 */
package app.fragment.lifecycle

import apm.network.Timestamp
import com.bumptech.glide.c_2
import fragment.Fragment
import logging.Logger2

/**
 * [FragmentLifecycleDispatcher2] is a dispatcher that sends fragment lifecycle events to listeners.
 * @param fragment : the fragment whose lifecycle is being captured
 * @param timeCapture : the time at which the event occurred
 * @param eventType : the type of event that occurred
 */
internal class FragmentLifecycleDispatcher2(
    private val fragment: Fragment,
    private val timeCapture: Timestamp,
    private val eventType: Int
) : Runnable {
    @Suppress("NestedBlockDepth", "LongMethod", "ComplexCondition", "EmptyFunctionBlock")
    override fun run() {
        // The code picks the event name: 0 postAttach, 1 postCreateView, 3 postViewCreated, 4
        // preAttach, 5 preCreateView, 6 preResume. Code 2 calls onFragmentPostResume instead of
        // recordEvent.
        when (eventType) {
            1 -> dispatchPostCreateView()
            2 -> dispatchPostResume()
            3 -> dispatchPostViewCreated()
            4 -> dispatchPreAttach()
            5 -> dispatchPreCreateView()
            6 -> dispatchPreResume()
            0 -> synchronized(ActionCallback.listeners) {
                // runCatching wraps the whole forEach, so an exception from one listener ends the
                // loop and the later listeners never see this event.
                ActionCallback.listeners.runCatching {
                    forEach { listener ->
                        synchronized(listener) {
                            // The per-listener lock covers the listener's fragment-span map, which
                            // recordEvent updates. That map is also changed under
                            // synchronized(this) in the listener's destroy, detach and post-resume
                            // handlers.
                            listener.recordEvent(
                                fragment,
                                "postAttach",
                                timeCapture
                            )
                        }
                    }
                }.onFailure {
                    // Only the exception message goes into the text. The full throwable goes to
                    // c_2.g, and Logger2 receives just the string.
                    val msg = "error occurred while handling fragment event onFragmentPostAttach: ${it.message}"
                    c_2.g(msg, 0, it)
                    Logger2.logError(msg)
                }
            }

            else -> synchronized(ActionCallback.listeners) {
                // Every code outside 0 to 6, for example 7 or -1, lands here and is recorded as
                // preViewCreated.
                ActionCallback.listeners.runCatching {
                    forEach {
                        synchronized(it) { it.recordEvent(fragment, "preViewCreated", timeCapture) }
                    }
                }.onFailure {
                    val msg = "error occurred while handling fragment event onFragmentPreViewCreated: ${it.message}"
                    c_2.g(msg, 0, it)
                    Logger2.logError(msg)
                }
            }
        }
    }


    /**
     * The private helpers share one pattern and differ only in event name and error text.
     * recordEvent appends the event to the span list kept under the fragment's hashCode.
     */
    private fun dispatchPostViewCreated() {
        synchronized(ActionCallback.listeners) {
            ActionCallback.listeners.runCatching {
                forEach {
                    synchronized(it) { it.recordEvent(fragment, "postViewCreated", timeCapture) }
                }
            }.onFailure {
                val msg = "error occurred while handling fragment event onFragmentPostViewCreated: ${it.message}"
                c_2.g(msg, 0, it)
                Logger2.logError(msg)
            }
        }
    }

    private fun dispatchPreCreateView() {
        synchronized(ActionCallback.listeners) {
            ActionCallback.listeners.runCatching {
                forEach {
                    synchronized(it) { it.recordEvent(fragment, "preCreateView", timeCapture) }
                }
            }.onFailure {
                val msg = "error occurred while handling fragment event onFragmentPreCreateView: ${it.message}"
                c_2.g(msg, 0, it)
                Logger2.logError(msg)
            }
        }
    }

    private fun dispatchPreAttach() {
        synchronized(ActionCallback.listeners) {
            ActionCallback.listeners.runCatching {
                forEach {
                    synchronized(it) { it.recordEvent(fragment, "preAttach", timeCapture) }
                }
            }.onFailure {
                val msg = "error occurred while handling fragment event onFragmentPreAttach: ${it.message}"
                c_2.g(msg, 0, it)
                Logger2.logError(msg)
            }
        }
    }

    private fun dispatchPreResume() {
        synchronized(ActionCallback.listeners) {
            ActionCallback.listeners.runCatching {
                forEach {
                    synchronized(it) { it.recordEvent(fragment, "preResume", timeCapture) }
                }
            }.onFailure {
                val msg = "error occurred while handling fragment event onFragmentPreResume: ${it.message}"
                c_2.g(msg, 0, it)
                Logger2.logError(msg)
            }
        }
    }

    private fun dispatchPostResume() {
        synchronized(ActionCallback.listeners) {
            ActionCallback.listeners.runCatching {
                forEach {
                    // No per-listener lock is taken here because onFragmentPostResume synchronizes
                    // on the listener itself. It records postResume, then flushes the fragment's
                    // spans, and drops the entry only when the flush returns true.
                    it.onFragmentPostResume(fragment, timeCapture)
                }
            }.onFailure {
                val msg = "error occurred while handling fragment event onFragmentPostResume: ${it.message}"
                c_2.g(msg, 0, it)
                Logger2.logError(msg)
            }
        }
    }

    private fun dispatchPostCreateView() {
        synchronized(ActionCallback.listeners) {
            ActionCallback.listeners.runCatching {
                forEach {
                    synchronized(it) { it.recordEvent(fragment, "postCreateView", timeCapture) }
                }
            }.onFailure {
                val msg = "error occurred while handling fragment event onFragmentPostCreateView: ${it.message}"
                c_2.g(msg, 0, it)
                Logger2.logError(msg)
            }
        }
    }
}
