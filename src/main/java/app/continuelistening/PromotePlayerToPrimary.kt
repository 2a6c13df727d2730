package app.continuelistening

import audio.model.AudioTrack

/**
 * Promotes the given player to the primary audio player.
 */
data class PromotePlayerToPrimary(
    val playerId: String,
    val track: AudioTrack,
    val toc: List<*>,
    val audioQueueType: Int = 2,
    val playlistType: String = "podcast_feed_carousel",
    val interactionSource: String = "teaser",
    val analyticMediaQueueType: String = "fixed",
    val collectionPosition: Int = -1) : RefreshState()
