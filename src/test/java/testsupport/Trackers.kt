package testsupport

import app.di2.ViewModelGraph
import engagement.AnalyticEngagementProvider
import org.robolectric.RuntimeEnvironment

/**
 * One event as a tracker received it: its name and its properties with the tracker's common
 * attributes (screen, settings, reader, device, session).
 */
class TrackedEvent(val eventName: String, val properties: Map<String, Any?>)

/**
 * The events that the app's analytics handed Amplitude's tracker, as its engagement SDK (the
 * stand-in) received them: the tracker sends each event's name as capitalized words ("Page View"),
 * read back here as the event's name ("page_view").
 */
fun trackedEvents(): List<TrackedEvent> =
    ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<AnalyticEngagementProvider>().engagement.forwardedEvents
        .map { TrackedEvent(it.eventType.lowercase().replace(' ', '_'), it.eventProperties.orEmpty()) }

/**
 * The tracked events once [done] holds for them: the trackers receive events on the analytics'
 * own thread, so this runs the main looper and waits (5 s at most) before it answers.
 */
fun trackedEventsWhen(done: (List<TrackedEvent>) -> Boolean): List<TrackedEvent> {
    var events = trackedEvents()
    for (attempt in 0 until 50) {
        if (done(events)) break
        Thread.sleep(100)
        idleMain(1, 100)
        events = trackedEvents()
    }
    return events
}
