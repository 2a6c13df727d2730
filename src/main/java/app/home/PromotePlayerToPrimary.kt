/*
 * Home event promoting a player and its track to primary, defaulting to queue type 2, home
 * playlist, teaser source and position -1.
 */
package app.home

import audio.model.AudioTrack

internal data class PromotePlayerToPrimary(
    val playerId: String,
    val track: AudioTrack,
    val toc: List<*>,
    val audioQueueType: Int = 2,
    val playlistType: String = "home",
    val interactionSource: String = "teaser",
    val analyticMediaQueueType: String = "fixed",
    val collectionPosition: Int = -1
) : HomeEvent()
