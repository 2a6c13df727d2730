/*
 * The status that an audio teaser's play button shows for the track the player holds, as the
 * teasers take it (PodcastFeaturedCard's playerStatus): 1 while that track plays in a shown
 * player, else 2 (paused or not playing).
 */
package app.player.util

fun resolvePlaybackState(isPlaying: Boolean, activeTrackId: String, isPlayerHidden: Boolean): Int =
    if (isPlaying && activeTrackId.isNotEmpty() && !isPlayerHidden) 1 else 2
