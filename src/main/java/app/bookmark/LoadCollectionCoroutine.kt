/*
 * Loads a bookmarks collection for two id lists, wrapped together in one MultiIdsParam, and
 * forwards every loaded state into the presenter's pending state.
 */
package app.bookmark

import audio.playback.history.MultiIdsParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import java.util.ArrayList

class LoadCollectionCoroutine(
    private val presenter: BookmarksViewModel,
    private val items: ArrayList<*>,
    private val extras: ArrayList<*>,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val ids = MultiIdsParam(items, extras)
        val flow = presenter.bookmarksUseCases.collectionLoader.loadCollection(ids)
        when (kind) {
            // collectLatest cancels an unfinished emit when a newer state arrives, so only the
            // latest state is sure to reach pendingState.
            0 -> flow.collectLatest(EmitStateCoroutine(presenter, 0))
            else -> flow.collectLatest(EmitStateCoroutine(presenter, 1))
        }
    }
}
