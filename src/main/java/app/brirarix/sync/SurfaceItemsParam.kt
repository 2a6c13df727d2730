/*
 * Input that carries the playlist items for one playback surface, with force and outbox-drain
 * flags and the caller's scope.
 */
package app.brirarix.sync

import app.sync.model.PlaybackSurface
import kotlinx.coroutines.CoroutineScope

data class SurfaceItemsParam(
    val surface: PlaybackSurface,
    val items: List<IPlaylistItem>,
    val force: Boolean,
    val callerScope: CoroutineScope,
    val drainOutbox: Boolean,
)
