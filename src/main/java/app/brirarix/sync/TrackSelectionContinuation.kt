/*
 * Combines three values into one result for a combined flow, picking the combination by mode. Mode
 * 0 merges subtitle and bookmark maps into an EpisodeBookmarkState, and mode 1 packs the playback
 * state, tracks and media info into a Triple. Mode 2 marks each audio track as generated or
 * downloaded. invoke builds a fresh instance holding its arguments and runs invokeSuspend on it.
 */
package app.brirarix.sync

import app.media5.OfflineFileLocator
import app.tasks5.TaskHolder
import audio.model.AudioTrack
import audio.track.AudioPlaylistInfo
import bookmarks.EpisodeBookmarkState
import playback.state.MediaInfo
import playback.state.PlaybackStateSnapshot
import playback.state.PlaybackTrackInfo

// Shared transform for three combined flows; [mode] selects which one runs.
class TrackSelectionContinuation(private val mode: Int, private var firstArg: Any? = null, private var secondArg: Any? = null, private var thirdArg: Any? = null) {


suspend operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    when (mode) {
        0 -> {
            return TrackSelectionContinuation(0, p1, p2, p3).invokeSuspend()
        }
        1 -> {
            return TrackSelectionContinuation(1, p1, p2, p3).invokeSuspend()
        }
        else -> {
            // The third value is not used; the holder captured at construction is passed on instead.
            return TrackSelectionContinuation(2, p1, p2, thirdArg as TaskHolder).invokeSuspend()
        }
    }
}

private fun invokeSuspend(): Any? {

    when (mode) {
        0 -> {
            val subtitlesById = firstArg as Map<*, *>
            val activeBySubtitleId = secondArg as Map<*, *>
            val bookmarkedEpisodes = thirdArg as Map<*, *>

            // Map plus keeps both key sets, and on a shared key the value from activeBySubtitleId
            // wins: {a=1} + {a=2, b=3} gives {a=2, b=3}.
            val subtitleWithBookmarks = subtitlesById + activeBySubtitleId

            return EpisodeBookmarkState(
                bookmarkedEpisodes,
                subtitleWithBookmarks,
            )
        }
        1 -> {
            val p = firstArg as PlaybackStateSnapshot
            val tracks = secondArg as PlaybackTrackInfo
            val mediaInfo = thirdArg as MediaInfo
            return Triple(p, tracks, mediaInfo)
        }
        else -> {
            val playlistInfo = firstArg as AudioPlaylistInfo?
            val tracks = secondArg as List<AudioTrack>
            val offlineFile = thirdArg as TaskHolder

            // A null playlist counts as shuffle off.
            val isShuffleEnabled = if (playlistInfo != null) playlistInfo.isShuffleEnabled else false
            val locator = offlineFile.value as OfflineFileLocator
            val updatedTracks = tracks.map { track ->
                val isGenerated = locator.isGenerated(track.audioUrl, track.narrationArticleId)
                // A track counts as downloaded only if it is generated, is not AI-generated and
                // the locator finds it downloaded; when isGenerated is false the download check is
                // skipped.
                val isDownloaded =
                    isGenerated && !track.isAiGenerated && locator.isDownloaded(
                        track.audioUrl,
                        track.narrationArticleId,
                    )

                track.copy(isGenerated = isGenerated, isDownloaded = isDownloaded)
            }

            return Pair(isShuffleEnabled, updatedTracks)
        }
    }
}
}
