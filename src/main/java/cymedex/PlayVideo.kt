package cymedex

import app.insider.ui.EventUiModel as ChapterEvent

/**
 * Event sent when a video is to be played.
 */
internal data class PlayVideo(
    val event: ChapterEvent,
    /**
     * The position of the event.
     */
    val eventPosition: Int
) : CymeDexEvent()
