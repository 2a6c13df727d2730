/*
 * Stateless helpers: combine packs three flow values into a StateChange, merge builds a
 * ContentUserDataCollection, and buildTrackStates refreshes each track's local-file flags and
 * reports edit mode.
 */
package app.player.state

import app.core3.AppServiceHub
import app.userdata.ContentUserDataCollection
import app.player3.MediaInfo
import app.player3.PlaybackStatus
import audio.entity.AudioPlaylistInfoEntity
import audio.model.AudioTrack
import app.result.StateChange

internal object TrackStateCombiner {
    fun combine(
        mediaControl: MediaControlState,
        playbackStatus: PlaybackStatus,
        mediaInfo: MediaInfo,
    ): StateChange =
        StateChange(
            mediaControl = mediaControl,
            playbackStatus = playbackStatus,
            mediaInfo = mediaInfo,
        )

    /**
     * On a key found in both maps the bootstrapStates value wins, because map plus keeps the
     * right-hand entry: {a=x} + {a=y} gives {a=y}.
     */
    fun merge(
        likedStates: Map<String, String>,
        bootstrapStates: Map<String, String>,
        updates: Map<String, String>,
    ): ContentUserDataCollection = ContentUserDataCollection(updates, likedStates + bootstrapStates)

    fun buildTrackStates(
        playlistInfo: AudioPlaylistInfoEntity?,
        tracks: List<AudioTrack>,
        serviceHub: AppServiceHub,
    ): Pair<Boolean, List<AudioTrack>> {
        // A null playlistInfo or a null isEditMode counts as not in edit mode.
        val inEditMode = playlistInfo?.isEditMode == true
        val uriResolver = serviceHub.tertiary
        val updatedTracks: List<AudioTrack> =
            tracks.map { track ->
                val localExists = uriResolver.hasLocalPath(track.audioUrl, track.narrationArticleId)
                // Because && short-circuits, isOfflineAvailable is asked only for local, non-AI
                // tracks, and isActive follows the local path alone.
                val isDownloaded = localExists && !track.isAiGenerated && uriResolver.isOfflineAvailable(track.audioUrl, track.narrationArticleId)
                track.copy(isActive = localExists, isDownloaded = isDownloaded)
            }

        return inEditMode to updatedTracks
    }
}
