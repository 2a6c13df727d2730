package app.feed.list

import app.insider.ui.EventUiModel

/**
 * User clicked play video
 *
 * @param event The event details
 */
internal data class PlayVideo(
    val event: EventUiModel.FullEvent
) : HomeContentItem()
