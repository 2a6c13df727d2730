package app.fragment.lifecycle

import app.features3.FeatureFactory
import app.features3.getSessionSyncer
import app.holder4.SessionHandler
import app.holder4.SessionStore
import app.prefs2.ApmConfig
import app.spanevents.findLifecycleEvent
import app.spans.SpanDurationCalculator
import app.tracing2.FragmentSpans
import app.tracing2.FragmentSpansEvent
import apm.network.Timestamp
import com.bumptech.glide.c_2
import fragment.Fragment
import io.reactivex.internal.functions.h_2

/**
 * [FragmentSpansListener] is a listener that captures the lifecycle of fragments and sends them to the fragment spans handler.
 * it manages the creation of fragment spans and their events.
 * it also ensures that the fragment spans are flushed to the handler at the appropriate times.
 * @param fragmentSpansHandlerProvider : the fragment spans handler provider; not used by this class.
 * @param sessionHandler : the handler that manages the session information for fragment spans.
 */
internal class FragmentSpansListener(
    fragmentSpansHandlerProvider: FeatureFactory,
    private val sessionHandler: SessionHandler
) {
    /**
     * Entries are keyed by fragment.hashCode(). Neither recordEvent nor flushFragmentSpans locks,
     * so callers must hold this listener's monitor, as the dispatcher and the on* methods do.
     */
    private val fragmentSpans = HashMap<Int, FragmentSpans>()

    fun recordEvent(fragment: Fragment, eventName: String, timeCapture: Timestamp) {
        val event = FragmentSpansEvent(
            name = eventName,
            startTime = timeCapture.wallMicros,
            startTimeNano = timeCapture.nanos
        )

        // Only a SpannableFragment creates an entry, and its sessionId stays null until a flush.
        // For any other fragment the error is reported, and the event is added only if an entry
        // already exists under that hash code.
        if (fragment is SpannableFragment) {
            fragmentSpans.getOrPut(fragment.hashCode()) {
                FragmentSpans(name = fragment.getFragmentName(), sessionId = null, events = ArrayList())
            }
        } else {
            c_2.g(
                "Error while capturing fragment events", 0,
                Throwable("Couldn't get fragment name, fragment is not instance of BelmetorSpannableFragment")
            )
        }

        fragmentSpans[fragment.hashCode()]?.events?.add(event)
    }

    /**
     * Flushes the fragment spans for a given fragment to the handler.
     * @param key the key (hashcode) of the fragment whose spans are to be flushed.
     * @return true if the spans were successfully flushed, false otherwise.
     */
    @Suppress("LongMethod")
    fun flushFragmentSpans(key: Int): Boolean {
        // Events are sent in this fixed lifecycle order, not in recording order, and any that are
        // not found are dropped.
        return fragmentSpans[key]?.let { capturedSpans ->
            val expectedEvents = mutableListOf(
                findLifecycleEvent("onAttach", capturedSpans.events),
                findLifecycleEvent("onCreate", capturedSpans.events),
                findLifecycleEvent("onCreateView", capturedSpans.events),
                findLifecycleEvent("onViewCreated", capturedSpans.events),
                findLifecycleEvent("onActivityCreated", capturedSpans.events),
                findLifecycleEvent("onViewStateRestored", capturedSpans.events),
                findLifecycleEvent("onStart", capturedSpans.events),
                findLifecycleEvent("onResume", capturedSpans.events)
            ).filterNotNull().takeIf { it.isNotEmpty() }?.toMutableList() ?: return@let false

            val fragmentSpansHandler = getSessionSyncer() ?: return@let false

            // This throws ClassCastException unless sessionHandler is a SessionStore. When there
            // is no current session, sessionId is null.
            val sessionId = (sessionHandler as SessionStore).getCurrentSession()?.nickname
            val fragmentSpans = FragmentSpans(
                name = capturedSpans.name,
                sessionId = sessionId,
                events = expectedEvents
            )

            synchronized(fragmentSpansHandler) {
                val spanDurationCalculator = fragmentSpansHandler.a_3 as SpanDurationCalculator?
                val apmConfig = fragmentSpansHandler.c_3 as ApmConfig
                // Spans are only stored while the fragment spans feature is enabled and active
                val isFeatureEnabled =
                    apmConfig.getPreferences()?.getBoolean("FRAGMENT_SPANS_ENABLED", false) == true &&
                        apmConfig.store.getValue("FRAGMENT_SPANS_SDK_ENABLED") as Boolean &&
                        apmConfig.isActive()

                // The result is false, and the detach or post-resume caller keeps the entry (destroy
                // removes it either way), when nothing is stored for
                // key, none of the eight events is found, there is no session syncer, the feature
                // is off or calculate returns -1. A kept entry lets a later destroy, detach or
                // post-resume try again.
                spanDurationCalculator?.takeIf { isFeatureEnabled }?.calculate(fragmentSpans)
                    ?.takeIf { it.toLong() != -1L }
                    ?.let {
                        h_2.i(expectedEvents, it.toLong())
                        // o is called only when a current session is known.
                        if (sessionId != null) {
                            fragmentSpansHandler.o(1, sessionId)
                        }
                        true
                    } ?: false
            }
        } ?: false
    }

    fun onFragmentDestroyed(fragment: Fragment, timeCapture: Timestamp) {
        synchronized(this) {
        flushFragmentSpans(fragment.hashCode())
        fragmentSpans.remove(fragment.hashCode())
        }
    }

    fun onFragmentDetached(fragment: Fragment, timeCapture: Timestamp) {
        synchronized(this) {
            if (flushFragmentSpans(fragment.hashCode())) {
                fragmentSpans.remove(fragment.hashCode())
            }
        }
    }

    fun onFragmentPostResume(fragment: Fragment, timeCapture: Timestamp) {
        synchronized(this) {
            recordEvent(fragment, "postResume", timeCapture)
            // After a successful flush the entry is removed, so later events for this fragment
            // start a fresh entry through getOrPut.
            if (flushFragmentSpans(fragment.hashCode())) {
                fragmentSpans.remove(fragment.hashCode())
            }
        }
    }
}
