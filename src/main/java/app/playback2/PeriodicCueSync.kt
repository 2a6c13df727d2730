/*
 * Runs one of two suspend jobs for a PlaybackController, chosen by kind at construction and
 * started through invoke. The polling job refreshes progress every second. On each tick it may
 * count the tick in the tracker and launch a CueSelectionBlock for a matching threshold. The
 * reload job loads cues through the controller's loader and then asks the controller to persist
 * the position.
 */
package app.playback2

import app.cues.CueLoader
import app.jobs.CueSelectionBlock
import app.media.MediaSourceItem
import app.playback.WatchThresholds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Suspend work for [owner]: kind 0 reports reached watch thresholds once a second while the
 * scope is active; any other kind loads cues for a media item and then persists the position.
 */
class PeriodicCueSync(
    val owner: PlaybackController,
    val kind: Int,
) {

    /**
     * The untyped argument must match kind, a CoroutineScope for 0 and a MediaSourceItem
     * otherwise, or the cast throws ClassCastException.
     */
    suspend operator fun invoke(argument: Any) {
        when (kind) {
            0 -> syncCues(argument as CoroutineScope)
            else -> reloadCues(argument as MediaSourceItem)
        }
    }

    private suspend fun syncCues(scope: CoroutineScope) {
        while (scope.isActive) {
            owner.updatePlaybackProgress()
            val tracker = owner.sessionTracker
            val sourcePlayer = tracker.activeTrack.owner
            val seenCodes = tracker.seenCodes

            // The labelled run lets each guard abandon only this tick's check via return@check, so
            // the delay below still runs and the loop keeps going.
            run check@{
                // While reportingEnabled is true the whole threshold check is skipped and
                // eventCount does not advance.
                if (tracker.reportingEnabled) return@check

                val currentMedia = sourcePlayer.currentMedia
                if (currentMedia == null) return@check

                val configProvider = tracker.getAnalyticsProvider()
                val config = configProvider.lookup(currentMedia)
                if (config !is WatchThresholds) return@check

                val thresholds = config.seconds
                if (thresholds.isEmpty()) return@check

                val hasUnreportedThreshold = thresholds.any { threshold ->
                    threshold !in seenCodes
                }

                // Once every threshold is in seenCodes, ticks stop being counted, so eventCount
                // keeps its last value.
                if (!hasUnreportedThreshold) return@check

                // eventCount is bumped before it is read, so the first counted tick is 1. With
                // thresholds [10, 30], the tenth counted tick matches 10 and the thirtieth matches
                // 30, roughly seconds because each loop waits 1000 ms.
                tracker.eventCount++
                val eventOrdinal = tracker.eventCount

                val nextThreshold = thresholds.firstOrNull { threshold ->
                    threshold == eventOrdinal && threshold !in seenCodes
                }

                nextThreshold?.let { milestone ->
                    val currentMedia2 = sourcePlayer.currentMedia
                    if (currentMedia2 != null) {
                        val event = tracker.buildEvent(
                            currentMedia2,
                            tracker.interactionSource,
                            tracker.playType,
                        )
                        tracker.scope.launch(block = CueSelectionBlock(tracker, event, milestone))
                    }
                    // The milestone is marked seen even when no event was launched, so this loop
                    // never selects it again.
                    seenCodes.add(milestone)
                }
            }

            delay(1000L)
        }
    }

    private suspend fun reloadCues(mediaSourceItem: MediaSourceItem) {
        val loader = owner.dataSources.loader
        (loader as CueLoader).load(mediaSourceItem)
        // Runs only after load returns, so a throwing load skips the position save.
        owner.persistPositionIfNeeded(true)
    }
}
