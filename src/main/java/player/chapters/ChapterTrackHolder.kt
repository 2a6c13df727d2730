/*
 * Bundles three constructor-supplied dependencies as public read-only properties, adding no
 * behavior of its own.
 */
package player.chapters

import app.flow3.AnalyticsTracker
import app.core9.TypedHolder
import app.playback3.MediaSessionCallback

class ChapterTrackHolder(
    val primaryPlayerSessionController: MediaSessionCallback,
    val observeChaptersByMediaTrackIdUseCase: TypedHolder,
    val observeActiveAudioTrackFlowUseCase: AnalyticsTracker
)
