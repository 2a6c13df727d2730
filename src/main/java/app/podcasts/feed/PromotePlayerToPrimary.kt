package app.podcasts.feed

import audio.model.AudioTrack

/**
 * Screen event for a player id, its track and table of contents, whose defaults describe a
 * carousel teaser with fixed analytics queue type.
 */
data class PromotePlayerToPrimary(
    val playerId: String,
    val track: AudioTrack,
    val toc: List<AudioTableOfContentElement>,
    val audioQueueType: Int = 2,
    val playlistType: String = "podcast_feed_carousel",
    val interactionSource: String = "teaser",
    val analyticMediaQueueType: String = "fixed",
    val collectionPosition: Int = -1,
) : ScreenEvent()
