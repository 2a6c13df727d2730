/*
 * Builds a one-argument function in one of two modes, and each secondary constructor fills the
 * same eight fields in a different sense. In mode 1, presenter holds the tracks, item holds the
 * queue, useAudio holds the consent flag, source holds the playlist, isLive holds the error flag
 * and currentItem holds the playlist info, and invoke casts them back on that basis.
 */
package app.video.insider

import androidx.compose.foundation.layout.y4_2
import androidx.compose.runtime.MutableState
import androidx.lifecycle.c0_2
import app.prilevel.PrileVelPresenter
import app.player.state.PlayerState
import app.player.ui2.ArticleDetailAdSlotState
import app.player.ui2.QueueState
import audio.AudioPlaylistInfo
import content.ContentSource
import media.MediaType2

// Mode 0 binds the presenter inside a disposable effect; otherwise it updates the player state.
class PlayerEffectFunction private constructor(
    val mode: Int,
    val presenter: Any?,
    val item: Any?,
    val useAudio: Boolean,
    val source: Any?,
    val isPlaying: Boolean,
    val isLive: Boolean,
    val currentItem: Any?,
) : (Any?) -> Any {
    constructor(
        presenter: PrileVelPresenter,
        item: c0_2,
        useAudio: Boolean,
        isPlaying: Boolean,
        source: ContentSource,
        isPlaying2: Boolean,
        isLive: Boolean,
        currentItem: MutableState<*>,
    ) : this(0, presenter, item, useAudio, source, isPlaying2, isLive, currentItem)

    constructor(
        tracks: ArticleDetailAdSlotState?,
        queue: ArrayList<*>,
        playlist: ArrayList<*>,
        playlistInfo: AudioPlaylistInfo?,
        consentRequired: Boolean,
        isPlaying: Boolean,
        isError: Boolean,
    ) : this(1, tracks, queue, consentRequired, playlist, isPlaying, isError, playlistInfo)

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val presenter = this.presenter as PrileVelPresenter
                // Binding always runs first and happens even when useAudio is true; only the
                // prepare step is skipped for audio.
                presenter.bindLifecycle(item as c0_2)
                if (!useAudio) {
                    presenter.prepare(source as ContentSource, isPlaying, isLive)
                }
                // The result depends only on the presenter and the current-item state; mode 0
                // ignores p1.
                return y4_2(
                    7,
                    presenter,
                    currentItem as MutableState<*>,
                )
            }
            else -> {
                val currentState = p1 as PlayerState
                val tracks = presenter as ArticleDetailAdSlotState?
                val queue = item as ArrayList<*>
                val playlist = source as ArrayList<*>
                // isPlaying becomes true when the error flag is set, when the state was already
                // playing, or when tracks exist after falling back to the current ones. tracks and
                // playlistType keep their current values when the new ones are null, and audio is
                // always cleared.
                val playlistInfo = currentItem as AudioPlaylistInfo?
                return currentState.copy(
                    audio = null,
                    isPlaying = isLive || currentState.isPlaying || (tracks ?: currentState.tracks) != null,
                    tracks = tracks ?: currentState.tracks,
                    playlistType = playlistInfo?.playlistType ?: currentState.playlistType,
                    queue = QueueState(1, queue, playlist),
                    mediaType = run {
                        // Example: with new tracks, the consent flag true and isPlaying false, the
                        // type becomes AUDIO. With the consent flag false it becomes null. With no
                        // new tracks the current type is kept, even if the state already holds
                        // tracks.
                        if (tracks == null) {
                            currentState.mediaType
                        } else if (!useAudio) {
                            null
                        } else if (isPlaying) {
                            MediaType2.VIDEO
                        } else {
                            MediaType2.AUDIO
                        }
                    },
                )
            }
        }
    }
}
