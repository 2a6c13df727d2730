/*
 * Captures every field of one video analytics event at construction and, when report is called,
 * wraps them in an AnalyticsEvent handed to the session's trackVideoEventUseCase, always with the
 * player name insider.
 */
package app.player2

import analytics.AnalyticsEvent
import sections.SectionState

class InsiderEventReporter(
    private val session: VideoPlayerController,
    private val name: String?,
    private val videoId: String,
    private val source: SectionState?,
    private val percent: Double,
    private val container: String,
    private val resolution: Int,
    private val headerBytes: Int,
    private val mimeType: String,
    private val trackId: String,
    private val reason: String,
    private val speedKbps: Float,
    private val params: Map<String, String>
) {

    suspend fun report() {
        session.run {
            // Each call builds and tracks a fresh event, so calling report twice records it twice;
            // a null name is sent as an empty string.
            trackVideoEventUseCase.track(
                event = AnalyticsEvent(
                    videoId = videoId,
                    source = source,
                    playerName = "insider",
                    percent = percent,
                    container = container,
                    resolution = resolution,
                    headerBytes = headerBytes,
                    mimeType = mimeType,
                    trackId = trackId,
                    reason = reason,
                    speedKbps = speedKbps,
                    params = params,
                    name = name ?: ""
                )
            )
        }
    }
}
