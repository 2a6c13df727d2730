package app.feed.list

import audio.model.AudioTrack

/**
 * Promotes the player [playerId] playing [track] to the primary player.
 *
 * @property playerId ID of the player to promote
 * @property track Track played by the player
 * @property toc Table of contents of the track
 */

data class PromotePlayerToPrimary(
    val playerId: String,
    val track: AudioTrack,
    val toc: List<*>,
    val audioQueueType: Int = 0x02,
    val playlistType: String = "home",
    val interactionSource: String = "teaser",
    val analyticMediaQueueType: String = "fixed",
    val collectionPosition: Int = -1,

    ) : HomeContentItem()
