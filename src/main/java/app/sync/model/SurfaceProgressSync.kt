/*
 * Keeps the items that a surface (the search results, a feed) shows and hands them, with the
 * surface and the screen's scope, to the progress sync, which brings their reading and listening
 * progress up to date. A list is sent once while the surface is active and not again while it is
 * unchanged; a forced sync sends even an empty list, and then owes a forced sync to the next
 * non-empty list.
 */
package app.sync.model

import kotlinx.coroutines.CoroutineScope

/** What the progress sync gets: the surface, its items and whether the sync is forced. */
data class SurfaceItems(
    val surface: PlaybackSurface,
    val items: List<Any?>,
    val forceSync: Boolean,
    val scope: CoroutineScope,
)

/** Brings the progress of a surface's items up to date. */
fun interface SurfaceProgressSyncUseCase {
    fun execute(items: SurfaceItems)
}

class SurfaceProgressSync(
    private val surface: PlaybackSurface,
    private val syncUseCase: SurfaceProgressSyncUseCase,
    private val scope: CoroutineScope,
) {
    private var current: List<Any?> = emptyList()
    private var owesForcedSync = false

    @Synchronized
    fun setItems(newItems: List<Any?>, isActive: Boolean) {
        val forceSync = owesForcedSync && isActive && newItems.isNotEmpty()
        if (newItems == current && !forceSync) return
        current = newItems
        if (isActive && newItems.isNotEmpty()) {
            owesForcedSync = false
            submitPending(forceSync)
        }
    }

    @Synchronized
    fun submitPending(forceSync: Boolean) {
        if (!forceSync && current.isEmpty()) return
        if (forceSync && current.isEmpty()) owesForcedSync = true
        syncUseCase.execute(SurfaceItems(surface, current, forceSync, scope))
    }
}
