/*
 * Handles a completion request for a track, using the tracker's inProgress flag to run the cue
 * action only once per run of requests and mediaCompleted to send media_complete only once. A
 * false request just clears inProgress. Otherwise it registers the track, may report, and sets
 * inProgress.
 */
package app.playback2

import media.MediaSourceItem

class MediaCompleteLambda(
    private val completeRequested: Boolean,
    private val tracker: AnalyticsTracker,
    private val trackAction: PeriodicCueSync,
    private val track: MediaSourceItem,
    private val progress: Double,
    private val source: String,
) {
    suspend fun invoke() {
        if (!completeRequested) {
            tracker.inProgress = completeRequested
            return
        }
        if (!tracker.inProgress) {
            trackAction.invoke(track)
        }
        tracker.registerTrack(track)
        val mediaCompleted = tracker.mediaCompleted
        if (!tracker.inProgress && !mediaCompleted) {
            val analyticsProvider = tracker.getAnalyticsProvider()
            // Passes source in the conviva session id position and progress as the ratio, with
            // playType manual.
            val event = tracker.buildEvent(track, "", "manual", progress, false, source, null)
            analyticsProvider.reportMediaEvent(event, "media_complete", null)
            tracker.mediaCompleted = true
        }
        tracker.inProgress = completeRequested
    }
}
