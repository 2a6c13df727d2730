/*
 * A fixed event for trying out the event player's header and chapter list without a served event:
 * the video player's debug screen (app.videodebug.VideoPlayerDebugScreen) shows its header over the
 * debug video and opens its chapters from the header's chapter button.
 */
package app.chapters

import app.broadcast.Show
import app.event.BroadcastType
import app.event.Chapter
import app.event.EventLiveStatus
import app.insider.ui.ChapterUiModel
import app.insider.ui.EventUiModel

object ChapterEventSource {
    val forTesting = EventUiModel(
        id = "test-event",
        title = "Test event",
        description = "An event for testing the video player",
        overview = "",
        slug = "test-event",
        imageUrl = "",
        liveStatus = EventLiveStatus.REPLAY,
        broadcastType = BroadcastType.VOD,
        startTimeInMs = 0L,
        metadata = "",
        metadataRecordedDate = "",
        show = Show("test-show", "Test show", "test-show", "", null, null),
        duration = "60 min",
        speakers = emptyList(),
        chapterUiModel = ChapterUiModel(
            listOf(Chapter(0, "Introduction"), Chapter(600, "Discussion"), Chapter(1800, "Questions")),
            true,
        ),
    )
}
