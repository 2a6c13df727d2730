/*
 * run picks one of two passes by kind. Each pass reads the current state once through awaitState
 * and rebuilds the item list from that one read. It then reads the selection count and the
 * joinAudioIds value and hands them to a BuildQueueUpdate. Only tracks whose flag is set start a
 * sync coroutine.
 */
package app.buildqueue

import kotlinx.coroutines.launch

// Action: set the selection of the queue entries matching [targetId].
// Kind 0 selects a whole section: its header and every track in it.
// Any other kind selects the tracks whose content id matches (and the tracks
// without a section), then marks each section header as selected when all of
// its tracks are selected.
// Every changed track is synced in the background, then the duration summary
// is re-derived and the updated queue is stored.
internal class BuildQueueSyncAction(
    private val id: BuildQueueViewModel,
    private val targetId: String,
    private val isSelected: Boolean,
    private val kind: Int,
) {
    suspend fun run()  {
        when (kind) {
            0 -> syncSelected()
            else -> syncAll()
        }
    }

    private suspend fun syncSelected() {
        val state = id.awaitState()
        val updatedItems = state.buildQueueItems.map { item ->
            when (item) {
                is SectionHeader -> {
                    // In this pass, only the header whose id equals targetId changes; other
                    // headers keep their flag.
                    if (item.id == targetId) item.withSelection(isSelected) else item
                }

                is Track -> {
                    // A track follows the header by section id. Selecting header "s1" flips every
                    // track whose sectionId is "s1", whatever its content id.
                    if (targetId == item.sectionId) {
                        // launch returns at once, so the map does not wait for the sync. The sync
                        // runs later in the view model's scope and can outlive this call.
                        id.viewModelScope.launch {
                            if (isSelected) id.queuedItems.add(item.articleTeaser) else id.queuedItems.remove(item.articleTeaser)
                        }
                        item.copy(isSelected = isSelected)
                    } else {
                        item
                    }
                }

                else -> item
            }
        }

        // This value becomes the BuildQueueUpdate's totalDuration.
        val totalSelected = id.joinAudioIds()

        // selectedItems.size is read here and becomes totalSelected. allSelected is decided only
        // when the reducer runs.
        id.updateState(
            BuildQueueUpdate(
                id.queuedItems.size,
                id,
                updatedItems,
                totalSelected
            )
        )

    }

    private suspend fun syncAll() {
        val state = id.awaitState()
        // Headers pass through this map untouched; their flags are recomputed in the second pass
        // below.
        val updatedItems = state.buildQueueItems.map { item ->
            when (item) {
                is Track -> {
                    // For targetId "a", the track whose content id is "a" changes. So does every
                    // track with an empty sectionId, whatever its content id.
                    if (item.articleTeaser.id == targetId || "" == item.sectionId) {
                        id.viewModelScope.launch {
                            if (isSelected) id.queuedItems.add(item.articleTeaser) else id.queuedItems.remove(item.articleTeaser)
                        }
                        item.copy(isSelected = isSelected)
                    } else {
                        item
                    }
                }

                else -> item
            }
        }
        // Grouping is done on the already updated tracks, so the header flags include the change
        // just made.
        val totalSelectedByEdition: Map<String, List<Track>> = updatedItems
            .filterIsInstance<Track>()
            .groupBy(Track::sectionId)

        val updatedItemsWithSelectAll = updatedItems.map { baton ->
            when (baton) {
                is SectionHeader -> {
                    // A header whose id has no tracks gets false, because the missing group yields
                    // null. Section "s1" with tracks true, true becomes selected; with true, false
                    // it does not.
                    baton.withSelection(
                        totalSelectedByEdition[baton.id]?.all { it.isSelected } ?: false
                    )
                }

                is Track -> baton

                else -> baton
            }
        }

        val totalSelected = id.joinAudioIds()

        id.updateState(
            BuildQueueUpdate(
                id.queuedItems.size,
                id,
                updatedItemsWithSelectAll,
                totalSelected
            )
        )
    }

}
