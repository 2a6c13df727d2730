/*
 * Decides what happens when an audio item is selected. It builds the track list, resolves the
 * selected item's title, audio id and URL, and then takes one of three paths. Without autoplay, if
 * shouldShowNextTrack approves, the item is queued in the feature-gated controller and the compact
 * player is shown. Otherwise, playTrackWithDefaults starts playback when the player is not in its
 * primary state, and in that state processPlaylistTrackChange switches the playlist's track.
 */
package app.player.ui

import app.content.feed.ArticleTeaser
import app.content.feed.PodcastEpisode
import app.home.tasks.FeatureGatedPlayerController
import content.ArticleMatch

/**
 * Logs the selected and active audio, then either queues the item in the player
 * controller and shows the compact player, or hands the loaded tracks to playback.
 */
internal suspend fun AudioPlayerViewModel.runAudioSelection(
    playlistItems: List<Any?>?,
    audioTeaser: ArticleMatch,
    autoPlay: Boolean,
    queuedContentId: String?,
    audioSlug: String?,
    trackOrder: Int,
    podcastChannelId: String?,
) {
    val tracks = enrichTracksWithAudio(playlistItems)
    val currentItem = filterCurrentAudioTrack(audioTeaser)

    val title: String
    val selectedAudioId: String?
    val selectedAudioUrl: String?
    when (currentItem) {
        is ArticleTeaser -> {
            title = currentItem.tegId
            selectedAudioId = currentItem.audio?.id
            selectedAudioUrl = currentItem.audio?.url
        }
        is PodcastEpisode -> {
            title = currentItem.episode.tegId
            selectedAudioId = currentItem.episode.brand?.id
            selectedAudioUrl = currentItem.episode.brand?.url
        }
        else -> {
            title = ""
            selectedAudioId = null
            selectedAudioUrl = null
        }
    }

    jl1.d_2.a.a("Selected audio id $selectedAudioId")
    val activeId = getCurrentTrackId()
    jl1.d_2.a.a("active audio id $activeId")
    jl1.d_2.a.a("active audio url $selectedAudioUrl")

    if (autoPlay == false) {
        val showNext = shouldShowNextTrack(selectedAudioId, selectedAudioUrl)
        if (showNext) {
            // Throws ClassCastException unless playerController is a FeatureGatedPlayerController.
            val controller = playerController as FeatureGatedPlayerController
            controller.addItem(queuedContentId)
            showCompactAudioPlayer()
            return
        }
    }

    val primaryState = isPlayerInPrimaryState(selectedAudioId)
    if (primaryState == false) {
        playTrackWithDefaults(
            tracks,
            title,
            audioSlug,
            2,
            queuedContentId,
            podcastChannelId,
            trackOrder,
            autoPlay,
        )
    } else {
        processPlaylistTrackChange(
            tracks = tracks,
            targetId = title,
            trackTitle = audioSlug,
            trackOrder = trackOrder,
            queuedContentId = queuedContentId,
            podcastChannelId = podcastChannelId,
            shouldUpdateState = !autoPlay,
        )
    }
}
