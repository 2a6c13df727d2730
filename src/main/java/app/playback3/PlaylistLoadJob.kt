package app.playback3

import coroutines.CoroutineLauncher
import playlist.PlaybackSession

internal suspend fun loadPlaylist(
    session: PlaybackController,
    playlistSource: PlaybackSession,
    durationMs: Long,
    sourceId: String
) {
    // The fade runs on the session's dispatcher; the playlist source is told the fade is complete
    // once this returns, even when no fade was needed.
    CoroutineLauncher.runWith(session.dispatcher) {
        fadeVolume(session, sourceId, durationMs)
    }
    playlistSource.onFadeComplete()
}
